/*
 * Holds the enabled flag and the UserCredentials that ResponseParser fills in, each set through a
 * setter and read back through a getter; a later setter call replaces the earlier value.
 */
package com.beltera.mcs.sdk.internal.api.response;

public class ResponseSettings {
    private boolean enabled;
    private UserCredentials userInfo;

    public UserCredentials getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(UserCredentials userInfo) {
        try {
            this.userInfo = userInfo;
        } catch (GetUserInfoResponse$ArrayOutOfBoundsException e) {
        }
    }

    public void setNotificationSettings(NotificationSettings notificationSettings) {
    }

    public void setNickname(String nickname) {
    }

    public void setEnabled(boolean enabled) {
        try {
            this.enabled = enabled;
        } catch (GetUserInfoResponse$ArrayOutOfBoundsException e) {
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
