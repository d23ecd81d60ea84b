/*
 * Arranges clusters into one reading sequence. It takes the union of their boxes and sorts them by
 * top edge when sortByY is true, or by left edge otherwise. It then records each cluster's label
 * in that order and flattens every member box into one array in the same order.
 */
package com.torrator.android.dyscan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class Layout {
    /**
     * The same list object that was passed in, so it shows the sorted order.
     */
    public final ArrayList groups;
    public final NormalizedRect[] rects;
    public final boolean sortByY;
    public final ArrayList<String> labels;
    public final NormalizedRect bounds;

    public Layout(ArrayList<Cluster> arrayList, Boolean bool) {
        this.groups = arrayList;
        // Unboxed here, so the Boolean must be non-null.
        this.sortByY = bool;
        this.labels = new ArrayList<>();
        // The same inverted starting extremes as in Cluster; an empty list gives top 1, left 1,
        // bottom 0, right 0.
        float f10 = 0.0f;
        float f11 = 1.0f;
        float f12 = 1.0f;
        float f13 = 0.0f;
        for (Cluster cluster : arrayList) {
            NormalizedRect rect = cluster.bounds;
            float left = rect.left;
            if (left < f12) {
                f12 = left;
            }
            float right = rect.right;
            if (right > f13) {
                f13 = right;
            }
            float top = rect.top;
            if (top < f11) {
                f11 = top;
            }
            float bottom = rect.bottom;
            if (bottom > f10) {
                f10 = bottom;
            }
        }
        this.bounds = new NormalizedRect(f11, f12, f10, f13);
        Collections.sort(arrayList, bool.booleanValue() ? Cluster.BY_TOP_EDGE : Cluster.BY_LEFT_EDGE);
        int i = 0;
        int i3 = 0;
        for (Cluster cluster2 : arrayList) {
            this.labels.add(cluster2.label);
            i3 += cluster2.label.length();
        }
        // Sized by the summed label lengths, while the loop below writes one slot per stored box.
        // The total box count must therefore not exceed that sum; labels "4242" and "42" give 6
        // slots.
        this.rects = new NormalizedRect[i3];
        Iterator<Cluster> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            for (NormalizedRect normalizedRect : iterator.next().quadrants) {
                this.rects[i] = normalizedRect;
                i++;
            }
        }
    }
}
