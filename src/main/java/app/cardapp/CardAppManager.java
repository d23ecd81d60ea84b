/*
 * Wraps the card SDK for the host app: it sets global SDK options, starts SDK initialization from
 * a token-derived configuration, opens user sessions and turns notification intents into SDK
 * launches. Control for initialization runs refreshSession → TokenFetcher → TokenCallbackAdapter →
 * launch → startInitialization. The listener in startInitialization records the result in the
 * initialized flag and reports it through a CompletionCallback. On success that listener copies
 * the session and step-up listeners the facade holds at that moment onto the SDK instance, so
 * listeners set on the facade later are not passed on by it. Session renewal is shared through
 * DeviceIdProvider: SessionListener stores a pending callback there, and startSession hands the
 * new user configuration to a callback polled from there instead of launching.
 */
package app.cardapp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.core.view.a1_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.cardapp2.CardAppConfigFactory;
import app.cardapp2.CardAppSdkFacade;
import app.cardapp2.DeviceIdProvider;
import app.cardapp2.SdkConfig;
import app.cardapp2.UserCredentials;

import app.state.NavigationEvent;
import app.state.Navigator;

import app.token.TokenFetcher;

import kotlin.jvm.functions.Function1;

import com.beltera.mcs.CardAppActivityLifeCycleCallback;
import com.beltera.mcs.CardAppLifeCycleOwner;
import com.beltera.mcs.sdk.CardAppConfiguration;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.CardAppNotificationData;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.CardAppUserConfiguration;
import com.beltera.mcs.sdk.exception.CardAppNotInitializedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import text.StringDecoder;

import app.stdlib.Unit;

public final class CardAppManager {

    private static final Sentinel SENTINEL = new Sentinel(null);

