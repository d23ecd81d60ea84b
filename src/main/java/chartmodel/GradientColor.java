/*
 * An immutable pair of colour ints, fixed at construction; PieDataSet hands one out per slice
 * index, or null past its list.
 */
package chartmodel;

/** The two colours a slice fades between. */
public class GradientColor {

    private final int startColor;
    private final int endColor;

    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }
}
