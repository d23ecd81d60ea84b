package app.menu;

import json.JsonName;

public class AppVersionStatus {

    @JsonName("latestAppVersion")
    private String latestAppVersion ;

    public String getLatestAppVersion() {
        return latestAppVersion;
    }


    @JsonName("maskedLoginName")
    private String maskedUserName ;

    public String getMaskedUserName() {
        return maskedUserName;
    }


    @JsonName("minAppVersion")
    private String minAppVersion ;

    public String getMinAppVersion() {
        return minAppVersion;
    }


    @JsonName("minOSVersion")
    private String minOSVersion ;

    public String getMinOSVersion() {
        return minOSVersion;
    }


    @JsonName("newAppAvailableMessage")
    private String newAppAvailableMessage ;

    public String getNewAppAvailableMessage() {
        return newAppAvailableMessage;
    }


    @JsonName("unsupportedAppMessage")
    private String unsupportedAppMessage ;

    public String getUnsupportedAppMessage() {
        return unsupportedAppMessage;
    }


    @JsonName("unsupportedOSMessage")
    private String unsupportedOSMessage ;

    public String getUnsupportedOSMessage() {
        return unsupportedOSMessage;
    }

}
