package com.beltera.mcs.model;

import android.graphics.drawable.Drawable;

/**
 * A button of the bottom bar: its view id, its label (also read out by accessibility) and its icon.
 */
public class BottomBarItem {
    private final int id;
    private final String label;
    private final Drawable iconImage;

    public BottomBarItem(int id, String label, Drawable iconImage) {
        this.id = id;
        this.label = label;
        this.iconImage = iconImage;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getContentDescription() {
        return label;
    }

    public Drawable getIconImage() {
        return iconImage;
    }
}
