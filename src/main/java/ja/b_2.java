package ja;

import chartanimation.ChartEasing;

/** The easing curves of the bar chart's animations. */
public final class b_2 {
    public static final ChartEasing g = ChartEasing.DEFAULT;
}
