/*
 * Assembles the request bodies for card-issuance calls: most builders create a HashMap, add the
 * request token through putDcsToken, then add one or more entries whose keys and some values come
 * from StringDecoder or StringCipher lookups. Values are read from shared sources: the DcsManager
 * singleton, DcsPreference, SessionCookieManager, the MCSUserModel shared instance and
 * InstallationId. Two methods concatenate labelled values into one string instead of a map. Other
 * helpers fill a ValidateLocationRequest from a location and split a birth date into three
 * formatted parts for DateOfBirth.
 */
package com.beltera.mcs.dcs.cardissuance.utils;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.beltera.mcs.StringCipher;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.dcs.cardissuance.data.model.ValidateLocationRequest;
import com.beltera.mcs.dcs.cardissuance.data.storage.DcsPreference;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.model.DateOfBirth;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.InstallationId;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class RequestParamUtils {

    /**
     * Copies zip code, address and the location's latitude and longitude, each turned into a
     * decimal string by String.valueOf, into a Region. location must not be null because its
     * coordinates are read directly.
     */
    public static ValidateLocationRequest createValidateLocationRequest(Location location, String zipCode, String address) {
        ValidateLocationRequest validateLocationRequest = null;
        ValidateLocationRequest.Region region = new ValidateLocationRequest.Region();
        if (!(Integer.parseInt("") != 0)) {
            region.setZipcode(zipCode);
            region.setAddress(address);
            region.setLatitude(String.valueOf(location.getLatitude()));
            region.setLongitude(String.valueOf(location.getLongitude()));
            validateLocationRequest = new ValidateLocationRequest();
        }
        // The region is attached only after all four fields are set, so the request never holds a
        // partly filled region.
        validateLocationRequest.setRegion(region);
        return validateLocationRequest;
    }

    /**
     * Parses birthDate with one pattern and renders that single instant with three separate
     * patterns, each under its own time zone, to build the three DateOfBirth fields. Input that
     * does not match the input pattern raises ParseException to the caller.
     */
    public static DateOfBirth parseDateOfBirth(String birthDate) throws ParseException {
        DateFormat inputFormat = new SimpleDateFormat(StringDecoder.decode("", 4));
        Date convertedDate = null;
        Calendar cal = null;
        Date date = null;
        DateFormat firstFormat = null;
        DateFormat secondFormat = null;
        DateFormat thirdFormat = null;
        if (!(Integer.parseInt("") != 0))
            date = inputFormat.parse(birthDate);
        if (!(Integer.parseInt("") != 0)) cal = Calendar.getInstance();
        if (!(Integer.parseInt("") != 0)) cal.setTime(date);
        // Calendar.setTimeZone keeps the stored milliseconds, so convertedDate is the same instant
        // as the parsed date. Only the formatters' zones decide how it is shown.
        if (!(Integer.parseInt("") != 0))
            cal.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("", 32)));
        if (!(Integer.parseInt("") != 0)) convertedDate = cal.getTime();

        if (!(Integer.parseInt("") != 0)) {
            // The first and second formatters use the same zone lookup, while the third uses a
            // zone from a separate lookup.
            firstFormat = new SimpleDateFormat(StringDecoder.decode("", -110));
            firstFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("", 3)));
        }
        String firstPart = null;
        if (!(Integer.parseInt("") != 0)) firstPart = firstFormat.format(convertedDate);

        if (!(Integer.parseInt("") != 0)) {
            secondFormat = new SimpleDateFormat(StringDecoder.decode("", 12));
            secondFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("", 3)));
        }
        String secondPart = null;
        if (!(Integer.parseInt("") != 0)) secondPart = secondFormat.format(convertedDate);

        if (!(Integer.parseInt("") != 0))
            thirdFormat = new SimpleDateFormat(StringDecoder.decode("", 885));
        if (!(Integer.parseInt("") != 0))
            thirdFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("", 6)));

        String thirdPart = null;
        if (!(Integer.parseInt("") != 0)) thirdPart = thirdFormat.format(convertedDate);
        // The argument order fixes which formatted part lands in which DateOfBirth field.
        return new DateOfBirth(firstPart, secondPart, thirdPart);
    }

    /**
     * Collects the session id and the subscriber credentials, then adds the request token.
     */
    public static Map buildCredentialParams(Context context) {
        Map map = null;
        if (!(Integer.parseInt("") != 0))
            map = new HashMap();
        if (!(Integer.parseInt("") != 0))
            map.put(StringDecoder.decode("", -48), SessionCookieManager.getSessionId(context));
        if (!(Integer.parseInt("") != 0)) {
            String udid = MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
            map.put(StringDecoder.decode("", 121), udid);
        }
        // putDcsToken swallows its own exception, so the map comes back with the first two entries
        // even when the token cannot be read.
        putDcsToken(context, map);
        return map;
    }

    /**
     * The int is stored as its decimal string, so 5 becomes "5" next to the request token.
     */
    public static Map buildIntParams(Context context, int value) {
        Map map = null;
        if (!(Integer.parseInt("") != 0))
            map = new HashMap();
        if (!(Integer.parseInt("") != 0))
            putDcsToken(context, map);
        map.put(StringCipher.decode(21, ""), String.valueOf(value));
        return map;
    }

    /**
     * The string is stored unchanged, null included, next to the request token.
     */
    public static Map buildStringParams(Context context, String value) {
        Map map = null;
        if (!(Integer.parseInt("") != 0))
            map = new HashMap();
        if (!(Integer.parseInt("") != 0))
            putDcsToken(context, map);
        map.put(StringCipher.decode(4, ""), value);
        return map;
    }

    /**
     * The boolean is stored as "true" or "false" next to the request token.
     */
    public static Map buildBooleanParams(Context context, boolean value) {
        Map map = null;
        if (!(Integer.parseInt("") != 0))
            map = new HashMap();
        if (!(Integer.parseInt("") != 0))
            putDcsToken(context, map);
        map.put(StringDecoder.decode("", 4), String.valueOf(value));
        return map;
    }

    // Adds the DCS request token; failures while reading it are ignored
    private static void putDcsToken(Context context, Map map) {
        // The token is written into the caller's map in place. An entry the caller puts later
        // under the same key replaces it.
        try {
            map.put(StringCipher.decode(2205, ""), DcsManager.getInstance().getRequestToken(context));
        } catch (BuildRequestUtil$NullPointerException e) {
        }
    }

    /**
     * The map holds only the request token. If the caught exception reaches this method, it
     * returns null rather than an empty map.
     */
    public static Map buildBaseParams(Context context) {
        Map map = null;
        try {
            map = new HashMap();
            putDcsToken(context, map);
        } catch (BuildRequestUtil$NullPointerException e) {
            map = null;
        }

        return map;
    }

    /**
     * Adds the request token, then stores the given token under a looked-up key. The method
     * returns null instead of a partial map if the caught exception escapes.
     */
    public static Map buildNamedStringParams(Context context, String token) {
        Map dcsRequestParams = null;
        try {
            if (!(Integer.parseInt("") != 0))
                dcsRequestParams = new HashMap();
            if (!(Integer.parseInt("") != 0))
                putDcsToken(context, dcsRequestParams);

            dcsRequestParams.put(StringCipher.decode(405, ""), token);
        } catch (BuildRequestUtil$NullPointerException e) {
            dcsRequestParams = null;
        }
        return dcsRequestParams;
    }

    /**
     * Unlike most builders here, this one adds no request token. It holds the installation id, the
     * stored token, account and pass numbers, and the subscriber credentials, plus the phone
     * number when requested.
     */
    public static Map buildFullParams(Context context, boolean includePhoneNumber) {
        Map map = null;
        if (!(Integer.parseInt("") != 0))
            map = new HashMap();
        // The condition is evaluated once and reused, so every put below depends on the same
        // result.
        boolean condition = Integer.parseInt("") != 0;
        if (!condition) {
            String installationId = new InstallationId(context).getUuid().toString();
            map.put(StringCipher.decode(110, ""), installationId);
        }
        if (!condition)
            map.put(StringCipher.decode(125, ""), DcsPreference.getTokenNumber(context));
        if (!condition)
            map.put(StringCipher.decode(12, ""), DcsPreference.getAccountNumber(context));
        if (!condition)
            map.put(StringCipher.decode(129, ""), DcsPreference.getPassNumber(context));
        if (!condition) {
            String udid = MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
            map.put(StringCipher.decode(121, ""), udid);
        }
        // TextUtils.isEmpty treats both null and zero-length as empty, so a missing phone number
        // leaves its key out rather than storing an empty value.
        if (!condition && includePhoneNumber) {
            String phoneNumber = PhoneNumberHelper.getCountryPhoneNumber(context);
            if (!TextUtils.isEmpty(phoneNumber))
                map.put(StringCipher.decode(44, ""), phoneNumber);
        }
        return map;
    }

    // Concatenates the labelled request token and session id
    public static String buildRequestSignature(Context context) {
        // The token is read here directly rather than through putDcsToken, so an exception from
        // getRequestToken reaches the caller instead of being ignored.
        String dcsToken = DcsManager.getInstance().getRequestToken(context);
        String sessionId = null;
        StringBuilder strBuilder = null;
        if (!(Integer.parseInt("") != 0))
            sessionId = SessionCookieManager.getSessionId(context);
        if (!(Integer.parseInt("") != 0))
            strBuilder = new StringBuilder();
        // The result is a looked-up label followed by the token, then a second label followed by
        // the session id. A null token or session id is appended as the text "null" by
        // StringBuilder.
        if (!(Integer.parseInt("") != 0))
            strBuilder.append(StringCipher.decode(1739, ""));
        if (!(Integer.parseInt("") != 0))
            strBuilder.append(dcsToken);
        if (!(Integer.parseInt("") != 0))
            strBuilder.append("");
        if (!(Integer.parseInt("") != 0))
            strBuilder.append(StringCipher.decode(54, ""));
        if (!(Integer.parseInt("") != 0))
            strBuilder.append(sessionId);
        return strBuilder.toString();
    }

    // Concatenates the labelled stored card values, installation id and subscriber id
    public static String buildSecondarySignature(Context context) {
        // The values are read in one order but appended in another: token number, installation id,
        // account number, pass number, then subscriber credentials, each after its own looked-up
        // label.
        String accountNumber = DcsPreference.getAccountNumber(context);
        String passNumber = null;
        String tokenNumber = null;
        String deviceId = null;
        String udid = null;
        StringBuilder strBuilder = null;
        if (!(Integer.parseInt("") != 0))
            passNumber = DcsPreference.getPassNumber(context);
        if (!(Integer.parseInt("") != 0))
            tokenNumber = DcsPreference.getTokenNumber(context);
        if (!(Integer.parseInt("") != 0))
            deviceId = new InstallationId(context).getUuid().toString();
        if (!(Integer.parseInt("") != 0))
            udid = MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
        if (!(Integer.parseInt("") != 0))
            strBuilder = new StringBuilder();
        // A null preference value is appended as the literal text "null", so missing stored data
        // still yields a string of the same shape.
        if (!(Integer.parseInt("") != 0))
            strBuilder.append(StringDecoder.decode("", 50));
        if (!(Integer.parseInt("") != 0))
            strBuilder.append(tokenNumber);
        if (!(Integer.parseInt("") != 0))
            strBuilder.append("");
        if (!(Integer.parseInt("") != 0))
            strBuilder.append(StringDecoder.decode("", 111));
        if (!(Integer.parseInt("") != 0))
            strBuilder.append(deviceId);
        if (!(Integer.parseInt("") != 0))
            strBuilder.append("");
        if (!(Integer.parseInt("") != 0))
            strBuilder.append(StringDecoder.decode("", 52));
        if (!(Integer.parseInt("") != 0))
            strBuilder.append(accountNumber);
        if (!(Integer.parseInt("") != 0))
            strBuilder.append("");
        if (!(Integer.parseInt("") != 0))
            strBuilder.append(StringDecoder.decode("", 1575));
        if (!(Integer.parseInt("") != 0))
            strBuilder.append(passNumber);
        if (!(Integer.parseInt("") != 0))
            strBuilder.append("");
        if (!(Integer.parseInt("") != 0))
            strBuilder.append(StringDecoder.decode("", 615));
        if (!(Integer.parseInt("") != 0))
            strBuilder.append(udid);
        return strBuilder.toString();
    }

    /**
     * Describes the device and app: installation id, a fixed value, model, name, OS release, app
     * id, app version and an SDK version with a looked-up prefix, plus coordinates when a last
     * location exists. No request token is added.
     */
    public static Map buildDeviceInfoParams(Context context) {
        Map deviceInfoMap = null;
        String deviceId = null;
        if (!(Integer.parseInt("") != 0))
            deviceInfoMap = new HashMap();
        if (!(Integer.parseInt("") != 0))
            deviceId = new InstallationId(context).getUuid().toString();
        if (!(Integer.parseInt("") != 0))
            deviceInfoMap.put(StringDecoder.decode("", 2867), deviceId);
        if (!(Integer.parseInt("") != 0))
            deviceInfoMap.put(StringDecoder.decode("", 67), StringDecoder.decode("", 4));
        if (!(Integer.parseInt("") != 0))
            deviceInfoMap.put(StringDecoder.decode("", -12), OnDotApiUtils.getDeviceModel());
        if (!(Integer.parseInt("") != 0))
            deviceInfoMap.put(StringDecoder.decode("", 41), OnDotApiUtils.getDeviceName());
        if (!(Integer.parseInt("") != 0))
            deviceInfoMap.put(StringDecoder.decode("", 3), Build.VERSION.RELEASE);
        if (!(Integer.parseInt("") != 0))
            deviceInfoMap.put(StringDecoder.decode("", 5), OnDotApiUtils.getAppId(context));
        if (!(Integer.parseInt("") != 0))
            deviceInfoMap.put(StringDecoder.decode("", 17), OnDotApiUtils.getAppVersion(context));
        // Where two lookups yield the same key, HashMap keeps only the value put later.
        if (!(Integer.parseInt("") != 0))
            deviceInfoMap.put(StringDecoder.decode("", 5), StringDecoder.decode("", 1403) + OnDotAppUtils.getSdkVersion(context));

        // The last location comes from the DcsManager singleton, so its value depends on what that
        // manager last recorded.
        Location lastLocation = DcsManager.getInstance().getLastLocation();
        // Coordinates are added only when a location exists, so without one their keys are absent
        // instead of mapped to null.
        if (lastLocation != null) {
            deviceInfoMap.put(StringDecoder.decode("", 3), String.valueOf(lastLocation.getLatitude()));
            deviceInfoMap.put(StringDecoder.decode("", 26), String.valueOf(lastLocation.getLongitude()));
        }
        return deviceInfoMap;
    }

    /**
     * Adds the request token plus one fixed key and value, both taken from lookups.
     */
    public static Map buildFlagParams(Context context) {
        Map flagParams = null;
        if (!(Integer.parseInt("") != 0))
            flagParams = new HashMap();
        if (!(Integer.parseInt("") != 0))
            putDcsToken(context, flagParams);

        flagParams.put(StringCipher.decode(105, ""), StringCipher.decode(101, ""));
        return flagParams;
    }

    public static Map buildUserParams(Context context) {
        Map map = null;
        if (!(Integer.parseInt("") != 0))
            map = new HashMap();
        if (!(Integer.parseInt("") != 0))
            putDcsToken(context, map);
        // The credentials are read outside the guarded steps and put after the token, so they are
        // added whenever the map exists.
        String udid = MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
        map.put(StringCipher.decode(3, ""), udid);
        return map;
    }

    /**
     * Uses the same three sources as buildCredentialParams: session id, subscriber credentials,
     * then the request token. The keys come from different lookups.
     */
    public static Map buildUserTokenParams(Context context) {
        Map map = null;
        if (!(Integer.parseInt("") != 0))
            map = new HashMap();
        if (!(Integer.parseInt("") != 0))
            map.put(StringDecoder.decode("", -10), SessionCookieManager.getSessionId(context));
        if (!(Integer.parseInt("") != 0)) {
            String udid = com.beltera.mcs.model.MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
            map.put(StringDecoder.decode("", 3), udid);
        }

        putDcsToken(context, map);
        return map;
    }

    /**
     * Puts the session id, the request token and the subscriber credentials, then adds the request
     * info's string form when DcsManager has one.
     */
    public static Map buildLocationParams(Context context) {
        Map map = null;
        if (!(Integer.parseInt("") != 0))
            map = new HashMap();
        if (!(Integer.parseInt("") != 0))
            map.put(StringDecoder.decode("", 861), SessionCookieManager.getSessionId(context));

        putDcsToken(context, map);
        if (!(Integer.parseInt("") != 0)) {
            String udid = MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
            map.put(StringDecoder.decode("", -17), udid);
        }

        // getRequestInfo is called twice, once for the null check and once for the value, so the
        // put relies on both calls returning the same object.
        if (DcsManager.getInstance().getRequestInfo() != null)
            map.put(StringDecoder.decode("", -81), DcsManager.getInstance().getRequestInfo().toString());
        return map;
    }
}
