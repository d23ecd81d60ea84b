/*
 * Routes the host app's card-services calls to the CardAppSDK singleton. It looks the SDK up again
 * on every call and does nothing, or returns null, when it can't be obtained. Initialization
 * depends on the settings' enabled flag: when it is off, the listener gets a failure with code
 * 404. The session and step-up listeners are kept in fields as well as handed to the SDK, so the
 * getters return the last one set even if the SDK was missing then. Launch takes the notification
 * path when notification data is given and the plain launch otherwise.
 */
package app.cardapp2;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.sdk.CardAppConfiguration;
import com.beltera.mcs.sdk.CardAppDeviceConfiguration;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.CardAppNotificationData;
import com.beltera.mcs.sdk.CardAppNotificationResult;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.CardAppUserConfiguration;

/**
 * Wraps the calls this app makes to the shared CardAppSDK instance.
 */
public final class CardAppSdkFacade {

    /**
     * Read only by initialize, on each of its calls.
     */
    private final SdkConfig settings;

    private CardAppSDK.CardAppSessionListener sessionListener;
    private CardAppSDK.CardAppStepUpAuthenticationListener stepUpListener;
    private CardAppSDK.CardAppLaunchListener launchListener;

    public CardAppSdkFacade(SdkConfig settings) {
        this.settings = settings;
    }

    private CardAppSDK getSdk() {
        // Returns null when the SDK instance cannot be obtained.
        try {
            // Any Throwable here, errors included, becomes null, so every caller must check for
            // null; nothing is cached between calls.
            return CardAppSDK.getInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    // Bit 4 of the mask marks an omitted notification argument.
    public static void launch$default(CardAppSdkFacade manager, Context context, CardAppUserConfiguration user,
            CardAppNotificationData notification, int mask, Object marker) {
        // Only the value-4 bit of the mask is tested: for mask 4 or 6, mask & 4 is non-zero and
        // null replaces the notification, so the plain launch runs; for mask 0 or 3 the given
        // notification goes through.
        manager.launch(context, user, (mask & 4) != 0 ? null : notification);
    }

    public final void clearSession() {
        CardAppSDK sdk = getSdk();
        if(sdk != null) {
            sdk.clearCardAppSession();
        }
    }

    public final CardAppSDK.CardAppSessionListener getSessionListener() {
        return this.sessionListener;
    }

    public final CardAppSDK.CardAppStepUpAuthenticationListener getStepUpAuthenticationListener() {
        return this.stepUpListener;
    }

    /**
     * Null both for null params and when the SDK can't be obtained, and the caller can't tell
     * these apart from the SDK itself returning null.
     */
    public final Fragment getFragmentView(CardAppScreenParams params) {
        Fragment view = null;
        if (params != null) {
            CardAppSDK sdk = getSdk();
            if (sdk != null) {
                view = sdk.getFragmentView(params);
            }
        }
        return view;
    }

    public final void initialize(Context context, CardAppConfiguration config, CardAppSDK.CardAppInitializationListener listener) {
        // Initialize the Card App SDK.
        if(settings.isEnabled()) {
            // The static initialize is called outside the Throwable guard of getSdk, so its
            // exceptions reach the caller.
            CardAppSDK.initialize(context, config, listener);
        }
        else if(listener != null) {
            // When disabled, the SDK is never touched; with a null listener the call does nothing
            // at all.
            listener.onCardAppInitializationFailed(CardAppError.create(404));
        }
    }

    /**
     * Each branch fetches the SDK on its own; if it is missing, nothing launches and the caller
     * isn't told.
     */
    public final void launch(Context context, CardAppUserConfiguration user, CardAppNotificationData notification) {
        // Launch Card App
        if(notification != null) {
            CardAppSDK sdk = getSdk();
            if(sdk != null) {
                sdk.launchForNotification(context, user, notification);
            }
        }
        else {
            CardAppSDK sdk = getSdk();
            if(sdk != null) {
                sdk.launch(context, user);
            }
        }
    }

    /**
     * Null when the SDK can't be obtained, otherwise whatever the SDK returns for this message.
     */
    public final CardAppNotificationResult onNotificationReceived(Context context, Intent intent, RemoteMessage notification) {
        CardAppNotificationResult result = null;
        CardAppSDK sdk = getSdk();
        if(sdk != null) {
            result = sdk.onNotificationReceived(context, intent, notification);
        }
        return result;
    }

    public final void setLaunchListener(CardAppSDK.CardAppLaunchListener listener) {
        // Registered through the static setter, so unlike the other listeners it is passed on even
        // when getSdk would give null; the field is stored after that call, so an exception there
        // keeps the old value.
        CardAppSDK.setCardAppLaunchListener(listener);
        launchListener = listener;
    }

    public final void setSessionListener(CardAppSDK.CardAppSessionListener listener) {
        // The field is set first so getSessionListener returns this listener even when the SDK is
        // missing and registration is skipped.
        this.sessionListener = listener;
        CardAppSDK sdk = getSdk();
        if (sdk != null) {
            sdk.setSessionListener(listener);
        }
    }

    public final void setStepUpAuthenticationListener(CardAppSDK.CardAppStepUpAuthenticationListener listener) {
        this.stepUpListener = listener;
        CardAppSDK sdk = getSdk();
        if (sdk != null) {
            sdk.setCardAppStepUpAuthenticationListener(listener);
        }
    }

    public final void updateDevice(Context context, CardAppDeviceConfiguration device) {
        CardAppSDK sdk = getSdk();
        if(sdk != null) {
            // Null goes as the SDK's third argument, and no result of the update reaches the
            // caller.
            sdk.updateDevice(context, device, null);
        }
    }

}
