package chart.model;

/** Finds the entry under a touch. */
public interface Highlighter {

    /** Which entry a touch between two entries picks: the one above, below, or the closest. */
    enum Rounding {
        UP, DOWN, CLOSEST
    }
}
