/*
 * Connects the host app to the card services through static state and one instance. initialize
 * validates the deployment and server configuration, then internalInit replaces the static
 * instance and sets up the application-wide parts, and only after that is the configuration saved;
 * getInstance throws until internalInit has run. The launch methods store the user in the held
 * configuration and in UserConfigManager, then open LandingPageActivity or, for a notification
 * when the host supports navigation, the card-detail screen through CardAppLaunchHelper. The
 * logger, debug flag, navigation type and launch listener are static and set independently of
 * initialization.
 */
package com.beltera.mcs.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.data.utils.JsonConverter;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.push.PushMessageHandler;
import com.beltera.mcs.push.creator.CardDetailCreator;
import com.beltera.mcs.sdk.exception.CardAppNotInitializedException;
import com.beltera.mcs.sdk.exception.ValidationException;
import com.beltera.mcs.sdk.internal.CardAppLauncher;
import com.beltera.mcs.sdk.internal.DeviceConfigHolder;
import com.beltera.mcs.sdk.internal.SdkInitializer;
import com.beltera.mcs.sdk.internal.SessionManager;
import com.beltera.mcs.sdk.internal.UserConfigManager;
import com.beltera.mcs.sdk.internal.helper.CardAppLaunchHelper;
import com.beltera.mcs.sdk.internal.utils.CardAppConfigStorage;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The card services as an SDK inside a host app: the host initializes it with a configuration,
 * launches it for a subscriber, hands it its push messages and listens to its session and launch
 * events.
 */
public class CardAppSDK {

    /** Screen type of the card detail, as attached to the host's activity. */
    public static final int SCREEN_CARD_DETAIL = 1;

    /**
     * A fragment class named as a string, which Fragment.instantiate loads by reflection; renaming
     * that class breaks this lookup at run time.
     */
    private static final String CARD_DETAIL_FRAGMENT = "com.beltera.mcs.views.fragment.CardDetailFragment";

    /**
     * Replaced on every internalInit call, so a second initialization discards the earlier
     * instance together with its step-up listener.
     */
    private static CardAppSDK instance;
    private static CardAppLogger logger;
    private static boolean debugModeEnabled;
    /**
     * Only the value 1 counts. isNavigationSupported compares against it, and any other value,
     * including the default 0, means the host does no navigation.
     */
    private static int navigationType;
    /**
     * Static, so it can be set before initialize and is kept across re-initialization.
     */
    private static CardAppLaunchListener launchListener;

    private final Context context;
    private final CardAppConfiguration configuration;
    private CardAppStepUpAuthenticationListener stepUpListener;

    public interface CardAppInitializationListener {
        void onCardAppInitialized(CardAppSDK cardAppSDK);

        void onCardAppInitializationFailed(CardAppError error);
    }

    public interface CardAppLaunchListener {
        void attachFragmentToParent(CardAppScreenParams params);

        void exitFromCardApp();

        void onCardAppLaunchCompleted();

        void onCardAppLaunchFailed(CardAppError error);
    }

    public interface CardAppSessionListener {
        void onSessionTimeout();

        void updateHostAppSessionTime();

        void renewSession(OnCardAppSessionCreationCallback callback);

        /**
         * A default that does nothing, so a session listener implements it only if it shows or
         * hides a loading indicator.
         */
        default void loadingIndicator(boolean show) {
        }
    }

    public interface OnCardAppSessionCreationCallback {
        void onSessionCreated(CardAppUserConfiguration configuration);
    }

    public interface CardAppStepUpAuthenticationListener {
        void onStepUpAuthenticationRequired(StepUpAuthenticationCallback callback);
    }

    public interface StepUpAuthenticationCallback {
        void onStepUpAuthenticationCompleted(boolean success, String token);
    }

    public interface CardAppLogger {
        void log(String message);
    }

    private CardAppSDK(Context context, CardAppConfiguration configuration) {
        // The application context is kept instead of the one passed in, so an Activity passed here
        // is not held by the instance.
        this.context = context.getApplicationContext();
        this.configuration = configuration;
    }

