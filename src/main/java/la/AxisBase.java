package la;

import android.graphics.Color;

import na.e_2;

/** A part of a chart besides its bars (an axis, the legend, the description): shown or not, its text. */
public class AxisBase {
    public boolean enabled = true;
    public int textColor = Color.BLACK;
    public float textSize = 10f;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public e_2 formatter = new e_2() {
    };

    public void g(boolean enabled) {
        this.enabled = enabled;
    }

    public void h(int textColor) {
        this.textColor = textColor;
    }

    public void i(float textSize) {
        this.textSize = textSize;
    }

    public void I(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void H(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public void O(e_2 formatter) {
        this.formatter = formatter;
    }

    public e_2 w() {
        return formatter;
    }
}
