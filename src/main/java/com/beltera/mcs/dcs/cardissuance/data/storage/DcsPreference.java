/*
 * Static readers over the private preferences file named by PREFS. The three codes fall back to
 * resources, while the token, account and pass numbers fall back to null when never stored. The
 * class only reads the file, and its key constants are package-private, so the rest of the package
 * can use the same names.
 */
package com.beltera.mcs.dcs.cardissuance.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.R;

/**
 * What the card-issuance requests carry about the institution and the user: kept in the
 * app's preferences, the institution's codes defaulting to its resources.
 */
public final class DcsPreference {

    static final String PREFS = "dcs_preferences";
    static final String KEY_INSTITUTION_ID = "institution_id";
    static final String KEY_PRODUCT_CODE = "product_code";
    static final String KEY_CHANNEL_CODE = "channel_code";
    static final String KEY_TOKEN_NUMBER = "token_number";
    static final String KEY_ACCOUNT_NUMBER = "account_number";
    static final String KEY_PASS_NUMBER = "pass_number";

    /**
     * No instances are needed, because every member is static.
     */
    private DcsPreference() {
    }

    /**
     * The file is looked up again on every call, and MODE_PRIVATE keeps it to this app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getInstitutionId(Context context) {
        // The resource default is read on every call, even when a stored value exists, because
        // Java evaluates the argument before getString runs.
        return prefs(context).getString(KEY_INSTITUTION_ID, context.getString(R.string.dcs_institution_id));
    }

    public static String getProductCode(Context context) {
        return prefs(context).getString(KEY_PRODUCT_CODE, context.getString(R.string.dcs_product_code));
    }

    public static String getChannelCode(Context context) {
        return prefs(context).getString(KEY_CHANNEL_CODE, context.getString(R.string.dcs_channel_code));
    }

    public static String getTokenNumber(Context context) {
        // Null when nothing was stored, so callers get no default token.
        return prefs(context).getString(KEY_TOKEN_NUMBER, null);
    }

    public static String getAccountNumber(Context context) {
        return prefs(context).getString(KEY_ACCOUNT_NUMBER, null);
    }

    public static String getPassNumber(Context context) {
        return prefs(context).getString(KEY_PASS_NUMBER, null);
    }
}