    /** Checks the configuration, sets the SDK up with it and keeps it for the next start. */
    public static void initialize(Context context, CardAppConfiguration configuration,
                                  CardAppInitializationListener listener) {
        try {
            // A missing deployment or server configuration makes these calls throw
            // NullPointerException, and the catch turns that into the same missing-configuration
            // error, passing an exception message that may be null.
            configuration.getCardAppDeploymentConfiguration().validate();
            configuration.getCardAppServerConfiguration().validate();
        } catch (ValidationException | NullPointerException e) {
            if (listener != null) {
                listener.onCardAppInitializationFailed(CardAppError.createMissingConfigurationError(e.getMessage()));
            }
            // Returns before internalInit, so a failed check leaves any earlier instance and its
            // stored configuration as they were.
            return;
        }
        internalInit(context, configuration);
        // Saved only after internalInit on this path, so what initialize stores has passed both
        // validations.
        CardAppConfigStorage.saveConfiguration(context, configuration);
        if (listener != null) {
            listener.onCardAppInitialized(instance);
        }
    }

    /** Sets the SDK up with a configuration already checked (or restored from storage). */
    public static void internalInit(Context context, CardAppConfiguration configuration) {
        // With a null configuration nothing changes, and getInstance keeps throwing if no instance
        // was set before.
        if (configuration == null) {
            return;
        }
        MCSApplicationInstance.a(context.getApplicationContext());
        // The instance is set before SdkInitializer runs and the launcher starts listening, so
        // getInstance already succeeds during those calls.
        instance = new CardAppSDK(context, configuration);
        SdkInitializer.initialize(context.getApplicationContext(), configuration);
        CardAppLauncher.getInstance().listen();
    }

