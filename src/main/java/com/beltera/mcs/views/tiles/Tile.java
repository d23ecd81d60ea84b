package com.beltera.mcs.views.tiles;

import android.content.Context;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;

/**
 * These are the basic commands for a Tile class to operate
 */
abstract public class Tile {

    public static final AppLogger logger = new AppLogger();

    protected Context mContext;
    // Image to be asigned to the tile.
    private int image = 0;
    private String name, title;
    private boolean isAdded = false;


    /**
     * Tile initializer.
     */
    public abstract Tile init();

    public void initTile(Context cntx) {
        setContext(cntx);

        // Setting the tile name as the class name
        name = getClass().getSimpleName();
    }


    /**
     * Method to verify if this tile was added to the showed ON View
     *
     * @return is tile on a panel.
     */
    public boolean isAdded() {
        return isAdded;
    }

    /**
     * Setter to know if a tile has been added to a panel
     *
     * @param state state to set
     */
    public void setAdded(boolean state) {
        isAdded = state;
    }

    /**
     * Used To setting the tile image;.
     *
     * @param image id for the image from the resource drawables
     */
    public void setImage(int image) {
        this.image = image;
    }

    public abstract boolean isEnable();

    /**
     * Setting the context the tile works with
     */
    private void setContext(Context cntx) {
        this.mContext = cntx;
    }

    /**
     * Used to obtaining the tiles image; .
     */
    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setTitle(String Title) {
        this.title = Title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return XorStringDecoder.decode("", 4) + name + "'" + XorStringDecoder.decode("", 119) + title + "'" + XorStringDecoder.decode("/$lkfol7", 3) + image + "}";
    }
}
