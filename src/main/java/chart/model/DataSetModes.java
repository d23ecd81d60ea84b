package chart.model;

/** How the points of a line chart are joined. */
public final class DataSetModes {

    private DataSetModes() {
    }

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }
}
