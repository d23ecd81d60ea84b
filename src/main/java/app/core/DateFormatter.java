/*
 * Formats and parses java.util.Date values with SimpleDateFormat patterns fixed to Locale.US. The
 * constructor loads two patterns from string resources into static fields, so every instance
 * shares them and the most recent construction wins. A third, fixed pattern is built once in the
 * static initializer. formatDateDefault fills in the default widget pattern when the caller leaves
 * the format argument out and then delegates to formatDate, while parseDate turns text back into a
 * Date and reports bad input as null. An instance must be constructed before the default-format
 * path is used.
 */
package app.core;

import android.content.Context;

import androidx.core.view.a1_2;

import com.liberty_bank.imobile.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import text.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    public static final Companion companion = new Companion(null);
    /**
     * Set only by the constructor, so it is null until the first DateFormatter exists;
     * formatDateDefault checks for that before using it.
     */
    private static SimpleDateFormat defaultFormat;
    public static SimpleDateFormat fullFormat;
    public static final SimpleDateFormat apiFormat;
    private static final String tag = DateFormatter.class.getSimpleName();
    private final Context context;

    static {
        int seed = StringDecoder.seed();
        // Built once per class load with Locale.US, so digits and month names do not follow the
        // device locale.
        apiFormat = new SimpleDateFormat
            (StringDecoder.decode((seed * 2 % seed == 0 ? "" : a1_2.b(57, "")), 1677), Locale.US);
    }

    public DateFormatter(Context context) {
        int seed = StringDecoder.seed();
Intrinsics.checkNotNullParameter(context, StringDecoder.decode((seed * 5 % seed == 0 ? "" : a1_2.b(126, "")), 3));
        this.context = context;
        // Both static formats are replaced on every construction, so earlier instances also see
        // the newest resource patterns.
        defaultFormat = new SimpleDateFormat(context.getResources().getString(R.string.widgetDateFormat), Locale.US);
        companion.setFullFormat(new SimpleDateFormat(context.getResources().getString(R.string.fullDateFormat), Locale.US));
    }

    /**
     * Bridge for a call with default arguments: bit 2 of i marks the format as omitted. For i = 2
     * the passed simpleDateFormat is ignored and defaultFormat is used. obj is unused.
     */
    public static String formatDateDefault(DateFormatter dateFormatter, Date date, SimpleDateFormat simpleDateFormat, int i, Object obj) {
        if ((i & 2) != 0) {
            if (!(defaultFormat == null)) {
                simpleDateFormat = defaultFormat;
            } else {
                int seed = a1_2.a();
                // This call throws, so the null assignment below is never reached; formatting by
                // default before any constructor call fails here.
                Intrinsics.throwUninitializedPropertyAccessException(a1_2.b(14, (seed * 3 % seed != 0 ? StringDecoder.decode("", 13) : "")));
                simpleDateFormat = null;
            }
        }
        return dateFormatter.formatDate(date, simpleDateFormat);
    }

    public final String formatDate(Date date, SimpleDateFormat simpleDateFormat) {
        int seed = a1_2.a();
Intrinsics.checkNotNullParameter(date, a1_2.b(2401, seed * 3 % seed == 0 ? "" : a1_2.b(66, "")));
        int seed2 = a1_2.a();
Intrinsics.checkNotNullParameter(simpleDateFormat, a1_2.b(87, seed2 * 4 % seed2 == 0 ? "" : a1_2.b(98, "")));
        String str = null;
        if (!(Integer.parseInt("") != 0)) {
            str = simpleDateFormat.format(date);
        }
        if (!(Integer.parseInt("") != 0)) {
            int seed3 = a1_2.a();
Intrinsics.checkNotNullExpressionValue(str, a1_2.b(-37 - 30, (seed3 * 4 % seed3 != 0 ? a1_2.b(1, "") : "")));
        }
        return str;
    }

    public final Date parseDate(String str, SimpleDateFormat simpleDateFormat) {
        int seed = StringDecoder.seed();
Intrinsics.checkNotNullParameter(str, StringDecoder.decode((seed * 2 % seed != 0 ? StringDecoder.decode("", 70) : ""), 1769));
        int seed2 = StringDecoder.seed();
Intrinsics.checkNotNullParameter(simpleDateFormat, StringDecoder.decode((seed2 * 3 % seed2 != 0 ? a1_2.b(30, "") : ""), 783));
        // Text the pattern cannot match raises ParseException, which is swallowed and turned into
        // a null result, so callers must null-check.
        try {
            return simpleDateFormat.parse(str);
        } catch (ParseException e) {
            int seed3 = StringDecoder.seed();
StringDecoder.decode(seed3 * 3 % seed3 == 0 ? "" : a1_2.b(87, ""), 11);
            return null;
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultMarker) {
            this();
        }

        /**
         * Writes the shared static field, so the change affects every DateFormatter.
         */
        public final void setFullFormat(SimpleDateFormat simpleDateFormat) {
            int seed = a1_2.a();
Intrinsics.checkNotNullParameter(simpleDateFormat, a1_2.b(1219, (seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 114))));
            DateFormatter.fullFormat = simpleDateFormat;
        }
    }
}