    // Used by refreshSessionWithDefaults when no callback is given.
    private static final CompletionCallback NO_OP_CALLBACK = new CompletionCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure() {
        }
    };

    /**
     * Written only by the initialization listener in startInitialization: true after a success,
     * false after a failure, and false until the first result arrives; getSdkResources checks it
     * before touching the SDK.
     */
    private boolean initialized;
    private final Context context;
    private final CardAppSdkFacade sdkFacade;
    private final CardAppConfigFactory repository;
    private final SdkConfig configProvider;
    /**
     * Holds the pending session-creation callback between SessionListener.renewSession and
     * startSession, and also supplies the string that getSdkVersion returns.
     */
    private final DeviceIdProvider sessionProvider;
    private final CardHubNotifications notificationParser;
    private final Navigator navigator;
    private final TokenFetcher tokenService;

    private static final class Sentinel {
        private Sentinel() {
        }

        public Sentinel(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Each argument is checked for null with Kotlin's Intrinsics before it is stored; all
     * collaborators are final, so a manager keeps the same set for its whole lifetime.
     */
    public CardAppManager(
            Context context,
            CardAppSdkFacade sdkFacade,
            CardAppConfigFactory repository,
            SdkConfig configProvider,
            DeviceIdProvider sessionProvider,
            CardHubNotifications notificationParser,
            Navigator navigator,
            TokenFetcher tokenService
    ) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode("", 5));
        Intrinsics.checkNotNullParameter(sdkFacade, StringDecoder.decode("", 1323));
        Intrinsics.checkNotNullParameter(repository, StringDecoder.decode("", 6));
        Intrinsics.checkNotNullParameter(configProvider, StringDecoder.decode("", -9));
        Intrinsics.checkNotNullParameter(sessionProvider, StringDecoder.decode("", -98));
        Intrinsics.checkNotNullParameter(notificationParser, StringDecoder.decode("", -38));
        Intrinsics.checkNotNullParameter(navigator, StringDecoder.decode("", 5));
        Intrinsics.checkNotNullParameter(tokenService, StringDecoder.decode("", 3));

        this.context = context;
        this.sdkFacade = sdkFacade;
        this.repository = repository;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.notificationParser = notificationParser;
        this.navigator = navigator;
        this.tokenService = tokenService;
    }

    /**
     * These static accessors are how the anonymous listeners below, SessionListener and
     * TokenCallbackAdapter reach the manager's private state.
     */
    public static final void setInitialized(CardAppManager manager, boolean initialized) {
        manager.initialized = initialized;
    }

    public static final Navigator getNavigator(CardAppManager manager) {
        return manager.navigator;
    }

    private static final void logMessage(String message) {
        a1_2.b(21, "");
    }

    public static final CardAppConfigFactory getRepository(CardAppManager manager) {
        return manager.repository;
    }

    public static final CardAppSdkFacade getSdkFacade(CardAppManager manager) {
        return manager.sdkFacade;
    }

    public static final DeviceIdProvider getSessionProvider(CardAppManager manager) {
        return manager.sessionProvider;
    }

    /**
     * Package entry to the private startInitialization, called by TokenCallbackAdapter once a
     * token has been turned into a configuration.
     */
    public static final void launch(CardAppManager manager, CardAppConfiguration config, CompletionCallback callback) {
        manager.startInitialization(config, callback);
    }

    /**
     * Installed as the facade's step-up listener by registerListeners; it completes each step-up
     * request at once with a true result.
     */
    private static final void completeStepUp(CardAppSDK.StepUpAuthenticationCallback callback) {
        callback.onStepUpAuthenticationCompleted(true, "");
    }

    // Bit 0 of mask selects the no-op callback.
    public static void refreshSessionWithDefaults(CardAppManager manager, CompletionCallback callback, int mask, Object marker) {
        // The given callback is ignored whenever bit 0 is set: mask 1 or 3 uses NO_OP_CALLBACK,
        // while mask 0 or 2 passes callback through; marker is never read.
        manager.refreshSession((mask & 1) != 0 ? NO_OP_CALLBACK : callback);
    }

    private final void startInitialization(CardAppConfiguration config, CompletionCallback callback) {
        this.sdkFacade.initialize(this.context, config, new CardAppSDK.CardAppInitializationListener() {
            @Override
            public void onCardAppInitializationFailed(CardAppError error) {
                // The flag is cleared before callback.onFailure, so code that checks isInitialized
                // inside onFailure sees false; the navigator is told only after the callback.
                Intrinsics.checkNotNullParameter(error, StringDecoder.decode("", 115));
                CardAppManager.setInitialized(CardAppManager.this, false);
                callback.onFailure();
                CardAppManager.getNavigator(CardAppManager.this).navigate(NavigationEvent.InitializationFailed.INSTANCE);
            }

            @Override
            public void onCardAppInitialized(CardAppSDK cardAppSDK) {
                Intrinsics.checkNotNullParameter(cardAppSDK, a1_2.b(22, ""));
                // The flag is set before the listeners are wired and before onSuccess, so the
                // success callback already sees isInitialized as true.
                CardAppManager.setInitialized(CardAppManager.this, true);
                cardAppSDK.setSessionListener(CardAppManager.getSdkFacade(CardAppManager.this).getSessionListener());
                cardAppSDK.setCardAppStepUpAuthenticationListener(CardAppManager.getSdkFacade(CardAppManager.this).getStepUpAuthenticationListener());
                callback.onSuccess();
            }
        });
        // Runs as soon as initialize returns, whichever listener method is called afterwards.
        this.sdkFacade.clearSession();
    }

    /**
     * Replaces the facade's launch, session and step-up listeners; launch results reach the given
     * listener, and a launch failure also posts NavigationEvent.LaunchFailed.
     */
    public final void registerListeners(LaunchListener listener) {
        Intrinsics.checkNotNullParameter(listener, StringDecoder.decode("", 1521));
        this.sdkFacade.setLaunchListener(new CardAppSDK.CardAppLaunchListener() {
            @Override
            public void attachFragmentToParent(CardAppScreenParams params) {
                Fragment fragment = CardAppManager.getSdkFacade(CardAppManager.this).getFragmentView(params);
                // The facade can return no fragment for the params; in that case nothing is passed
                // to the listener.
                if (fragment != null) {
                    listener.attachFragment(fragment);
                }
            }

            @Override
            public void exitFromCardApp() {
            }

            @Override
            public void onCardAppLaunchCompleted() {
                listener.onCompleted();
            }

            @Override
            public void onCardAppLaunchFailed(CardAppError error) {
                Intrinsics.checkNotNullParameter(error, a1_2.b(108, ""));
                listener.onFailure();
                CardAppManager.getNavigator(CardAppManager.this).navigate(NavigationEvent.LaunchFailed.INSTANCE);
            }
        });
        this.sdkFacade.setSessionListener(new SessionListener(this, listener));
        this.sdkFacade.setStepUpAuthenticationListener(callback -> completeStepUp(callback));
    }

    /**
     * Either completes a pending session renewal or starts a fresh launch, never both, using the
     * same user configuration built from the credentials.
     */
    public final void startSession(String subscriberId, String ssoPayload) {
        Intrinsics.checkNotNullParameter(subscriberId, a1_2.b(575, ""));
        Intrinsics.checkNotNullParameter(ssoPayload, a1_2.b(4, ""));
        CardAppUserConfiguration userConfig = this.repository.buildUserConfiguration(new UserCredentials(subscriberId, ssoPayload));
        // A callback here is the SessionCreationAdapter stored by SessionListener.renewSession;
        // when it is null the method falls through to a normal launch.
        Function1<CardAppUserConfiguration, Unit> callback = this.sessionProvider.pollCallback();

        // unit stays null unless the callback ran, so it also works as the flag that picks the
        // launch path below.
        Unit unit = null;
        if (callback != null) {
            callback.invoke(userConfig);
            unit = Unit.a;
        }

        if (unit == null) {
            CardAppSdkFacade.launch$default(this.sdkFacade, this.context, userConfig, null, 4, null);
        }
    }

    /**
     * Sets global SDK options and lifecycle hooks; calling this twice registers the process
     * observer and the activity callback twice.
     */
    public final void configureSdk(Application application) {
        Intrinsics.checkNotNullParameter(application, a1_2.b(205, ""));
        boolean debugEnabled = this.configProvider.isDebugEnabled();
        CardAppSDK.setDebugModeEnabled(debugEnabled);
        CardAppSDK.setLogger(CardAppManager::logMessage);
        CardAppSDK.setNavigationType(1);

        // The SDK's lifecycle owner observes the whole process through ProcessLifecycleOwner,
        // while its activity callback is registered on the application itself.
        LifecycleOwner processLifecycle = ProcessLifecycleOwner.get();
        Lifecycle lifecycle = processLifecycle.getLifecycle();
        CardAppLifeCycleOwner cardAppLifeCycle = new CardAppLifeCycleOwner();
        lifecycle.addObserver(cardAppLifeCycle);
        application.registerActivityLifecycleCallbacks(new CardAppActivityLifeCycleCallback());
    }

    /**
     * Returns the device identifier from the DeviceIdProvider, not a value read from the SDK.
     */
    public final String getSdkVersion() {
        DeviceIdProvider provider = this.sessionProvider;
        return provider.getDeviceId();
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Starts the token → configuration → initialization chain: when the fetcher invokes the
     * adapter with a token, TokenCallbackAdapter builds a configuration and calls launch, so
     * callback finally reports the initialization result, not the fetch.
     */
    public final void refreshSession(CompletionCallback callback) {
        Intrinsics.checkNotNullParameter(callback, a1_2.b(2703, ""));
        TokenFetcher service = this.tokenService;
        TokenCallbackAdapter adapter = new TokenCallbackAdapter(this, callback);
        TokenFetcher.fetchTokenWithDefaults(service, 0, adapter, 1, null);
    }

    public final void handleNotification(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, a1_2.b(1375, ""));

        CardHubNotifications cardHubNotifications = this.notificationParser;
        CardAppNotificationData notificationData = cardHubNotifications.parse(intent);

        // When the parser yields no notification data, the method returns with nothing launched.
        if (notificationData == null) {
            return;
        }

        // This user configuration is built from fixed values instead of the subscriber data that
        // startSession uses.
        CardAppUserConfiguration.Builder builder = new CardAppUserConfiguration.Builder();
        CardAppUserConfiguration.Build withSubscriber = builder.subscriberReferenceId("");
        CardAppUserConfiguration.Build withPayload = withSubscriber.ssoPayload("");
        CardAppUserConfiguration userConfig = withPayload.build();

        CardAppManager manager = this;
        Context context = manager.context;
        manager.sdkFacade.launch(context, userConfig, notificationData);
    }

    /**
     * Returns null in two cases: no successful initialization has been recorded, or the SDK still
     * throws CardAppNotInitializedException; callers must handle null.
     */
    public final Resources getSdkResources(Resources hostResources) {
        Intrinsics.checkNotNullParameter(hostResources, a1_2.b(22, ""));
        if (!this.initialized) return null;
        try {
            return CardAppSDK.getInstance().getSDKRes(hostResources, this.context);
        } catch (CardAppNotInitializedException e) {
            return null;
        }
    }

}
