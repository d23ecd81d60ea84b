/*
 * Callback receiving the tapped page view, its tile and its zero-based pager position.
 */
package com.beltera.mcs.views.carousel;

import android.view.View;

import com.beltera.mcs.views.carousel.tiles.CarouselTiles;

public interface TileClickListener {
  void onTileClicked(View view, CarouselTiles tile , int position);
}
