package com.beltera.mcs.sdk.internal;

/** The SDK's deployment configuration under the name the screens use; it is {@link DeploymentConfigHolder}. */
public final class SdkManager {

    private SdkManager() {
    }

    public static DeploymentConfigHolder getInstance() {
        return DeploymentConfigHolder.getInstance();
    }
}
