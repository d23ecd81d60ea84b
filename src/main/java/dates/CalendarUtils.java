package dates;

import java.util.Calendar;

/** Calendar comparisons of the due-date labels. */
public final class CalendarUtils {

    private CalendarUtils() {
    }

    /** Whether both times fall on the same calendar day. */
    public static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.ERA) == second.get(Calendar.ERA)
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
