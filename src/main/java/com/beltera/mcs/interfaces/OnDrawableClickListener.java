package com.beltera.mcs.interfaces;

/** Told that a field's end drawable (such as a clear or search icon) was tapped. */
public interface OnDrawableClickListener {

    void onDrawableClick();
}
