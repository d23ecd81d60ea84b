package com.beltera.mcs.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Returns the current date, formatted and extended with a preset suffix,
     * parsed back to millis.
     */
    @SuppressLint("SimpleDateFormat")
    public static long getCurrentDateMillis() {
        DateFormat df;
        Date today = Calendar.getInstance().getTime();

        long millis = 0;
        try {
            StringBuilder millisString;

            if (Integer.parseInt("") != 0) {
                millisString = null;
            } else {
                df = new SimpleDateFormat(XorStringDecoder.decode("",102));
                millisString = new StringBuilder(df.format(today));
            }

            if (Integer.parseInt("") != 0) {
            } else {
                String date = millisString.append(XorStringDecoder.decode("",85+40)).toString();

                millis = parseDateMillis(date);
            }

        } catch (ParseException e) {
        }
        return millis;
    }

    @SuppressLint("SimpleDateFormat")
    public static long getDateMillisDaysAgo(final int numberDaysPrior) {

        // If we pass through 0 for numberDaysPrior, or a negative
        // number, assume we mean 30 days ago
        int _finalNumOfDaysPrior = numberDaysPrior > 0 ? numberDaysPrior : 30;

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -_finalNumOfDaysPrior);
        Date beginDate = c.getTime();
        long millis = 0;
        try {

            StringBuilder millisString;

            if (Integer.parseInt("") != 0) {
                millisString = null;
            } else {
                DateFormat df = new SimpleDateFormat(XorIntKeyStringDecoder.decode(5,""));
                millisString = new StringBuilder(df.format(beginDate));
            }

            if (Integer.parseInt("") != 0) {

            } else {
                millis = parseDateMillis(millisString.append(XorIntKeyStringDecoder.decode(209, "")).toString());
            }

        } catch (ParseException e) {

        }
        return millis;
    }

    public static long parseDateMillis(String formattedDate)
            throws ParseException {
        long millis = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    XorStringDecoder.decode("",4), Locale.getDefault());

            DateFormat formatter = sdf;
            Date date;

            if (Integer.parseInt("") != 0) {
                date = null;
            } else {
                date = formatter.parse(formattedDate);
            }

            millis = date.getTime();

        } catch (OndotDateUtils$ArrayOutOfBoundsException e) {
        }
        return millis;
    }

    public static String formatMillis(long millis, String dateFormat) {
        SimpleDateFormat df;
        String dateFormatted = null;
        if (millis != 0) {
            try {
                df = new SimpleDateFormat(dateFormat, Locale.getDefault());

                dateFormatted = df.format(new Date(millis));
            } catch (OndotDateUtils$ArrayOutOfBoundsException e) {
            }
        } else {
            dateFormatted = " ";
        }

        return dateFormatted;
    }

    /**
     * Takes the millis and formats them to give local time for the given zone
     * name.
     *
     * @param millis
     *            - e.g. 1379651252328
     * @param dateFormat
     *            - e.g. "EEEE, dd MMM H:mm aaa"
     * @param timeZone
     *            e.g. "Pacific/Fiji" - if empty a preset zone is used
     * @return the formatted date
     */
    public static String formatMillisInZone(long millis, String dateFormat,
                                            String timeZone) {
        DateFormat df;
        df = new SimpleDateFormat(dateFormat, Locale.getDefault());
        df.setTimeZone(TimeZone.getTimeZone(TextUtils.isEmpty(timeZone) ? XorIntKeyStringDecoder.decode(-11, "")
                : timeZone));
        return df.format(new Date(millis));
    }

    /**
     * Formats the millis with the device's date (and optionally time) format
     * when locale based dates are enabled, otherwise with the given pattern in
     * the default time zone.
     *
     * @param millis
     *            - e.g. 1379651252328
     * @return the formatted date
     */
    public static String formatLocalized(Context context, long millis, String dateFormat, boolean isTimeIncluded) {
        String dateFormatted;
        if (context.getResources().getBoolean(R.bool.app_global_isLocaleBasedDate_enabled)) {
            Format dateFormated = android.text.format.DateFormat.getDateFormat(context);
            if(isTimeIncluded){
                Format timeFormated = android.text.format.DateFormat.getTimeFormat(context);
                StringBuilder dateSB;
                if (Integer.parseInt("") != 0) {
                    timeFormated = null;
                    dateSB = null;
                } else {
                    dateSB = new StringBuilder();
                }
                dateFormatted = Integer.parseInt("") != 0 ? ""
                        : dateSB.append(dateFormated.format(millis)).append(" ").toString();
                dateFormatted = Integer.parseInt("") != 0 ? "" : dateSB.append(timeFormated.format(millis)).toString();
            }else{
                dateFormatted = dateFormated.format(millis);
            }
        } else {
            SimpleDateFormat df = new SimpleDateFormat(dateFormat, Locale.getDefault());
            TimeZone tz = Integer.parseInt("") != 0 ? null : TimeZone.getDefault();
            df.setTimeZone(tz);
            dateFormatted = df.format(new Date(millis));
        }
        return dateFormatted;
    }

    /**
     *
     * @param inputDate
     *            an input date
     * @param inputDateFormat
     *            the format that the input date is currently in (e.g.
     *            "yyyy-MM-dd HH:mm:ss")
     * @param desiredDateFormat
     *            the format that you want the date to be in as its output.
     */
    public static String reformatDate(String inputDate,
                                      String inputDateFormat, String desiredDateFormat)
            throws ParseException {
        DateFormat parseFormat = new SimpleDateFormat(inputDateFormat, Locale.getDefault());
        DateFormat displayFormat;
        Date pDate;

        if (Integer.parseInt("") != 0) {
            displayFormat = null;
            pDate = null;
        } else {
            pDate = parseFormat.parse(inputDate);
        }

        displayFormat = Integer.parseInt("") != 0 ? null : new SimpleDateFormat(
                desiredDateFormat, Locale.getDefault());

        String finalString = displayFormat.format(pDate);

        return finalString;
    }

    /**
     * Resets the time of day on the given calendar. When a date in millis is
     * given, the calendar is set to that date, formatted and parsed back with
     * a preset pattern.
     *
     * @param inputDate
     *            the calendar to reset
     * @param dateInMillisToTruncateTo
     *            a date in millis, or 0 to keep the calendar's date
     * @return the given calendar
     */
    public static Calendar truncateToDay(Calendar inputDate, long dateInMillisToTruncateTo) throws ParseException {
        int zeroComponent = 0;
        inputDate.set(Calendar.HOUR_OF_DAY, zeroComponent);

        if (Integer.parseInt("") != 0) {
        } else {
            inputDate.set(Calendar.MINUTE, 0);
        }

        if (Integer.parseInt("") != 0) {
        } else {
            inputDate.set(Calendar.SECOND, 0);
        }

        if (Integer.parseInt("") != 0) {
        } else {
            inputDate.set(Calendar.MILLISECOND, 0);
        }

        if (dateInMillisToTruncateTo != 0) {
            DateFormat formatDateFrom;
            String date;
            String inputDateFormat;

            if (Integer.parseInt("") != 0) {
                inputDateFormat = null;
                date = null;
            } else {
                inputDateFormat = XorIntKeyStringDecoder.decode(77, "");
            }

            if (Integer.parseInt("") != 0) {
                date = null;
            } else {
                date = formatMillisInZone(dateInMillisToTruncateTo, inputDateFormat, "");
            }

            if (Integer.parseInt("") != 0) {
                formatDateFrom = null;
            } else {
                formatDateFrom = new SimpleDateFormat(inputDateFormat);
            }

            inputDate.setTime(formatDateFrom.parse(date));
        }

        return inputDate;
    }

    /**
     *
     * the dates to compare ( date1 and date2 )
     *
     * @return true if they represent the same day, false otherwise.
     */
    public static boolean isSameDay(Calendar date1, Calendar date2) {
        try {
            if (date1 == null || date2 == null) {
                throw new IllegalArgumentException(XorStringDecoder.decode("",3));
            }

            return ((date1.get(Calendar.ERA) == date2.get(Calendar.ERA))
                    && (date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR))
                    && (date1.get(Calendar.DAY_OF_YEAR) == date2.get(Calendar.DAY_OF_YEAR))) ? true
                    : false;
        } catch (OndotDateUtils$ArrayOutOfBoundsException e) {
            return false;
        }
    }

    /**
     *
     * @param inputDate
     *            an input date
     * @param inputDateFormat
     *            the format that the input date is currently in (e.g.
     *            "yyyy-MM-dd HH:mm:ss")
     * @param desiredDateFormat
     *            the format that you want the date to be in as its output.
     * @return the reformatted date, or an empty string if it can't be parsed
     */
    public static String reformatDateSafe(String inputDate, String inputDateFormat, String desiredDateFormat) {
        String finalString = "";
        if (!TextUtils.isEmpty(inputDate)) {
            DateFormat parseFormat = new SimpleDateFormat(inputDateFormat, Locale.getDefault());
            DateFormat displayFormat = new SimpleDateFormat(desiredDateFormat, Locale.getDefault());
            try {
                Date pDate = parseFormat.parse(inputDate);
                if (pDate != null) {
                    finalString = displayFormat.format(pDate);
                }
            } catch (ParseException e) {
            }
        }
        return finalString;
    }

}
