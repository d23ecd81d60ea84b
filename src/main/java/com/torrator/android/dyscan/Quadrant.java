/*
 * Holds one detection: its score, label text and normalized box. quadrant() compares the box with
 * the four quarters of the unit square using NormalizedRect.computeIou and returns the best index.
 * The comparators order detections by left edge or by descending score.
 */
package com.torrator.android.dyscan;

import java.util.Comparator;

public final class Quadrant {
    public static final ByLeftEdge BY_LEFT_EDGE = new ByLeftEdge();
    public static final ByScoreDesc BY_SCORE_DESC = new ByScoreDesc();
    /**
     * Not final, so it can change after construction.
     */
    public float score;
    public final String label;
    public final NormalizedRect bounds;

    public Quadrant(float f, String str, NormalizedRect normalizedRect) {
        this.score = f;
        this.label = str;
        this.bounds = normalizedRect;
    }

    // Index of the quarter of the unit square that overlaps the bounds the most.
    public final int quadrant() {
        int parseInt = Integer.parseInt("0");
        int i = 0;
        int i1;
        int i2;
        int i3;
        if (parseInt != 0) {
            i1 = 15;
            i2 = 1;
            i3 = 1;
        } else {
            i1 = 9;
            i2 = 4;
            i3 = 0;
        }
        NormalizedRect[] rects = null;
        if (i1 != 0) {
            rects = new NormalizedRect[i2];
        }
        // In top, left, bottom, right order: index 0 is top-left, 1 top-right, 2 bottom-left and 3
        // bottom-right.
        rects[0] = new NormalizedRect(0.0f, 0.0f, 0.5f, 0.5f);
        rects[1] = new NormalizedRect(0.0f, 0.5f, 0.5f, 1.0f);
        rects[2] = new NormalizedRect(0.5f, 0.0f, 1.0f, 0.5f);
        rects[3] = new NormalizedRect(0.5f, 0.5f, 1.0f, 1.0f);
        double d2 = 0.0d;
        for (; i < 4; i++) {
            double d = NormalizedRect.computeIou(rects[i], this.bounds);
            // The strict comparison keeps the lower index on ties, and when every score is 0 the
            // result is 0.
            if (d > d2) {
                i3 = i;
                d2 = d;
            }
        }
        return i3;
    }

    /**
     * Orders detections ascending by left edge, which Cluster uses to build its label in reading
     * order.
     */
    public static final class ByLeftEdge implements Comparator<Quadrant> {
        ByLeftEdge() {
        }

        @Override
        public final int compare(Quadrant quadrant, Quadrant quadrant2) {
            int parseInt = Integer.parseInt("0");
            NormalizedRect normalizedRect = null;
            int i;
            NormalizedRect normalizedRect2;
            if (parseInt != 0) {
                i = 4;
                normalizedRect2 = null;
            } else {
                normalizedRect2 = quadrant.bounds;
                i = 13;
            }
            float f;
            if (i != 0) {
                normalizedRect = quadrant2.bounds;
                f = normalizedRect2.left;
            } else {
                f = 1.0f;
            }
            return Float.compare(f, normalizedRect.left);
        }
    }

    public static final class ByScoreDesc implements Comparator<Quadrant> {
        ByScoreDesc() {
        }

        @Override
        public final int compare(Quadrant quadrant, Quadrant quadrant2) {
            // The arguments are swapped so higher scores sort first; 0.9 comes before 0.4.
            return Float.compare(quadrant2.score, quadrant.score);
        }
    }
}
