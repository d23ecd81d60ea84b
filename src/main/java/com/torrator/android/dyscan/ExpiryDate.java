/*
 * Parses expiry text against four patterns and keeps the parsed date. The result is valid only
 * when the first two characters form a month from 1 to 12, a pattern of the same length parses,
 * and isDateInRange accepts the date. formatExpiry turns the stored date back into month text and
 * a two-digit year, while Literal skips parsing and returns its text as given. BY_DATE orders
 * instances by their stored dates.
 */
package com.torrator.android.dyscan;

import codec.TextCodec;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class ExpiryDate {
    /**
     * Tried in index order; the first pattern that has the input's length and parses wins.
     */
    public static final String[] PATTERNS;
    public static final ByDate BY_DATE;
    public NormalizedRect bounds;
    /**
     * Stays null when no pattern parses, and BY_DATE and formatExpiry read it directly.
     */
    public Date date = null;
    /**
     * When set, isDateInRange checks the parsed date itself instead of the start of the following
     * month.
     */
    public boolean hasExplicitDate;
    public boolean valid;

    static {
        String[] strArr = new String[4];
        int key = TextCodec.seed();
        strArr[0] = TextCodec.decode(key * 4 % key == 0 ? "" : TextCodec.decode("", 57), 5);
        int key2 = TextCodec.seed();
        strArr[1] = TextCodec.decode(key2 * 5 % key2 == 0 ? "" : TextCodec.decode("", 3), 9);
        int key3 = TextCodec.seed();
        strArr[2] = TextCodec.decode(key3 * 2 % key3 == 0 ? "" : TextCodec.decode("", 76), 6);
        int key4 = TextCodec.seed();
        strArr[3] = TextCodec.decode(key4 * 3 % key4 == 0 ? "" : TextCodec.decode("", 97), 4);
        PATTERNS = strArr;
        BY_DATE = new ByDate();
    }

    public static final class ByDate implements Comparator<ExpiryDate> {
        ByDate() {
        }

        @Override
        public final int compare(ExpiryDate expiryDate, ExpiryDate expiryDate2) {
            // Chronological order of the stored dates; both must be non-null.
            return expiryDate.date.compareTo(expiryDate2.date);
        }
    }

    public ExpiryDate() {
    }

    /**
     * Builds without parsing, as Literal needs; the int is ignored, so date stays null and valid
     * stays false.
     */
    public ExpiryDate(int i) {
        this();
    }

    public ExpiryDate(String str, NormalizedRect normalizedRect) {
        String str1 = str.replace("", "");
        String[] patterns = PATTERNS;
        boolean z = false;
        boolean z1 = false;
        // The bound of 4 matches the length of PATTERNS.
        for (int i = 0; i < 4; i++) {
            String str2 = patterns[i];
            DateFormat format = new SimpleDateFormat(str2, Locale.US);
            // The length test uses the raw input str, not the str1 copy that gets parsed.
            if (str2.length() == str.length()) {
                try {
                    // A non-numeric prefix throws NumberFormatException and a month outside 1–12
                    // fails the test; either way the loop moves to the next pattern.
                    int month = Integer.parseInt(str1.substring(0, 2));
                    if (month <= 12 && month >= 1) {
                        try {
                            Date date = this.date = format.parse(str1);
                            z1 = true;
                            if (str2.contains("")) {
                                this.hasExplicitDate = true;
                                // For such patterns, validity also requires the parsed day to be
                                // the last day of its month.
                                z1 = isLastDayOfMonth(date);
                                break;
                            }
                            z1 = true;
                            break;
                        } catch (ParseException e) {
                            // try the next pattern
                        }
                    }
                } catch (NumberFormatException e) {
                    // try the next pattern
                }
            }
        }
        // z is never set, so any result other than a match plus an in-range date yields false.
        this.valid = z1 && isDateInRange() ? true : z;
        this.bounds = normalizedRect;
    }

    /**
     * Adds one day and checks whether the month changed. 31 Jan becomes 1 Feb, so it returns true;
     * 30 Jan becomes 31 Jan, so it returns false. Calendar fields 2 and 5 are MONTH and
     * DAY_OF_MONTH.
     */
    public static boolean isLastDayOfMonth(Date date) {
        Calendar instance = Calendar.getInstance();
        Calendar calendar;
        if (Integer.parseInt("") != 0) {
            calendar = null;
        } else {
            instance.setTime(date);
            calendar = instance;
        }
        int month = instance.get(2);
        calendar.add(5, 1);
        return month != calendar.get(2);
    }

    // Valid when the expiry lies between now and 2920 days ahead; a date without a day
    // counts until the start of the following month.
    public final boolean isDateInRange() {
        Date date = new Date();
        Date date2 = this.date;
        boolean hasExplicitDate = this.hasExplicitDate;
        boolean z = true;
        if (!hasExplicitDate) {
            Calendar instance = Calendar.getInstance();
            int parseInt = Integer.parseInt("");
            Calendar calendar = null;
            Date date3;
            if (parseInt != 0) {
                date3 = null;
            } else {
                date3 = this.date;
                calendar = instance;
            }
            calendar.setTime(date3);
            // A month-only date such as 1 March moves to 1 April, so the card counts as valid
            // through all of March.
            instance.add(2, 1);
            date2 = instance.getTime();
        }
        long time = date2.getTime();
        if (Integer.parseInt("") == 0) {
            time -= date.getTime();
        }
        // 252288000000 ms is 2920 days × 86,400,000 ms. A negative difference means the date has
        // already passed.
        return time < 0L || time > 252288000000L ? false : z;
    }

    /**
     * Reads the year (Calendar field 1) and the zero-based month (field 2) from the stored date,
     * then adds 1 to the month. The year is cut to year % 100, so 2027 becomes 27 and month index
     * 2 becomes 3. The result is the month text, then str, then the year text.
     */
    public String formatExpiry() {
        Calendar instance = Calendar.getInstance();
        int parseInt = Integer.parseInt("");
        String str = null;
        int i;
        String str1;
        ExpiryDate expiryDate;
        Calendar calendar;
        if (parseInt != 0) {
            i = 15;
            str1 = "";
            expiryDate = null;
            calendar = null;
        } else {
            i = 11;
            str1 = "";
            expiryDate = this;
            calendar = instance;
        }
        int field = 0;
        int month = 1;
        if (i != 0) {
            instance.setTime(expiryDate.date);
            str1 = "";
            i = 0;
            field = 1;
        } else {
            i += 5;
        }
        int year;
        int monthIndex;
        if (Integer.parseInt(str1) != 0) {
            i += 14;
            year = 1;
            monthIndex = 1;
        } else {
            year = instance.get(field);
            monthIndex = calendar.get(2);
            i += 8;
        }
        if (i != 0) {
            month = 1 + monthIndex;
        }
        int shortYear = year % 100;
        String yearText = (shortYear < 10 ? new StringBuilder("") : new StringBuilder("")).append(shortYear).toString();
        String monthText = month < 10 ? "" + month : "" + month;
        StringBuilder stringBuilder = new StringBuilder();
        if (Integer.parseInt("") == 0) {
            stringBuilder.append(monthText);
            str = "";
        }
        return stringBuilder.append(str).append(yearText).toString();
    }

    // Expiry text kept as given, placed at fixed bounds.
    public static final class Literal extends ExpiryDate {
        /**
         * In top, left, bottom, right order: top 0.72, left 0.59, bottom 0.77, right 0.7.
         */
        public static final NormalizedRect DEFAULT_BOUNDS = new NormalizedRect(0.72f, 0.59f, 0.77f, 0.7f);
        public String text = null;

        public Literal(String text) {
            // super(0) skips parsing, so date stays null and valid stays false.
            super(0);
            this.text = text;
            bounds = DEFAULT_BOUNDS;
        }

        @Override
        public final String formatExpiry() {
            return text;
        }
    }
}
