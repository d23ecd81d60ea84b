/*
 * Carousel tile that isEnable always hides; init sets only an image with empty title and subtitle,
 * and a click logs the tile name.
 */
package com.beltera.mcs.views.carousel.tiles;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;

public class TileSetMonthlyLimit extends CarouselTiles {

    @Override
    public CarouselTiles init() {
        this.setImage(R.drawable.tile_google_pay);
        this.setTitle("");
        this.setSubTitle("");
        return this;
    }

    @Override
    public boolean isEnable() {
        return false;
    }

    @Override
    public void onTileClick(int index) {
        logger.logDebug(XorIntKeyStringDecoder.decode(3, ""), this.name);
    }
}
