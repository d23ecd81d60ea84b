/*
 * Persists the SDK configuration in one private SharedPreferences file and rebuilds a
 * CardAppConfiguration from it. The deployment, server, device and optional branding parts are
 * stored as separate Gson JSON strings, along with a multi-user flag. saveConfiguration and
 * saveDeviceConfiguration write entries, loadConfiguration reads them back, and clearConfiguration
 * wipes the file. Every method goes through getPreferences, so all of them share that one file.
 */
package com.beltera.mcs.sdk.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.sdk.CardAppBrandingConfiguration;
import com.beltera.mcs.sdk.CardAppConfiguration;
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.beltera.mcs.sdk.CardAppDeviceConfiguration;
import com.beltera.mcs.sdk.CardAppServerConfiguration;

public final class CardAppConfigStorage {
    /**
     * Created once in the static initializer and shared by the save and clear methods for their
     * log calls.
     */
    private static AppLogger logger;


    static {
        try {
            logger = new AppLogger();
        } catch (CardAppConfigStorage$NullPointerException exception) {

        }

    }

    public static void clearConfiguration(Context context) {
        SharedPreferences preferences = null;
        logger.logError("", XorIntKeyStringDecoder.decode(13, ""));
        preferences = getPreferences(context);

        // clear removes every entry in the file, including the multi-user flag. apply writes to
        // disk asynchronously, so the method returns before the write finishes.
        preferences.edit().clear().apply();
    }

    public static void saveConfiguration(Context context, CardAppConfiguration configuration) {
        SharedPreferences preferences = null;
        logger.logError("", XorIntKeyStringDecoder.decode(40+124, ""));
        preferences = getPreferences(context);
        com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
        // Gson turns a null part into the JSON text null, which fromJson in loadConfiguration
        // parses back to null.
        String deploymentData = jsonMapper.toJson(configuration.getCardAppDeploymentConfiguration());
        String serverData = jsonMapper.toJson(configuration.getCardAppServerConfiguration());
        String deviceData = jsonMapper.toJson(configuration.getCardAppDeviceConfiguration());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(XorIntKeyStringDecoder.decode(24+7, ""), deploymentData);
        editor.putString(XorIntKeyStringDecoder.decode(24-66, ""), serverData);
        editor.putString(XorIntKeyStringDecoder.decode(24-65, ""), deviceData);
        if (configuration.getCardAppBrandingConfiguration() != null) {
            String brandingData = jsonMapper.toJson(configuration.getCardAppBrandingConfiguration());
            editor.putString(XorIntKeyStringDecoder.decode(3+0, ""), brandingData);
        } else {
            // When no branding is given, an entry is removed rather than written, so a value saved
            // earlier under that key does not survive this save.
            editor.remove(XorIntKeyStringDecoder.decode(3+2, ""));
        }

        if (configuration.getCardAppADABrandingConfiguration() != null) {
            String adaBrandingData = jsonMapper.toJson(configuration.getCardAppADABrandingConfiguration());
            editor.putString(XorIntKeyStringDecoder.decode(161 - 105, ""), adaBrandingData);
        } else {
            editor.remove(XorIntKeyStringDecoder.decode(295 - 164, ""));
        }
        // Save multi user mode setting
        editor.putBoolean(XorIntKeyStringDecoder.decode(993 - 854, ""), configuration.getMultiUserModeEnabled());
        // All puts and removes take effect together on apply, which commits them in memory at once
        // and writes to disk in the background.
        editor.apply();
    }



    public static void saveDeviceConfiguration(Context context, CardAppDeviceConfiguration deviceConfiguration) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        com.google.gson.Gson mapper = new com.google.gson.Gson();
        String deviceConfigData = mapper.toJson(deviceConfiguration);
        // Only the device part is rewritten here; the other saved parts and the multi-user flag
        // are left as they were.
        editor.putString(XorIntKeyStringDecoder.decode(1031+50, ""), deviceConfigData);
        editor.apply();
    }

    public static CardAppConfiguration loadConfiguration(Context context) {
        SharedPreferences preferences = getPreferences(context);
        // Missing entries come back as null and the multi-user flag as false, so a first run with
        // nothing saved reaches the null return below.
        String deploymentJson = preferences.getString(XorIntKeyStringDecoder.decode(27+2, ""), null);
        String serverJson = preferences.getString(XorIntKeyStringDecoder.decode(153+6, ""), null);
        String deviceJson = preferences.getString(XorIntKeyStringDecoder.decode(159-153, ""), null);
        String brandingJson = preferences.getString(XorIntKeyStringDecoder.decode(3+2, ""), null);
        String adaBrandingJson = preferences.getString(XorIntKeyStringDecoder.decode(483-6, ""), null);
        boolean multiUserModeEnabled = preferences.getBoolean(XorIntKeyStringDecoder.decode(711-6, ""), false);
        CardAppDeploymentConfiguration deploymentConfig = null;
        CardAppServerConfiguration serverConfig = null;
        CardAppDeviceConfiguration deviceConfig = null;
        CardAppBrandingConfiguration brandingConfig = null;
        CardAppBrandingConfiguration adaBrandingConfig = null;
        com.google.gson.Gson mapper = new com.google.gson.Gson();
        // TextUtils.isEmpty treats both null and an empty string as absent, which leaves the
        // matching part null.
        if (!TextUtils.isEmpty(deploymentJson)) {
            deploymentConfig = mapper.fromJson(deploymentJson, CardAppDeploymentConfiguration.class);
        }

        if (!TextUtils.isEmpty(serverJson)) {
            serverConfig = mapper.fromJson(serverJson, CardAppServerConfiguration.class);
        }

        if (!TextUtils.isEmpty(deviceJson)) {
            deviceConfig = mapper.fromJson(deviceJson, CardAppDeviceConfiguration.class);
        }


        if (!TextUtils.isEmpty(brandingJson)) {
            brandingConfig = mapper.fromJson(brandingJson, CardAppBrandingConfiguration.class);
        }


        if (!TextUtils.isEmpty(adaBrandingJson)) {
            adaBrandingConfig = mapper.fromJson(adaBrandingJson, CardAppBrandingConfiguration.class);
        }


        // Deployment and server are the required parts; device, branding and ADA branding may be
        // null and are passed to the builder as they are. For example, saved deployment and server
        // with no branding still yield a configuration, while a missing server gives null.
        if (deploymentConfig != null && serverConfig != null) {
            XorIntKeyStringDecoder.decode(4, "");
            XorIntKeyStringDecoder.decode(25*31, "");
            CardAppConfiguration.Build builder = CardAppConfiguration.builder(context)
                    .deploymentConfiguration(deploymentConfig)
                    .serverConfiguration(serverConfig)
                    .deviceConfiguration(deviceConfig)
                    .appBranding(brandingConfig)
                    .appADABranding(adaBrandingConfig);

            return builder.isMultiUserModeEnabled(multiUserModeEnabled).build();

        } else {
            XorIntKeyStringDecoder.decode(37, "");
            XorIntKeyStringDecoder.decode(3*37, "");
            return null;
        }
    }

    private static SharedPreferences getPreferences(Context context) {
        // The application context ties the preferences to the app rather than to the caller's
        // component, and MODE_PRIVATE makes the file private to this app.
        return context.getApplicationContext()
                .getSharedPreferences(XorStringDecoder.decode("", 22+60), Context.MODE_PRIVATE);
    }
}
