package com.beltera.mcs.interfaces;

/** A screen that takes the menu's links while it is active. */
public interface LinkListener {

    boolean isActive();

    void onMenuItemSelected(int itemId);
}
