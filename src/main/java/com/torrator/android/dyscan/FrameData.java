/*
 * Holds the settings of one scan template in final fields: its label, score, mode, kind and guide
 * bounds.
 */
package com.torrator.android.dyscan;

/** Settings of a scan template: its label, score threshold, mode and the bounds of the guide. */
public final class FrameData {
    public final String label;
    public final float score;
    public final int mode;
    public final Bounds bounds;
    public final Kind kind;

    public FrameData(String label, float score, int mode, Bounds bounds, Kind kind) {
        this.label = label;
        this.score = score;
        this.mode = mode;
        this.bounds = bounds;
        this.kind = kind;
    }

    public enum Kind {
        DEFAULT
    }

    public static final class Bounds {
        public final float left;
        public final float right;
        public final float top;
        public final float bottom;

        /**
         * The arguments come as left, right, top, bottom, not in the left, top, right, bottom
         * order that RectF uses.
         */
        public Bounds(float left, float right, float top, float bottom) {
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }
    }
}
