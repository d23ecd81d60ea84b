/*
 * Extends the challenge response with session settings parsed by Gson: a login name token, an
 * anti-forgery token, a timeout warning message, and two durations that are received in minutes
 * and returned in milliseconds.
 */
package app.menu;

import com.lanteza.features.challenge.services.models.ChallengeResponse;

import com.google.gson.annotations.SerializedName;

public class SessionConfig extends ChallengeResponse {

    @SerializedName("loginNameToken")
    private String usernameToken = null;

    public String getUsernameToken() {
        return usernameToken;
    }


    @SerializedName("sessionTimeout")
    private int sessionTimeoutInMins = 0;

    /**
     * Minutes times 60,000, so 20 gives 1,200,000. The product is int arithmetic, so values above
     * 35,791 minutes overflow.
     */
    public final int getSessionTimeoutInMillis() {
        return sessionTimeoutInMins * 60 * 1000;
    }


    @SerializedName("sessionTimeoutWarningGracePeriod")
    private int sessionTimeoutWarningGracePeriodInMins = 0;

    /**
     * Same conversion as the timeout; a grace period of 2 minutes gives 120,000.
     */
    public final int getSessionTimeoutWarningGracePeriodInMillis() {
        return sessionTimeoutWarningGracePeriodInMins * 60 * 1000;
    }


    @SerializedName("antiForgeryToken")
    private String antiForgeryToken = null;

    public String getAntiForgeryToken() {
        return antiForgeryToken;
    }


    @SerializedName("sessionTimeoutWarningMessage")
    private String sessionTimeoutWarningMessage = null;

    public final String getSessionTimeoutWarningMessage() {
        return sessionTimeoutWarningMessage;
    }

}
