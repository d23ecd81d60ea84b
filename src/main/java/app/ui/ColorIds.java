/*
 * Holds two fixed integer identifiers as public constants.
 */
package app.ui;

public final class ColorIds {

    public static final int idFirst = 2131100325;
    public static final int idSecond = 2131100364;
}
