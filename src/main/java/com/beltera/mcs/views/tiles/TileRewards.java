/*
 * Rewards tile with a fixed title and image. It is enabled only when a decoded key is supported
 * and TileManager's vested points string is non-empty and parses above zero. TileManager draws it
 * through handleRewardsTile.
 */
package com.beltera.mcs.views.tiles;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.utils.CachedListStore;

public class TileRewards extends Tile {
    @Override
    public Tile init() {
        setTitle(mContext.getString(R.string.tile_rewards_title));
        setImage(R.drawable.tile_rewards);
        return this;
    }

    @Override
    public boolean isEnable() {
        return CachedListStore.getInstance(mContext).isSupported(XorIntKeyStringDecoder.decode(-15,""))&&TileManager.getInstance().getVestedPoints()!=null && !TileManager.getInstance().getVestedPoints().isEmpty()&& Integer.parseInt(TileManager.getInstance().getVestedPoints())>0;
    }
}
