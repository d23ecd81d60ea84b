/*
 * Carousel tile that sets only an image in init, is never enabled, and on click logs its name
 * under a decoded tag.
 */
package com.beltera.mcs.views.carousel.tiles;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;

public class TileViewMonthlyTrend extends CarouselTiles {

    @Override
    public CarouselTiles init() {
        this.setImage(R.drawable.tile_google_pay);
        return this;
    }

    @Override
    public boolean isEnable() {
        return false;
    }

    @Override
    public void onTileClick(int index) {
        logger.logDebug(XorIntKeyStringDecoder.decode(28, ""), this.name);
    }
}
