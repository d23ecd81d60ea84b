/*
 * Tile that shows the digital card view. It is enabled only when a decoded key is supported, a
 * decoded feature is present, and TileManager's current rendering card has operational status 1.
 * Because && short-circuits, the card is read only after the first two checks pass.
 */
package com.beltera.mcs.views.tiles;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.utils.SupportedFeatureStore;
import com.beltera.mcs.utils.CachedListStore;

public class TileViewDigitalCard extends Tile {


    @Override
    public Tile init() {
        setTitle(mContext.getString(R.string.tile_view_digital_card_title));
        setImage(R.drawable.tile_view_digital_card);
        return this;

    }

    @Override
    public boolean isEnable() {
        return CachedListStore.getInstance(mContext).isSupported(XorIntKeyStringDecoder.decode(53,"")) && (SupportedFeatureStore.getInstance(mContext).containsFeature(XorIntKeyStringDecoder.decode(2091,"")) && TileManager.getInstance().getCurrentRenderingCard().getOperationalStatus()==1);
    }
}
