package ma;

import java.util.ArrayList;
import java.util.List;

import na.e_2;
import ta.a_2;

/** A set of bars with how they are drawn: colours, value labels and their formatter. */
public class b_2 implements qa.a_2 {
    private final List<c_2> entries;
    private final String label;
    public boolean drawIcons = true;
    public boolean drawBorders = true;
    public int highlightAlpha = 120;
    public int shadowColor;
    public e_2 formatter = new e_2() {
    };
    public float valueTextSize = 10f;
    public List<a_2> gradients = new ArrayList<>();
    public int color = 0xFF607D8B;

    public b_2(List<c_2> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public c_2 s(int index) {
        return entries.get(index);
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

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

    public void g0(List<a_2> gradients) {
        this.gradients = gradients;
    }

    public void d0(int color) {
        this.color = color;
        this.gradients = new ArrayList<>();
    }
}
