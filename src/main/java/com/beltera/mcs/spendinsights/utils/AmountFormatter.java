/*
 * Static helpers that turn insight models into what the spend screens show: amount text with
 * smaller cents, credit colouring, card number digits and masks, month names and month bounds in
 * milliseconds, trend graph bars, coloured and sorted merchant types, and ordering of grouped
 * transactions. Many public methods are aliases that forward to one implementation, so a change to
 * formatAmountSpan, toCardReference, buildGraph or getCategoryIcon reaches every alias. buildGraph
 * and getMerchantInsights also change the MonthlyInsight and MerchantTypeInsight objects passed in
 * (futureMonth, colours) besides returning new lists. Month numbers are 1-based throughout.
 */
package com.beltera.mcs.spendinsights.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Formatting and conversion helpers of the spend insights screens: amounts, months, card
 * numbers, trend graph data and category colours and icons.
 */
public final class AmountFormatter {

    /**
     * Private, so the class is used only through its static helpers.
     */
    private AmountFormatter() {
    }

    // ---- amounts

    /** The amount text with its cents drawn smaller. */
    public static SpannableString formatAmountSpan(String amount) {
        // A null amount becomes an empty span instead of failing.
        SpannableString span = new SpannableString(amount == null ? "" : amount);
        // For "12.50" the dot is at index 2 and the span covers ".50", drawn at 60% size; text
        // with no dot comes back unstyled, and the last dot is used when there are several.
        int dot = span.toString().lastIndexOf('.');
        if (dot >= 0) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the smaller size.
            span.setSpan(new RelativeSizeSpan(0.6f), dot, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Alias of formatAmountSpan, as are formatAmountText, styleAmount and format below.
     */
    public static SpannableString formatAmount(String amount) {
        return formatAmountSpan(amount);
    }

    public static CharSequence formatAmountText(String amount) {
        return formatAmountSpan(amount);
    }

    public static CharSequence styleAmount(String amount) {
        return formatAmountSpan(amount);
    }

    public static CharSequence format(String amount) {
        return formatAmountSpan(amount);
    }

    /**
     * Null becomes empty; otherwise leading and trailing whitespace is removed.
     */
    public static String toDisplayText(String text) {
        return text == null ? "" : text.trim();
    }

    /** A negative amount (a credit) is shown in the credit colour, any other in colorRes. */
    public static void applyAmountStyle(TextView view, double amount, int colorRes) {
        // Zero and positive amounts both take colorRes; only strictly negative ones use
        // R.color.color_amount_credit. colorRes has to be a colour resource id, not a colour
        // value, since it goes through ContextCompat.getColor.
        view.setTextColor(ContextCompat.getColor(view.getContext(), amount < 0 ? R.color.color_amount_credit : colorRes));
    }

    public static void applyAmountColor(TextView view, double amount, int colorRes) {
        applyAmountStyle(view, amount, colorRes);
    }

    /** "1 transaction", "3 transactions". */
    public static String formatCount(int count, Context context) {
        // count is passed twice: once to pick the plural form and once as the format argument.
        return context.getResources().getQuantityString(R.plurals.spend_transaction_count, count, count);
    }

    public static String formatSummary(Context context, String currencyCode, String merchantId) {
        return currencyCode == null ? "" : currencyCode;
    }

    public static String getTransactionStatus(Context context, String status, String groupId) {
        return status == null ? "" : status;
    }

    // ---- card numbers

    /** The digits of a card number, spaces and masks left out. */
    public static String extractCardNumber(String cardNumber) {
        // Every non-digit is dropped, so "**** 1234" gives "1234"; null gives the empty string.
        return cardNumber == null ? "" : cardNumber.replaceAll("[^0-9]", "");
    }

    /** The last four digits behind the masked-number prefix, or the number itself when shorter. */
    public static String formatCardNumber(String cardNumber) {
        String digits = extractCardNumber(cardNumber);
        // With four digits or fewer the original text comes back, not the digits, so any spaces or
        // mask characters in it survive.
        if (digits.length() <= 4) {
            return cardNumber == null ? "" : cardNumber;
        }
        // Two bullet characters, then the last four digits: "1234 5678 9012 3456" gives "••3456".
        return "\u2022\u2022" + digits.substring(digits.length() - 4);
    }

    /**
     * Unboxes the result of toCardReference, which never returns null, so the unboxing cannot
     * throw.
     */
    public static int normalizeCardId(String cardId) {
        return toCardReference(cardId);
    }

    public static Integer toCardReference(String cardId) {
        try {
            // Surrounding spaces are trimmed first, so " 42 " gives 42.
            return Integer.valueOf(cardId.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    public static Integer toCardKey(String cardId) {
        return toCardReference(cardId);
    }

    // ---- months

    public static String getMonthName(int monthNumber) {
        // (monthNumber + 11) % 12 maps 1 to index 0 (January) and 12 to 11; 0 also maps to 11 and
        // 13 to 0, while numbers below -11 give a negative index and throw. Names come from the
        // default locale.
        return DateFormatSymbols.getInstance(Locale.getDefault()).getMonths()[(monthNumber + 11) % 12];
    }

    public static String getMonthLabel(int monthNumber) {
        // Same mapping as getMonthName but returns the locale's short name, so 3 gives the short
        // name of March.
        return DateFormatSymbols.getInstance(Locale.getDefault()).getShortMonths()[(monthNumber + 11) % 12];
    }

    public static String buildMonthKey(int monthNumber, String suffix) {
        // Concatenates number and suffix: 4 with "_card" gives "4_card", and a null suffix gives
        // "4".
        return monthNumber + (suffix == null ? "" : suffix);
    }

    /** The first (start) or the last millisecond of a month, in local time. */
    public static Long getMonthTimestamp(boolean start, int monthNumber, int year) {
        // Uses the default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the milliseconds, which set(year, month, day, h, m, s) would otherwise
        // leave at the current time's value.
        calendar.clear();
        // Calendar months are 0-based, hence monthNumber - 1; the default lenient Calendar rolls a
        // month of 13 into January of the next year.
        calendar.set(year, monthNumber - 1, 1, 0, 0, 0);
        if (!start) {
            // For the end, step to the first instant of the next month and back one millisecond,
            // so February of a leap year ends on day 29 at 23:59:59.999; Calendar handles month
            // lengths and leap years.
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.MILLISECOND, -1);
        }
        return calendar.getTimeInMillis();
    }

    // ---- trend graph

    /** The months of all cards, oldest first, as bars of the trend graph. */
    public static TrendGraphData buildTrendGraph(AggregatedInsights aggregatedInsights) {
        // A null wrapper is passed on as a null list, giving an empty graph with defaultValue
        // true.
        return buildGraph(aggregatedInsights == null ? null : aggregatedInsights.getMonthlyInsights());
    }

    /** The months of one card, oldest first. */
    public static TrendGraphData buildCardTrendGraph(int cardReferenceId, List<PerCardInsight> perCardInsights) {
        return getCardSummary(cardReferenceId, perCardInsights);
    }

    public static TrendGraphData getAggregatedSummary(AggregatedInsights aggregatedInsights) {
        return buildTrendGraph(aggregatedInsights);
    }

    public static TrendGraphData getCardSummary(int cardReferenceId, List<PerCardInsight> perCardInsights) {
        // Stays null when no entry matches, which gives an empty graph.
        List<MonthlyInsight> months = null;
        if (perCardInsights != null) {
            for (PerCardInsight insight : perCardInsights) {
                // No break: when several entries share the reference, the last one wins.
                if (insight != null && insight.getCardReferenceId() == cardReferenceId) {
                    months = insight.getMonthlyInsights();
                }
            }
        }
        return buildGraph(months);
    }

    private static TrendGraphData buildGraph(List<MonthlyInsight> insights) {
        TrendGraphData data = new TrendGraphData();
        // A fresh list, so sorting leaves the caller's list order alone; null entries are dropped.
        List<MonthlyInsight> months = new ArrayList<>();
        if (insights != null) {
            for (MonthlyInsight insight : insights) {
                if (insight != null) {
                    months.add(insight);
                }
            }
        }
        // Sorts on an absolute month count so a December precedes the next January: 2023*12+12 =
        // 24288 is below 2024*12+1 = 24289. The sort is stable, so duplicate months keep their
        // input order.
        Collections.sort(months, (a, b) -> Integer.compare(a.getYear() * 12 + a.getMonthNumber(), b.getYear() * 12 + b.getMonthNumber()));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so adding 1 puts the current month on the same 1-based scale
        // as the sort keys.
        int current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        List<String> labels = new ArrayList<>();
        List<Float> values = new ArrayList<>();
        float highest = 0f;
        for (MonthlyInsight month : months) {
            // A month with no Insights is plotted as 0.
            float spend = month.getInsights() == null ? 0f : month.getInsights().getTotalSpend();
            // Changes the caller's MonthlyInsight: only months strictly after the current month
            // are marked future; the current month is not.
            month.setFutureMonth(month.getYear() * 12 + month.getMonthNumber() > current);
            labels.add(getMonthLabel(month.getMonthNumber()));
            values.add(spend);
            // The absolute value is used, so months of -300 and 200 give a highest of 300 for the
            // axis.
            highest = Math.max(highest, Math.abs(spend));
        }
        data.setMonthlyInsights(months);
        data.setXAxisLabelValues(labels);
        data.setYAxisGraphValues(values);
        data.setHighestTotalSpend(highest);
        // True only when no non-null months were given.
        data.setDefaultValue(months.isEmpty());
        return data;
    }

    // ---- merchant types

    /** The merchant types of a month with their slice colours, the biggest spend first. */
    public static List<MerchantTypeInsight> getMerchantInsights(Context context, MonthlyInsight monthlyInsight) {
        List<MerchantTypeInsight> list = new ArrayList<>();
        // No month or no breakdown gives an empty, modifiable list rather than null.
        if (monthlyInsight == null || monthlyInsight.getMerchantTypeInsights() == null) {
            return list;
        }
        for (MerchantTypeInsight insight : monthlyInsight.getMerchantTypeInsights()) {
            if (insight == null) {
                continue;
            }
            // Writes the colour into the caller's object, not into a copy.
            insight.setMerchantColor(getCategoryColor(context, insight.getTypeCode()));
            // The secondary colour is set to the same value as the primary.
            insight.setMerchantSecondaryColor(insight.getMerchantColor());
            list.add(insight);
        }
        // Comparing b to a sorts by descending spend; a type with null Insights counts as 0.
        Collections.sort(list, (a, b) -> Float.compare(spendOf(b), spendOf(a)));
        return list;
    }

    private static float spendOf(MerchantTypeInsight insight) {
        return insight.getInsights() == null ? 0f : insight.getInsights().getTotalSpend();
    }

    /** One colour of R.array.spend_category_colors per type code, the same code always the same colour. */
    public static int getCategoryColor(Context context, String typeCode) {
        int[] colors = context.getResources().getIntArray(R.array.spend_category_colors);
        // The modulo comes before abs so the result lies within the array even for
        // Integer.MIN_VALUE hashes: a hash of -7 with 5 colours gives -7 % 5 = -2 and index 2. A
        // null code takes colour 0, and an empty colour array would throw ArithmeticException
        // here.
        int index = typeCode == null ? 0 : Math.abs(typeCode.hashCode() % colors.length);
        return colors[index];
    }

    public static Drawable getCategoryIcon(Context context, String category) {
        // Every category maps to R.drawable.ic_category_others, and getMerchantIcon and
        // getMerchantPlaceholder forward here.
        return ContextCompat.getDrawable(context, R.drawable.ic_category_others);
    }

    public static Drawable getMerchantIcon(Context context, String typeCode) {
        return getCategoryIcon(context, typeCode);
    }

    public static Drawable getMerchantPlaceholder(Context context, String merchantName) {
        return getCategoryIcon(context, merchantName);
    }

    public static Drawable getMonthIcon(Context context, int monthNumber) {
        return ContextCompat.getDrawable(context, R.drawable.ic_spend_month);
    }

    // ---- sizes

    public static int toPx(Context context, int dp) {
        // Scales dp by the display density and rounds to the nearest pixel, so 16 dp at density
        // 2.0 gives 32.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    // ---- grouped transactions

    /** Groups ordered by their number of transactions, the most first (or the fewest first). */
    public static Map<MySpendTransactionHeader, List<OndotTransaction>> sortMap(boolean descending,
            Map<MySpendTransactionHeader, List<OndotTransaction>> map) {
        // The most-first ordering comes from SpendInsightsMath.sortByTransactionCount, and a null
        // result is returned unchanged.
        Map<MySpendTransactionHeader, List<OndotTransaction>> sorted = SpendInsightsMath.sortByTransactionCount(map);
        if (descending || sorted == null) {
            return sorted;
        }
        // For fewest first, reverse the key order and copy into a LinkedHashMap, whose insertion
        // order keeps the reversed sequence when iterated.
        List<MySpendTransactionHeader> keys = new ArrayList<>(sorted.keySet());
        Collections.reverse(keys);
        Map<MySpendTransactionHeader, List<OndotTransaction>> reversed = new LinkedHashMap<>();
        for (MySpendTransactionHeader key : keys) {
            // The keys come from the sorted map itself, so the identity-based lookup finds each
            // group's own list.
            reversed.put(key, sorted.get(key));
        }
        return reversed;
    }

    public static Map<MySpendTransactionHeader, List<OndotTransaction>> sortedCopy(
            Map<MySpendTransactionHeader, List<OndotTransaction>> map) {
        // A shallow copy that keeps iteration order: the lists inside are shared with the original
        // map, and null gives an empty map.
        return map == null ? new LinkedHashMap<>() : new LinkedHashMap<>(map);
    }
}
