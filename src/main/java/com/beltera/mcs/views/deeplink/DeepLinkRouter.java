/*
 * Starts activities in response to a deep link URI or as a fallback. handleDeepLink reads one
 * query parameter and compares it, ignoring case, with an expected value. If the application-wide
 * PayPal activity state is RESUMED it opens PayPal provisioning; otherwise it opens the digital
 * wallet screen. Each of these openers returns true right after starting its activity and false
 * when a query parameter it needs is empty (or, for the wallet, when no credentials load), so
 * callers can fall back to openHome. openLandingPage forwards an existing intent's data and
 * extras, and the class keeps no fields of its own.
 */
package com.beltera.mcs.views.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.AppPreferences;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.DigitalWalletActivity;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.PaypalPushProvisioningActivity;

/**
 * Checks a deep link and opens the corresponding view.
 */
public final class DeepLinkRouter {

    public static void openHome(Context context) {
        Intent homeIntent = OnDotAppUtils.getHomeIntent(context);
        if (Integer.parseInt("") == 0) {
            // CLEAR_TOP brings an existing home activity in the task to the front and finishes the
            // activities above it, instead of stacking a new copy.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            homeIntent = null;
        }
        context.startActivity(homeIntent);
    }

    /**
     * A null intent, or one without data or extras, still opens the landing page, only without the
     * parts it lacks.
     */
    public static void openLandingPage(Context context, Intent existingIntent) {
        Intent ddIntent = new Intent(context, LandingPageActivity.class);
        if (existingIntent != null) {
            if (existingIntent.getData() != null) {
                ddIntent.setData(existingIntent.getData());
            }

            if (existingIntent.getExtras() != null) {
                ddIntent.putExtras(existingIntent.getExtras());
            }
        }

        context.startActivity(ddIntent);
    }

    /**
     * Any state other than exactly RESUMED, paused included, counts as not resumed, which sends
     * handleDeepLink down the wallet path.
     */
    public static boolean isPayPalActivityResumed() {
        return MCSApplicationInstance.getPayPalActivityState() == MCSApplicationInstance.PayPalActivityState.RESUMED;
    }

    /**
     * Returns false and starts nothing when the query parameter is missing or empty or
     * loadCredentials yields null; otherwise it starts DigitalWalletActivity with credential and
     * parameter extras and returns true.
     */
    public static boolean openDigitalWallet(Context context, Uri uri) {
        String extra = uri.getQueryParameter(XorStringDecoder.decode("", 6));
        boolean empty = TextUtils.isEmpty(extra);
        int i = 0;

        if (!empty) {
            // Stored credentials are read only after the parameter check passes, so a link without
            // the parameter never touches preferences.
            AppPreferences.Credentials credentials = AppPreferences.getInstance().loadCredentials(context);

            if (credentials != null) {
                Intent digitalWalletIntent = new Intent(context, DigitalWalletActivity.class);
                String numberText = "";
                int stage;
                String pendingText;
                if (Integer.parseInt("") != 0) {
                    stage = 7;
                    digitalWalletIntent = null;
                    pendingText = "";
                } else {
                    digitalWalletIntent.putExtra(XorStringDecoder.decode("", 120), true);
                    pendingText = "";
                    stage = 10;
                }

                if (stage != 0) {
                    // getFirst and getSecond go under separate extra keys, so the receiving
                    // activity gets both parts of the stored credentials.
                    digitalWalletIntent.putExtra(XorStringDecoder.decode("", 3), credentials.getFirst());
                } else {
                    i = stage + 11;
                    numberText = pendingText;
                }

                if (Integer.parseInt(numberText) != 0) {
                    i += 5;
                } else {
                    digitalWalletIntent.putExtra(XorStringDecoder.decode("", 103), credentials.getSecond());
                    i += 6;
                }

                if (i != 0) {
                    // The query parameter value read at the start is passed on as its own extra.
                    digitalWalletIntent.putExtra(XorStringDecoder.decode("", 1377), extra);
                }
                context.startActivity(digitalWalletIntent);
                return true;
            }
        }

        return false;
    }

    /**
     * equalsIgnoreCase returns false for a null argument, so a URI lacking the parameter never
     * matches.
     */
    public static boolean matchesExpectedValue(String value) {
        String expectedValue = Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 165) : "";
        return expectedValue.equalsIgnoreCase(value);
    }

    /**
     * Reached only through handleDeepLink while the PayPal activity is resumed; an empty payment
     * method id returns false without starting anything.
     */
    private static boolean openPaypalProvisioning(Context context, Uri uri) {
        String paymentMethodId = uri.getQueryParameter(XorIntKeyStringDecoder.decode(72, ""));
        if (!TextUtils.isEmpty(paymentMethodId)) {
            Intent mIntent = new Intent(context, PaypalPushProvisioningActivity.class);
            if (Integer.parseInt("") == 0) {
                mIntent.putExtra(XorIntKeyStringDecoder.decode(116, ""), paymentMethodId);
            } else {
                mIntent = null;
            }
            context.startActivity(mIntent);
            return true;
        }
        return false;
    }

    /**
     * A null uri returns false before any parameter is read. Example: a matching link while the
     * PayPal state is RESUMED returns openPaypalProvisioning's result, even when the wallet
     * parameter is also present.
     */
    public static boolean handleDeepLink(Context context, Uri uri) {
        if (uri != null && matchesExpectedValue(uri.getQueryParameter(XorIntKeyStringDecoder.decode(799, "")))) {
            if (isPayPalActivityResumed()) {
                return openPaypalProvisioning(context, uri);
            } else {
                return openDigitalWallet(context, uri);
            }
        }

        return false;
    }

}
