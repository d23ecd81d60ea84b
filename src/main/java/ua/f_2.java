package ua;

import ma.k_2;

/** The bar chart's selection: the selected bar and the label shown under it. */
public final class f_2 {
    private static k_2 entry;
    private static String label;

    public static void l(k_2 selected) {
        entry = selected;
    }

    public static void m(String selectedLabel) {
        label = selectedLabel;
    }

    public static k_2 j() {
        return entry;
    }

    public static String k() {
        return label;
    }
}
