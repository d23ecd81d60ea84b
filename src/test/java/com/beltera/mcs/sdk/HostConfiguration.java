package com.beltera.mcs.sdk;

import android.app.Application;
import android.content.Context;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;

/** Test helper: the card services' configuration as a host app gives it, pointed at an end point. */
public final class HostConfiguration {

    private HostConfiguration() {
    }

    public static CardAppConfiguration of(Context context, String endPoint) {
        return CardAppConfiguration.builder(context)
                .deploymentConfiguration(CardAppDeploymentConfiguration.builder().appToken("app").fiToken("fi")
                        .deploymentToken("deployment").googleAPIKey("").build())
                .serverConfiguration(CardAppServerConfiguration.builder().endPoint(endPoint).disableSSL(false)
                        .publicKeys(null).build())
                .deviceConfiguration(CardAppDeviceConfiguration.builder().appIcon(R.mipmap.app_icon)
                        .deviceUniqueId("device-1").pushNotificationToken(null).build())
                .build();
    }

    /** The card services as the bank app sets them up when it opens them. */
    public static void initialize(Application app) {
        MCSApplicationInstance.setApplicationContext(app);
        CardAppSDK.initialize(app, of(app, "http://127.0.0.1:9/mcs"), null);
    }
}
