package highlight;

/** The span of one value of a stacked bar, from its bottom to its top. */
public final class HighlightValue {

    public final float from;
    public final float to;

    public HighlightValue(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
