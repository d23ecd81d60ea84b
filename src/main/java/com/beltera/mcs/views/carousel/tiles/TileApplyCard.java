/*
 * Carousel tile offering a new-card application: init fills its image, title and subtitle from
 * resources, isEnable shows it only while DcsManager reports the feature on, and a click only logs
 * the tile name.
 */
package com.beltera.mcs.views.carousel.tiles;

import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;

public class TileApplyCard extends CarouselTiles {
    private boolean isDcsEnabled(Context context) {
        return DcsManager.getInstance().isDcsEnabled(context);
    }

    @Override
    public CarouselTiles init() {
        // mContext must already be set, since both strings are read from it.
        this.setImage(R.drawable.tile_applycard);
        this.setTitle(mContext.getString(R.string.dcs_apply_for_new_card_title_text));
        this.setSubTitle(mContext.getString(R.string.dcs_apply_for_new_card_sub_title_text));

        return this;
    }

    @Override
    public boolean isEnable() {
        return isDcsEnabled(this.mContext);
    }

    @Override
    public void onTileClick(int index) {
        logger.logDebug(TileApplyCard.class.getName(), this.name);
    }
}
