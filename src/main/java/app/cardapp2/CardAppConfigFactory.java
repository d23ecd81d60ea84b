/*
 * Builds the configuration objects for the card SDK from injected settings and device values.
 * buildConfiguration is the main entry: it combines fresh deployment, server and device
 * sub-configurations with the app context into one CardAppConfiguration. buildUserConfiguration is
 * separate, so user data is never part of that object. The class keeps no mutable state of its
 * own.
 */
package app.cardapp2;

import android.content.Context;

import branding.AppIcons;

import com.beltera.mcs.sdk.CardAppConfiguration;
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.beltera.mcs.sdk.CardAppDeviceConfiguration;
import com.beltera.mcs.sdk.CardAppServerConfiguration;
import com.beltera.mcs.sdk.CardAppUserConfiguration;

public final class CardAppConfigFactory {

    /**
     * These three references are set once and read by every build method.
     */
    private final Context appContext;
    private final SdkConfig settings;
    private final DeviceIdProvider environment;

    /**
     * Arguments are stored without checks, so a null shows up only when a build method calls into
     * it.
     */
    public CardAppConfigFactory(Context context, SdkConfig settings, DeviceIdProvider environment) {
        this.appContext = context;
        this.settings = settings;
        this.environment = environment;
    }

    private CardAppServerConfiguration buildServerConfiguration() {
        // The endpoint is read from settings.getVersion(), and the one public-key entry from
        // settings.getLabel(); passing false keeps SSL on.
        CardAppServerConfiguration config = CardAppServerConfiguration.builder()
                .endPoint(settings.getVersion())
                .disableSSL(false)
                .publicKeys(new String[] { settings.getLabel() })
                .build();

        return config;
    }

    /**
     * The Google API key comes from the environment's metadata, while the three tokens come from
     * settings.
     */
    private CardAppDeploymentConfiguration buildDeploymentConfiguration() {
        // CardAppDeploymentConfiguration
        CardAppDeploymentConfiguration config = CardAppDeploymentConfiguration.builder()
                .appToken(settings.getHost())
                .fiToken(settings.getToken())
                .deploymentToken(settings.getRegion())
                .googleAPIKey(environment.getMetaDataString())
                .build();

        return config;
    }

    /**
     * Every call rebuilds all sub-configurations, reading settings and environment again; branding
     * is left null and multi-user mode is switched on.
     */
    public final CardAppConfiguration buildConfiguration(String pushNotificationToken) {
        // CardAppConfiguration
        CardAppConfiguration config = CardAppConfiguration.builder(appContext)
                .deploymentConfiguration(buildDeploymentConfiguration())
                .serverConfiguration(buildServerConfiguration())
                .deviceConfiguration(buildDeviceConfiguration(pushNotificationToken))
                .appBranding(null)
                .appADABranding(null)
                .isMultiUserModeEnabled(true)
                .build();

        return config;
    }

    /**
     * The push token is passed through unchanged, and the unique ID is taken from the environment
     * on each call.
     */
    public final CardAppDeviceConfiguration buildDeviceConfiguration(String pushNotificationToken) {
        // CardAppDeviceConfiguration
        CardAppDeviceConfiguration config = CardAppDeviceConfiguration.builder()
                .appIcon(AppIcons.cardAppIcon)
                .deviceUniqueId(environment.getDeviceId())
                .pushNotificationToken(pushNotificationToken)
                .build();

        return config;
    }

    /**
     * creds must not be null, because its getters are called directly.
     */
    public final CardAppUserConfiguration buildUserConfiguration(UserCredentials creds) {
        // User Configuration
        CardAppUserConfiguration config = CardAppUserConfiguration.builder()
                .subscriberReferenceId(creds.getSubscriberReferenceId())
                .ssoPayload(creds.getSsoPayload())
                .build();

        return config;
    }

}
