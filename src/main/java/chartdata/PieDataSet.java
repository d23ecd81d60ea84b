package chartdata;

import chartmodel.GradientColor;

import java.util.ArrayList;
import java.util.List;

/** The slices of a pie with their colours and how they are spaced and shifted when selected. */
public class PieDataSet {

    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private List<GradientColor> gradientColors = new ArrayList<>();
    private float sliceSpace;
    private float selectionShift;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /** The number of slices. */
    public int getValueColor() {
        return entries.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    /** The sum of the slice values. */
    public float getTotal() {
        float total = 0f;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        return total;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors == null ? new ArrayList<>() : colors;
    }

    /** The colour of a slice; the colours repeat when there are fewer than slices. */
    public int getColor(int index) {
        return colors.isEmpty() ? 0xFF808080 : colors.get(index % colors.size());
    }

    public void setGradientColors(List<GradientColor> gradientColors) {
        this.gradientColors = gradientColors == null ? new ArrayList<>() : gradientColors;
    }

    public GradientColor getGradientColor(int index) {
        return index < gradientColors.size() ? gradientColors.get(index) : null;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }
}
