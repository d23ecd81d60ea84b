package qa;

import ma.c_2;

/** A set of bars. */
public interface a_2 {
    /** The bar at an index. */
    c_2 s(int index);

    int getEntryCount();
}
