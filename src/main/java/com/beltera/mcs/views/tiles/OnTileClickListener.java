package com.beltera.mcs.views.tiles;

/** Told which tile of the card screen the user tapped. */
public interface OnTileClickListener {
    void onTileClick(Tile tile);
}
