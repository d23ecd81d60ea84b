/*
 * Holds the device values for card app setup, namely an icon resource id, a device unique id and a
 * push notification token, and passes them between Android components as a Parcelable. builder()
 * returns the first of four staged interfaces. Each stage has one setter that returns the next, so
 * the icon, device id and push token must be given in that order before build() can be reached.
 * One Builder object implements every stage and returns itself at each step. validate() then
 * checks the icon against the app context and requires a non-empty device id.
 */
package com.beltera.mcs.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.sdk.exception.ValidationException;
import com.beltera.mcs.sdk.utils.AppIconValidator;

/**
 * Device values used during card app setup.<br>
 * <p/>
 * For values that are not optional, use one of the builder interfaces in a fluent-like style
 * to ensure all the required values are provided.<br>
 */
@SuppressWarnings("ALL")
public final class CardAppDeviceConfiguration implements Parcelable {

    /**
     * Entry stage returned by builder(); the int is stored as given and is only checked later, by
     * validate().
     */
    public interface AppIcon {
        DeviceUniqueId appIcon(int appIcon);
    }

    public interface DeviceUniqueId {
        PushNotificationToken deviceUniqueId(String deviceUniqueId);
    }

    public interface PushNotificationToken {
        Build pushNotificationToken(String pushNotificationToken);
    }

    public interface Build {
        CardAppDeviceConfiguration build();
    }

    /**
     * Implements all four stages directly, so each setter just records its value and returns this;
     * the staged return types, not runtime checks, keep the order.
     */
    public static class Builder implements AppIcon, DeviceUniqueId, PushNotificationToken, Build {
        private int appIcon;
        private String deviceUniqueId;
        private String pushNotificationToken;

        @Override
        public DeviceUniqueId appIcon(int appIcon) {
            try {
                this.appIcon = appIcon;
                return this;
            } catch (CardAppDeviceConfiguration$ArrayOutOfBoundsException e) {
                return null;
            }
        }

        @Override
        public CardAppDeviceConfiguration build() {
            try {
                return new CardAppDeviceConfiguration(this);
            } catch (CardAppDeviceConfiguration$ArrayOutOfBoundsException e) {
                return null;
            }
        }

        @Override
        public PushNotificationToken deviceUniqueId(String deviceUniqueId) {
            try {
                this.deviceUniqueId = deviceUniqueId;
                return this;
            } catch (CardAppDeviceConfiguration$ArrayOutOfBoundsException e) {
                return null;
            }
        }

        @Override
        public Build pushNotificationToken(String pushNotificationToken) {
            try {
                this.pushNotificationToken = pushNotificationToken;
                return this;
            } catch (CardAppDeviceConfiguration$ArrayOutOfBoundsException e) {
                return null;
            }
        }
    }

    public static final Creator<CardAppDeviceConfiguration> CREATOR;
    /**
     * Stored as an int resource id, so it is written with writeInt and read with readInt ahead of
     * the two strings.
     */
    private final int appIcon;
    private final String deviceUniqueId;
    private final String pushNotificationToken;

    /**
     * Reads the int, then the device id, then the push token, mirroring writeToParcel; both sides
     * must keep the same order or the values land in the wrong fields.
     */
    private CardAppDeviceConfiguration(Parcel in) {
        this.appIcon = in.readInt();
        this.deviceUniqueId = in.readString();
        this.pushNotificationToken = in.readString();
    }

    /**
     * Copies the builder's current values; later setter calls on the same builder do not affect
     * this instance.
     */
    private CardAppDeviceConfiguration(Builder b) {
        this.appIcon = b.appIcon;
        this.deviceUniqueId = b.deviceUniqueId;
        this.pushNotificationToken = b.pushNotificationToken;
    }

    public static AppIcon builder() {
        try {
            return new Builder();
        } catch (CardAppDeviceConfiguration$ArrayOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, only an int and two strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appIcon);
        dest.writeString(deviceUniqueId);
        dest.writeString(pushNotificationToken);
    }

    static {
        // Creator that Android uses to unparcel instances; createFromParcel delegates to the
        // private Parcel constructor, and newArray returns a null-filled array of the requested
        // size.
        Creator<CardAppDeviceConfiguration> creator = null;
        try {
            creator = new Creator<CardAppDeviceConfiguration>() {
                @Override
                public CardAppDeviceConfiguration createFromParcel(Parcel in) {
                    try {
                        return new CardAppDeviceConfiguration(in);
                    } catch (CardAppDeviceConfiguration$ArrayOutOfBoundsException e) {
                        return null;
                    }
                }

                @Override
                public CardAppDeviceConfiguration[] newArray(int size) {
                    try {
                        return new CardAppDeviceConfiguration[size];
                    } catch (CardAppDeviceConfiguration$ArrayOutOfBoundsException e) {
                        return null;
                    }
                }
            };
        } catch (CardAppDeviceConfiguration$ArrayOutOfBoundsException e) {
        }
        CREATOR = creator;
    }

    public int getAppIcon() {
        return appIcon;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public String getPushNotificationToken() {
        return pushNotificationToken;
    }

    /**
     * Validates the fields of this object and throws an exception if any property is invalid.
     *
     * @return true when the app icon and the device unique id are valid
     * @throws ValidationException
     */
    public boolean validate() throws ValidationException {
        // The icon is checked first, against the application context from MCSApplicationInstance,
        // so an invalid icon is reported even when the device id is also missing.
        if (!AppIconValidator.isValidIcon(MCSApplicationInstance.getAppContext(), appIcon)) {
            throw ValidationException.create(XorStringDecoder.decode("DvwAjee,~f`e}v3vp6v8o{wuy>{r`ubfic'zlydy\u007fmj>",
                    5));
        }

        // Null and empty both fail this check. The push notification token is never checked, so a
        // null token still passes validation.
        if (TextUtils.isEmpty(deviceUniqueId)) {
            int i = Integer.parseInt("0") == 0 ? 473 : 1;
            throw ValidationException.create(XorStringDecoder.decode("\u001d?-5>;\n.(36!\f\"g;!%> )n!?%r11u8\"45z4.};2pu{-",
                    i));
        }

        // Reached only when both checks pass; each failure throws instead of returning false.
        return true;
    }
}
