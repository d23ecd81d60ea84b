/*
 * Builds a ResponseSettings from a response map by walking a list of profile maps and copying each
 * profile's nickname, enabled flag, subscriber details and nested notification map into one shared
 * settings object. Because every non-null profile writes into that same object, a later profile
 * overwrites values set by an earlier one. Along the way some values are also written to
 * SharedPreferences: the enabled flag, the subscriber full name, and a per-subscriber flag whose
 * key is a decoded prefix joined to the credential string from MCSUserModel. isFlagStored reads a
 * flag back under a key built the same way (prefix plus subscriber key).
 */
package com.beltera.mcs.sdk.internal.api.response;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.MCSUserModel;

import java.util.List;
import java.util.Map;

public class ResponseParser {
    /**
     * Returns the private preferences file used by saveFlag and isFlagStored, or null when the
     * caught exception is raised.
     */
    private static SharedPreferences getPreferences() {
        try {
            return MCSApplicationInstance.getContext().getSharedPreferences(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 145), Context.MODE_PRIVATE);
        } catch (GetUserInfoSuccessHandler$ParseException e) {
            return null;
        }
    }

    public static ResponseSettings parseResponse(Map<String, Object> response) {
        ResponseSettings settings = new ResponseSettings();
        // The cast is unchecked, so a value that is not a List fails with ClassCastException; a
        // missing key gives null and an empty settings object is returned.
        List<Map> profileList = (List) response.get(XorStringDecoder.decode("", 53));
        if (profileList != null && !profileList.isEmpty()) {
            for (Map profile : profileList) {
                if (profile != null) {
                    // The nickname is read and set only when the presence check finds a non-null
                    // value.
                    if (profile.get(XorStringDecoder.decode("", 1701)) != null) {
                        settings.setNickname((String) profile.get(XorStringDecoder.decode("", -69)));
                    }
                    if (profile.get(XorStringDecoder.decode("", 297)) != null) {
                        // The value is cast to Boolean and unboxed, so it must be a Boolean rather
                        // than a string such as "true".
                        settings.setEnabled(((Boolean) profile.get(XorStringDecoder.decode("", 81))).booleanValue());
                        SharedPreferences preferences = null;
                        Context context = Integer.parseInt("") != 0 ? null : MCSApplicationInstance.getContext();
                        if (!(Integer.parseInt("") != 0)) {
                            preferences = context.getSharedPreferences(XorStringDecoder.decode("", 5), Context.MODE_PRIVATE);
                        }
                        SharedPreferences.Editor editor = null;
                        if (!(Integer.parseInt("") != 0)) {
                            editor = preferences.edit();
                        }
                        String enabledKey = Integer.parseInt("") != 0 ? null : XorStringDecoder.decode("", 195);
                        Object enabledValue = null;
                        if (!(Integer.parseInt("") != 0)) {
                            enabledValue = profile.get(XorStringDecoder.decode("", 85));
                        }
                        // apply() schedules the write asynchronously, so the stored flag may not
                        // be on disk when this method returns.
                        editor.putBoolean(enabledKey, ((Boolean) enabledValue).booleanValue()).apply();
                    }
                    // Runs for every non-null profile, whether or not the enabled or nickname keys
                    // were present.
                    parseUserInfo(settings, profile);
                    // The nested notification map may be absent; parseNotificationSettings ignores
                    // a null map.
                    parseNotificationSettings(settings, (Map) profile.get(XorStringDecoder.decode("", 3)));
                }
            }
        }
        return settings;
    }

    /**
     * Replaces the settings' user info with a fresh UserCredentials only when the profile holds a
     * non-null subscriber map; otherwise any earlier user info is kept.
     */
    private static void parseUserInfo(ResponseSettings settings, Map<String, Object> profile) {
        if (profile.get(XorStringDecoder.decode("", 126)) != null) {
            UserCredentials userInfo = new UserCredentials();
            Map<String, String> subscriber = Integer.parseInt("") != 0 ? null : (Map) profile.get(XorStringDecoder.decode("", 2));
            if (subscriber != null) {
                // Both containsKey and a non-null value are required, so a key mapped to null is
                // skipped.
                if (subscriber.containsKey(XorStringDecoder.decode("", 109)) && subscriber.get(XorStringDecoder.decode("", 94)) != null) {
                    String fullname = Integer.parseInt("") != 0 ? null : (String) subscriber.get(XorStringDecoder.decode("", 1591));
                    if (!(Integer.parseInt("") != 0)) {
                        userInfo.setFullName(fullname);
                    }
                    Context context = Integer.parseInt("") != 0 ? null : MCSApplicationInstance.getContext();
                    SharedPreferences sharedPreferences = null;
                    if (!(Integer.parseInt("") != 0)) {
                        sharedPreferences = context.getSharedPreferences(XorStringDecoder.decode("", -33), Context.MODE_PRIVATE);
                    }
                    SharedPreferences.Editor editor = null;
                    if (!(Integer.parseInt("") != 0)) {
                        editor = sharedPreferences.edit();
                    }
                    String fullNameKey = Integer.parseInt("") != 0 ? null : XorStringDecoder.decode("", 125);
                    if (!(Integer.parseInt("") != 0)) {
                        // The full name is stored with apply(), so it is written asynchronously
                        // alongside the in-memory copy.
                        editor.putString(fullNameKey, fullname).apply();
                    }
                }
                if (subscriber.containsKey(XorStringDecoder.decode("", 2601)) && subscriber.get(XorStringDecoder.decode("", 3)) != null) {
                    userInfo.setCredential((String) subscriber.get(XorStringDecoder.decode("", 783)));
                }
                // Called even when neither inner field was found, which leaves a UserCredentials
                // with no name or credential.
                settings.setUserInfo(userInfo);
            }
        }
    }

    public static void saveFlag(boolean flag) {
        try {
            // The key is the decoded prefix plus the subscriber key; for credentials "abc" it is
            // prefix + "abc", and with no credentials it is the prefix alone.
            getPreferences().edit().putBoolean(XorStringDecoder.decode("", 185) + getSubscriberKey(), flag).apply();
        } catch (GetUserInfoSuccessHandler$ParseException e) {
        }
    }

    /**
     * Yields "" when MCSUserModel has no credentials and null when the caught exception is raised;
     * string concatenation and StringBuilder.append turn that null into the text "null".
     */
    private static String getSubscriberKey() {
        try {
            Context context = MCSApplicationInstance.getContext();
            return MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() == null ? "" : MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
        } catch (GetUserInfoSuccessHandler$ParseException e) {
            return null;
        }
    }

    /**
     * Each field is set only when its key is present with a non-null value, so absent entries
     * leave NotificationSettings defaults untouched.
     */
    private static void parseNotificationSettings(ResponseSettings settings, Map<String, Object> preferences) {
        if (preferences != null) {
            NotificationSettings notificationSettings = new NotificationSettings();
            if (preferences.containsKey(XorStringDecoder.decode("", 3213)) && preferences.get(XorStringDecoder.decode("", 19)) != null) {
                notificationSettings.setNotificationsEnabled(((Boolean) preferences.get(XorStringDecoder.decode("", 65))).booleanValue());
            }
            if (preferences.containsKey(XorStringDecoder.decode("", 575)) && preferences.get(XorStringDecoder.decode("", 1295)) != null) {
                notificationSettings.setFeatureEnabled((Boolean) preferences.get(XorStringDecoder.decode("", 527)));
            }
            if (preferences.containsKey(XorStringDecoder.decode("", -13)) && preferences.get(XorStringDecoder.decode("", -70)) != null) {
                notificationSettings.setTextValue((String) preferences.get(XorStringDecoder.decode("", 5)));
            }
            if (preferences.containsKey(XorStringDecoder.decode("", 9)) && preferences.get(XorStringDecoder.decode("", 38)) != null) {
                notificationSettings.setOptionEnabled((Boolean) preferences.get(XorStringDecoder.decode("", 507)));
            }
            if (preferences.containsKey(XorStringDecoder.decode("", 195)) && preferences.get(XorStringDecoder.decode("", 5)) != null) {
                // The value is cast to Integer, so a number arriving as Long or Double fails with
                // ClassCastException.
                notificationSettings.setNumericValue(((Integer) preferences.get(XorStringDecoder.decode("", 67))).intValue());
            }
            if (preferences.containsKey(XorStringDecoder.decode("", 2337)) && preferences.get(XorStringDecoder.decode("", 943)) != null) {
                boolean webNewsEnabled = Integer.parseInt("") != 0 ? true : ((Boolean) preferences.get(XorStringDecoder.decode("", -75))).booleanValue();
                notificationSettings.setWebNewsEnabled(webNewsEnabled);
                // The web news flag is also persisted under the per-subscriber key, so
                // isFlagStored can report it later without this response.
                saveFlag(webNewsEnabled);
            }
            settings.setNotificationSettings(notificationSettings);
        }
    }

    public static boolean isFlagStored() {
        SharedPreferences prefs = getPreferences();
        StringBuilder flag = new StringBuilder();
        String prefix = null;
        if (!(Integer.parseInt("") != 0)) {
            prefix = XorStringDecoder.decode("", 54);
        }
        if (!(Integer.parseInt("") != 0)) {
            flag.append(prefix);
            flag.append(getSubscriberKey());
        }
        // getBoolean returns false when no entry exists, so a subscriber whose flag was never
        // saved reads as false.
        return prefs.getBoolean(flag.toString(), false);
    }
}
