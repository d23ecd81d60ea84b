/*
 * Stateless static helpers used to build card-services requests. All of the mask aliases forward
 * to toBitmask or isBitSet, so changing those two changes them all. Every subscriber lookup
 * returns the MCSUserModel credentials. The device id comes from DeviceConfigHolder when that has
 * one, and otherwise from an InstallationId. The request maps are HashMaps, so they do not keep
 * key order. The message helpers turn escaped line breaks into real ones and pull the first web
 * address out of a text.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.DeviceConfigHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the card-services requests: bit masks (a list of bit positions becomes the sum of
 * their bits; the code calls this under many names), the subscriber and device values that
 * requests carry, and message texts.
 */
public class OnDotApiUtils {

    /**
     * Matches http or https followed by characters up to the first whitespace, quote or angle
     * bracket, so an address ends at any of those.
     */
    private static final Pattern URL = Pattern.compile("https?://[^\\s\"'<>]+");

    /** The mask with the bit of each position set. */
    public static int toBitmask(int[] positions) {
        // An empty array gives 0. The positions are ORed together, so a duplicate counts only
        // once: {0, 3} gives 1 | 8 = 9, and {2, 2} gives 4.
        int mask = 0;
        for (int position : positions) {
            // Java shifts an int by only the low five bits of the count, so position 32 acts like
            // 0, and position 31 sets the sign bit, which makes the mask negative.
            mask |= 1 << position;
        }
        return mask;
    }

    /**
     * This and each of the int[] methods after it return toBitmask's result unchanged.
     */
    public static int toBitMask(int[] positions) {
        return toBitmask(positions);
    }

    public static int bitMask(int[] positions) {
        return toBitmask(positions);
    }

    public static int getBitMask(int[] positions) {
        return toBitmask(positions);
    }

    public static int buildBitmask(int[] positions) {
        return toBitmask(positions);
    }

    public static int buildActionMask(int[] positions) {
        return toBitmask(positions);
    }

    public static int buildFlags(int[] positions) {
        return toBitmask(positions);
    }

    public static int buildKey(int[] positions) {
        return toBitmask(positions);
    }

    public static int buildRequestParam(int[] positions) {
        return toBitmask(positions);
    }

    public static int combine(int[] positions) {
        return toBitmask(positions);
    }

    public static int combineBits(int[] positions) {
        return toBitmask(positions);
    }

    public static int combineFlags(int[] positions) {
        return toBitmask(positions);
    }

    public static int computeChecksum(int[] positions) {
        return toBitmask(positions);
    }

    public static int encodeIntArray(int[] positions) {
        return toBitmask(positions);
    }

    public static int getDeviceCheckCode(int[] positions) {
        return toBitmask(positions);
    }

    public static int sumFlags(int[] positions) {
        return toBitmask(positions);
    }

    public static int sumValues(int[] positions) {
        return toBitmask(positions);
    }

    public static int toParamValue(int[] positions) {
        return toBitmask(positions);
    }

    /**
     * Boxes the values in array order. Unlike the mask methods, it keeps duplicates and order.
     */
    public static List<Integer> toIntList(int[] values) {
        List<Integer> list = new ArrayList<>();
        for (int value : values) {
            list.add(value);
        }
        return list;
    }

    /**
     * Adds the positions' bits to a mask: mask 1 with {2} gives 1 | 4 = 5.
     */
    public static int setBits(int mask, int[] positions) {
        return mask | toBitmask(positions);
    }

    /**
     * Removes the positions' bits from a mask: mask 13 with {2} gives 13 & ~4 = 9. A bit that was
     * not set stays unset.
     */
    public static int clearBits(int mask, int[] positions) {
        return mask & ~toBitmask(positions);
    }

    /** Whether the bit at the position is set in the mask. */
    public static boolean isBitSet(int mask, int position) {
        // Positions outside 0 to 31 give false instead of wrapping as the shift in toBitmask does:
        // isBitSet(9, 3) is true, but isBitSet(9, 35) is false.
        return position >= 0 && position < 32 && (mask & (1 << position)) != 0;
    }

    /**
     * This and the next five methods return isBitSet's answer unchanged.
     */
    public static boolean hasBit(int mask, int position) {
        return isBitSet(mask, position);
    }

    public static boolean hasFlag(int mask, int position) {
        return isBitSet(mask, position);
    }

    public static boolean hasAccess(int mask, int position) {
        return isBitSet(mask, position);
    }

