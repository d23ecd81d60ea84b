/*
 * Reads card data from the cards and payment-portfolio content providers and turns cursor rows
 * into card objects. countCards, hasCards and hasCardsMatching each build a provider URI and a
 * one-column projection, run a single query and reduce the cursor to a row count, closing it
 * before returning. readCards walks every row of a caller-supplied cursor and copies dozens of
 * columns into an OndotCard through its setters. Two of those fields are resolved through
 * lookupValue against a list loaded from assets and kept in a static field. Each card also gets
 * its PayPal accounts parsed from JSON and its dynamic links attached.
 */
package com.beltera.mcs.views.cards;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.PaymentPortfolioProvider;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.PayPalAccount;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads stored cards from the content providers. The guard strings and step
 * counters below choose between the paired branches of each step.
 */
public final class CardCursorReader
{
    /**
     * Shared by every lookupValue call and assigned only in loadCache, so the first successful
     * load decides the contents for the rest of the process; while it is null, each lookupValue
     * call tries to load it again.
     */
    private static List<Object> cachedEntries;

    /**
     * Counts the rows the cards provider returns for a one-column query, using the caller's
     * context for the resolver. Returns 0 when no query runs or the resolver gives back a null or
     * closed cursor.
     */
    public static int countCards(final Context context) {
        // One slot is enough because the query only needs rows to count, not their data. The slot
        // is filled with a decoded column name before the query at the end runs.
        String[] projection = new String[1];
        String guard = "";
        int guardValue = Integer.parseInt("");
        int count = 0;
        Cursor cursor = null;
        int index;
        String columnSource;
        String[] target;
        // The else path points target at the projection array and index at slot 0, so the write a
        // few steps later lands in the same array the query receives.
        if (guardValue != 0) {
            index = 1;
            columnSource = null;
            target = null;
        } else {
            columnSource = "";
            target = projection;
            index = 0;
        }
        int secondGuardValue = Integer.parseInt("");
        String fallbackGuard = "";
        String stepGuard;
        int step;
        if (secondGuardValue != 0) {
            step = 13;
            stepGuard = "";
        } else {
            // Must run before the query: it fills projection[0], which otherwise stays null.
            target[index] = XorStringDecoder.decode(columnSource, 6);
            step = 10;
            stepGuard = "";
        }
        StringBuilder builder;
        // The builder made here is used at the append and toString steps below; the other path
        // leaves it null and also drops the projection.
        if (step != 0) {
            builder = new StringBuilder();
            stepGuard = "";
            step = 0;
        } else {
            step += 12;
            builder = null;
            projection = null;
        }
        String suffix;
        if (Integer.parseInt(stepGuard) != 0) {
            step += 15;
            fallbackGuard = stepGuard;
            suffix = null;
        } else {
            // The provider's content URI is appended in its text form; the suffix added at the
            // next step completes the string that Uri.parse turns back into a Uri.
            builder.append(CardsProvider.CONTENT_URI);
            step += 2;
            suffix = "";
        }
        String uriString;
        int queryStep;
        // On the non-zero path the finished URI string is produced and queryStep restarts at 0.
        // The other path leaves uriString null and copies fallbackGuard into guard, which then
        // decides the next branch.
        if (step != 0) {
            uriString = builder.append(suffix).toString();
            queryStep = 0;
        } else {
            queryStep = step + 6;
            uriString = null;
            guard = fallbackGuard;
        }
        ContentResolver resolver;
        Uri uri;
        // The else path parses the URI and takes the resolver from the caller's context; queryStep
        // is raised by 12 there, so the query step below sees a non-zero value and runs.
        if (Integer.parseInt(guard) != 0) {
            queryStep += 15;
            resolver = null;
            uri = null;
        } else {
            uri = Uri.parse(uriString);
            resolver = context.getContentResolver();
            queryStep += 12;
        }
        // The query runs only when queryStep is non-zero. Otherwise cursor stays null and the
        // method falls through to return 0.
        if (queryStep != 0) {
            cursor = resolver.query(uri, projection, null, null, null);
        }
        // The cursor is closed right after counting, so no cursor is handed back to the caller.
        // For example, a provider returning three rows gives 3, and a null cursor gives 0.
        if (cursor != null && !cursor.isClosed()) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * Finds the first cached map whose id entry matches code and returns the text of that map's
     * entry named by field. Returns "" when the list is missing or empty, or when no map matches.
     */
    public static String lookupValue(final String code, final String field, final String source) {
        // The load depends on a current activity. Without one, cachedEntries stays null, this call
        // returns "" and the next call tries again. The source argument is used only on the call
        // that actually loads; later calls with another source reuse the cached list.
        if (cachedEntries == null) {
            loadCache(source);
        }
        List<Object> entries = cachedEntries;
        // A null or empty list skips the scan and returns "" at the end.
        if (entries != null && !entries.isEmpty()) {
            Iterator<Object> iterator = cachedEntries.iterator();
            Map map;
            // Skips null and empty maps, and maps whose entry under the decoded id key has text
            // different from code. Because the comparison is String.equals, a null code never
            // matches, and the scan runs out and returns "". The first matching map in list order
            // wins, so later duplicates with the same id are never seen.
            do {
                if (!iterator.hasNext()) {
                    return "";
                }
                map = (Map) iterator.next();
            } while (map == null || map.size() <= 0
                    || !map.get(XorStringDecoder.decode("", -55)).toString().equals(code));
            // Returns the matching map's entry for field as text. For example, a map whose id
            // entry equals "A1", looked up with code "A1", yields that map's value under field.
            return map.get(field).toString();
        }
        return "";
    }

    /**
     * Builds one OndotCard per cursor row, in row order. The cursor is always closed before
     * returning, so callers must not use it after this call. Any exception ends the scan, and the
     * cards built so far are returned.
     */
    public static List<OndotCard> readCards(final Cursor cursor, Context context, final String source) {
        // Cards are added only at the end of each row's pass, after their dynamic links are
        // attached, so a row that fails partway never appears in the list.
        final ArrayList<OndotCard> cards = new ArrayList<OndotCard>();
        try {
            // moveToFirst is false for a cursor with no rows, which returns an empty list; the
            // finally block still closes the cursor.
            if (cursor.moveToFirst()) {
                do {
                    String cardId;
                    boolean administrativeState;
                    String cardNumber;
                    String userName;
                    String cardOn;
                    String cardExp;
                    String cardType;
                    String cardState;
                    String binId;
                    String binToken;
                    int step;
                    String groupId;
                    int alertBitmap;
                    int operationalStatus;
                    String stateCommonCode;
                    String guard;
                    String currencySymbol;
                    int authBitmap;

                    // The first column is held in text and becomes cardId in the next step. text
                    // is then reused to carry the second column, which the following step parses
                    // as the administrative state.
                    String text = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(85, "")));
                    if (Integer.parseInt("") != 0) {
                        guard = "";
                        step = 9;
                        cardId = null;
                    } else {
                        // Each step in this row works like a pipeline: it reads the next column
                        // into a temporary, stores the value carried so far into its real field,
                        // then carries the new column forward. Here the first column becomes
                        // cardId, and text now holds the column parsed at the next step.
                        String next = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3, "")));
                        step = 3;
                        guard = "";
                        cardId = text;
                        text = next;
                    }
                    if (step != 0) {
                        // Boolean.parseBoolean yields true only for the text "true" in any letter
                        // case. null, an empty value or any other text gives false.
                        administrativeState = Boolean.parseBoolean(text);
                        operationalStatus = cursor.getInt(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(1435, "")));
                        guard = "";
                        step = 0;
                    } else {
                        step += 14;
                        administrativeState = true;
                        operationalStatus = 1;
                    }
                    String current;
                    if (Integer.parseInt(guard) != 0) {
                        step += 14;
                        operationalStatus = 1;
                        current = null;
                    } else {
                        // current starts a carried chain. This column goes to cardNumber, then
                        // each following step shifts one column along, filling userName, cardOn,
                        // cardExp and cardType. The column read at the cardType step is left in
                        // current and used as the lookup code for cardState.
                        current = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(6, "")));
                        step += 3;
                        guard = "";
                    }
                    if (step != 0) {
                        String next = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(741, "")));
                        guard = "";
                        cardNumber = current;
                        current = next;
                        step = 0;
                    } else {
                        step += 10;
                        cardNumber = null;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        step += 8;
                        userName = null;
                    } else {
                        String next = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(775, "")));
                        step += 5;
                        guard = "";
                        userName = current;
                        current = next;
                    }
                    if (step != 0) {
                        String next = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(555, "")));
                        guard = "";
                        cardOn = current;
                        current = next;
                        step = 0;
                    } else {
                        step += 6;
                        cardOn = null;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        step += 15;
                        cardExp = null;
                    } else {
                        String next = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(15, "")));
                        step += 2;
                        guard = "";
                        cardExp = current;
                        current = next;
                    }
                    if (step != 0) {
                        String next = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(96, "")));
                        guard = "";
                        cardType = current;
                        current = next;
                        step = 0;
                    } else {
                        step += 12;
                        cardType = null;
                    }
                    int stateFieldKey;
                    if (Integer.parseInt(guard) != 0) {
                        step += 14;
                        stateFieldKey = 1;
                    } else {
                        step += 2;
                        stateFieldKey = 1175;
                        guard = "";
                    }
                    String stateField;
                    if (step != 0) {
                        // stateField is the name of the map entry that lookupValue returns. The
                        // key 1175 is chosen on the else path of the step before.
                        stateField = XorIntKeyStringDecoder.decode(stateFieldKey, "");
                        guard = "";
                        step = 0;
                    } else {
                        step += 15;
                        stateField = null;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        step += 6;
                        cardState = null;
                    } else {
                        // The row's raw column value is not stored directly. It is used as the
                        // code matched against the cached list, and the card gets the text of the
                        // matching map's stateField entry, or "" when no map matches.
                        cardState = lookupValue(current, stateField, source);
                        step += 13;
                        guard = "";
                    }
                    String stateCode;
                    if (step != 0) {
                        // stateCode is a separate column. It is resolved the same way a few steps
                        // later, with codeField, into stateCommonCode.
                        stateCode = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(325, "")));
                        guard = "";
                        step = 0;
                    } else {
                        step += 4;
                        stateCode = null;
                    }
                    int codeFieldKey;
                    if (Integer.parseInt(guard) != 0) {
                        step += 15;
                        codeFieldKey = 1;
                    } else {
                        step += 8;
                        codeFieldKey = 4;
                        guard = "";
                    }
                    String codeField;
                    if (step != 0) {
                        codeField = XorIntKeyStringDecoder.decode(codeFieldKey, "");
                        guard = "";
                        step = 0;
                    } else {
                        step += 12;
                        codeField = null;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        step += 4;
                        stateCommonCode = null;
                    } else {
                        // Same lookup as for cardState but with a different code and field; it
                        // also returns "" when nothing matches or the list cannot be loaded.
                        stateCommonCode = lookupValue(stateCode, codeField, source);
                        step += 14;
                        guard = "";
                    }
                    if (step != 0) {
                        // binToken carries a chain of three columns. The first ends in groupId,
                        // the second in binId, and the third stays in binToken and is set on the
                        // card as the bin token.
                        binToken = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(171, "")));
                        guard = "";
                        step = 0;
                    } else {
                        step += 8;
                        binToken = null;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        step += 13;
                        groupId = null;
                    } else {
                        String next = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(-48, "")));
                        step += 2;
                        guard = "";
                        groupId = binToken;
                        binToken = next;
                    }
                    if (step != 0) {
                        String next = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(945, "")));
                        guard = "";
                        step = 0;
                        binId = binToken;
                        binToken = next;
                    } else {
                        step += 9;
                        binId = null;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        step += 6;
                        currencySymbol = binToken;
                        binToken = null;
                    } else {
                        // The currency symbol comes from OnDotAppUtils using another column
                        // together with groupId, so groupId must be read before this step.
                        currencySymbol = OnDotAppUtils.getCurrencySymbol(context,
                                cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(119, ""))), groupId);
                        step += 8;
                        guard = "";
                    }
                    int alertValue;
                    if (step != 0) {
                        // alertValue is only a carrier: the next step copies it into alertBitmap
                        // while reading authBitmap from its own column.
                        alertValue = cursor.getInt(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3, "")));
                        guard = "";
                        step = 0;
                    } else {
                        step += 15;
                        currencySymbol = null;
                        alertValue = 1;
                    }
                    if (Integer.parseInt(guard) == 0) {
                        authBitmap = cursor.getInt(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(6, "")));
                        step += 7;
                        alertBitmap = alertValue;
                        guard = "";
                    } else {
                        step += 8;
                        alertBitmap = 1;
                        authBitmap = alertValue;
                    }

                    double amount;
                    if (step != 0) {
                        // amount carries a chain of double columns. Each later step stores the
                        // carried value and reads the next, filling weeklySpend, monthlySpend,
                        // monthlyDeposit, monthlyRecurring and alertWeeklySpend in that order. The
                        // last column read stays in amount and goes to setAlertMonthlySpend.
                        amount = cursor.getDouble(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(146, "")));
                        guard = "";
                        step = 0;
                    } else {
                        step += 7;
                        amount = 1.0;
                        authBitmap = 1;
                    }
                    double weeklySpend;
                    if (Integer.parseInt(guard) != 0) {
                        step += 15;
                        weeklySpend = 1.0;
                    } else {
                        double next = cursor.getDouble(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(-48, "")));
                        step += 6;
                        guard = "";
                        weeklySpend = amount;
                        amount = next;
                    }
                    double monthlySpend;
                    if (step != 0) {
                        double next = cursor.getDouble(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(1665, "")));
                        guard = "";
                        monthlySpend = amount;
                        amount = next;
                        step = 0;
                    } else {
                        step += 11;
                        monthlySpend = 1.0;
                    }
                    double monthlyDeposit;
                    if (Integer.parseInt(guard) != 0) {
                        step += 7;
                        monthlyDeposit = 1.0;
                    } else {
                        double next = cursor.getDouble(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3, "")));
                        step += 8;
                        guard = "";
                        monthlyDeposit = amount;
                        amount = next;
                    }
                    double monthlyRecurring;
                    if (step != 0) {
                        double next = cursor.getDouble(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(21, "")));
                        guard = "";
                        monthlyRecurring = amount;
                        amount = next;
                        step = 0;
                    } else {
                        step += 8;
                        monthlyRecurring = 1.0;
                    }
                    double alertWeeklySpend;
                    if (Integer.parseInt(guard) != 0) {
                        step += 15;
                        alertWeeklySpend = 1.0;
                    } else {
                        double next = cursor.getDouble(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(29, "")));
                        step += 10;
                        guard = "";
                        alertWeeklySpend = amount;
                        amount = next;
                    }
                    int capability;
                    if (step != 0) {
                        // capability carries a chain of int columns in the same way. The first
                        // ends in authRead, the second in authWrite and the third in alertRead,
                        // and the fourth stays in capability and is set with setPrimary.
                        capability = cursor.getInt(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(5, "")));
                        step = 0;
                        guard = "";
                    } else {
                        step += 4;
                        amount = 1.0;
                        capability = 1;
                    }
                    int authRead;
                    if (Integer.parseInt(guard) != 0) {
                        step += 7;
                        authRead = 1;
                    } else {
                        int next = cursor.getInt(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(86, "")));
                        step += 12;
                        authRead = capability;
                        capability = next;
                        guard = "";
                    }
                    int authWrite;
                    if (step != 0) {
                        int next = cursor.getInt(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(-78, "")));
                        authWrite = capability;
                        step = 0;
                        capability = next;
                        guard = "";
                    } else {
                        step += 15;
                        authWrite = 1;
                    }
                    int alertRead;
                    if (Integer.parseInt(guard) != 0) {
                        step += 10;
                        alertRead = 1;
                    } else {
                        int next = cursor.getInt(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(2679, "")));
                        step += 11;
                        alertRead = capability;
                        capability = next;
                        guard = "";
                    }
                    double spendLimit;
                    if (step != 0) {
                        // spendLimit is set on the card as the auth monthly spend limit.
                        spendLimit = cursor.getDouble(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(135, "")));
                        guard = "";
                        step = 0;
                    } else {
                        step += 12;
                        spendLimit = 1.0;
                        capability = 1;
                    }
                    // The else path sets sharedDefault to 0. That value is used for the
                    // shared-users count when the cursor lacks the checked column.
                    int guardValue = Integer.parseInt(guard);
                    step += 14;
                    int sharedDefault;
                    if (guardValue != 0) {
                        spendLimit = 1.0;
                        sharedDefault = 1;
                    } else {
                        sharedDefault = 0;
                    }
                    String lostStolenText;
                    if (step != 0) {
                        // The text read here is parsed just below, so only the text "true" in any
                        // letter case marks the card as reported lost or stolen.
                        lostStolenText = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(2, "")));
                    } else {
                        lostStolenText = null;
                    }
                    boolean reportedLostStolen = Boolean.parseBoolean(lostStolenText);
                    // getColumnIndex returns -1 for a column the cursor does not have. So the
                    // count is read, from the column named by the second decode, only when the
                    // column named by the first decode exists; otherwise sharedDefault is used.
                    int sharedUsers = cursor.getColumnIndex(XorIntKeyStringDecoder.decode(170, "")) > -1
                            ? cursor.getInt(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(82, "")))
                            : sharedDefault;
                    // The stored text is turned into a long by parseTimestamp, which returns 0
                    // when that parse fails with the exception it catches.
                    long lastUpdate = parseTimestamp(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(2205, ""))));
                    boolean firstEligible;
                    // Each eligibility flag is true only when its int column is exactly 1; 0, 2 or
                    // any other value gives false.
                    if (cursor.getInt(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(161, ""))) == 1) {
                        firstEligible = true;
                    } else {
                        firstEligible = false;
                    }
                    boolean secondEligible;
                    if (cursor.getInt(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(106, ""))) == 1) {
                        secondEligible = true;
                    } else {
                        secondEligible = false;
                    }
                    String pnoValue;
                    // The extra value is read only when at least one flag is set. When both flags
                    // are false, pnoValue is null, and all three are passed together to
                    // setEligibleWithPno later.
                    if (!firstEligible && !secondEligible) {
                        pnoValue = null;
                    } else {
                        pnoValue = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(187, "")));
                    }
                    // paymentText carries a chain. The first column becomes payOffEnabled, the
                    // second autoPayOn, and the third dueDate.
                    String paymentText = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(71, "")));
                    int paymentGuardValue = Integer.parseInt("");
                    int cardStep = 14;
                    boolean payOffEnabled;
                    int payStep;
                    String payGuard;
                    if (paymentGuardValue != 0) {
                        payStep = 7;
                        payGuard = "";
                        payOffEnabled = true;
                    } else {
                        payOffEnabled = Boolean.parseBoolean(paymentText);
                        paymentText = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(117, "")));
                        payGuard = "";
                        payStep = 14;
                    }
                    boolean autoPayOn;
                    if (payStep != 0) {
                        autoPayOn = Boolean.parseBoolean(paymentText);
                        paymentText = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(899, "")));
                        payGuard = "";
                        payStep = 0;
                    } else {
                        payStep += 7;
                        autoPayOn = true;
                    }
                    String dueDate;
                    String scheduleText;
                    if (Integer.parseInt(payGuard) != 0) {
                        payStep += 8;
                        dueDate = null;
                        scheduleText = paymentText;
                    } else {
                        // scheduleText continues the chain. This column becomes autoPayDate, and
                        // the column read next is set as the one-time payment scheduled date.
                        scheduleText = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(5, "")));
                        payStep += 12;
                        dueDate = paymentText;
                        payGuard = "";
                    }
                    String autoPayDate;
                    if (payStep != 0) {
                        autoPayDate = scheduleText;
                        scheduleText = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(6, "")));
                        payGuard = "";
                    } else {
                        autoPayDate = null;
                    }
                    String minDue;
                    if (Integer.parseInt(payGuard) != 0) {
                        minDue = scheduleText;
                        scheduleText = null;
                    } else {
                        minDue = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(196, "")));
                    }
                    // Only a flag of exactly 1 keeps payPalEligible true; every other value,
                    // including 0, clears it.
                    int payPalFlag = cursor.getInt(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(76, "")));
                    boolean payPalEligible = true;
                    if (payPalFlag != 1) {
                        payPalEligible = false;
                    }
                    // instrumentType can be read up to three times from different columns. Each
                    // read overwrites the previous one, so the card receives whichever value was
                    // read last.
                    String instrumentType = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(62, "")));
                    String cardGuard;
                    if (Integer.parseInt("") != 0) {
                        cardGuard = "";
                    } else {
                        instrumentType = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(185, "")));
                        cardGuard = "";
                        cardStep = 5;
                    }
                    if (cardStep != 0) {
                        instrumentType = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(1375, "")));
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 6;
                    }
                    OndotCard card;
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 11;
                        instrumentType = null;
                        card = null;
                    } else {
                        // The card is created and init() is called once before any setter runs.
                        // Every value gathered above is then copied onto this one object.
                        card = new OndotCard();
                        cardStep += 9;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.init();
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 9;
                        card = null;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 9;
                    } else {
                        // The card id is set early because attachDynamicLinks reads it back
                        // through getcardId when building the card's links.
                        card.setcardId(cardId);
                        cardStep += 6;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setCardNumber(cardNumber);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 5;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 13;
                    } else {
                        card.setcardType(cardType);
                        cardStep += 4;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setCardExp(cardExp);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 11;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 12;
                    } else {
                        card.setCardState(cardState);
                        cardStep += 14;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setcardUserName(userName);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 5;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 14;
                    } else {
                        card.setIsCardOn(cardOn);
                        cardStep += 3;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setLastUpdateTime(lastUpdate);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 8;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 15;
                    } else {
                        card.setAdministrativeState(administrativeState);
                        cardStep += 9;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setCardBinId(binId);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 15;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 11;
                    } else {
                        card.setCardBinToken(binToken);
                        cardStep += 5;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setAlertEnableBitmap(alertBitmap);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 10;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 14;
                    } else {
                        card.setAuthEnableBitmap(authBitmap);
                        cardStep += 5;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setWeeklySpend(weeklySpend);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 12;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 4;
                    } else {
                        card.setMonthlySpend(monthlySpend);
                        cardStep += 5;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setMonthlyDeposit(monthlyDeposit);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 8;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 15;
                    } else {
                        card.setMonthlyRecurring(monthlyRecurring);
                        cardStep += 14;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setAlertWeeklySpend(alertWeeklySpend);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 10;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 9;
                    } else {
                        // amount holds the last column of the double chain at this point, not the
                        // first one read into it.
                        card.setAlertMonthlySpend(amount);
                        cardStep += 11;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setSharedUsersCount(sharedUsers);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 12;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 8;
                    } else {
                        card.setAuthReadCapability(authRead);
                        cardStep += 7;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setAuthWriteCapability(authWrite);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 7;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 11;
                    } else {
                        card.setAlertReadCapability(alertRead);
                        cardStep += 5;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        // capability holds the last column of the int chain here; the three
                        // earlier ones went to the auth and alert capability setters.
                        card.setPrimary(capability);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 13;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 10;
                    } else {
                        card.setCurrencySymbol(currencySymbol);
                        cardStep += 3;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setOperationalStatus(operationalStatus);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 14;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 9;
                    } else {
                        card.setAuthMonthlySpendLimits(spendLimit);
                        cardStep += 5;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setReportedLostStolen(reportedLostStolen);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 14;
                    }
                    String supportedFeature;
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 11;
                        supportedFeature = null;
                    } else {
                        // supportedFeature is read directly from its column at this point, not
                        // carried from an earlier step.
                        supportedFeature = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(5, "")));
                        cardStep += 8;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setSupportedFeature(supportedFeature);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 10;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 15;
                    } else {
                        card.setCardStateCommonCode(stateCommonCode);
                        cardStep += 6;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setPaymentPayOffEnabled(payOffEnabled);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 5;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 13;
                    } else {
                        card.setAutoPayOn(autoPayOn);
                        cardStep += 12;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setAutoPayScheduledDate(autoPayDate);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 4;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 11;
                    } else {
                        card.setPaymentDueDate(dueDate);
                        cardStep += 15;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setOneTimePaymentScheduledDate(scheduleText);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 7;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 6;
                    } else {
                        card.setMinDuePayment(minDue);
                        cardStep += 9;
                        cardGuard = "";
                    }
                    if (cardStep != 0) {
                        card.setCardGroupId(groupId);
                        cardGuard = "";
                        cardStep = 0;
                    } else {
                        cardStep += 14;
                    }
                    if (Integer.parseInt(cardGuard) != 0) {
                        cardStep += 7;
                    } else {
                        // Both flags and the possibly-null value are passed together, so the card
                        // gets pnoValue only when a flag was set.
                        card.setEligibleWithPno(firstEligible, secondEligible, pnoValue);
                        cardStep += 6;
                        cardGuard = "";
                    }
                    int listStep;
                    if (cardStep != 0) {
                        card.setPayPalEligible(payPalEligible);
                        cardGuard = "";
                        listStep = 0;
                    } else {
                        listStep = cardStep + 6;
                    }
                    Gson jsonMapper;
                    if (Integer.parseInt(cardGuard) != 0) {
                        listStep += 9;
                        jsonMapper = null;
                    } else {
                        // A Gson instance is created for each row and used only to parse this
                        // row's PayPal JSON.
                        jsonMapper = new Gson();
                        listStep += 10;
                    }
                    TypeToken<List<PayPalAccount>> typeToken;
                    if (listStep != 0) {
                        // The anonymous TypeToken subclass keeps the full List<PayPalAccount> type
                        // at runtime. Without it, Gson would not know the element type and would
                        // not build PayPalAccount objects.
                        typeToken = new TypeToken<List<PayPalAccount>>() {};
                    } else {
                        jsonMapper = null;
                        typeToken = null;
                    }
                    Type listType = typeToken.getType();
                    // A null JSON column gives an empty list, so on this path the card always
                    // receives a non-null list. JSON that Gson cannot parse throws, and the outer
                    // catch then ends the scan.
                    String payPalJson = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(31, "")));
                    ArrayList<PayPalAccount> payPalAccounts;
                    if (payPalJson != null) {
                        // The cast depends on Gson building an ArrayList for a List target type,
                        // which is its default collection for List.
                        payPalAccounts = (ArrayList<PayPalAccount>) jsonMapper.fromJson(payPalJson, listType);
                    } else {
                        payPalAccounts = new ArrayList<>();
                    }
                    card.setPayPalAccountList(payPalAccounts);
                    int finalStep;
                    if (Integer.parseInt("") != 0) {
                        finalStep = 13;
                    } else {
                        // The instrument type is the last field set before the card is finished.
                        card.setCardInstrumentTypeCode(instrumentType);
                        finalStep = 3;
                    }
                    // Links are attached before the card is added, so a failure in
                    // attachDynamicLinks ends the scan without adding this card.
                    if (finalStep != 0) {
                        attachDynamicLinks(card);
                        cards.add(card);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A row that cannot be read ends the scan; the cards read so far are returned.
        } finally {
            // Runs whether the loop finishes or stops on an exception, so the cursor passed in is
            // closed by this method in both cases.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cards;
    }

    /**
     * Asks the DynamicLinkManager singleton for page structures keyed by a decoded link type and
     * this card's id, and stores the result on the card. The card id must already be set, or the
     * query receives whatever getcardId returns before that.
     */
    private static void attachDynamicLinks(final OndotCard card) {
        DynamicLinkManager manager = DynamicLinkManager.getInstance();
        int step;
        int linkKey;
        if (Integer.parseInt("") != 0) {
            step = 10;
            linkKey = 1;
        } else {
            linkKey = 4;
            step = 13;
        }
        String linkType = "";
        String cardId;
        if (step != 0) {
            // On the other path linkType stays at its initial literal and cardId is null, and the
            // query below is still made with those values.
            linkType = XorStringDecoder.decode("", linkKey);
            cardId = card.getcardId();
        } else {
            cardId = null;
        }
        card.setDynamicLinks(manager.queryPageStructures(linkType, cardId));
    }

    /**
     * Fills cachedEntries from an asset list through AssetStrings, using the current activity. It
     * does nothing when there is no current activity, which leaves the field unchanged.
     */
    private static void loadCache(final String source) {
        if (MCSApplicationInstance.getCurrentActivity() != null) {
            AssetStrings assets = AssetStrings.getInstance();
            Activity activity = MCSApplicationInstance.getCurrentActivity();
            int guardValue = Integer.parseInt("");
            String keySource = null;
            int keyBase = 0;
            String nameSource;
            int nameBase;
            int nameOffset;
            if (guardValue != 0) {
                nameSource = null;
                nameBase = 0;
                nameOffset = 0;
            } else {
                nameBase = 45;
                nameOffset = -35;
                nameSource = "";
            }
            // The key is the sum of base and offset: on the else path 45 + (-35) = 10.
            String assetName = XorStringDecoder.decode(nameSource, nameBase + nameOffset);
            int step;
            int keyOffset;
            if (Integer.parseInt("") != 0) {
                step = 15;
                keyOffset = 0;
            } else {
                keyBase = 46;
                step = 12;
                keySource = "";
                keyOffset = 61;
            }
            // On the non-zero step path the key is 46 + 61 = 107. Otherwise keySource is passed as
            // is, without decoding. The result of getList is stored whatever it is, so a null
            // result leaves later lookups retrying the load.
            cachedEntries = assets.getList(activity, assetName,
                    step != 0 ? XorStringDecoder.decode(keySource, keyBase + keyOffset) : keySource, source);
        }
    }

    /**
     * Reports whether the cards provider returns at least one row for a one-column query on its
     * URI plus a decoded suffix. It takes the application context itself, so callers need no
     * context.
     */
    public static boolean hasCards() {
        Context context = MCSApplicationInstance.getAppContext();
        String guard = "";
        int guardValue = Integer.parseInt("");
        int suffixKey = 6;
        String fallbackGuard = "";
        boolean result = true;
        Cursor cursor = null;
        String[] projection;
        String stepGuard;
        int step;
        String[] queryProjection;
        if (guardValue != 0) {
            stepGuard = "";
            step = 9;
            projection = null;
            queryProjection = null;
        } else {
            projection = new String[1];
            // queryProjection points to the same array as projection, so filling projection[0]
            // later also fills the array the query receives.
            queryProjection = projection;
            step = 6;
            stepGuard = "";
        }
        int columnKey;
        String column;
        int index;
        if (step != 0) {
            columnKey = 19;
            stepGuard = "";
            column = "";
            step = 0;
            index = 0;
        } else {
            step += 15;
            index = 1;
            column = null;
            columnKey = 0;
        }
        if (Integer.parseInt(stepGuard) != 0) {
            step += 12;
        } else {
            // The key is derived by multiplication: 19 * 17 = 323 on the path where columnKey is
            // set to 19.
            column = XorStringDecoder.decode(column, columnKey * 17);
            step += 12;
            stepGuard = "";
        }
        if (step != 0) {
            // The decoded column goes into slot 0. On the other path queryProjection is set to
            // null, and ContentResolver then requests all columns.
            projection[index] = column;
            stepGuard = "";
            step = 0;
        } else {
            step += 14;
            queryProjection = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(stepGuard) != 0) {
            step += 14;
            builder = null;
        } else {
            builder = new StringBuilder();
            step += 7;
            stepGuard = "";
        }
        String suffixSource;
        if (step != 0) {
            builder.append(CardsProvider.CONTENT_URI);
            suffixSource = "";
            stepGuard = "";
            step = 0;
        } else {
            step += 13;
            suffixSource = null;
        }
        if (Integer.parseInt(stepGuard) != 0) {
            step += 13;
            suffixKey = 1;
            fallbackGuard = stepGuard;
        } else {
            step += 9;
        }
        if (step != 0) {
            // Unlike countCards, the suffix appended after the content URI here is itself decoded,
            // with key 6 on the else path of the step before.
            builder.append(XorStringDecoder.decode(suffixSource, suffixKey));
            step = 0;
        } else {
            step += 5;
            guard = fallbackGuard;
        }
        Uri uri;
        if (Integer.parseInt(guard) != 0) {
            step += 8;
            uri = null;
        } else {
            uri = Uri.parse(builder.toString());
            step += 8;
        }
        if (step != 0) {
            // The query runs only when step is non-zero after the URI step; otherwise cursor stays
            // null and the count below is 0.
            cursor = context.getContentResolver().query(uri, queryProjection, null, null, null);
        }
        int count;
        if (cursor != null && !cursor.isClosed()) {
            count = cursor.getCount();
            cursor.close();
        } else {
            count = 0;
        }
        // result is never changed from true, so the method returns true exactly when at least one
        // row came back. For example, a count of 0 gives false and 2 gives true.
        return count <= 0 ? false : result;
    }

    /**
     * Reports whether the payment-portfolio provider has any row matching a selection built from a
     * decoded prefix followed by value. The query uses no selection arguments and requests a
     * single decoded column.
     */
    public static boolean hasCardsMatching(final Context context, final String value) {
        boolean result = true;
        String[] projection = new String[1];
        String guard = "";
        int guardValue = Integer.parseInt("");
        String fallbackGuard = "";
        Cursor cursor = null;
        int columnBase;
        int index;
        String[] target;
        String stepGuard;
        int step;
        if (guardValue != 0) {
            step = 12;
            columnBase = 256;
            index = 1;
            stepGuard = "";
            target = null;
        } else {
            columnBase = 555;
            step = 6;
            target = projection;
            stepGuard = "";
            index = 0;
        }
        String columnSource;
        int columnKey;
        if (step != 0) {
            // Integer division picks the column key: on the else path 555 / 112 = 4; the other
            // path would give 256 / 112 = 2.
            columnKey = columnBase / 112;
            columnSource = "";
            stepGuard = "";
            step = 0;
        } else {
            step += 8;
            columnSource = null;
            columnKey = 1;
        }
        if (Integer.parseInt(stepGuard) != 0) {
            step += 7;
        } else {
            // The decoded column name is written into projection[0], which is the array passed to
            // the query later.
            target[index] = XorIntKeyStringDecoder.decode(columnKey, columnSource);
            step += 13;
            stepGuard = "";
        }
        StringBuilder builder;
        if (step != 0) {
            builder = new StringBuilder();
            stepGuard = "";
            step = 0;
        } else {
            step += 14;
            builder = null;
            projection = null;
        }
        String suffix;
        if (Integer.parseInt(stepGuard) != 0) {
            step += 15;
            suffix = null;
        } else {
            // The URI here comes from PaymentPortfolioProvider, not CardsProvider, so this check
            // counts portfolio rows rather than card rows.
            builder.append(PaymentPortfolioProvider.CONTENT_URI);
            step += 7;
            suffix = "";
            stepGuard = "";
        }
        String uriString;
        if (step != 0) {
            uriString = builder.append(suffix).toString();
            stepGuard = "";
            step = 0;
        } else {
            step += 4;
            uriString = null;
        }
        StringBuilder selectionBuilder;
        Uri uri;
        if (Integer.parseInt(stepGuard) != 0) {
            step += 8;
            selectionBuilder = null;
            uri = null;
        } else {
            uri = Uri.parse(uriString);
            selectionBuilder = new StringBuilder();
            step += 8;
            stepGuard = "";
        }
        int selectionKey;
        if (step != 0) {
            selectionKey = 3;
            stepGuard = "";
            step = 0;
        } else {
            step += 15;
            selectionKey = 1;
        }
        String selectionPrefix;
        if (Integer.parseInt(stepGuard) != 0) {
            step += 14;
            selectionPrefix = null;
            fallbackGuard = stepGuard;
        } else {
            // The selection prefix is decoded with key 3, chosen on the else path of the step
            // before.
            selectionPrefix = XorIntKeyStringDecoder.decode(selectionKey, "");
            step += 8;
        }
        if (step != 0) {
            // value is appended unchanged after the prefix, so the selection text is exactly
            // prefix plus value. A null value is appended by StringBuilder as the text null.
            selectionBuilder.append(selectionPrefix);
            selectionBuilder.append(value);
            step = 0;
        } else {
            step += 13;
            guard = fallbackGuard;
        }
        ContentResolver resolver;
        String selection;
        if (Integer.parseInt(guard) != 0) {
            step += 15;
            resolver = null;
            selection = null;
        } else {
            selection = selectionBuilder.toString();
            resolver = context.getContentResolver();
            step += 4;
        }
        if (step != 0) {
            // The query passes no selection arguments and no sort order; only the row count is
            // used.
            cursor = resolver.query(uri, projection, selection, null, null);
        }
        int count;
        if (cursor != null && !cursor.isClosed()) {
            count = cursor.getCount();
            cursor.close();
        } else {
            count = 0;
        }
        // As in hasCards, the result is true only when the matching row count is above 0.
        return count <= 0 ? false : result;
    }

    /**
     * Turns stored timestamp text into a long, returning 0 when the parse fails with the exception
     * type caught below.
     */
    private static long parseTimestamp(final String value) {
        try {
            if (value != null) {
                // Long.parseLong accepts an optional sign followed by decimal digits, so the text
                // "12345" gives 12345L.
                return Long.parseLong(value);
            }
            // A null value is not returned directly; it falls through to parsing a fixed literal,
            // whose outcome decides the result.
            return Long.parseLong("");
        } catch (CardDataHelper$ParseException e) {
            // Returns 0 when parsing fails with the caught exception type, so callers see 0 rather
            // than an error for unreadable text.
            return 0L;
        }
    }

    static {
        // Decoder calls whose results are not kept; failures are ignored.
        try {
            // Runs once, when the class is initialized, before the first static method call. An
            // exception of a type other than the one caught would escape the initializer, and the
            // class would then fail to load.
            XorIntKeyStringDecoder.decode(32, "");
            XorIntKeyStringDecoder.decode(27, "");
            XorIntKeyStringDecoder.decode(3, "");
            XorIntKeyStringDecoder.decode(63, "");
            XorIntKeyStringDecoder.decode(109, "");
            XorIntKeyStringDecoder.decode(363, "");
            XorIntKeyStringDecoder.decode(42, "");
            XorIntKeyStringDecoder.decode(22, "");
            XorIntKeyStringDecoder.decode(-22, "");
            XorIntKeyStringDecoder.decode(-30, "");
            XorIntKeyStringDecoder.decode(36, "");
            XorIntKeyStringDecoder.decode(130, "");
            XorIntKeyStringDecoder.decode(149, "");
            XorIntKeyStringDecoder.decode(-78, "");
            XorIntKeyStringDecoder.decode(1071, "");
            XorIntKeyStringDecoder.decode(527, "");
            XorIntKeyStringDecoder.decode(-82, "");
            XorIntKeyStringDecoder.decode(129, "");
            XorIntKeyStringDecoder.decode(3, "");
            XorIntKeyStringDecoder.decode(99, "");
            XorIntKeyStringDecoder.decode(455, "");
            XorIntKeyStringDecoder.decode(6, "");
            XorIntKeyStringDecoder.decode(109, "");
            XorIntKeyStringDecoder.decode(5, "");
            XorIntKeyStringDecoder.decode(-50, "");
            XorIntKeyStringDecoder.decode(2, "");
            XorIntKeyStringDecoder.decode(5, "");
            XorIntKeyStringDecoder.decode(66, "");
            XorIntKeyStringDecoder.decode(111, "");
            XorIntKeyStringDecoder.decode(52, "");
            XorIntKeyStringDecoder.decode(1485, "");
            XorIntKeyStringDecoder.decode(87, "");
            XorIntKeyStringDecoder.decode(185, "");
            XorIntKeyStringDecoder.decode(10, "");
            XorIntKeyStringDecoder.decode(351, "");
            XorIntKeyStringDecoder.decode(4, "");
            XorIntKeyStringDecoder.decode(164, "");
            XorIntKeyStringDecoder.decode(6, "");
            XorIntKeyStringDecoder.decode(144, "");
            XorIntKeyStringDecoder.decode(5, "");
            XorIntKeyStringDecoder.decode(21, "");
            XorIntKeyStringDecoder.decode(6, "");
            XorIntKeyStringDecoder.decode(87, "");
            XorIntKeyStringDecoder.decode(32, "");
            XorIntKeyStringDecoder.decode(377, "");
            XorIntKeyStringDecoder.decode(-45, "");
            XorIntKeyStringDecoder.decode(315, "");
            XorIntKeyStringDecoder.decode(3, "");
            XorIntKeyStringDecoder.decode(73, "");
            XorIntKeyStringDecoder.decode(175, "");
            XorIntKeyStringDecoder.decode(533, "");
            XorIntKeyStringDecoder.decode(60, "");
            XorIntKeyStringDecoder.decode(-4, "");
            XorIntKeyStringDecoder.decode(83, "");
        } catch (CardDataHelper$ParseException e) {
        }
    }
}