    public static CardAppSDK getInstance() throws CardAppNotInitializedException {
        if (instance == null) {
            // Thrown until internalInit has run with a non-null configuration, whether through
            // initialize or directly.
            throw new CardAppNotInitializedException();
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static void setLogger(CardAppLogger cardAppLogger) {
        logger = cardAppLogger;
    }

    public static CardAppLogger getLogger() {
        return logger;
    }

    public static void setDebugModeEnabled(boolean enabled) {
        debugModeEnabled = enabled;
    }

    public static boolean isDebugModeEnabled() {
        return debugModeEnabled;
    }

    /** 1: the host app lets the card services navigate between their own screens. */
    public static void setNavigationType(int type) {
        navigationType = type;
    }

    public static boolean isNavigationSupported() {
        // setNavigationType(1) makes this true; 0 or 2 make it false, and launchForNotification
        // then falls back to launch.
        return navigationType == 1;
    }

    public static void setCardAppLaunchListener(CardAppLaunchListener listener) {
        launchListener = listener;
    }

    /** Tells the host app that the user left the card services. */
    public static void exitFromCardApp() {
        // Does nothing when no launch listener is set.
        if (launchListener != null) {
            launchListener.exitFromCardApp();
        }
    }

    public void setSessionListener(CardAppSessionListener listener) {
        // Stored in SessionManager rather than on this object.
        SessionManager.getInstance().setSessionListener(listener);
    }

    public void setCardAppStepUpAuthenticationListener(CardAppStepUpAuthenticationListener listener) {
        // Kept on this instance, so the new instance made by a later internalInit starts without
        // one and needs it set again.
        this.stepUpListener = listener;
    }

    public CardAppStepUpAuthenticationListener getCardAppStepUpAuthenticationListener() {
        return stepUpListener;
    }

    /** Starts a session of the subscriber and opens the card services' first screen. */
    public void launch(Context context, CardAppUserConfiguration user) {
        // Both stores are updated with the user before the activity is started.
        configuration.setCardAppUserConfiguration(user);
        UserConfigManager.initialize(context.getApplicationContext(), user);
        // NEW_TASK is added because the passed context need not be an Activity, and Android
        // requires this flag to start an activity from any other context.
        Intent intent = new Intent().setClassName(context, "com.beltera.mcs.views.LandingPageActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The listener hears of completion right after startActivity returns, which does not wait
        // for the activity to appear.
        if (launchListener != null) {
            launchListener.onCardAppLaunchCompleted();
        }
    }

    /**
     * Starts a session and opens the card screen that a tapped notification points to, with the
     * extras that the card notification's creator gives that screen; a host app without its own
     * navigation gets the card services' first screen.
     */
    public void launchForNotification(Context context, CardAppUserConfiguration user,
                                      CardAppNotificationData notification) {
        // Without host navigation, the notification's data is not used and the plain first screen
        // opens instead.
        if (!isNavigationSupported()) {
            launch(context, user);
            return;
        }
        configuration.setCardAppUserConfiguration(user);
        UserConfigManager.initialize(context.getApplicationContext(), user);
        // Null notification data, or JSON that parses to null, gives an empty map, so
        // CardDetailCreator always receives a map.
        Map<String, String> data = notification.getData() == null ? null : JsonConverter.parseJsonToStringMap(notification.getData());
        CardDetailCreator creator = new CardDetailCreator(context, data == null ? new HashMap<>() : data);
        // build runs before getIntent, and the extras read next are those that the built intent
        // carries.
        creator.build();
        HashMap<String, Object> params = new HashMap<>();
        // Each extra is copied as its object value, keeping the types the creator set; an intent
        // without extras leaves params empty.
        Bundle extras = creator.getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                params.put(key, extras.get(key));
            }
        }
        // Unlike launch, no activity is started here and onCardAppLaunchCompleted is not called;
        // CardAppLaunchHelper receives screen type 1 with the copied params.
        CardAppLaunchHelper.getInstance().launch(new CardAppScreenParams(SCREEN_CARD_DETAIL, params));
    }

    public CardAppNotificationResult onNotificationReceived(Context context, Intent intent, RemoteMessage message) {
        // The result comes entirely from PushMessageHandler, called with null as its last
        // argument.
        return PushMessageHandler.getInstance().handleMessage(context, intent, message, null);
    }

    public void updateDevice(Context context, CardAppDeviceConfiguration device, CardAppInitializationListener listener) {
        // The device configuration goes to DeviceConfigHolder and to storage but not into the held
        // CardAppConfiguration, whose getCardAppDeviceConfiguration still returns the value set at
        // build time.
        DeviceConfigHolder.initialize(context.getApplicationContext(), device);
        CardAppConfigStorage.saveDeviceConfiguration(context, device);
        if (listener != null) {
            // Reports through the initialization callback, passing this same instance.
            listener.onCardAppInitialized(this);
        }
    }

    /** Ends the subscriber's session in the card services. */
    public void clearCardAppSession() {
        // The session is cleared first, then the shared user model is reset using the application
        // context this instance holds.
        SessionManager.getInstance().clearSession();
        MCSUserModel.getSharedInstance(context).resetValues();
    }

    /** The fragment that shows a screen inside the host's activity. */
    public Fragment getFragmentView(CardAppScreenParams params) {
        Bundle arguments = new Bundle();
        for (java.util.Map.Entry<String, Object> entry : params.getIntentParams().entrySet()) {
            // Every value becomes its String.valueOf text, so numbers and booleans arrive as
            // strings and a null value becomes the text "null"; for example, an Integer 5 becomes
            // the string argument "5".
            arguments.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // The screen type in params is not consulted, so the card-detail fragment is created every
        // time.
        return Fragment.instantiate(context, CARD_DETAIL_FRAGMENT, arguments);
    }

    public void launchCardDetailFragmentOnParentActivity(HashMap<String, Object> params) {
        if (launchListener != null) {
            // Does nothing without a launch listener; otherwise the host receives screen type 1
            // with these params to attach.
            launchListener.attachFragmentToParent(new CardAppScreenParams(SCREEN_CARD_DETAIL, params));
        }
    }

    /** The card services share the host app's merged resources. */
    public Resources getSDKRes(Resources hostResources, Context context) {
        // Returns hostResources itself, unchanged.
        return hostResources;
    }

    public boolean getDarModeSupported() {
        // True exactly when a branding configuration was set on the builder through appBranding;
        // the ADA branding is not checked.
        return configuration.getCardAppBrandingConfiguration() != null;
    }
}
