/*
 * Holds the host app's configuration parts in one object that the nested Build class fills step by
 * step. builder(context) creates an empty configuration, each Build method writes one field and
 * returns the builder for chaining, and build() returns that same object. CardAppSDK.initialize
 * then validates the deployment and server parts and keeps the whole object. The user part is not
 * set by the builder; it is set later through setCardAppUserConfiguration, which CardAppSDK's
 * launch methods call.
 */
package com.beltera.mcs.sdk;

import android.content.Context;

/** What a host app configures the card services with. */
public class CardAppConfiguration {

    private final Context context;
    private CardAppDeploymentConfiguration deploymentConfiguration;
    private CardAppServerConfiguration serverConfiguration;
    private CardAppDeviceConfiguration deviceConfiguration;
    private CardAppUserConfiguration userConfiguration;
    private CardAppBrandingConfiguration brandingConfiguration;
    private CardAppBrandingConfiguration adaBrandingConfiguration;
    /**
     * False unless isMultiUserModeEnabled(true) is called on the builder.
     */
    private boolean multiUserModeEnabled;

    /**
     * Private, so instances come only from builder(context).
     */
    private CardAppConfiguration(Context context) {
        this.context = context;
    }

    public static Build builder(Context context) {
        return new Build(context);
    }

    public Context getContext() {
        return context;
    }

    public CardAppDeploymentConfiguration getCardAppDeploymentConfiguration() {
        return deploymentConfiguration;
    }

    public CardAppServerConfiguration getCardAppServerConfiguration() {
        return serverConfiguration;
    }

    public CardAppDeviceConfiguration getCardAppDeviceConfiguration() {
        return deviceConfiguration;
    }

    public CardAppUserConfiguration getCardAppUserConfiguration() {
        return userConfiguration;
    }

    /**
     * Overwritten on each CardAppSDK launch call, so it always holds the user of the latest
     * launch.
     */
    public void setCardAppUserConfiguration(CardAppUserConfiguration userConfiguration) {
        this.userConfiguration = userConfiguration;
    }

    public CardAppBrandingConfiguration getCardAppBrandingConfiguration() {
        return brandingConfiguration;
    }

    /**
     * Set through appADABranding and independent of the regular branding; either one may be null.
     */
    public CardAppBrandingConfiguration getCardAppADABrandingConfiguration() {
        return adaBrandingConfiguration;
    }

    public boolean getMultiUserModeEnabled() {
        return multiUserModeEnabled;
    }

    public static class Build {

        /**
         * The one object this builder fills; build() hands out this reference, not a copy.
         */
        private final CardAppConfiguration configuration;

        /**
         * Package-private, so outside this package a builder comes only from
         * CardAppConfiguration.builder.
         */
        Build(Context context) {
            configuration = new CardAppConfiguration(context);
        }

        public Build deploymentConfiguration(CardAppDeploymentConfiguration value) {
            configuration.deploymentConfiguration = value;
            return this;
        }

        public Build serverConfiguration(CardAppServerConfiguration value) {
            configuration.serverConfiguration = value;
            return this;
        }

        public Build deviceConfiguration(CardAppDeviceConfiguration value) {
            configuration.deviceConfiguration = value;
            return this;
        }

        public Build appBranding(CardAppBrandingConfiguration value) {
            configuration.brandingConfiguration = value;
            return this;
        }

        public Build appADABranding(CardAppBrandingConfiguration value) {
            configuration.adaBrandingConfiguration = value;
            return this;
        }

        public Build isMultiUserModeEnabled(boolean value) {
            configuration.multiUserModeEnabled = value;
            return this;
        }

        /**
         * Calling build twice returns the same object, and any Build call made after build still
         * changes the configuration already handed out.
         */
        public CardAppConfiguration build() {
            return configuration;
        }
    }
}
