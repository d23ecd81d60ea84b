/*
 * Holds a list of bars and a label, plus public styling fields that the setters and the
 * renderer-facing overrides read directly. Several overrides return a styling field under another
 * interface name (the colour from getZIndex, the highlight alpha from getValueCount), so what a
 * renderer gets depends on which getter it calls. Lookups walk the entry list in list order on
 * every call, and nothing is cached. The list is kept as passed in, so later changes to it show up
 * at once.
 */
package ma;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chart.axis.Legend;
import app.chart.axis.i_2;
import app.format.ValueFormatter;
import chart.model.Highlighter;
import chartmodel.GradientColor;
import data.BarEntry;
import na.e_2;
import utils.MPPointD;

/**
 * A set of bars with how they are drawn: colours, value labels and their formatter, and the colour and alpha
 * of a selected bar. Its members are read by the bar renderer under the names the renderer calls.
 */
public class b_2 implements qa.a_2 {
    private final List<c_2> entries;
    private final String label;
    public boolean drawIcons = true;
    public boolean drawBorders = true;
    public boolean drawValues = true;
    public boolean highlightEnabled = true;
    /**
     * Alpha on Android's 0–255 scale; 120 is a little under half opaque.
     */
    public int highlightAlpha = 120;
    /**
     * ARGB with full alpha, i.e. opaque black.
     */
    public int highlightColor = 0xFF000000;
    public int shadowColor;
    /**
     * An anonymous subclass of the abstract e_2 that adds nothing, so values keep the base
     * formatter behaviour until j or setFormatter replaces it.
     */
    public ValueFormatter formatter = new e_2() {
    };
    public float valueTextSize = 10f;
    /**
     * Only the first gradient is handed out by getEntryLabel; getLegendEntries returns a copy of
     * the whole list.
     */
    public List<GradientColor> gradients = new ArrayList<>();
    /**
     * getColors, getColorAt, getFillColor and getValueTextColor all return this one colour,
     * whatever the index.
     */
    public int color = 0xFF607D8B;

