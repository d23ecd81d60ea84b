package com.torrator.android.dyscan;

/** Told of the boxes that the detector found on a frame. */
public interface Detection {
    void onDetections(Quadrant[] entries);
}
