package chartanimation;

/** How a chart animation runs: DEFAULT eases out. */
public enum ChartEasing {
    DEFAULT;

    /** The share of the animation done at the share of its time given, both from 0 to 1. */
    public float getInterpolation(float input) {
        return 1f - (1f - input) * (1f - input);
    }
}
