/*
 * Fills the SDK's configuration holders from one CardAppConfiguration and works out whether debug
 * logging is on. Deployment, server and device settings are always passed on, even when null. User
 * and branding settings are passed only when present; otherwise their initializers are not called,
 * and the branding holder keeps any earlier instance.
 */
package com.beltera.mcs.sdk.internal;

import android.content.Context;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.sdk.CardAppConfiguration;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.utils.OnDotAppUtils;

/**
 * Class to handle SDK initialization. This will parse the CardAppConfiguration object and
 * intialize the holder classes with their respective input values.
 */
public class SdkInitializer
{
    /**
     * Method to initialize sdk holder objects.
     */
    public static void initialize(Context context, CardAppConfiguration configuration)
    {
        DeploymentConfigHolder.initialize(context, configuration.getCardAppDeploymentConfiguration());
        ServerConfig.initialize(context, configuration.getCardAppServerConfiguration());
        DeviceConfigHolder.initialize(context, configuration.getCardAppDeviceConfiguration());

        if (configuration.getCardAppUserConfiguration() != null)
        {
            UserConfigManager.initialize(context, configuration.getCardAppUserConfiguration());
        }

        if (configuration.getCardAppBrandingConfiguration() != null)
        {
            // The ADA branding is passed only when the main branding is set, and it is not itself
            // checked for null.
            BrandingConfigHolder.initialize(context, configuration.getCardAppBrandingConfiguration(),
                    configuration.getCardAppADABrandingConfiguration());
        }
    }

    public static boolean isDebugLogEnabled()
    {
        // Stays false if the lookup below throws the caught exception type.
        boolean isDebugLogEnabled = false;

        try
        {
            // In SDK mode the flag comes from CardAppSDK; otherwise it comes from the host app's
            // debug-log boolean resource.
            if (OnDotAppUtils.isSdkMode())
            {
                isDebugLogEnabled = CardAppSDK.isDebugModeEnabled();
            }
            else
            {
                isDebugLogEnabled = MCSApplicationInstance.getInstance().getResources()
                        .getBoolean(R.bool.app_global_debugLog_enabled);
            }
        }
        catch (CardAppConfigManager$Exception e){}

        return isDebugLogEnabled;
    }
}
