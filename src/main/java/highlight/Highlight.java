package highlight;

/** A selected bar: its x and y value, its data set, the value of a stacked bar, and where it is drawn. */
public class Highlight extends charthighlight.Highlight {

    private final float y;
    private final int stackIndex;
    private float drawX;
    private float drawY;

    public Highlight(float x, float y, int dataSetIndex, int stackIndex) {
        super(x, dataSetIndex);
        this.y = y;
        this.stackIndex = stackIndex;
    }

    public float getY() {
        return y;
    }

    /** The index of the selected value of a stacked bar; -1 for the whole bar. */
    public int getStackIndex() {
        return stackIndex;
    }

    /** Where the selection is drawn, in pixels: the bar's centre x and top. */
    public void setDraw(float x, float y) {
        this.drawX = x;
        this.drawY = y;
    }
}
