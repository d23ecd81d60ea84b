/*
 * Process-wide holder for the device configuration. When it is created, it also saves any
 * non-empty push notification token from that configuration into private SharedPreferences.
 * initialize replaces the instance each time, and getInstance returns null before the first call.
 * The token is written on every initialize call, not only the first.
 */
package com.beltera.mcs.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.sdk.CardAppDeviceConfiguration;

/**
 * A Class to hold the Device Configuration Object
 */
public class DeviceConfigHolder
{
    private static DeviceConfigHolder instance;
    private CardAppDeviceConfiguration deviceConfiguration;

    private DeviceConfigHolder(Context appContext, CardAppDeviceConfiguration deviceConfiguration)
    {
        this.deviceConfiguration = deviceConfiguration;
        registerPushToken(appContext, deviceConfiguration);
    }

    public static void initialize(Context appContext, CardAppDeviceConfiguration deviceConfiguration)
    {
        try
        {
            instance = new DeviceConfigHolder(appContext, deviceConfiguration);
        }
        catch (CardAppDeviceConfigManager$NullPointerException e)
        {
        }
    }

    public static DeviceConfigHolder getInstance()
    {
        return instance;
    }

    public CardAppDeviceConfiguration getDeviceConfiguration()
    {
        return deviceConfiguration;
    }

    private void registerPushToken(Context appContext, CardAppDeviceConfiguration deviceConfiguration)
    {
        // A null configuration is still stored by the constructor; only the token write is
        // skipped.
        if (deviceConfiguration == null)
        {
            return;
        }

        if (!TextUtils.isEmpty(deviceConfiguration.getPushNotificationToken()))
        {
            persistPushToken(appContext, deviceConfiguration.getPushNotificationToken());
        }
    }

    private void persistPushToken(Context context, String token)
    {
        try
        {
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    XorStringDecoder.decode("", -34), Context.MODE_PRIVATE).edit();
            // apply() writes to disk asynchronously, so the token is visible in memory at once but
            // not yet guaranteed to be on storage when initialize returns.
            editor.putString(XorStringDecoder.decode("", 3), token).apply();
        }
        catch (CardAppDeviceConfigManager$NullPointerException e)
        {
        }
    }
}
