package chart.bar;

import ma.k_2;

/** The bar that is selected now (kept by the bar chart's selection, ua.f_2), whose value label is shown. */
final class ChartSelectionState {

    private ChartSelectionState() {
    }

    static k_2 getHighlight() {
        return ua.f_2.j();
    }
}
