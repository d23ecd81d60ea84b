/*
 * Reads the device's own line-1 phone number through TelephonyManager and rewrites it in E.164
 * form with libphonenumber. getCountryPhoneNumber first calls readLine1Number, which checks a
 * runtime permission that depends on the API level. It then calls formatToE164, which uses the SIM
 * country from getSimCountryIso2 as the default region. A missing number, a denied permission or a
 * parse failure gives an empty string, while the outer method gives null if anything else throws.
 */
package com.beltera.mcs.dcs.cardissuance.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class PhoneNumberHelper {

    /**
     * Set once by the static initializer below; if AppLogger construction throws, the exception is
     * swallowed and the field stays null.
     */
    private static AppLogger logger;

    static {
        try {
            logger = new AppLogger();
        } catch (Exception e) {
        }
    }

    /**
     * Returns an empty string when no number can be read, the E.164 string otherwise, and null if
     * formatting throws, for example when getSystemService yields no TelephonyManager.
     */
    public static String getCountryPhoneNumber(Context context) {
        try {
            String phoneNumber = readLine1Number(context);
            if (TextUtils.isEmpty(phoneNumber)) {
                return "";
            }
            return formatToE164(context, phoneNumber);
        } catch (Exception e) {
            return null;
        }
    }

    public static String formatToE164(Context context, String phoneNumber) {
        String countryIso = getSimCountryIso2(context);

        // Without a SIM country there is no default region for national-format numbers, so the raw
        // number is passed back unformatted.
        if (TextUtils.isEmpty(countryIso)) {
            return phoneNumber;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        try {
            // The ISO code is only used as a region for numbers without a leading plus; for
            // example, a national number parsed with region "US" comes out as "+1" followed by its
            // national digits.
            return phoneUtil.format(phoneUtil.parse(phoneNumber, countryIso),
                    PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            StringBuilder sb = new StringBuilder();
            sb.append(XorStringDecoder.decode("", 11));
            sb.append(e.toString());
            // A number that libphonenumber cannot parse is reported the same way as no number at
            // all.
            return "";
        }
    }

    public static String readLine1Number(Context context) {
        String phoneNumber = "";

        TelephonyManager telephonyManager =
                (TelephonyManager)
                        context.getSystemService(XorStringDecoder.decode("", 705));

        try {
            boolean hasPermission;

            // The permission string checked differs between Android R (API 30) and above and older
            // releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                hasPermission =
                        ContextCompat.checkSelfPermission(
                                context,
                                XorStringDecoder.decode("", 429))
                                        == PackageManager.PERMISSION_GRANTED;
            } else {
                hasPermission =
                        ContextCompat.checkSelfPermission(
                                context,
                                XorStringDecoder.decode("", 27))
                                        == PackageManager.PERMISSION_GRANTED;
            }

            // Returning here means getLine1Number is reached only once the chosen permission is
            // granted.
            if (!hasPermission) {
                return "";
            }

            phoneNumber = telephonyManager.getLine1Number();

            // A null result from the platform is normalised to an empty string, so callers only
            // test for emptiness.
            return !TextUtils.isEmpty(phoneNumber) ? phoneNumber : "";

        } catch (Exception e) {
            // Any failure, including a null TelephonyManager, is logged at debug level and ends as
            // an empty string.
            logger.logDebug(XorStringDecoder.decode("", 5 * 11), e.getMessage());
            return "";
        }
    }

    public static String getSimCountryIso2(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager)
                        context.getSystemService(XorStringDecoder.decode("", 225));

        String countryIso = "";
        countryIso = telephonyManager.getSimCountryIso();

        // Upper-cases the platform's ISO code to match libphonenumber region codes; a null or
        // empty value is returned unchanged.
        return !TextUtils.isEmpty(countryIso) ? countryIso.toUpperCase() : countryIso;
    }
}
