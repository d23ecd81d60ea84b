/*
 * Hosts the app's screens in one fragment container. On a fresh start it puts loginManager there
 * and hands the launching intent to intentHandler; intents that arrive later reach the same
 * handler through onNewIntent. After every creation, including one restored from saved state, it
 * fetches the current push token from the messaging library and picks a callback by whether a
 * token is already stored under FIREBASE_REGISTERED. Security alerts arrive on the event bus as
 * AlertResult values, and dialogHelper2 shows or dismisses them on the UI thread.
 */
package com.lanteza;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.otto.Subscribe;
import com.liberty_bank.imobile.R;
import com.lanteza.features.authentication.services.api.AuthenticationServiceApi;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService;

import com.squareup.otto.Bus;
import analytics.DialogButtonStyle;
import app.auth.AccountService;
import app.auth.LoginFragment;
import app.cardapp.CardAppManager;
import app.challenge.ChallengeFlowPresenter;
import app.core.ApiServiceFactory;
import app.core.DateFormatter;
import app.core.PermissionHelper;
import app.core.PlayStoreLauncher;
import app.core.TextFormatter;
import app.deeplink.MessageDispatcher;
import app.dialogs.DialogManager;
import app.dialogs.ResourceTextResolver;
import app.error.Subscriber;
import app.secure.EventLogger;
import app.security.AlertResult;
import app.security.PreemptiveChecker;
import app.security2.SettingsStore;
import app.services.ServiceChecker;
import cookies.CookieStore;
import http.HttpClient;
import location.LocationTracker;
import navigation.NavigationHelper;
import session.SecuritySessionHolder;
import storage.FileStorage;
import storage.UploadManager;
import ui.HostFragment;
import webview.WebRequestFilter;

/**
 * The bank app's only activity: it hosts the log-in screen and the screens that follow it, and
 * keeps the push token registered.
 */
public class MainActivity extends MainActivityBase {
    static final String TAG = MainActivity.class.getSimpleName();

    CookieStore credentialStore;
    LoginFragment loginManager;
    Bus networkClient;
    ResourceTextResolver errorFactory;
    WebRequestFilter deviceInfo;
    DateFormatter dateParser;
    HttpClient bridge;
    PreemptiveChecker lifecycleHelper;
    FileStorage fileStorage;
    ApiServiceFactory settingsProvider;
    AuthenticationServiceApi authApi;
    UploadManager uploadManager;
    PlayStoreLauncher cardAppSso;
    AccountService accountService;
    TextFormatter sessionManager;
    CardAppManager navigationHelper;
    SettingsStore imageProcessor;
    ChallengeFlowPresenter biometricHelper;
    ServiceChecker biometricChecker;
    DialogManager dialogHelper2;
    SecuritySessionHolder securitySessionHolder;
    LocationTracker analyticsTracker;
    NavigationHelper pushRegistrar;
    MessageDispatcher intentHandler;
    PermissionHelper permissionHandler;
    Subscriber cameraController;
    EventLogger deepLinkRouter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only a fresh start adds the fragment and handles the intent. After recreation the
        // fragment manager restores the fragment by itself, and getIntent() still returns the
        // intent handled the first time, so repeating these steps would replace the restored
        // fragment and act on the intent twice.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, loginManager)
                    .commit();
            intentHandler.invoke(getIntent());
        }
        // This runs on every creation, so the token check is repeated after a configuration change
        // too.
        registerPushToken();
    }

    // A token that was never registered is registered; a known one is synced when it changed.
    private void registerPushToken() {
        // The stored FIREBASE_REGISTERED value, written by FirebaseService.onNewToken, decides
        // which callback receives the fetched token.
        boolean registered = FirebaseService.getFirebaseToken(this,
                FirebaseService.RegistrationType.FIREBASE_REGISTERED) != null;
        // Passing this activity scopes the listener to it, so the listener is removed if the
        // activity stops before the token task completes.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this,
                registered ? new TokenSyncCallback(this) : new TokenSaveCallback(this));
    }

    public Context getContext() {
        return this;
    }

    /** The name the bank shows for this device among the user's registered devices. */
    public String getAppInfo() {
        // The result is two words joined by a space: manufacturer "X" and model "Y" give "X Y".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public void showRegistrationFailure() {
        // Shows the generic system error with a single OK button; nothing is retried here.
        dialogHelper2.showWithOkButton(this,
                getString(R.string.shared_dialogGenericErrorTitle),
                getString(R.string.shared_errSystemGeneral),
                DialogButtonStyle.GENERIC_ERROR);
    }

    /** Shows one of the bank's web pages in the app, its links to the card services handed on. */
    public void openUrl(String url) {
        // Each call builds a new HostFragment and shows it through the fragment manager under
        // HostFragment.TAG, so repeated calls stack new instances.
        HostFragment.newInstance(url, new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the web view from loading the request itself; returning
                // false lets it load normally, so deviceInfo alone decides which links leave the
                // page.
                return deviceInfo.shouldOverrideUrl(request);
            }
        }).show(getSupportFragmentManager(), HostFragment.TAG);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent does not call setIntent, so later calls to getIntent() still return the
        // launch intent.
        intentHandler.invoke(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is called on every resume, not just the first, so lifecycleHelper is asked again
        // each time the activity returns to the foreground.
        lifecycleHelper.showAlert();
    }

    /** A security check's alert is shown until it times out. */
    @Subscribe
    public void onSecurityAlert(AlertResult result) {
        // An Otto bus delivers events on the posting thread, so the dialog work moves to the UI
        // thread. An Alert shows its title, message and type; any other result closes the current
        // dialog.
        runOnUiThread(() -> {
            if (result instanceof AlertResult.Alert) {
                AlertResult.Alert alert = (AlertResult.Alert) result;
                dialogHelper2.showMessage(this, alert.getTitle(), alert.getMessage(), alert.getType());
            } else {
                dialogHelper2.dismissDialog();
            }
        });
    }

    public boolean isFingerprintAvailable() {
        // True when biometricChecker reports that the system service it checks is present.
        return biometricChecker.hasSystemService();
    }
}
