package app.menu;

import com.lanteza.features.challenge.services.models.ChallengeResponse;

import json.JsonName;

public class SessionConfig extends ChallengeResponse {

    @JsonName("loginNameToken")
    private String usernameToken = null;

    public String getUsernameToken() {
        return usernameToken;
    }


    @JsonName("sessionTimeout")
    private int sessionTimeoutInMins = 0;

    public final int getSessionTimeoutInMillis() {
        return sessionTimeoutInMins * 60 * 1000;
    }


    @JsonName("sessionTimeoutWarningGracePeriod")
    private int sessionTimeoutWarningGracePeriodInMins = 0;

    public final int getSessionTimeoutWarningGracePeriodInMillis() {
        return sessionTimeoutWarningGracePeriodInMins * 60 * 1000;
    }


    @JsonName("antiForgeryToken")
    private String antiForgeryToken = null;

    public String getAntiForgeryToken() {
        return antiForgeryToken;
    }


    @JsonName("sessionTimeoutWarningMessage")
    private String sessionTimeoutWarningMessage = null;

    public final String getSessionTimeoutWarningMessage() {
        return sessionTimeoutWarningMessage;
    }

}
