/*
 * Immutable bounding box whose constructor takes top, left, bottom, right, while toArray returns
 * left, top, right, bottom; computeIou measures overlap between two boxes.
 */
package com.torrator.android.dyscan;

/**
 * A bounding box with normalized coordinates.
 */
public final class NormalizedRect {
    public final float top;
    public final float left;
    public final float bottom;
    public final float right;

    public NormalizedRect(float top, float left, float bottom, float right) {
        this.top    = top;
        this.left   = left;
        this.bottom = bottom;
        this.right  = right;
    }

    /** Intersection-over-Union in normalized [0,1] space. */
    public static double computeIou(NormalizedRect a, NormalizedRect b) {
        double areaA = (a.right - a.left) * (a.bottom - a.top);
        // A zero or negative area, such as an inverted box, gives 0 and also keeps the union below
        // from being zero.
        if (areaA <= 0.0) return 0.0;

        double areaB = (b.right - b.left) * (b.bottom - b.top);
        if (areaB <= 0.0) return 0.0;

        float l = Math.max(a.left,   b.left);
        float t = Math.max(a.top,    b.top);
        float r = Math.min(a.right,  b.right);
        float d = Math.min(a.bottom, b.bottom);

        // Negative extents mean the boxes do not overlap, so they clamp to 0.
        double interH = Math.max(d - t, 0.0);
        double interW = Math.max(r - l, 0.0);
        double intersection = interH * interW;
        // Example: a spans left 0 to 0.5 and top 0 to 0.5 (area 0.25), b spans left 0.25 to 0.75
        // and the same rows (area 0.25); the intersection is 0.125, the union 0.375, so IoU is
        // 1/3.
        return intersection / (areaA + areaB - intersection);
    }

    public double[] toArray() {
        // [left, top, right, bottom]
        double[] v = new double[4];
        v[0] = left;
        v[1] = top;
        v[2] = right;
        v[3] = bottom;
        return v;
    }
}
