/*
 * Holds the tokens and optional Places API key that configure a card app deployment, and passes
 * them between Android components as a Parcelable. Callers start at builder(). Its staged
 * interfaces force appToken and then fiToken before anything else. Because DeploymentToken extends
 * GoogleAPIKey, which extends Build, the deployment token and the API key may each be skipped and
 * build() called straight after fiToken. A single Builder object implements every stage and
 * returns itself, so build() copies whichever fields were set. validate() later checks that the
 * two required tokens are non-empty.
 */
package com.beltera.mcs.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.sdk.exception.ValidationException;

/**
 * Configuration values used during card app setup.<br>
 * <p/>
 * For values that are not optional, use one of the builder interfaces in a fluent-like style
 * to ensure all the required values are provided.<br>
 */
@SuppressWarnings("ALL")
public final class CardAppDeploymentConfiguration implements Parcelable {

    /**
     * First stage returned by builder(); its only method moves the chain on to the FI token, so
     * the app token cannot be skipped.
     */
    public interface AppToken {
        FiToken appToken(String appToken);
    }

    public interface FiToken {
        DeploymentToken fiToken(String fiToken);
    }

    /**
     * Extends GoogleAPIKey, so after fiToken the caller may set the deployment token, go straight
     * to googleAPIKey, or call build(); any skipped field stays null.
     */
    public interface DeploymentToken extends GoogleAPIKey {
        GoogleAPIKey deploymentToken(String deploymentToken);
    }

    public interface GoogleAPIKey extends Build {
        Build googleAPIKey(String googlePlacesApiKey);
    }

    public interface Build {
        CardAppDeploymentConfiguration build();
    }

    public interface SubscriberReferenceId {
        AppToken subscriberReferenceId(String subscriberReferenceId);
    }

    /**
     * One mutable object serves every stage: each setter stores its argument and returns this,
     * typed as the next stage interface, so the return types alone enforce the call order.
     */
    public static class Builder implements AppToken, FiToken, DeploymentToken {
        private String appToken;
        private String fiToken;
        private String deploymentToken;
        private String googlePlacesApiKey;

        @Override
        public FiToken appToken(String appToken) {
            try {
                this.appToken = appToken;
                return this;
            } catch (CardAppDeploymentConfiguration$NullPointerException e) {
                return null;
            }
        }

        @Override
        public CardAppDeploymentConfiguration build() {
            try {
                // The constructor copies the builder's current values, so later setter calls on
                // the same builder do not change an instance already built.
                return new CardAppDeploymentConfiguration(this);
            } catch (CardAppDeploymentConfiguration$NullPointerException e) {
                return null;
            }
        }

        @Override
        public GoogleAPIKey deploymentToken(String deploymentToken) {
            try {
                this.deploymentToken = deploymentToken;
                return this;
            } catch (CardAppDeploymentConfiguration$NullPointerException e) {
                return null;
            }
        }

        @Override
        public DeploymentToken fiToken(String fiToken) {
            try {
                this.fiToken = fiToken;
                return this;
            } catch (CardAppDeploymentConfiguration$NullPointerException e) {
                return null;
            }
        }

        @Override
        public Build googleAPIKey(String googlePlacesApiKey) {
            try {
                this.googlePlacesApiKey = googlePlacesApiKey;
                return this;
            } catch (CardAppDeploymentConfiguration$NullPointerException e) {
                return null;
            }
        }
    }

    public static final Creator<CardAppDeploymentConfiguration> CREATOR;
    private final String appToken;
    private final String fiToken;
    private final String deploymentToken;

    /**
     * Not final, unlike the tokens, because setGooglePlacesApiKey may replace it after
     * construction.
     */
    private String googlePlacesApiKey;

    /**
     * Never written by writeToParcel, so an instance rebuilt from a Parcel has it null until
     * setPrimaryUrl is called again.
     */
    private transient String primaryUrl;

    /**
     * Reads in exactly the order writeToParcel writes: app token, FI token, deployment token, then
     * API key; reordering either side would shift values into the wrong fields.
     */
    private CardAppDeploymentConfiguration(Parcel in) {
        this.appToken = in.readString();
        this.fiToken = in.readString();
        this.deploymentToken = in.readString();
        this.googlePlacesApiKey = in.readString();
    }

    private CardAppDeploymentConfiguration(Builder b) {
        this.appToken = b.appToken;
        this.fiToken = b.fiToken;
        this.deploymentToken = b.deploymentToken;
        this.googlePlacesApiKey = b.googlePlacesApiKey;
    }

    public static AppToken builder() {
        try {
            return new Builder();
        } catch (CardAppDeploymentConfiguration$NullPointerException e) {
            return null;
        }
    }

    /**
     * Ignores null or empty input, so a key already supplied through the builder is never cleared
     * by this call.
     */
    void setGooglePlacesApiKey(String googlePlacesApiKey) {
        if (!TextUtils.isEmpty(googlePlacesApiKey)) {
            this.googlePlacesApiKey = googlePlacesApiKey;
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors; only four strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appToken);
        dest.writeString(fiToken);
        dest.writeString(deploymentToken);
        dest.writeString(googlePlacesApiKey);
    }

    static {
        // Builds the Creator that Android uses to rebuild instances from a Parcel;
        // createFromParcel hands the Parcel to the private reading constructor, and newArray
        // returns a null-filled array of the requested size.
        Creator<CardAppDeploymentConfiguration> creator = null;
        try {
            creator = new Creator<CardAppDeploymentConfiguration>() {
                @Override
                public CardAppDeploymentConfiguration createFromParcel(Parcel in) {
                    try {
                        return new CardAppDeploymentConfiguration(in);
                    } catch (CardAppDeploymentConfiguration$NullPointerException e) {
                        return null;
                    }
                }

                @Override
                public CardAppDeploymentConfiguration[] newArray(int size) {
                    try {
                        return new CardAppDeploymentConfiguration[size];
                    } catch (CardAppDeploymentConfiguration$NullPointerException e) {
                        return null;
                    }
                }
            };
        } catch (CardAppDeploymentConfiguration$NullPointerException e) {
        }
        CREATOR = creator;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getDeploymentToken() {
        return deploymentToken;
    }

    public String getFiToken() {
        return fiToken;
    }

    /** Keeps the primary server URL that the deployment's settings name (see ConfigStore). */
    public void setPrimaryUrl(String primaryUrl) {
        this.primaryUrl = primaryUrl;
    }

    public String getGoogleAPIKey() {
        return googlePlacesApiKey;
    }

    /**
     * Validates the fields of this object and throws an exception if a required token is missing.
     *
     * @return true when the required tokens are present
     * @throws ValidationException
     */
    public boolean validate() throws ValidationException {
        // Only the app and FI tokens are required; the deployment token and API key may be null
        // here. The app token is checked first, so when both are missing the app-token exception
        // is the one thrown.
        try {

            if (TextUtils.isEmpty(appToken)) {
                throw ValidationException.create(XorIntKeyStringDecoder.decode(10, "K{|Yadu\u007f2pu{xxl9x~<sksl!mq$`kw|p$"));
            }
            if (TextUtils.isEmpty(fiToken)) {
                throw ValidationException.create(XorIntKeyStringDecoder.decode(3, "EmQilmg*hmc``d1pv4{c{t9ui<xsotx,"));
            }
            return true;
        } catch (CardAppDeploymentConfiguration$NullPointerException e) {
            return false;
        }
    }

}
