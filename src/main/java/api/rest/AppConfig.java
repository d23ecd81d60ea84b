package api.rest;

import android.content.Context;

import com.lanteza.AppConstants;
import com.liberty_bank.imobile.R;

import app.core.SharedPrefs;

/** The REST layer's settings. */
public abstract class AppConfig {
    public abstract String getTag();

    /** The bank API's base URL: the string resource bank_api_url, unless a saved setting of that name overrides it. */
    public String getBaseUrl() {
        Context context = AppConstants.getContext();
        return SharedPrefs.readString(context, context.getResources().getResourceEntryName(R.string.bank_api_url),
                context.getString(R.string.bank_api_url));
    }
}