    public static boolean isCovered(int mask, int position) {
        return isBitSet(mask, position);
    }

    public static boolean isTypeIncluded(int mask, int position) {
        return isBitSet(mask, position);
    }

    public static boolean matchesId(int mask, int position) {
        return isBitSet(mask, position);
    }

    public static boolean hasCapability(int mask, Integer position) {
        // A null position gives false instead of failing when it is unboxed.
        return position != null && isBitSet(mask, position);
    }

    // ---- subscriber and device ----

    /** The subscriber credentials in the form the host app configures them. */
    public static String encodeCredentials(String credentials) {
        // Null becomes an empty string; any other value is returned exactly as given.
        return credentials == null ? "" : credentials;
    }

    /**
     * Reads the subscriber credentials from the shared MCSUserModel; the three methods after this
     * one return the same value.
     */
    public static String getCurrentUserId(Context context) {
        return MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
    }

    public static String getCurrentValue(Context context) {
        return getCurrentUserId(context);
    }

    public static String getLoginName(Context context) {
        return getCurrentUserId(context);
    }

    public static String getHouseId(Context context) {
        return getCurrentUserId(context);
    }

    public static String getDeviceId(Context context) {
        DeviceConfigHolder holder = DeviceConfigHolder.getInstance();
        // The configured unique id is used when the holder, its configuration and the id all
        // exist. A null anywhere in that chain falls through to the installation UUID.
        if (holder != null && holder.getDeviceConfiguration() != null
                && holder.getDeviceConfiguration().getDeviceUniqueId() != null) {
            return holder.getDeviceConfiguration().getDeviceUniqueId();
        }
        return new InstallationId(context).getUuid().toString();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        // The manufacturer and the model, joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersion(Context context) {
        // Returns this package's versionName; a package that cannot be found gives an empty string
        // instead of an exception.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion() {
        // Uses the application's stored context, for callers that have no context of their own.
        return getAppVersion(MCSApplicationInstance.getContext());
    }

    public static Map<String, Object> getDeviceInfo(Context context) {
        // Holds four entries under the keys deviceId, deviceModel, osVersion and appVersion.
        Map<String, Object> info = new HashMap<>();
        info.put("deviceId", getDeviceId(context));
        info.put("deviceModel", getDeviceModel());
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("appVersion", getAppVersion(context));
        return info;
    }

    /** The parameters every card-services request carries: subscriber, device and app. */
    public static Map<String, Object> getCommonParams(Context context) {
        // Each call builds a new map, so a caller can add its own request fields without affecting
        // other requests.
        Map<String, Object> params = new HashMap<>();
        params.put("subscriberReferenceId", getCurrentUserId(context));
        params.put("deviceId", getDeviceId(context));
        params.put("appId", getAppId(context));
        params.put("appVersion", getAppVersion(context));
        return params;
    }

    /** The first address line at the coordinates, its parts joined with the separator. */
    public static String getAddressFromLocation(double latitude, double longitude, Geocoder geocoder, String separator) {
        try {
            // Asks for at most one result. A null or empty list gives an empty string.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return "";
            }
            Address address = addresses.get(0);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (i > 0) {
                    text.append(separator);
                }
                text.append(address.getAddressLine(i));
            }
            return text.toString();
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
    }

    // ---- message texts ----

    /** A server message with its line breaks kept for display. */
    public static String formatMessage(String message) {
        // Replaces each backslash-n pair of characters with a real newline, then trims: the text
        // Hi, backslash, n, there, space becomes Hi and there on two lines.
        return message == null ? "" : message.replace("\\n", "\n").trim();
    }

    /**
     * The context is not read; this forwards to the one-argument form.
     */
    public static String formatMessage(Context context, String message) {
        return formatMessage(message);
    }

    public static Spanned fromHtml(String html) {
        // Newlines become HTML line-break elements before parsing, because the HTML parser would
        // otherwise fold them into spaces. Null is treated as an empty text.
        return Html.fromHtml(html == null ? "" : html.replace("\n", "<br/>"), Html.FROM_HTML_MODE_LEGACY);
    }

    /** The first web address in a message (a merchant's logo), or null. */
    public static String extractMerchantLogoUrl(String message) {
        if (message == null) {
            return null;
        }
        // Only the first match is returned; a message with no http or https address gives null.
        Matcher matcher = URL.matcher(message);
        return matcher.find() ? matcher.group() : null;
    }
}
