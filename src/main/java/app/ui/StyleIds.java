/*
 * Holds one fixed integer identifier as a public constant.
 */
package app.ui;

public final class StyleIds {

    public static final int styleId = 2131888135;
}
