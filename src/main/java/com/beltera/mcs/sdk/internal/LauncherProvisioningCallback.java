/*
 * Bridges a provisioning status check back into the launch flow. Success and error each log a
 * decoded message and then resume the launch through the outer LaunchCallback with the stored
 * callback, so a provisioning error does not stop the launch.
 */
package com.beltera.mcs.sdk.internal;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.internal.helper.ProvisioningStatusHelper;

class LauncherProvisioningCallback implements ProvisioningStatusHelper.ProvisioningCallback
{
    final CardAppLauncher.LaunchCallback callback;
    final CardAppLauncher.LaunchCallback outer;

    LauncherProvisioningCallback(CardAppLauncher.LaunchCallback outer, CardAppLauncher.LaunchCallback callback)
    {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess()
    {
        outer.launcher.logger.logError(CardAppLauncher.logTag, XorIntKeyStringDecoder.decode(75, ""));
        outer.continueLaunch(callback);
    }

    @Override
    public void onError(CardAppError error)
    {
        outer.launcher.logger.logError(CardAppLauncher.logTag, XorIntKeyStringDecoder.decode(5, ""));
        outer.continueLaunch(callback);
    }
}
