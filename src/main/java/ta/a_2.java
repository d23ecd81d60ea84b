package ta;

import chartmodel.GradientColor;

/** A bar's two colours, top to bottom (the charts' GradientColor under the bar chart's name). */
public class a_2 extends GradientColor {
    public a_2(int startColor, int endColor) {
        super(startColor, endColor);
    }
}
