/*
 * Static helpers that parse, compare, convert and format date strings using patterns the caller
 * supplies. Parsing and conversion go through SimpleDateFormat in the default locale, while
 * formatDate uses Android's DateFormat.format. Most failures are swallowed and come back as 0 or
 * null; convertDateFormat instead throws ParseException to its caller.
 */
package com.beltera.mcs.dynamicworkflow.views.utils;

import android.text.TextUtils;

import com.beltera.mcs.XorIntKeyStringDecoder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * The result is negative, zero or positive as dateTime1 falls before, at or after dateTime2,
     * e.g. pattern HH:mm with 09:30 and 10:00 gives a negative value. Null input or any exception
     * also gives 0, which looks the same as equal.
     */
    public static int compareDates(String pattern, String dateTime1, String dateTime2) {
        int res=0;
        if((dateTime1 == null) || (dateTime2 == null))
            return res;
        try{
            Date date1 = null;
            Date date2 = null;
            DateFormat formatter;

            formatter = new SimpleDateFormat(pattern);

            date1 = formatter.parse(dateTime1);
            date2 = formatter.parse(dateTime2);

            res = date1.compareTo(date2);
        } catch (Exception e){}
        return res;
    }


    private static String formatDate(Date date, String format) {
        try {
            return android.text.format.DateFormat.format(format, date).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only ParseException is turned into null; any other exception propagates.
     */
    public static Date parseDate(String date, String format) {
        try {
            return new SimpleDateFormat(format).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String convertDateFormat(String targetDateString, String srcformat,
                                           String dstformat) throws ParseException {
        DateFormat srcsdf;
        DateFormat dstsdf;
        String outputDateStr = null;
        srcsdf = new SimpleDateFormat(srcformat);
        Date date = srcsdf.parse(targetDateString);
        dstsdf = new SimpleDateFormat(dstformat);
        outputDateStr = dstsdf.format(date);
        return outputDateStr;
    }

    public static String formatDateOrDefault(Date date, String format) {
        // Fall back to the built-in default format when none is given
        String decode = "NIH&cl%*rutw";
        // TextUtils.isEmpty treats null and "" alike, and the result is still null if formatting
        // throws.
        if (TextUtils.isEmpty(format))
            format = XorIntKeyStringDecoder.decode(3, decode);
        return formatDate(date, format);
    }
}
