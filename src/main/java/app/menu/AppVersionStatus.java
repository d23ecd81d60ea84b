/*
 * Read-only view of a version-check response that Gson fills by JSON key. It carries the latest
 * and minimum app versions, the minimum OS version, a masked login name and three user-facing
 * messages. There are no setters or constructor, so any field whose key is absent stays null.
 */
package app.menu;

import com.google.gson.annotations.SerializedName;

public class AppVersionStatus {

    @SerializedName("latestAppVersion")
    private String latestAppVersion ;

    public String getLatestAppVersion() {
        return latestAppVersion;
    }


    /**
     * The JSON key is maskedLoginName, while the field and getter use maskedUserName.
     */
    @SerializedName("maskedLoginName")
    private String maskedUserName ;

    public String getMaskedUserName() {
        return maskedUserName;
    }


    @SerializedName("minAppVersion")
    private String minAppVersion ;

    public String getMinAppVersion() {
        return minAppVersion;
    }


    @SerializedName("minOSVersion")
    private String minOSVersion ;

    public String getMinOSVersion() {
        return minOSVersion;
    }


    @SerializedName("newAppAvailableMessage")
    private String newAppAvailableMessage ;

    public String getNewAppAvailableMessage() {
        return newAppAvailableMessage;
    }


    @SerializedName("unsupportedAppMessage")
    private String unsupportedAppMessage ;

    public String getUnsupportedAppMessage() {
        return unsupportedAppMessage;
    }


    @SerializedName("unsupportedOSMessage")
    private String unsupportedOSMessage ;

    public String getUnsupportedOSMessage() {
        return unsupportedOSMessage;
    }

}
