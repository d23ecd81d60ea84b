/*
 * Merges several Quadrant detections into one unit. The constructor takes the union of their
 * boxes, sorts them by left edge, and joins their labels in that order while keeping each box in a
 * parallel list. The two comparators order clusters by the left or top edge of that union box, and
 * Layout uses them to arrange clusters in a row or a column.
 */
package com.torrator.android.dyscan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class Cluster {
    public static final ByLeftEdge BY_LEFT_EDGE = new ByLeftEdge();
    public static final ByTopEdge BY_TOP_EDGE = new ByTopEdge();
    /**
     * The smallest rectangle that holds every member's bounds, in normalized coordinates.
     */
    public final NormalizedRect bounds;
    /**
     * Member boxes in left-to-right order. Entry i belongs to the i-th label appended to label.
     */
    public final ArrayList<NormalizedRect> quadrants;
    public final String label;

    /**
     * The caller's list is sorted in place, so its order changes after construction.
     */
    public Cluster(ArrayList<Quadrant> arrayList) {
        // The minimums start at 1 and the maximums at 0, so the first box replaces them when
        // coordinates lie in [0,1]. With an empty list the bounds stay top 1, left 1, bottom 0,
        // right 0. For example, boxes spanning left 0.2–0.3 and 0.4–0.5 give left 0.2 and right
        // 0.5.
        float f6 = 0.0f;
        float f7 = 1.0f;
        float f8 = 1.0f;
        float f9 = 0.0f;
        for (Quadrant quadrant : arrayList) {
            NormalizedRect rect = quadrant.bounds;
            float left = rect.left;
            if (left < f8) {
                f8 = left;
            }
            float right = rect.right;
            if (right > f9) {
                f9 = right;
            }
            float top = rect.top;
            if (top < f7) {
                f7 = top;
            }
            float bottom = rect.bottom;
            if (bottom > f6) {
                f6 = bottom;
            }
        }
        // The arguments are passed in top, left, bottom, right order.
        this.bounds = new NormalizedRect(f7, f8, f6, f9);
        // Sorting comes before concatenation, so the label reads left to right. A "5" at left 0.4
        // and a "4" at left 0.2 give "45".
        Collections.sort(arrayList, Quadrant.BY_LEFT_EDGE);
        this.quadrants = new ArrayList<>();
        String str = "";
        for (Quadrant quadrant2 : arrayList) {
            str = str.concat(quadrant2.label);
            this.quadrants.add(quadrant2.bounds);
        }
        this.label = str;
    }

    /**
     * Orders clusters ascending by the left edge of their union box. Equal edges compare as 0.
     */
    public static final class ByLeftEdge implements Comparator<Cluster> {
        ByLeftEdge() {
        }

        @Override
        public final int compare(Cluster cluster, Cluster cluster2) {
            int parseInt = Integer.parseInt("0");
            NormalizedRect normalizedRect = null;
            int i;
            NormalizedRect normalizedRect2;
            if (parseInt != 0) {
                i = 12;
                normalizedRect2 = null;
            } else {
                normalizedRect2 = cluster.bounds;
                i = 11;
            }
            float f;
            if (i != 0) {
                normalizedRect = cluster2.bounds;
                f = normalizedRect2.left;
            } else {
                f = 1.0f;
            }
            return Float.compare(f, normalizedRect.left);
        }
    }

    /**
     * Orders clusters ascending by the top edge of their union box, for column layouts. Equal
     * edges compare as 0.
     */
    public static final class ByTopEdge implements Comparator<Cluster> {
        ByTopEdge() {
        }

        @Override
        public final int compare(Cluster cluster, Cluster cluster2) {
            int parseInt = Integer.parseInt("0");
            NormalizedRect normalizedRect = null;
            int i;
            NormalizedRect normalizedRect2;
            if (parseInt != 0) {
                i = 7;
                normalizedRect2 = null;
            } else {
                normalizedRect2 = cluster.bounds;
                i = 3;
            }
            float f;
            if (i != 0) {
                normalizedRect = cluster2.bounds;
                f = normalizedRect2.top;
            } else {
                f = 1.0f;
            }
            return Float.compare(f, normalizedRect.top);
        }
    }
}
