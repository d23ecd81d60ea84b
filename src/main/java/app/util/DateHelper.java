/*
 * Formats the current time, shifts a formatted date-time by a number of hours, and measures the
 * gap between two date strings as the hours and minutes left over after whole days. Each method
 * builds its own SimpleDateFormat from a pattern returned by StringCipher.b, so no formatter is
 * shared between calls. formatNow and addHours pass the same arguments for their pattern.
 * timeDifference writes the static startDate and endDate fields, and a later call falls back on
 * those values when its strings fail to parse.
 */
package app.util;

import android.annotation.SuppressLint;

import app.cipher.StringCipher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateHelper {

    /**
     * Single shared instance; the class keeps no per-instance state.
     */
    public final static DateHelper instance = new DateHelper();

    /**
     * Set to the time of class loading, so a first timeDifference call that parses nothing
     * compares two almost equal instants (start no later than end) and returns {0, 0}.
     */
    public static Date startDate = new Date();
    public static Date endDate = new Date();

    @SuppressLint("SimpleDateFormat")
    public final String formatNow() {
        int k = StringCipher.a();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringCipher.b(5,
                k * 2 % k == 0 ? "" : XorCipher.b("", 121)));
        Date date = new Date();
        String result = simpleDateFormat.format(date);
        k = StringCipher.a();
        // Kotlin's intrinsic throws if result is null, so the method never returns null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, StringCipher.b(1428 / 217,
                k * 2 % k == 0 ? "" : StringCipher.b(39, "")));
        return result;
    }

    @SuppressLint("SimpleDateFormat")
    public final String addHours(int h, String currentDateTime) throws ParseException {
        int k = StringCipher.a();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentDateTime,
                StringCipher.b(549, k * 4 % k != 0 ? XorCipher.b("", 30) : ""));
        k = StringCipher.a();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringCipher.b(5,
                k * 3 % k == 0 ? "" : XorCipher.b("", 31)));
        String strAddHours;
        // A ParseException from a malformed string propagates to the caller, and a null parse
        // result throws a NullPointerException.
        Date date = simpleDateFormat.parse(currentDateTime);
        if (date == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
        }
        Calendar cal = Calendar.getInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cal, "");
        cal.setTime(date);
        // Calendar.add carries across day boundaries, so 23:00 plus 2 gives 01:00 the next day,
        // and a negative h moves back in time.
        cal.add(Calendar.HOUR, h);
        Date date2 = cal.getTime();
        k = StringCipher.a();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(date2,
                StringCipher.b(19, k * 3 % k == 0 ? "" : StringCipher.b(28, "")));
        // Reformatted with the same formatter, so the output follows the input's pattern.
        strAddHours = simpleDateFormat.format(date2);
        k = StringCipher.a();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(strAddHours,
                StringCipher.b(167, k * 3 % k != 0 ? StringCipher.b(31, "") : ""));
        return strAddHours;
    }

    // Returns {hours, minutes} of (start - end) left over after whole days, each clamped at 0.
    @SuppressLint("SimpleDateFormat")
    public final Long[] timeDifference(String sD, String eD) {
        int k = StringCipher.a();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sD,
                StringCipher.b(-30, k * 3 % k == 0 ? "" : XorCipher.b("", 116)));
        k = StringCipher.a();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eD, StringCipher.b(47, k * 3 % k == 0 ? "" : StringCipher.b(20, "")));
        k = StringCipher.a();
        SimpleDateFormat formatter = new SimpleDateFormat(StringCipher.b(104,
                k * 4 % k == 0 ? "" : StringCipher.b(84, "")));
        Long[] diff = new Long[2];
        try {
            Date date = formatter.parse(sD);
            if (date == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }
            // Stored before eD is parsed, so if only eD fails, startDate is new while endDate
            // keeps its earlier value.
            startDate = date;
            Date date2 = formatter.parse(eD);
            if (date2 == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }
            endDate = date2;
        } catch (ParseException ignored) {
        }

        // Milliseconds from end to start; this is positive only when the start is later than the
        // end.
        long time2 = startDate.getTime() - endDate.getTime();
        // Division truncates toward zero, e.g. 26h30m = 95,400,000 ms gives 1 day, then 2 hours,
        // then a remainder of 1,800,000 ms, which is 30 minutes.
        long diffDays = time2 / (24 * 60 * 60 * 1000);
        long diffHours = (time2 - diffDays * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        // The cast to int cannot overflow because the remainder is less than one hour in
        // magnitude.
        int remainder = (int) (time2 - diffDays * (24 * 60 * 60 * 1000) - diffHours * (60 * 60 * 1000));
        long minutesUntil = (long) remainder / (60 * 1000);
        // A negative gap truncates to negative parts, e.g. -90 minutes gives hours -1 and minutes
        // -30, and clamping turns these into {0, 0}.
        if (diffHours < 0) {
            diffHours = 0;
        }
        if (minutesUntil < 0) {
            minutesUntil = 0;
        }
        diff[0] = diffHours;
        diff[1] = minutesUntil;
        return diff;
    }

}
