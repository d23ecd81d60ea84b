/*
 * Holds a shared string constant assigned once in a static initializer.
 */
package util;

public final class Defaults {
    public static final String VALUE;

    static {
        VALUE = "";
    }
}