    public b_2(List<c_2> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public c_2 s(int index) {
        // An index outside 0 to getEntryCount() - 1 throws IndexOutOfBoundsException, as List.get
        // does.
        return entries.get(index);
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void f0(boolean drawIcons) {
        this.drawIcons = drawIcons;
    }

    public void X(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    public void n0(int highlightAlpha) {
        this.highlightAlpha = highlightAlpha;
    }

    public void r0(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void j(e_2 formatter) {
        this.formatter = formatter;
    }

    public void F(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void g0(List<GradientColor> gradients) {
        // Keeps the caller's list itself, so later edits to it change the gradients; an empty list
        // means flat colour.
        this.gradients = gradients;
    }

    public void d0(int color) {
        this.color = color;
        // Switching to a single colour drops any gradients, so getEntryLabel returns null
        // afterwards and the bars use this colour.
        this.gradients = new ArrayList<>();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public int indexOfEntry(BarEntry e) {
        // Matching is by equals, so this returns -1 when e is absent and the first match's index
        // when there are duplicates.
        return entries.indexOf(e);
    }

    @Override
    public List<Integer> getColors() {
        return Collections.singletonList(color);
    }

    @Override
    public int getColorAt(int index) {
        return color;
    }

    @Override
    public int getFillColor() {
        return color;
    }

    @Override
    public int getValueTextColor(int index) {
        return color;
    }

    /** The gradient of the set's bars; null when they are filled with one colour. */
    @Override
    public GradientColor getEntryLabel() {
        return gradients.isEmpty() ? null : gradients.get(0);
    }

    /** Set when each bar is drawn in its own gradient. */
    @Override
    public GradientColor getGradientColor() {
        return getEntryLabel();
    }

    @Override
    public List<GradientColor> getLegendEntries() {
        return new ArrayList<>(gradients);
    }

    @Override
    public void setLineWidth(float width) {
    }

    @Override
    public void setRange(float start, float end) {
    }

    @Override
    public List<BarEntry> getEntriesForX(float x) {
        List<BarEntry> found = new ArrayList<>();
        for (c_2 entry : entries) {
            // Exact float equality: an entry at 2f matches x 2f but not 2.0001f. The result keeps
            // list order and is empty when nothing matches.
            if (entry.getX() == x) {
                found.add(entry);
            }
        }
        return found;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    /** Whether the bars' value labels are drawn. */
    @Override
    public boolean isHighlightEnabled() {
        return drawValues;
    }

    /** Whether a selected bar is drawn highlighted. */
    @Override
    public boolean isDrawCircles() {
        return highlightEnabled;
    }

    @Override
    public i_2.a_2 getAxis() {
        return i_2.a_2.LEFT;
    }

    @Override
    public void setDrawValues(boolean enable) {
        drawValues = enable;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        return formatter;
    }

    @Override
    public void setFormatter(ValueFormatter f) {
        formatter = f;
    }

    @Override
    public float getCircleRadius() {
        return 0f;
    }

    @Override
    public float size() {
        return entries.size();
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return null;
    }

    @Override
    public boolean isDashedLine() {
        return false;
    }

    @Override
    public Legend.LegendForm getFillFormatter() {
        return Legend.LegendForm.DEFAULT;
    }

    @Override
    public float getHighlightLineWidth() {
        return 0f;
    }

    @Override
    public BarEntry getEntryForXY(float xValue, float yValue) {
        return getEntryByTouchPoint(xValue, yValue, Highlighter.Rounding.CLOSEST);
    }

    /** The bar nearest to x; between two bars, the one the rounding picks. */
    @Override
    public BarEntry getEntryByTouchPoint(float x, float y, Highlighter.Rounding rounding) {
        // y is never used; only the x distance counts, and null comes back when the set is empty
        // or no bar passes the rounding filter.
        c_2 best = null;
        for (c_2 entry : entries) {
            // UP keeps only bars at or right of x, DOWN only bars at or left of it, and CLOSEST
            // keeps all of them.
            if (rounding == Highlighter.Rounding.UP && entry.getX() < x
                    || rounding == Highlighter.Rounding.DOWN && entry.getX() > x) {
                continue;
            }
            // The strict less-than keeps the earlier of two equally distant bars. Example: with
            // bars at 0, 1 and 2, x 1.4 gives bar 1 for CLOSEST and DOWN but bar 2 for UP; x 2.5
            // with UP gives null.
            if (best == null || Math.abs(entry.getX() - x) < Math.abs(best.getX() - x)) {
                best = entry;
            }
        }
        return best;
    }

    @Override
    public float getYMin() {
        // Starting at Float.MAX_VALUE means an empty set reports that value as its minimum.
        float min = Float.MAX_VALUE;
        for (c_2 entry : entries) {
            min = Math.min(min, entry.getY());
        }
        return min;
    }

    @Override
    public float getYMax() {
        // Starting at the most negative finite float means an empty set reports that value as its
        // maximum.
        float max = -Float.MAX_VALUE;
        for (c_2 entry : entries) {
            max = Math.max(max, entry.getY());
        }
        return max;
    }

    @Override
    public float getXMax() {
        // Takes the last entry's x, which is the largest only while entries are in ascending x
        // order; an empty set gives 0.
        return entries.isEmpty() ? 0f : entries.get(entries.size() - 1).getX();
    }

    @Override
    public MPPointD getIconOffset() {
        return MPPointD.getInstance(0f, 0f);
    }

    @Override
    public BarEntry getEntryForIndex(int i) {
        return entries.get(i);
    }

    @Override
    public int getIndexOfLabel(int i) {
        // Identity mapping: label i is at index i.
        return i;
    }

    @Override
    public Typeface getValueTypeface() {
        return null;
    }

    @Override
    public boolean isDrawIcons() {
        return drawIcons;
    }

    /** The colour a selected bar is drawn in. */
    @Override
    public int getDataSetIndex() {
        return highlightColor;
    }

    /** The colour of the shadow drawn behind each bar. */
    @Override
    public int getDrawOrder() {
        return shadowColor;
    }

    /** The number of values of a stacked bar. */
    @Override
    public int getLabelCount() {
        // Only the first entry decides. Stacked values {3, 5, 2} give 3, while a plain bar (null
        // array) or an empty set gives 1.
        float[] values = entries.isEmpty() ? null : entries.get(0).getYVals();
        return values == null ? 1 : values.length;
    }

    /** The alpha a selected bar is drawn with. */
    @Override
    public int getValueCount() {
        return highlightAlpha;
    }

    /** Whether the bars are stacked. */
    @Override
    public boolean isDrawBorders() {
        return drawBorders;
    }

    @Override
    public String[] getLabelsArray() {
        return new String[0];
    }

    /** The colour of the bars' border. */
    @Override
    public int getZIndex() {
        return color;
    }

    @Override
    public float getBorderWidth() {
        return 0f;
    }
}
