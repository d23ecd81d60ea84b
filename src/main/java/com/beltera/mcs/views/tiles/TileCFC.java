/*
 * Tile that takes its title and image from resources on init. It shows only when a decoded key is
 * supported in the cached list store and a decoded feature is present in the supported feature
 * store.
 */
package com.beltera.mcs.views.tiles;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.utils.SupportedFeatureStore;
import com.beltera.mcs.utils.CachedListStore;

public class TileCFC extends Tile {
    @Override
    public Tile init() {
        setTitle(mContext.getString(R.string.tile_cfc_title));
        setImage(R.drawable.tile_cfc);
        return this;
    }

    @Override
    public boolean isEnable() {
        return CachedListStore.getInstance(mContext).isSupported(XorIntKeyStringDecoder.decode(6,"")) && SupportedFeatureStore.getInstance(mContext).containsFeature(XorIntKeyStringDecoder.decode(-90,""));
    }
}
