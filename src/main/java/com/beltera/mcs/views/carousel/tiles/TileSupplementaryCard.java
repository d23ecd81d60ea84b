/*
 * Carousel tile that init leaves without image or text and isEnable always hides; a click only
 * logs its name.
 */
package com.beltera.mcs.views.carousel.tiles;

import com.beltera.mcs.XorStringDecoder;

public class TileSupplementaryCard extends CarouselTiles {

    @Override
    public CarouselTiles init() {
        return this;
    }

    @Override
    public boolean isEnable() {
        return false;
    }

    @Override
    public void onTileClick(int index) {
        logger.logDebug(XorStringDecoder.decode("", 429), this.name);
    }
}
