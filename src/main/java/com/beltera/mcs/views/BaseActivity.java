/*
 * Base class for the app's screens. It builds the shared layout (drawer, title bar, bottom bar,
 * content frame), shows alert, confirm and loading dialogs, routes dynamic links and drawer-menu
 * choices, and handles permission and activity results. onCreate sets language, theme and window
 * features before super.onCreate, runs device-environment checks and then completeLaunch, which
 * leads to initLayout and the subclass's loadData and setupViews. Each onResume runs
 * onResumeCheck, whose restartSession registers the controller and most broadcast receivers;
 * onPause and onStop undo that through unregisterAllReceivers. Requests go through the controller
 * and presenter objects, and their answers come back through the DataListener callbacks such as
 * onData.
 */
package com.beltera.mcs.views;

import com.beltera.mcs.views.webview.DisplayWebPageActivity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.beltera.cardappbiometric.CardAppBiometricManager;
import com.beltera.mcs.KeyStringDecoder;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.StringUtils;
import com.beltera.mcs.TextCipher;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.ApiAdapter;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.assets.CardDataRepository;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.constants.LogoutState;
import com.beltera.mcs.controller.AppController;
import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.controller.ButtonActionController;
import com.beltera.mcs.controller.DashboardController;
import com.beltera.mcs.controller.MessageController;
import com.beltera.mcs.controller.PingController;
import com.beltera.mcs.controller.SearchController;
import com.beltera.mcs.controller.ShareController;
import com.beltera.mcs.database.DatabaseHelper;
import com.beltera.mcs.database.OndotTables;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceJourneyManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsDialogUtils;
import com.beltera.mcs.dynamicworkflow.core.WorkflowManager;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.exception.OndotRuntimeException;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.interfaces.ActionCallback;
import com.beltera.mcs.interfaces.CustomATMLocatorInterface;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.interfaces.LinkListener;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.interfaces.TouchOutsideListener;
import com.beltera.mcs.location.workmanager.LocationWorkManager;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.BottomBarItem;
import com.beltera.mcs.model.FraudAlert;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.PushActionHandler;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.multilingual.LanguageManager;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.push.model.InAppNotificationData;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.internal.DeploymentConfigHolder;
import com.beltera.mcs.sdk.internal.SdkManager;
import com.beltera.mcs.sdk.internal.ServerConfig;
import com.beltera.mcs.sdk.internal.SessionManager;
import com.beltera.mcs.sdk.internal.helper.CardAppLaunchHelper;
import com.beltera.mcs.sdk.internal.utils.SdkPreferenceUtils;
import com.beltera.mcs.sdk.internal.utils.SdkUtils;
import com.beltera.mcs.service.MCSAppService;
import com.beltera.mcs.spendinsights.controller.InsightRequestController;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.utils.AmountFormatter;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.utils.ActionMaskHelper;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.AppConfig;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.AppStateHelper;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.CryptoUtils;
import com.beltera.mcs.utils.EnvironmentChecker;
import com.beltera.mcs.utils.FeatureFlags;
import com.beltera.mcs.utils.FileUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.Res;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.account.AccountDisabledActivity;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import com.beltera.mcs.views.cards.UnmanagedCardsInfoActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedCheckBox;
import com.beltera.mcs.views.dynamiclink.CardHubWebViewActivity;
import com.beltera.mcs.views.dynamiclink.DebugLog;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkAction;
import com.beltera.mcs.views.dynamiclink.DynamicLinkDetailWebView;
import com.beltera.mcs.views.dynamiclink.DynamicLinkGroup;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.DynamicLinkShowDialog;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkComponent;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkComponentListener;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkClickListener;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkListener;
import com.beltera.mcs.views.fraudalert.FraudAlertStatusActivity;
import com.beltera.mcs.widgets.BlockingInputDialog;
import com.beltera.mcs.widgets.CustomAlertDialog;
import com.beltera.mcs.widgets.InstantAutoComplete;
import com.beltera.mcs.widgets.PasswordEditText;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.reflect.TypeToken;
import com.google.android.gms.tasks.Task;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import com.google.gson.Gson;
import net.sqlcipher.database.SQLiteDatabase;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import util.AgentHooks;
import util.AgentHooks;

/**
 * Base Activity Class.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks,
        DataListener,
        NavigationView.OnNavigationItemSelectedListener,
        CardIssuanceListener,
        ActivityResultHelper.ResultCallback {

    /**
     * Set from a resource in completeLaunch through setCompanionMode; updateNavigationMenu shows
     * the parent-app drawer item only while this is true.
     */
    public static boolean companionMode;
    public static String redirectSource;
    /**
     * Built in the static block. setCursorVisibilityRecursive attaches it to plain EditTexts when
     * it hides their cursor, so a touch turns every cursor back on.
     */
    protected static View.OnTouchListener sharedTouchListener;
    /**
     * Built in the static block from consumeClick, so any view given this listener swallows its
     * long clicks.
     */
    static View.OnLongClickListener longClickListener;
    /**
     * Receiver made by registerAlertReceiver and registered with a package-based permission;
     * unregisterAllReceivers unregisters it and sets it to null.
     */
    private BroadcastReceiver alertReceiver;
    /**
     * Receiver made by registerBroadcastReceiver. Like every receiver here, it is set to null
     * after unregistering, because unregisterAllReceivers runs in both onPause and onStop.
     */
    private BroadcastReceiver sessionReceiver;
    /**
     * Local-broadcast receiver that finishes this screen. It is registered once in onCreate and
     * released in onDestroy, not on pause, so it works while the screen is in the background.
     */
    protected BroadcastReceiver finishReceiver;
    /**
     * Logout receiver registered on each onResume when the verify loader is off, and released
     * through unregisterSyncReceiver inside unregisterAllReceivers.
     */
    private BroadcastReceiver logoutReceiver;
    /**
     * Request controller. restartSession registers it, onStop unregisters it, and several methods
     * dispatch named requests through it. resetSession, sendDynamicLink and the 10101 result path
     * create or replace it with a specific controller type.
     */
    protected BaseController controller;
    /**
     * Passed to every push-notification dialog that handleServerResponse opens.
     */
    protected boolean biometricEnabled;
    /**
     * True only on the landing page. initLayout sets it and onResumeCheck sets it again;
     * loadConfig does nothing while it is true, and handleLaunchState checks it before navigating.
     */
    protected boolean isLandingPage;
    /**
     * Reset to false by both title-bar setup methods and set to true only when the title bar and
     * the drawer icon are both shown. onKeyDown toggles the drawer on the menu key only while it
     * is true.
     */
    protected boolean fromLanding;
    protected boolean isFinishingFlow;
    protected boolean isLocked;
    /**
     * Read from a resource in onCreate. While it is true, clearBiometricData leaves stored data
     * alone and isBiometricNotAvailable reports true.
     */
    protected boolean biometricSetupDone;
    protected boolean isRestarted;
    /**
     * AppController that loadConfig creates lazily and uses to send the initial or refresh
     * request.
     */
    protected AppController presenter;

    /**
     * Version label inside the navigation drawer, filled by initLayout.
     */
    protected TextView titleView;
    boolean isMenuOpen;
    /**
     * Set when a 1013 result carries the click-to-call extra.
     */
    boolean hasClickToCallIntent;
    /**
     * Built once by getBiometricManager or rebuilt by buildBiometricManager; its description comes
     * from buildFingerprintPrompt.
     */
    private CardAppBiometricManager biometricManager;
    /**
     * Account name read in onCreate. It is formatted into the fingerprint prompt and the
     * too-many-attempts message.
     */
    protected String accountName;
    /**
     * Wrapper built on first call to getResources and returned on later calls.
     */
    private Res localizedResources;
    /**
     * The one confirm dialog; showConfirmDialog dismisses and replaces it on each call.
     */
    BlockingInputDialog confirmDialog;
    /**
     * The one alert dialog; showAlertDialog dismisses and replaces it on each call, and the button
     * handlers dismiss it before running their callback.
     */
    CustomAlertDialog alertDialog;
    protected RelativeLayout rootLayout;
    /**
     * Holds the view with id titlebar, which both title-bar setup methods look up and colour.
     */
    protected RelativeLayout bottomLayout;
    protected LinearLayout bottomNavBar;
    /**
     * Frame that setContentView2 empties and refills with a subclass's content.
     */
    protected FrameLayout contentFrame;
    private NavigationView navigationView;
    /**
     * Right-hand image button of the title bar. setupTitleBarWithAction sets it to null, so
     * updateImageView changes nothing until it is looked up again.
     */
    protected ImageView actionView;
    /**
     * Intent built by the parent-app menu item: either a deep link or the parent package's launch
     * intent.
     */
    Intent pendingIntent;
    protected ImageView iconView;
    /**
     * View that dispatchTouchEvent watches for touches outside its bounds, set through attachView.
     */
    private View overlayView;
    /**
     * Settings button of the top bar; initLayout makes it open AppSettingsActivity, and
     * setSettingsVisibility shows it only on the home activity.
     */
    protected ImageView backgroundView;
    private LinkListener linkListener;
    public TextView titleText;
    private ActivityResultHelper resultHelper;
    public TextView messageView;
    /**
     * Title-bar progress bar. updateProgressView changes its visibility, and
     * registerNetworkReceiver toggles progress only when it exists.
     */
    protected ProgressBar progressBar;
    private TouchOutsideListener touchOutsideListener;
    /**
     * "Connecting" text under the bottom bar; animateViewVisibility slides it opposite to the bar.
     */
    protected TextView connectingText;
    LoadingDialog loadingDialog;
    protected FloatingActionButton fab;
    /**
     * Loading dialog created by showLoadingDialog(Activity, String, boolean). Only one is shown at
     * a time, and dismissLoadingDialog closes it.
     */
    private Dialog dialog;
    protected LocationToggleListener locationToggleListener;
    /**
     * Drawer found in initLayout and locked closed there; the title-bar setup methods unlock it
     * when a drawer icon is shown.
     */
    protected DrawerLayout drawerLayout;
    /**
     * Resources stored in onCreate; handleMenuItem reads the parent-app link settings from it.
     */
    protected Resources resources;
    /**
     * Receiver made by registerNetworkReceiver for server and progress broadcasts;
     * unregisterAllReceivers releases it first.
     */
    private BroadcastReceiver logoutReceiver2;
    protected boolean exitOnBack;
    private BroadcastReceiver broadcastReceiver2;
    private BroadcastReceiver receiver;
    /**
     * Set to true by checkIntentExtras when the launch intent carries data or one of three string
     * extras. initLayout clears it at its start.
     */
    protected boolean isPaused = false;
    protected boolean addWidgetAfterLogin = false;

    /**
     * While true, onUpdateProgress leaves the progress view alone.
     */
    protected boolean isConfigChanging = false;
    /**
     * While false on TransactionActivity, the transactions menu item sends a broadcast instead of
     * restarting the screen.
     */
    private boolean isBroadcastSent = false;
    protected boolean isStopped = false;
    protected boolean isAuthenticated = false;
    /**
     * Cleared in onCreate and onResume. onStop broadcasts the app state only while it is false and
     * then sets it, so repeated stops without a resume broadcast once.
     */
    protected boolean busy = false;
    boolean isBackSuppressed = false;
    public AppLogger logger = new AppLogger();
    protected String pendingMessage = "";
    /**
     * onDestroy releases receivers and views only while this is true.
     */
    boolean isBackEnabled = true;
    protected boolean hasPendingRequest = false;
    protected boolean isLoggingOut = false;
    /**
     * Positive click closes the landing page itself; on any other screen it opens the landing
     * screen with no message or title. Failures are swallowed.
     */
    DialogCallback sessionExitCallback = new DialogCallback() {
        @Override
        public void onPositiveClick() {
            try {
                BaseActivity activity = BaseActivity.this;
                if (activity instanceof LandingPageActivity) {
                    activity.finish();
                } else {
                    activity.openLandingScreen(false, false, null, null);
                }
            } catch (Exception e) {}
        }
    };
    /**
     * Same routing as sessionExitCallback without the try block; onCreate uses it after the
     * rooted-device and debugger alerts.
     */
    DialogCallback errorExitCallback = new DialogCallback() {
        @Override
        public void onPositiveClick() {
            BaseActivity activity = BaseActivity.this;
            if (activity instanceof LandingPageActivity) {
                activity.finish();
            } else {
                activity.openLandingScreen(false, false, null, null);
            }
        }
    };
    View currentView = null;
    /**
     * Cancel listener for the Play Services error dialog shown with request code 1234; it shows
     * the "Play Services required" message.
     */
    DialogInterface.OnCancelListener cancelListener;
    /**
     * Cancel listener for the security-provider error dialog shown with request code 1235.
     */
    DialogInterface.OnCancelListener secondaryCancelListener;
    /**
     * Receives push-dialog button presses and forwards them to handleNotificationButton.
     */
    PushNotificationDialogButtonListener dialogButtonListener;
    /**
     * Receiver that only dismisses the current utility dialog for its context.
     */
    BroadcastReceiver broadcastReceiver;
    /**
     * Click listener for bottom-bar items; handleLandingButtonClick picks the action from the
     * clicked view's id.
     */
    private View.OnClickListener clickListener;
    /**
     * Result holder for findToggleButton's recursion; a non-null value stops the search at every
     * level.
     */
    private CompoundButton lastCompoundButton;
    private boolean isToggleInProgress;
    protected boolean skipLock;
    /**
     * Receiver for SMS user-consent results, registered by registerSessionReceiver and released by
     * unregisterReceiverSafely.
     */
    protected final BroadcastReceiver statusReceiver;
    /**
     * Given to DynamicLinkManager as the view listener in onCreate and onResume, except on
     * card-detail and CardHub screens; each clicked link then goes to handleDynamicLink with no
     * tag.
     */
    public DynamicLinkClickListener dynamicLinkHandler;
    public DynamicLinkComponentListener dynamicLinkListener;
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity is started. Every launch through getResultLauncher reports back to
     * handlePaymentResult.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher;

    static {
        try {
            // Touch listener that turns on the cursors of the whole window; it returns false, so
            // the touch is still handled normally.
            sharedTouchListener = (view, event) -> hideCursorOnTouch(view, event);
            // Long-click listener that consumes the event.
            longClickListener = view -> consumeClick(view);
        } catch (Exception e) {}
    }

    /**
     * Wires the listener fields to private methods of this instance, and registers the result
     * launcher while the activity is still being constructed.
     */
    public BaseActivity() {
        BaseActivity activity = this;
        cancelListener = di -> activity.showPlayServicesRequiredMessage(di);
        secondaryCancelListener = di -> activity.showSecurityProviderWarning(di);
        dialogButtonListener = (type, data) -> activity.handleNotificationButton(type, data);
        // Dismisses the dialog tracked by OnDotDialogUtils for the receiving context.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                OnDotDialogUtils.dismissDialog(context);
            }
        };
        clickListener = view -> activity.handleLandingButtonClick(view);
        lastCompoundButton = null;
        isToggleInProgress = false;
        skipLock = false;
        // Handles the SMS user-consent broadcast. On success it launches the consent screen the
        // broadcast carries with request code 2, whose phone text onReceiveActivityResult passes
        // through extractDigits to onLinkHandled.
        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String numberText = "";
                int check = Integer.parseInt("");
                int tagKey = 1;
                // Only the expected action is handled; other intents are ignored.
                if (XorStringDecoder.decode("",
                        check != 0 ? 1 : 94).equals(intent.getAction())) {
                    Bundle extras = intent.getExtras();
                    // The Status parcelled in the extras decides whether a consent intent follows.
                    Status status = (Status) extras.get(XorStringDecoder.decode("",
                            4));
                    // Status code 0 is the Play services success code; any other status, or none,
                    // launches nothing.
                    if (status != null && status.getStatusCode() == 0) {
                        // The consent Intent is read from the extras; it is launched through the
                        // navigation helper so the result comes back through
                        // onReceiveActivityResult.
                        Intent resultIntent = (Intent) extras.getParcelable(XorStringDecoder.decode("",
                                156));
                        try {
                            BaseActivity.this.getNavigationHelper().launch(resultIntent, 2, BaseActivity.this);
                        } catch (java.lang.Exception e) {
                            int check2 = Integer.parseInt("");
                            String numberText2 = "";
                            String prefix = null;
                            String numberText3;
                            int step;
                            AppLogger log;
                            String tag;
                            if (check2 != 0) {
                                numberText3 = "";
                                step = 12;
                                log = null;
                                tag = null;
                            } else {
                                log = BaseActivity.this.logger;
                                tag = "";
                                numberText3 = "";
                                step = 8;
                            }
                            int prefixKeyBase = 0;
                            if (step != 0) {
                                tagKey = 481;
                                numberText3 = "";
                                step = 0;
                            } else {
                                step += 9;
                            }
                            StringBuilder builder;
                            if (Integer.parseInt(numberText3) != 0) {
                                step += 12;
                                builder = null;
                                numberText2 = numberText3;
                            } else {
                                tag = XorStringDecoder.decode(tag, tagKey);
                                builder = new StringBuilder();
                                step += 6;
                            }
                            int prefixKeyOffset;
                            int step2;
                            if (step != 0) {
                                prefixKeyOffset = 15;
                                prefix = "";
                                step2 = 0;
                                prefixKeyBase = 65;
                            } else {
                                step2 = step + 8;
                                numberText = numberText2;
                                prefixKeyOffset = 0;
                            }
                            if (Integer.parseInt(numberText) != 0) {
                                step2 += 10;
                            } else {
                                prefix = XorStringDecoder.decode(prefix, prefixKeyBase + prefixKeyOffset);
                                step2 += 3;
                            }
                            if (step2 != 0) {
                                builder.append(prefix);
                                prefix = e.getMessage();
                            }
                            // Logs the exception message behind the prefix that was put into the
                            // builder.
                            log.logError(tag, builder.append(prefix).toString());
                        }
                    }
                }
            }
        };
        // Click callback from dynamic-link views; it carries no tag.
        dynamicLinkHandler = link -> activity.handleDynamicLink(link, null);
        // Component callback; the component's data object becomes the tag stored with the current
        // link.
        dynamicLinkListener = (link, data) -> activity.handleDynamicLink(link, data);
        // Payment and web-view results land in handlePaymentResult.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handlePaymentResult(result));
    }

    /**
     * Error dialog titled with the app name, with a contact-us label and a close label. The
     * callback's positive click opens contact us in passcode-screen mode, and the other buttons
     * only close the dialog. onReceiveActivityResult uses it for 1014 and 1017 results that ask to
     * return to the card list.
     */
    private void showErrorDialog(String message) {
        int appNameRes = R.string.app_appName_value;
        String numberText = "";
        String numberText2;
        int step;
        String title;
        if (Integer.parseInt("") != 0) {
            numberText2 = "";
            step = 13;
            title = null;
        } else {
            title = getString(appNameRes);
            step = 9;
            numberText2 = "";
        }
        int step2;
        String closeText;
        if (step != 0) {
            closeText = getString(R.string.app_global_close_text);
            step2 = 0;
        } else {
            step2 = step + 13;
            closeText = null;
            numberText = numberText2;
        }
        String contactText;
        if (Integer.parseInt(numberText) != 0) {
            step2 += 4;
            contactText = null;
        } else {
            contactText = getString(R.string.app_global_contactUs_text);
            step2 += 3;
        }
        BaseActivity activity;
        DialogCallback callback;
        if (step2 != 0) {
            // Positive opens ContactUs with the passcode flag; negative and neutral only close the
            // dialog.
            callback = new DialogCallback() {
                @Override
                public void onPositiveClick() {
                    try {
                        BaseActivity.this.openContactUs(true);
                    } catch (Exception e) {}
                }

                @Override
                public void onNegativeClick() {}

                @Override
                public void onNeutralClick() {}
            };
            activity = this;
        } else {
            activity = null;
            callback = null;
            contactText = null;
        }
        // The contact-us and close labels are passed along with the callback; OnDotDialogUtils
        // decides which buttons they become.
        OnDotDialogUtils.showDialog(activity, callback, title, message, contactText, closeText, null);
    }

    /**
     * Registers a permission-protected receiver that turns a broadcast into an alert dialog. It is
     * called from restartSession on each resume and released in unregisterAllReceivers.
     */
    private void registerAlertReceiver() {
        // The message extra is read only when present, and three more extras give the labels. The
        // dialog title is the app name, and the three extras fill the ok, cancel and close buttons
        // of showAlertDialog in order.
        BroadcastReceiver newReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int check = Integer.parseInt("");
                Context dialogContext = null;
                String message = check != 0 ? null : "";
                Bundle extras = intent.getExtras();
                int keyFactor = 43;
                int keyDividend = 256;
                int keyBase = 0;
                // No extras leave the message empty, and showAlertIfMessage then never shows the
                // dialog.
                if (extras != null) {
                    BaseBundle bundle = intent.getExtras();
                    String keyText;
                    int dividend;
                    int divisor;
                    if (Integer.parseInt("") != 0) {
                        keyText = null;
                        dividend = 256;
                        divisor = 0;
                    } else {
                        dividend = 203;
                        divisor = 44;
                        keyText = "";
                    }
                    if (bundle.getString(XorStringDecoder.decode(keyText, dividend / divisor)) != null) {
                        BaseBundle messageBundle = intent.getExtras();
                        String messageKeyText;
                        int factorA;
                        int factorB;
                        if (Integer.parseInt("") != 0) {
                            messageKeyText = null;
                            factorA = 0;
                            factorB = 0;
                        } else {
                            factorA = 49;
                            messageKeyText = "";
                            factorB = 43;
                        }
                        message = messageBundle.getString(XorStringDecoder.decode(messageKeyText, factorA * factorB));
                    }
                }
                Bundle extrasAgain = intent.getExtras();
                int step = 5;
                String negativeText;
                String title;
                String positiveText;
                if (extrasAgain != null) {
                    BaseBundle bundle = intent.getExtras();
                    int check2 = Integer.parseInt("");
                    String numberText = "";
                    String titleKey;
                    int titleFactor;
                    String numberText2;
                    int step2;
                    if (check2 != 0) {
                        numberText2 = "";
                        titleKey = null;
                        step2 = 5;
                        keyFactor = 0;
                        titleFactor = 0;
                    } else {
                        step2 = 2;
                        titleKey = "";
                        titleFactor = 57;
                        numberText2 = "";
                    }
                    if (step2 != 0) {
                        titleKey = XorStringDecoder.decode(titleKey, titleFactor * keyFactor);
                        numberText2 = "";
                        step2 = 0;
                    } else {
                        step2 += 11;
                    }
                    if (Integer.parseInt(numberText2) != 0) {
                        step2 += 4;
                        title = null;
                    } else {
                        title = bundle.getString(titleKey);
                        bundle = intent.getExtras();
                        step2 += 15;
                        numberText2 = "";
                    }
                    int keyDivisor;
                    String positiveKey;
                    if (step2 != 0) {
                        keyDividend = 725;
                        keyDivisor = 116;
                        numberText2 = "";
                        positiveKey = "";
                        step2 = 0;
                    } else {
                        step2 += 10;
                        positiveKey = null;
                        keyDivisor = 0;
                    }
                    if (Integer.parseInt(numberText2) != 0) {
                        step2 += 12;
                        numberText = numberText2;
                    } else {
                        positiveKey = XorStringDecoder.decode(positiveKey, keyDividend / keyDivisor);
                        step2 += 13;
                    }
                    if (step2 != 0) {
                        positiveText = bundle.getString(positiveKey);
                        bundle = intent.getExtras();
                        numberText = "";
                    } else {
                        positiveText = null;
                    }
                    String negativeKey;
                    int keyOffset;
                    if (Integer.parseInt(numberText) != 0) {
                        negativeKey = null;
                        keyOffset = 0;
                    } else {
                        keyOffset = 51;
                        keyBase = 57;
                        negativeKey = "";
                    }
                    negativeText = bundle.getString(XorStringDecoder.decode(negativeKey, keyBase + keyOffset));
                } else {
                    title = null;
                    positiveText = null;
                    negativeText = null;
                }
                BaseActivity activity = BaseActivity.this;
                DialogCallback callback;
                if (Integer.parseInt("") != 0) {
                    step = 8;
                    callback = null;
                } else {
                    // The callback comes from createCallback, which wraps the receiving context in
                    // a StoreOpener.
                    callback = BaseActivity.this.createCallback(context);
                }
                int appNameRes;
                if (step != 0) {
                    dialogContext = BaseActivity.this;
                    appNameRes = R.string.app_appName_value;
                } else {
                    appNameRes = 1;
                }
                // Null labels leave the matching button out; see showAlertDialog.
                activity.showAlertDialog(callback, dialogContext.getString(appNameRes), message, title, positiveText, negativeText);
            }
        };
        String numberText = "";
        int check = Integer.parseInt("");
        String numberText2 = "";
        int step;
        BaseActivity activity;
        String numberText3;
        if (check != 0) {
            step = 15;
            numberText3 = "";
            activity = null;
        } else {
            // The field is set before registering so that unregisterAllReceivers can find and
            // release this receiver.
            alertReceiver = newReceiver;
            step = 8;
            activity = this;
            numberText3 = "";
        }
        int keyBase = 0;
        IntentFilter filter;
        BroadcastReceiver registeredReceiver;
        if (step != 0) {
            registeredReceiver = activity.alertReceiver;
            // Filter for the single alert action.
            filter = new IntentFilter(XorStringDecoder.decode("", 28));
            numberText3 = "";
            step = 0;
        } else {
            step += 6;
            registeredReceiver = null;
            filter = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(numberText3) != 0) {
            step += 14;
            numberText2 = numberText3;
            builder = null;
        } else {
            builder = new StringBuilder();
            step += 3;
        }
        if (step != 0) {
            // Only senders holding the permission named by the package name plus a suffix can
            // reach this receiver.
            builder.append(getPackageName());
            step = 0;
        } else {
            step += 9;
            numberText = numberText2;
        }
        String permissionKey;
        int keyOffset;
        if (Integer.parseInt(numberText) != 0) {
            step += 7;
            permissionKey = null;
            keyOffset = 0;
        } else {
            keyBase = 82;
            keyOffset = 106;
            step += 10;
            permissionKey = "";
        }
        // the permission is the package name followed by a decoded suffix
        registerReceiver(registeredReceiver, filter,
                builder.append(step != 0 ? XorStringDecoder.decode(permissionKey, keyBase + keyOffset) : permissionKey).toString(), null);
    }

    /**
     * Sends one local broadcast; onAccountDisabled uses it outside LoginActivity after clearing
     * the session.
     */
    private void sendLocalBroadcast() {
        Intent intent = new Intent(XorStringDecoder.decode("", 6));
        int check = Integer.parseInt("");
        LocalBroadcastManager localBroadcastManager = null;
        if (check != 0) {
            intent = null;
        } else {
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
        }
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Runs once per resume from onResumeCheck. A launch flag saved earlier is read and cleared
     * here, so its effect happens once. With the flag set on PasscodeActivity in mode 0, only the
     * config is reloaded; on any other screen the screen also navigates from a passcode-provider
     * value. Without the flag nothing happens.
     */
    @SuppressLint("Range")
    private void handleLaunchState() {
        boolean launched = AppStateHelper.readBooleanState((Context) this);
        int none = 0;
        int reload;
        int navigate;
        if (launched) {
            // Cleared before acting, so a later resume does not repeat the navigation.
            AppStateHelper.saveBooleanState(this, false);
            if (this instanceof PasscodeActivity && ((PasscodeActivity) this).getMode() == 0) {
                reload = 1;
                navigate = 0;
            } else {
                navigate = 1;
                reload = navigate;
            }
        } else {
            navigate = 0;
            reload = navigate;
        }
        // Navigation is skipped only when this is the landing activity and isLandingPage is true.
        if ((!(this instanceof LandingPageActivity) || !isLandingPage ? navigate : none) != 0) {
            String query = null;
            Cursor cursor = queryPasscodeProvider();
            if (cursor != null) {
                // Every row is read and the last row's value wins.
                while (cursor.moveToNext()) {
                    query = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 4)));
                }
            }
            // The cursor is closed here because queryPasscodeProvider hands ownership to the
            // caller.
            if (cursor != null) {
                cursor.close();
            }
            // An empty or null value skips the passcode check and goes straight to the
            // push-navigation broadcast check.
            handlePushTarget(query);
        }
        if (reload != 0) {
            // loadConfig(true) sends the refresh request when a session exists and the initial
            // request otherwise.
            loadConfig(true);
        }
    }

    /**
     * Must run before super.onCreate, because setTheme and requestWindowFeature take effect only
     * before the window's content exists. Night mode follows the device's dark-mode setting, and
     * the accessibility theme replaces the base theme when accessibility is on.
     */
    private void applyThemeAndWindow() {
        if (EnvironmentChecker.isDarkMode(getApplicationContext())) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        setTheme(R.style.CardApp_Theme);
        if (OnDotAppUtils.isAccessibilityEnabled(this)) {
            setTheme(R.style.AppTheme_Accessibility);
        }
        if (Integer.parseInt("") == 0) {
            requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        }
        requestWindowFeature(Window.FEATURE_PROGRESS);
        boolean isPasscode = this instanceof PasscodeActivity;
        // Full screen applies to the app tour, the video screen, and the passcode screen when its
        // int extra is 0 or missing; any other value keeps the title and status bar.
        if ((isPasscode || this instanceof AppTourActivity || this instanceof UserGuideVideoPlay) && (isPasscode
                ? getIntent()
                .getIntExtra(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 595,
                ""), 0) : 0) == 0) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // From Android 11 the status bar is hidden through the insets controller, which can be
            // null this early; older versions use FLAG_FULLSCREEN.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController insetsController = getWindow().getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.statusBars());
                }
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Starts the background service only when it is not running and the app is not shutting down;
     * onScreenShown calls it from most screens.
     */
    private void startAppService() {
        boolean isServiceRunning = MCSAppService.isRunning();
        if (!isServiceRunning && !MCSApplicationInstance.isExiting()) {
            startService(new Intent(this, MCSAppService.class));
        }
    }

    /**
     * Called by refreshOnResume when refreshFlag is false; it re-runs SDK initialisation.
     */
    private void reloadContent() {
        initSdk();
    }

    /**
     * Releases finishReceiver on destroy; setting the field to null makes a second call do
     * nothing.
     */
    private void unregisterNotificationReceiver() {
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }
    }

    private void unregisterSyncReceiver() {
        if (logoutReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
            logoutReceiver = null;
        }
    }

    private void unregisterLocalReceiver() {
        if (broadcastReceiver2 != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver2);
            broadcastReceiver2 = null;
        }
    }

    /**
     * Called from onPause and onStop, so each receiver is set to null after unregistering.
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered. fingerprintReceiver and statusReceiver are not released here.
     */
    private void unregisterAllReceivers() {
        if (logoutReceiver2 != null) {
            unregisterReceiver(logoutReceiver2);
            logoutReceiver2 = null;
        }

        unregisterLocalReceiver();
        unregisterSyncReceiver();

        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }

        if (alertReceiver != null) {
            unregisterReceiver(alertReceiver);
            alertReceiver = null;
        }

        if (sessionReceiver != null) {
            unregisterReceiver(sessionReceiver);
            sessionReceiver = null;
        }
    }
    /**
     * Set by onError's caller chain: while true, onError also tells CardDetailFragmentActivity the
     * server is unreachable and then clears it.
     */
    protected boolean busy2 = false;
    protected boolean isPaused2 = false;
    /**
     * When true, buildFingerprintPrompt leaves the stored user name out.
     */
    private boolean fingerprintUserHidden;

    /**
     * Builds the biometric prompt text. A user name is stored encrypted in shared preferences and
     * decrypted here. The name is shown only when it is non-empty, not hidden, and the
     * lower-version-server flag is off; otherwise only the account name is formatted in. For
     * example, account "Card" and user "sam" give the with-user text with both names.
     */
    private String buildFingerprintPrompt() {
        Context context = MCSApplicationInstance.getAppContext();
        String prefsName = Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(133, "");
        SharedPreferences sharedPreferences = Integer.parseInt("") != 0 ? null : context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String storedUser = sharedPreferences.getString(XorIntKeyStringDecoder.decode(6, ""), "");
        String userName = Integer.parseInt("") != 0 ? null : CryptoUtils.decryptString(null, storedUser.trim(), MCSApplicationInstance.getAppContext());

        if (!TextUtils.isEmpty(userName) && !fingerprintUserHidden) {
            if (getResources().getBoolean(R.bool.app_forLowerVersionServer_enabled)) {
                return String.format(
                        getString(R.string.confirm_finger_print_no_user),
                        accountName
                );
            }
            return String.format(
                    getString(R.string.confirm_finger_print),
                    accountName,
                    userName
            );
        }
        return String.format(
                getString(R.string.confirm_finger_print_no_user),
                accountName
        );
    }

    /**
     * Converts dp to pixels with the display density; at density 2.0, 16 dp becomes 32 px.
     */
    public static float dpToPixels(Context context, float value) {
        Resources resources = context.getResources();
        int unit;
        DisplayMetrics displayMetrics;
        if (Integer.parseInt("") != 0) {
            unit = 0;
            displayMetrics = null;
        } else {
            displayMetrics = resources.getDisplayMetrics();
            unit = TypedValue.COMPLEX_UNIT_DIP;
        }
        return TypedValue.applyDimension(unit, value, displayMetrics);
    }

    /**
     * Picks a power-of-two sample size for BitmapFactory. Example: a 2000x1500 image with a
     * 300x300 target has halves 1000x750; the loop doubles to 2 (500x375 still fits) and to 4,
     * then stops because 250 is under 300, so it returns 4 and the image decodes at 500x375.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {
        int height = options.outHeight;
        int width;
        if (Integer.parseInt("") != 0) {
            width = height;
            height = 1;
        } else {
            width = options.outWidth;
        }
        int inSampleSize = 1;
        // Images already within the requested size keep a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // largest power of two that keeps both sides at least the requested size
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Orders dynamic-link groups by ascending display order for Collections.sort; a failure
     * reading either order makes the pair compare equal.
     */
    private static int compareByDisplayOrder(DynamicLinkGroup dynamicLinkGroup, DynamicLinkGroup dynamicLinkGroup2) {
        int firstOrder;
        int secondOrder;
        try {
            firstOrder = dynamicLinkGroup.getOrder();
            secondOrder = dynamicLinkGroup2.getOrder();
        } catch (BaseActivity$Exception e1) {
            return 0;
        }
        return firstOrder - secondOrder;
    }

    /**
     * Walks a directory tree and deletes every file in it, leaving the directories in place. Each
     * deleted file writes a debug log line. Any exception, such as listFiles returning null, stops
     * the loop for that directory and is logged; a null or non-directory argument does nothing.
     */
    public static int deleteFilesRecursively(File file, int n) {
        int countDeletedFiles = 0;
        if (file != null && file.isDirectory()) {
            try {
                File[] files;
                for (int length = (files = file.listFiles()).length, i = 0; i < length; ++i) {
                    File childFile = files[i];
                    if (childFile.isDirectory()) {
                        countDeletedFiles += deleteFilesRecursively(childFile, n);
                    } else if (childFile.delete()) {
                        AppLogger fileLogger = new AppLogger();
                        String tag = XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 0 : 45 * 45, "");
                        fileLogger.logDebug(tag, XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 0 : 111 + 75, ""));
                    }
                }
            } catch (Exception e) {
                new AppLogger().logDebug(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 6, ""), e.getMessage());
            }
        }
        return countDeletedFiles;
    }

    /**
     * Loads a cached image for a key from a folder named after the app inside the files directory.
     * The bounds are decoded first, then the image is decoded again, downsampled to about the card
     * width. Returns null for an empty key or a missing or unreadable file.
     */
    public static Bitmap loadCachedBitmap(String s, Activity activity) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        File directory = new File(activity.getApplicationContext().getFilesDir(), activity.getApplicationContext().getResources().getString(R.string.app_appName_value));
        byte[] data = null;
        try {
            data = FileUtils.readFileBytes(getCacheFile(directory, s));
        } catch (Exception e1) {
        }
        if (data == null) {
            return null;
        }

        // The first pass fills only outWidth and outHeight, so no pixels are allocated before the
        // sample size is known.
        BitmapFactory.Options options = null;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        if (Integer.parseInt("") == 0) {
            bitmapOptions.inJustDecodeBounds = true;
            options = bitmapOptions;
        }
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (Integer.parseInt("") == 0) {
            int cardWidth = R.dimen.card_width;
            options.inSampleSize = calculateInSampleSize(options, activity.getResources().getDimension(cardWidth), activity.getResources().getDimension(cardWidth));
        }
        // The second pass must decode pixels, so inJustDecodeBounds is turned off before it.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * The cache file name is the key's String.hashCode in decimal; for example key "a" maps to
     * file "97". A null directory or key gives null.
     */
    private static File getCacheFile(File file, String s) {
        if (file != null && s != null) {
            try {
                return new File(file, String.valueOf(s.hashCode()));
            } catch (BaseActivity$Exception ex) {
                return null;
            }
        }
        return null;
    }

    private void setViewVisibility(int visibility, View view) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Sets the title bar's right image. The requested visibility is applied, then replaced by GONE
     * when no drawable is set. A non-zero resource id makes the image visible and reachable by
     * accessibility. Nothing happens while actionView is null.
     */
    private void updateImageView(int visibility, String s, int n) {
        ImageView imageView = actionView;
        if (imageView != null) {
            imageView.setVisibility(visibility);
            actionView.setVisibility(actionView.getDrawable() == null ? View.GONE : View.VISIBLE);
            if (s != null) {
                actionView.setTag(s);
            }
            if (n != 0) {
                if (Integer.parseInt("") == 0) {
                    actionView.setVisibility(View.VISIBLE);
                }
                actionView.setImageResource(n);
                actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        }
    }

    /**
     * Completion handler for the location-settings check. Success returns quietly. A failure that
     * needs resolution opens the system dialog with request code 1, and other failures are
     * ignored.
     */
    private void resolvePlayServicesError(Activity activity, Task<?> task) {
        try {
            task.getResult(com.google.android.gms.common.api.ApiException.class);
        } catch (com.google.android.gms.common.api.ApiException apiException) {
            if (apiException.getStatusCode() == com.google.android.gms.common.api.CommonStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    ((com.google.android.gms.common.api.ResolvableApiException) apiException).startResolutionForResult(activity, 1);
                } catch (IntentSender.SendIntentException ex) {
                    logger.logDebug(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 0 : 19 * 17, ""), ex.getMessage());
                }
            }
        }
    }

    /**
     * Cancel listener body for the 1234 Play Services dialog.
     */
    private void showPlayServicesRequiredMessage(DialogInterface dialogInterface) {
        try {
            showMessage(getResources().getString(R.string.msg_google_play_service_required), false);
        } catch (BaseActivity$Exception ex) {
        }
    }

    /**
     * Click handler of the title bar's left icon; it opens or closes the drawer.
     */
    private void onRetryClicked(View view) {
        toggleDrawer();
    }

    /**
     * Hides the keyboard for a view's window, or toggles it with flag 1 (SHOW_IMPLICIT) when hide
     * is false.
     */
    protected static void toggleSoftKeyboard(View view, boolean hide) {
        Context context = MCSApplicationInstance.getAppContext();
        int serviceKey = Integer.parseInt("") != 0 ? 1 : 1653;
        final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(XorStringDecoder.decode("", serviceKey));
        if (hide) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            inputMethodManager.toggleSoftInput(1, 0);
        }
    }

    /**
     * Sizes a ListView to show all rows without scrolling. It adds each row's unconstrained
     * measured height to the vertical padding and one divider between each pair of rows. Example:
     * three 48 px rows, 8 px padding top and bottom and a 1 px divider give 16 + 144 + 2 = 162 px.
     * A list without an adapter is left unchanged.
     */
    public static void setListViewHeightToContent(ListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View view = adapter.getView(i, null, listView);
            if (view instanceof ViewGroup) {
                // Rows get wrap-content params so that measure(0, 0), which is UNSPECIFIED in both
                // directions, reports their natural height.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(0, 0);
            totalHeight += Integer.parseInt("") != 0 ? 1 : view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = null;
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        if (Integer.parseInt("") == 0) {
            layoutParams.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
            params = layoutParams;
        }
        listView.setLayoutParams(params);
    }

    /**
     * Result handler of activityResultLauncher. Only RESULT_OK makes the payment profile reload
     * its history.
     */
    private static void handlePaymentResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            PaymentProfileModel instance = PaymentProfileModel.getInstance();
            Intent data;
            if (Integer.parseInt("") != 0) {
                data = null;
            } else {
                instance.shouldReloadHistory(true);
                data = activityResult.getData();
            }
            data.hasExtra(XorIntKeyStringDecoder.decode(-16, ""));
        }
    }

    /**
     * Positive-button handler of showAlertDialog; it dismisses first, so the callback may open a
     * new alert.
     */
    private void onPositiveDialogClick(DialogCallback dialogCallback, View view) {
        alertDialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onPositiveClick();
        }
    }

    /**
     * Confirm-button handler. Empty input keeps the dialog open with an error; otherwise it
     * dismisses and passes the text to the callback.
     */
    private void onInputDialogConfirm(ActionCallback actionCallback, View view) {
        if (TextUtils.isEmpty(this.confirmDialog.getInputText())) {
            this.confirmDialog.showEmptyInputError();
        } else {
            this.confirmDialog.dismiss();
            if (actionCallback != null) {
                actionCallback.onPositive(this.confirmDialog.getInputText());
            }
        }
    }

    /**
     * Handles push-dialog buttons. Only the positive button on one push type with a reference id,
     * while a session exists, re-runs setupViews.
     */
    private void handleNotificationButton(OnDotDialogUtils.DialogButtonType buttonType, InAppNotificationData notificationData) {
        if (buttonType == OnDotDialogUtils.DialogButtonType.POSITIVE) {
            String pushType = notificationData.getPushType();
            String refId = Integer.parseInt("") != 0 ? null : notificationData.getRefId();
            String expectedPushType = Integer.parseInt("") != 0 ? "" : XorStringDecoder.decode("", 59 * 23);
            if (expectedPushType.equals(pushType) && refId != null && !TextUtils.isEmpty(SessionCookieManager.getSessionId(this))) {
                setupViews();
            }
        }
    }

    /**
     * Runs a link's pre-action. A blocking pre-action shows the loading dialog and opens the link
     * only when the action call reports the link ready. A non-blocking one fires the call with no
     * listener and opens the link at once.
     */
    private void launchDynamicLink(final DynamicLink dynamicLink) {
        if (dynamicLink.getPreAction().isBlocking()) {
            BaseActivity activity;
            DynamicLinkManager manager = null;
            if (Integer.parseInt("") != 0) {
                activity = null;
            } else {
                showLoading(this);
                manager = DynamicLinkManager.getInstance();
                activity = this;
            }
            manager.executeActionCall(activity, dynamicLink, dynamicLink.getPreAction().getDynamicLinkActionAPICall(), new DynamicLinkListener() {
                @Override
                public void onDynamicLinkReady(DynamicLink dynamicLink) {
                    try {
                        openDynamicLink(dynamicLink);
                    } catch (BaseActivity$Exception ex) {
                    }
                }
            });
        } else {
            DynamicLinkManager.getInstance().executeActionCall(this, dynamicLink, dynamicLink.getPreAction().getDynamicLinkActionAPICall(), null);
            openDynamicLink(dynamicLink);
        }
    }

    /**
     * Confirm dialog before a link opens. The parameters are passed in dialog order: title,
     * description, positive and negative labels. An empty negative label becomes null so that
     * button is left out; "Cancel" stays. Positive opens the link.
     */
    private void showDynamicLinkDialog(final DynamicLink dynamicLink, final String actionUrl, final String defaultActionName, final String actionName, final String doneButtonText) {
        try {
            String negativeText = doneButtonText == null || !doneButtonText.isEmpty() ? doneButtonText : null;
            OnDotDialogUtils.showDialog(this, new DialogCallback() {
                @Override
                public void onPositiveClick() {
                    try {
                        openLinkInWebView(dynamicLink);
                    } catch (BaseActivity$Exception ex) {
                    }
                }

                @Override
                public void onNegativeClick() {
                }

                @Override
                public void onNeutralClick() {
                }
            }, actionUrl, defaultActionName, actionName, negativeText, null);
        } catch (BaseActivity$Exception e1) {
        }
    }

    // Closes the landing page, otherwise leaves the current screen
    DialogCallback closeListener = new DialogCallback() {
        @Override
        public void onClick() {
            // Used after the emulator alert in onCreate: it closes the landing page, or opens the
            // landing screen from other screens.
            BaseActivity activity = BaseActivity.this;
            if (activity instanceof LandingPageActivity) {
                activity.finish();
            } else {
                activity.openLandingScreen(false, false, null, null);
            }
        }
    };

    /**
     * Click handler of the drawer's close button.
     */
    private void onNavigateUpClick(View v) {
        closeDrawer();
    }

    /**
     * Open DynamicLink in WebView
     */
    private void openLinkInWebView(DynamicLink dynamicLink) {

        // Resolves and opens the link's own URL; errors are swallowed, so a failed open shows
        // nothing.
        try {
            handleLinkUrl(dynamicLink, dynamicLink.getLinkUrl());
        } catch (Exception e) {
        }
    }

    /**
     * Opens the dynamic link in the detail web view, or in the card hub when requested.
     */
    void openDynamicLinkInWebView(DynamicLink dynamicLink, String processedUrl, boolean shouldOpenInCardHub) {
        // Opens the link in DynamicLinkDetailWebView, or CardHubWebViewActivity when asked, with
        // the URL, title text (empty when missing), icon, button label, post parameters, the link
        // and its action as extras.
        String logPrefix = TextCipher.toCodePt(85, "");

        DebugLog.log(logPrefix + shouldOpenInCardHub);
        Intent detailsIntent = new Intent(this, DynamicLinkDetailWebView.class);
        if (shouldOpenInCardHub) {
            detailsIntent = new Intent(this, CardHubWebViewActivity.class);
        }
        detailsIntent.putExtra(TextCipher.toCodePt(5, ""), processedUrl);
        String titleBarText = "";
        if (dynamicLink.getTitleBarText() != null) {
            titleBarText = dynamicLink.getTitleBarText();
        }
        detailsIntent.putExtra(TextCipher.toCodePt(91, ""), titleBarText);
        detailsIntent.putExtra(TextCipher.toCodePt(16, ""), dynamicLink.getLinkIcon());
        detailsIntent.putExtra(TextCipher.toCodePt(5, ""), dynamicLink.getTitleBarButtonLabel());
        detailsIntent.putExtra(TextCipher.toCodePt(120, ""), dynamicLink.getPostParams());
        detailsIntent.putExtra(TextCipher.toCodePt(106, ""), dynamicLink);
        detailsIntent.putExtra(TextCipher.toCodePt(-93, ""), dynamicLink.getLinkAction());
        // REORDER_TO_FRONT brings a running instance of the web screen forward instead of stacking
        // a second one.
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Launched through the result launcher, so its result reaches handlePaymentResult.
        getResultLauncher().launch(detailsIntent);
    }

    /**
     * Navigate to app settings page
     */
    private void openAppSettings(View view) {
        // Settings button handler; launch failures are swallowed.
        try{
        Intent intent = new Intent(this, AppSettingsActivity.class);
        startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Links without a URL are sent to the server through sendDynamicLink, whose answer reaches
     * onData and handleDynamicLink(Map). Links with a URL open directly once the loading dialog is
     * closed.
     */
    private void openDynamicLink(DynamicLink dynamicLink) {
        try {
        if (dynamicLink.getLinkUrl() == null || dynamicLink.getLinkUrl().isEmpty()) {
            sendDynamicLink(dynamicLink);
        } else {
            dismissLoadingDialog();
            handleLinkUrl(dynamicLink, dynamicLink.getLinkUrl());
        }
        } catch (Exception e) {
        }
    }

    /**
     * Launches Dynamic Link
     *
     * @param dynamicLink DynamicLink
     * @param tag         Object
     */
    public void handleDynamicLink(DynamicLink dynamicLink, Object tag) {
        // Entry point for a clicked dynamic link; null is ignored. The link and tag are stored as
        // the manager's current link first, because handleDynamicLink(Map) later reads it back
        // with getLink.
        if (dynamicLink != null) {
            DynamicLinkManager.getInstance().setCurrentLink(dynamicLink, tag);

            if (DynamicLinkManager.getInstance().hasConfirmDialog(dynamicLink.getPreAction())) {
                DynamicLinkAction preAction = dynamicLink.getPreAction();
                DynamicLinkShowDialog dynamicLinkShowDialog = preAction.getDynamicLinkShowDialog();
                String actionTitle = dynamicLinkShowDialog.getActionTitle();
                // An empty dialog title falls back to the app name.
                String str2 = TextUtils.isEmpty(actionTitle) ? getResources().getString(R.string.app_appName_value) : actionTitle;
                String actionDesc = preAction.getDynamicLinkShowDialog().getActionDescription();
                String actionPosBt = preAction.getDynamicLinkShowDialog().getActionPositiveButtonLabel();
                String actionNegBt = preAction.getDynamicLinkShowDialog().getActionNegativeButtonLabel();

                showDynamicLinkDialog(dynamicLink, str2, actionDesc, actionPosBt, actionNegBt);
            } else {
                launchDynamicLink(dynamicLink);
            }
        }
    }

    /**
     * Cancel listener body for the 1235 security-provider dialog.
     */
    private void showSecurityProviderWarning(DialogInterface dialog) {
        try {
            String globalSecurityProviderNotUptodate = getResources().getString(R.string.msg_security_provider_not_uptodate);
            showMessage(globalSecurityProviderNotUptodate, false);
        } catch (Exception e) {
        }
    }

    /**
     * Click handler of the title bar's right link when top-bar actions are enabled.
     */
    private void onRetryClick(View view) {
        refreshOnResume();
    }

    /**
     * Shows one dialog for the unread fraud alerts in the list. With exactly one unread alert, its
     * own title and body appear with an authorize and cancel pair when it starts a flow, or OK
     * alone otherwise. With two or more, generic text appears with view and cancel. With none,
     * nothing is shown and nothing is marked.
     */
    private void showFraudAlerts(List<FraudAlert> fraudAlerts, WorkflowListener workflowListener) {
        String title = "";
        String message = "";
        String buttonCancel = "";
        FraudAlert lastUnreadAlert = null;
        String buttonOk = "";
        int count = 0;
        // The last unread alert in list order is kept; with several, its card reference goes to
        // the messages screen.
        for (FraudAlert fraudAlert : fraudAlerts) {
            if (!fraudAlert.isRead()) {
                lastUnreadAlert = fraudAlert;
                count++;
            }
        }
        String cancelText = getString(R.string.app_global_cancel_text);
        if (lastUnreadAlert != null && count == 1) {
            title = lastUnreadAlert.getFraudAlertPopUpMessage().getTitle();
            message = lastUnreadAlert.getFraudAlertPopUpMessage().getBody();
            buttonOk = getString(R.string.app_instant_view_authorize_button_text);
            if (!lastUnreadAlert.getFraudAlertPopUpMessage().isInitiateFlow()) {
                buttonOk = getString(R.string.app_global_ok_text);
            } else {
                buttonCancel = cancelText;
            }
        } else if (count >= 1) {
            title = getString(R.string.fraud_alert_gen_title);
            message = getString(R.string.fraud_alert_gen_message);
            buttonOk = getString(R.string.view);
            buttonCancel = cancelText;
        }

        boolean showMoreThanOne = count > 1;
        FraudAlert finalLastUnreadAlert = lastUnreadAlert;
        DialogCallback dialogCallback = new DialogCallback() {
            @Override
            public void onAction() {

                // Several alerts open MessagesActivity; a single flow-starting alert launches the
                // workflow with that alert's listener.
                if (showMoreThanOne) {
                    Intent intent = new Intent(BaseActivity.this, MessagesActivity.class);
                    if (finalLastUnreadAlert != null) {
                        intent.putExtra(TextCipher.toCodePt(1763, ""), finalLastUnreadAlert.getCardReferenceId());
                    }
                    startActivity(intent);
                } else {
                    if (finalLastUnreadAlert != null && finalLastUnreadAlert.getFraudAlertPopUpMessage().isInitiateFlow()) {
                        startFraudAlertWorkflow(String.valueOf(finalLastUnreadAlert.getFraudAlertReferenceId()), String.valueOf(finalLastUnreadAlert.getCardReferenceId()), workflowListener);
                    }
                }
            }

            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {

            }
        };
        if (count >= 1) {
            // The alerts are marked read as soon as the dialog appears, before the user answers.
            showAlertDialog(dialogCallback, title, message, buttonOk, buttonCancel, null);
            markAlertsAsRead(fraudAlerts);
        }
    }

    /**
     * Starts the fraud alert workflow for the given alert and card.
     */
    private void startFraudAlertWorkflow(String fraudAlertReferenceId, String cardReferenceId, WorkflowListener workflowListener) {
        // Only one workflow runs at a time, so a running one is stopped first. The config carries
        // the alert reference in its extras, the card reference as workflow name, and tokens from
        // the deployment config. The loading dialog appears after start.
        if (WorkflowManager.isRunning()) {
            WorkflowManager.stop();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.toCodePt("", -26), fraudAlertReferenceId);
        WorkFlowConfig config = WorkFlowConfig.newBuilder(this)
                .start(StringDecoder.toCodePt("", -13))
                .setClientId(StringDecoder.toCodePt("", 6))
                .setBaseUrl(getString(R.string.app_default_group_id))
                .appToken(SdkManager.getInstance().getDeploymentConfiguration().getAppToken())
                .fiToken(SdkManager.getInstance().getDeploymentConfiguration().getFiToken())
                .setActivityClass(FraudAlertStatusActivity.class)
                .setWorkflowName(cardReferenceId)
                .setExtras(params)
                .build();
        WorkflowManager.create(getApplication(), this, config,
                new ApiAdapter(this, RequestDispatcher.getInstance()),
                new CardDataRepository(this, AssetStrings.getInstance()), workflowListener).start(null);
        showLoading(this);
    }

    /**
     * Turns the cursor on or off for every visible, enabled EditText under a view. When a cursor
     * is hidden, sharedTouchListener is attached so the next touch turns every cursor on again.
     * Autocomplete and password fields keep their own touch listeners.
     */
    protected static void setCursorVisibilityRecursive(View view, boolean show) {
        try {
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                if ((editText.getVisibility() == View.VISIBLE) && editText.isEnabled()) {
                    editText.setCursorVisible(show);

                    if (!show && !(view instanceof InstantAutoComplete) && !(view instanceof PasswordEditText)) {
                        editText.setOnTouchListener(sharedTouchListener);
                    }
                }
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View nextChild = ((ViewGroup) view).getChildAt(i);
                    setCursorVisibilityRecursive(nextChild, show);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Marks the unread fraud alerts as read through the controller.
     */
    private void markAlertsAsRead(List<FraudAlert> fraudAlerts) {
        // Only unread alerts are included; an empty list still sends the request.
        List<Integer> readIds = new ArrayList<>();
        for (FraudAlert fraudAlert : fraudAlerts) {
            if (!fraudAlert.isRead()) {
                readIds.add(fraudAlert.getFraudAlertReferenceId());
            }
        }

        Map<String, Object> markAlertsAsRead = new HashMap<>();
        markAlertsAsRead.put(StringDecoder.toCodePt("", 6), true);
        markAlertsAsRead.put(StringDecoder.toCodePt("", 117), readIds);
        controller.dispatch(StringDecoder.toCodePt("", 10), markAlertsAsRead);
    }

    // Checks a permission request result against the expected permission
    private boolean isPermissionGranted(String permission, int grantResult) {
        return permission.equalsIgnoreCase(StringDecoder.toCodePt("", 4)) && grantResult == PackageManager.PERMISSION_GRANTED;
    }

    // From Android Q on the request result decides, before that the granted permission state
    private boolean isPermissionGrantedOnSdk(String permission, int grantResult) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return permission.equalsIgnoreCase(StringDecoder.toCodePt("", 6)) && grantResult == PackageManager.PERMISSION_GRANTED;
        }
        // Below Android Q the current grant state of another permission decides, whatever this
        // result says.
        return hasPermission(StringDecoder.toCodePt("", 105));
    }

    /**
     * Neutral-button handler of showAlertDialog; it dismisses before the callback runs.
     */
    private void onAlertNeutralClick(DialogCallback dialogCallback, View view) {
        alertDialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onNeutralClick();
        }
    }

    /**
     * Negative-button handler of showAlertDialog; it dismisses before the callback runs.
     */
    private void onAlertNegativeClick(DialogCallback dialogCallback, View view) {
        alertDialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onNegativeClick();
        }
    }

    /**
     * Cancel-button handler of showConfirmDialog; it passes the dialog's input value on.
     */
    private void onInputNegativeClick(ActionCallback inputCallback, View view) {
        confirmDialog.dismiss();
        if (inputCallback != null) {
            inputCallback.onNegative(confirmDialog.getInputValue());
        }
    }

    /**
     * Close-button handler of showConfirmDialog; it passes the dialog's input value on.
     */
    private void onInputNeutralClick(ActionCallback inputCallback, View view) {
        confirmDialog.dismiss();
        if (inputCallback != null) {
            inputCallback.onNeutral(confirmDialog.getInputValue());
        }
    }

    // Handle search key events
    private static boolean isSearchKeyUp(DialogInterface dialog, int keyCode, KeyEvent event){
        // Consumes the first search-key event so the dialog ignores it; repeats and other keys go
        // on unchanged.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            int repeatCount = event.getRepeatCount();
            if (repeatCount == 0) {
                return true;
            }
        }
        return false;
    }

    // Handle search key events
    private static boolean isSearchKeyPress(DialogInterface dialog, int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            try{
                int repeatCount = event.getRepeatCount();
                if (repeatCount == 0) {
                    return true;
                }
            }catch (Exception e){}
        }
        return false;
    }

    /**
     * Returning false lets the touch still focus the field and open the keyboard.
     */
    private static boolean hideCursorOnTouch(View view, MotionEvent motionEvent) {
        try {
            View rootView = view.getRootView();
            setCursorVisibilityRecursive(rootView, true);
        } catch (Exception e) {
        }
        return false;
    }
    private BroadcastReceiver fingerprintReceiver;
    /**
     * Gates the SDK home button in setHomeButtonVisibility and the drawer refresh in
     * onResumeCheck.
     */
    protected boolean navigationEnabled;
    /**
     * Set by setCallback. notifyListener reports location grants to it, and the lazily built
     * LoadingDialog also receives it.
     */
    private LocationToggleListener dialogListener;
    private ActivityResultHelper navigationHelper;
    protected TextView homeButtonView;
    /**
     * LoadingDialog built once by showLoadingDialog() and dismissed again on resume.
     */
    LoadingDialog helper;
    /**
     * On HomeCountryEditActivity, an active listener takes drawer selections before
     * handleMenuItem.
     */
    protected LinkListener callbacks;
    /**
     * While false, a landing page brought to front by an intent flag finishes instead of building
     * its layout.
     */
    private boolean skipBroughtToFrontFinish = false;
    protected boolean isFinishing = false;
    private boolean stateRestored;

    DynamicLinkClickListener dynamicLinkLayout;

    // Handles the find us, contact us and info buttons of the landing screen
    private void handleLandingButtonClick(View view) {
        // Click handler for the landing bottom-bar buttons, chosen by view id. Find us and contact
        // us open their screen directly unless an alert-before-login flag is on and the user has
        // no usable FI token. In that case a contact message with the app name formatted in is
        // shown instead. The info button opens AppInfo; id 0 and other ids do nothing.
        int id = view.getId();
        String guard = "";
        int parsed = Integer.parseInt("");
        int appNameRes = 1;
        String okText = null;
        MCSUserModel model;
        if (parsed != 0) {
            id = 1;
            model = null;
        } else {
            model = MCSUserModel.getSharedInstance(this);
        }
        String fiToken = model.getFiToken();
        if (id == 0) {
            return;
        }
        int findUsButtonId = R.id.button_landing_find_us_button;
        String nextGuard = "";
        int argIndex = 0;
        String title;
        String message;
        if (id == findUsButtonId) {
            // The token counts as usable when it is non-empty and differs from a marker value;
            // with it, or with the alert flag off, the locator opens at once in its default mode
            // 0.
            if (!getResources().getBoolean(R.bool.app_landingpage_showFindUsAlertBeforeLogin_enabled)
                    || !fiToken.equals("") && !fiToken.equalsIgnoreCase(XorStringDecoder.decode("", 34))) {
                openAtmLocator(0);
                return;
            }
            int step;
            String stepGuard;
            if (Integer.parseInt("") != 0) {
                step = 14;
                stepGuard = "";
                title = null;
            } else {
                title = getString(R.string.app_appName_value);
                step = 8;
                stepGuard = "";
            }
            int state;
            if (step != 0) {
                message = getString(R.string.contact_message);
                stepGuard = "";
                state = 0;
            } else {
                state = step + 8;
                message = null;
            }
            Object[] formatArgs;
            Object[] argsArray;
            if (Integer.parseInt(stepGuard) != 0) {
                state += 6;
                formatArgs = null;
                nextGuard = stepGuard;
                argsArray = null;
            } else {
                // A one-slot argument array; the app name fills slot 0 of the contact message.
                argsArray = new Object[1];
                state += 13;
                formatArgs = argsArray;
            }
            Context context;
            int stage;
            if (state != 0) {
                appNameRes = R.string.app_appName_value;
                context = this;
                stage = 0;
            } else {
                context = null;
                guard = nextGuard;
                stage = state + 10;
                argIndex = 1;
            }
            if (Integer.parseInt(guard) != 0) {
                stage += 6;
            } else {
                argsArray[argIndex] = context.getString(appNameRes);
                message = String.format(message, formatArgs);
                stage += 8;
            }
            if (stage != 0) {
                okText = getString(R.string.app_global_ok_text);
            }
        } else {
            if (id != R.id.button_landing_contact_us_button) {
                if (id == R.id.button_landing_info) {
                    Intent intent = new Intent(getApplicationContext(), AppInfo.class);
                    getNavigationHelper().launch(intent, 0, this);
                }
                return;
            }
            // Same rule as find us: a usable token or the flag being off opens ContactUs without
            // the passcode flag.
            if (!getResources().getBoolean(R.bool.app_landingpage_showContactUsAlertBeforeLogin_enabled)
                    || !fiToken.equals("") && !fiToken.equals(XorStringDecoder.decode("", 3))) {
                openContactUs(false);
                return;
            }
            int step;
            String stepGuard;
            if (Integer.parseInt("") != 0) {
                stepGuard = "";
                title = null;
                step = 5;
            } else {
                title = getString(R.string.app_appName_value);
                step = 10;
                stepGuard = "";
            }
            if (step != 0) {
                message = getString(R.string.contact_message);
                stepGuard = "";
                step = 0;
            } else {
                step += 12;
                message = null;
            }
            Object[] formatArgs;
            if (Integer.parseInt(stepGuard) != 0) {
                step += 10;
                formatArgs = null;
            } else {
                formatArgs = new Object[1];
                step += 4;
                stepGuard = "";
            }
            Context context;
            int stage;
            if (step != 0) {
                appNameRes = R.string.app_appName_value;
                context = this;
                stage = 0;
            } else {
                stage = step + 7;
                guard = stepGuard;
                argIndex = 1;
                context = null;
            }
            if (Integer.parseInt(guard) != 0) {
                stage += 13;
            } else {
                formatArgs[argIndex] = context.getString(appNameRes);
                message = String.format(message, formatArgs);
                stage += 5;
            }
            if (stage != 0) {
                okText = getString(R.string.app_global_ok_text);
            }
        }
        // One OK button and no callback, so the dialog only closes.
        showAlertDialog((DialogCallback) null, title, message, okText, (String) null, (String) null);
    }

    // Consumes the event without further handling
    private static boolean consumeClick(View view) {
        return true;
    }

    /**
     * Runs from onCreate after the device checks. It sets companion mode and reads the launch
     * intent, then fades in. A landing page reopened by FLAG_ACTIVITY_BROUGHT_TO_FRONT without a
     * certain extra finishes, because an earlier instance is already on top. Otherwise initLayout
     * runs, and setupViews runs inside it only when layoutFlag is true.
     */
    private void completeLaunch(boolean layoutFlag) {
        Resources appResources = getResources();
        int step;
        if (Integer.parseInt("") != 0) {
            step = 8;
        } else {
            setCompanionMode(appResources.getBoolean(R.bool.app_isCompanionApp_enabled));
            step = 6;
        }
        Activity activity;
        if (step != 0) {
            checkIntentExtras();
            activity = this;
        } else {
            activity = null;
        }
        activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        // 0x400000 is Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        if (!skipBroughtToFrontFinish && this instanceof LandingPageActivity && (getIntent().getFlags() & 0x400000) != 0
                && !getIntent().hasExtra(KeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 3, ""))) {
            finish();
        } else {
            initLayout(layoutFlag);
        }
    }

    /**
     * Returns the last map of the list stored under one key, or null for an empty list or any
     * failure.
     */
    private HashMap<String, Object> getLastItem(Map<String, Object> map) {
        try {
            Iterator iterator = ((ArrayList) (Integer.parseInt("") != 0 ? null
                    : map.get(XorStringDecoder.decode("", 6)))).iterator();
            HashMap item = null;
            while (iterator.hasNext()) {
                item = (HashMap) iterator.next();
            }
            return item;
        } catch (BaseActivity$Exception e) {
            return null;
        }
    }

    /**
     * Called by updateProgressView with the progress bar's new visibility. Visible progress hides
     * the home button, except in SDK mode where it is left alone. Hidden progress shows the button
     * only when it has text.
     */
    private void toggleHomeButton(int state) {
        try {
            int visibility;
            if (state == View.VISIBLE) {
                if (OnDotAppUtils.isSdkMode()) {
                    return;
                }
                visibility = View.GONE;
            } else {
                if (TextUtils.isEmpty(homeButtonView.getText().toString())) {
                    return;
                }
                visibility = View.VISIBLE;
            }
            setViewVisibility(visibility, homeButtonView);
        } catch (BaseActivity$Exception e) {}
    }

    /**
     * In SDK mode, on any screen except the SDK home and login, with navigation enabled, the
     * button gets its text and description, the requested visibility and accessibility focus.
     * Outside SDK mode only the visibility changes; SDK home and login are left untouched.
     */
    private void setHomeButtonVisibility(int visibility) {
        if (OnDotAppUtils.isSdkMode() && getClass() != OnDotAppUtils.getSdkHomeActivity(this).getClass()
                && !(this instanceof LoginActivity) && navigationEnabled) {
            TextView button = homeButtonView;
            String guard = "";
            int parsed = Integer.parseInt("");
            View target = null;
            button.setText(parsed != 0 ? null : getString(R.string.sdk_home_button_text));
            View buttonView = homeButtonView;
            int parsedAgain = Integer.parseInt("");
            String nextGuard = "";
            int step;
            String stepGuard;
            String description;
            if (parsedAgain != 0) {
                step = 14;
                stepGuard = "";
                description = null;
            } else {
                description = getString(R.string.sdk_home_button_text_desc);
                stepGuard = "";
                step = 2;
            }
            int importance = 0;
            if (step != 0) {
                buttonView.setContentDescription(description);
                buttonView = homeButtonView;
                stepGuard = "";
                step = 0;
            } else {
                step += 10;
            }
            BaseActivity activity;
            if (Integer.parseInt(stepGuard) != 0) {
                step += 7;
                activity = null;
                nextGuard = stepGuard;
            } else {
                buttonView.setVisibility(visibility);
                step += 11;
                activity = this;
            }
            if (step != 0) {
                activity.homeButtonView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            } else {
                guard = nextGuard;
            }
            if (Integer.parseInt(guard) == 0) {
                target = homeButtonView;
                importance = 1;
            }
            target.setImportantForAccessibility(importance);
            homeButtonView.setFocusable(true);
        } else if (!OnDotAppUtils.isSdkMode()) {
            homeButtonView.setVisibility(visibility);
        }
    }

    /**
     * Runs on the UI thread 500 ms after onPostResume. It moves accessibility focus to the title,
     * and starts the app service on every screen except landing, login and fingerprint login.
     */
    private void onScreenShown() {
        if (OnDotAppUtils.isAccessibilityEnabled(getApplicationContext())) {
            messageView.requestFocus();
            messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
        if (!(this instanceof LandingPageActivity) && !(this instanceof LoginActivity)
                && !(this instanceof LoginFingerprint)) {
            startAppService();
        }
    }

    /**
     * Shows the pending confirm dialog unless the activity is finishing, since a dialog cannot be
     * shown for a window that is going away.
     */
    private void showConfirmDialog() {
        if (!isFinishing()) {
            Dialog confirm = this.confirmDialog;
            if (confirm != null) {
                confirm.show();
            }
        }
    }

    public static void setCompanionMode(boolean companionMode) {
        BaseActivity.companionMode = companionMode;
    }

    /**
     * Opens the location-service introduction with request code 1098.
     */
    private void openLocationServiceIntro() {
        Intent intent = new Intent(getApplicationContext(), LocationServiceIntroductionHelp.class);
        int parsed = Integer.parseInt("");
        ActivityResultHelper resultHelper = null;
        if (parsed != 0) {
            intent = null;
        } else {
            resultHelper = getNavigationHelper();
        }
        resultHelper.launch(intent, 1098, this);
    }

    /**
     * Opens the passcode screen in mode 0, reusing a running instance. Its result arrives as
     * request code 1007 in onReceiveActivityResult.
     */
    private void openPasscode() {
        Intent intent = new Intent(getApplicationContext(), PasscodeActivity.class);
        String guard = "";
        int parsed = Integer.parseInt("");
        ActivityResultHelper resultHelper = null;
        int step;
        String stepGuard;
        if (parsed != 0) {
            step = 4;
            stepGuard = "";
            intent = null;
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            stepGuard = "";
            step = 12;
        }
        if (step != 0) {
            intent.putExtra(XorStringDecoder.decode("", 6), 0);
        } else {
            guard = stepGuard;
        }
        (Integer.parseInt(guard) == 0 ? getNavigationHelper() : resultHelper).launch(intent, 1007, this);
    }

    /**
     * When the push target matches one value and a session exists, a feature is supported and
     * biometrics cannot be used, the passcode screen opens with request 1007 and nothing else
     * happens. Otherwise a pending push navigation is broadcast.
     */
    private void handlePushTarget(String target) {
        if (!TextUtils.isEmpty(target)) {
            int parsed = Integer.parseInt("");
            ActivityResultHelper resultHelper = null;
            if ((parsed != 0 ? null : KeyStringDecoder.decode(4, "")).equalsIgnoreCase(target)
                    && !SessionCookieManager.getSessionId(this).equalsIgnoreCase("")) {
                Context applicationContext = getApplicationContext();
                CachedListStore store;
                int base;
                int offset;
                if (Integer.parseInt("") != 0) {
                    store = null;
                    base = 0;
                    offset = 0;
                } else {
                    store = CachedListStore.getInstance(applicationContext);
                    base = 47;
                    offset = 56;
                }
                if (store.getBoolean(KeyStringDecoder.decode(base - offset, "")) && isBiometricNotAvailable()) {
                    Intent intent = new Intent(getApplicationContext(), PasscodeActivity.class);
                    if (!(this instanceof PasscodeActivity)) {
                        // On the passcode screen itself the reorder flag is left off.
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }
                    intent.putExtra(KeyStringDecoder.decode(135, ""), 0);
                    (Integer.parseInt("") == 0 ? getNavigationHelper() : resultHelper).launch(intent, 1007, this);
                    return;
                }
            }
        }
        if (PushActionHandler.getSharedInstance().isNavigatingViaPush()) {
            PushActionHandler.getSharedInstance().sendBroadCast(this);
        }
    }

    /**
     * Resume-time checks. A pending logout is consumed once: SDK mode resets the session and
     * returns without registering receivers, and other modes open the landing screen. Without it,
     * the launch state is handled. Then the drawer is refreshed outside SDK mode, restartSession
     * registers the receivers, and cursors are hidden except on the passcode screen.
     */
    private void onResumeCheck() {
        boolean logoutPending = OnDotAppUtils.isLogoutPending(getApplicationContext());
        String tag = null;
        if (logoutPending) {
            OnDotAppUtils.setLogoutPending(getApplicationContext(), false);
            if (OnDotAppUtils.isSdkMode()) {
                showLoading(this);
                SessionManager.getInstance().resetSession(this);
                return;
            }
            openLandingScreen(false, false, null, null);
        } else {
            isLandingPage = this instanceof LandingPageActivity;
            handleLaunchState();
        }
        if (navigationEnabled && !OnDotAppUtils.isSdkMode()) {
            updateNavigationMenu();
        }
        // A registration failure is logged so that the rest of the resume still runs.
        try {
            restartSession();
        } catch (java.lang.Exception e) {
            int key;
            int step;
            AppLogger appLogger;
            if (Integer.parseInt("") != 0) {
                key = 0;
                step = 5;
                appLogger = null;
            } else {
                appLogger = logger;
                step = 9;
                tag = "";
                key = 33;
            }
            if (step != 0) {
                key += 63;
                tag = XorStringDecoder.decode(tag, key);
            }
            appLogger.logError(tag, e.getMessage());
        }
        if (!(this instanceof PasscodeActivity)) {
            setCursorVisibilityRecursive(rootLayout, false);
        }
    }

    /**
     * Reports a location-permission outcome to the listener set by setCallback, if any.
     */
    private void notifyListener(boolean enabled) {
        LocationToggleListener listener = this.dialogListener;
        if (listener != null) {
            listener.onLocationToggle(enabled);
        }
    }

    /**
     * Registers the local receiver that finishes this screen when the finish broadcast arrives. It
     * is registered in onCreate, so it lives until onDestroy.
     */
    private void registerFinishReceiver() {
        try {
            BroadcastReceiver newReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A screen already finishing is not finished twice.
                    if (!BaseActivity.this.isFinishing()) {
                        BaseActivity.this.finish();
                    }
                }
            };
            LocalBroadcastManager dispatcher;
            if (Integer.parseInt("") != 0) {
                dispatcher = null;
            } else {
                finishReceiver = newReceiver;
                dispatcher = LocalBroadcastManager.getInstance(this);
            }
            dispatcher.registerReceiver(finishReceiver, new IntentFilter(KeyStringDecoder.decode(183,
                    "")));
        } catch (BaseActivity$Exception e) {}
    }

    /**
     * Runs on the UI thread for showAlertDialog. Dialogs with a null or empty message, or on a
     * finishing activity, are built but not shown.
     */
    private void showAlertIfMessage(String message) {
        try {
            if (!isFinishing() && alertDialog != null && message != null && message.length() > 0) {
                alertDialog.show();
            }
        } catch (BaseActivity$Exception e) {}
    }

    /**
     * Registers a local receiver, called from restartSession. Each broadcast first clears both
     * stored fingerprint tokens. An account-disabled flag then goes to onAccountDisabled with its
     * message, and a plain message extra is shown in an OK alert.
     */
    private void registerFingerprintResetReceiver() {
        BroadcastReceiver newReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    Context activityContext = BaseActivity.this;
                    int step;
                    String guard;
                    MCSUserModel model;
                    if (Integer.parseInt("") != 0) {
                        step = 13;
                        guard = "";
                        model = null;
                    } else {
                        model = MCSUserModel.getSharedInstance(activityContext.getApplicationContext());
                        guard = "";
                        step = 5;
                    }
                    Context modelContext;
                    if (step != 0) {
                        model.setFingerPrintAuthToken(null);
                        modelContext = BaseActivity.this;
                        guard = "";
                    } else {
                        modelContext = null;
                    }
                    (Integer.parseInt(guard) != 0 ? null : MCSUserModel.getSharedInstance(modelContext.getApplicationContext()))
                            .setFingerPrintForSub(null);
                    if (intent.hasExtra(KeyStringDecoder.decode(211, ""))
                            && intent.getBooleanExtra(KeyStringDecoder.decode(5, ""), false)) {
                        String stringExtra = intent.getStringExtra(KeyStringDecoder.decode(96, ""));
                        onAccountDisabled(stringExtra);
                    } else if (intent.hasExtra(KeyStringDecoder.decode(17, ""))) {
                        String stringExtra = intent.getStringExtra(KeyStringDecoder.decode(4, ""));
                        BaseActivity activity;
                        if (Integer.parseInt("") != 0) {
                            activity = null;
                            stringExtra = null;
                        } else {
                            activity = BaseActivity.this;
                        }
                        activity.showAlertDialog((DialogCallback) null, BaseActivity.this.getString(R.string.app_appName_value),
                                stringExtra, BaseActivity.this.getString(R.string.app_global_ok_text), (String) null,
                                (String) null);
                    }
                } catch (BaseActivity$Exception e) {}
            }
        };
        LocalBroadcastManager dispatcher;
        if (Integer.parseInt("") != 0) {
            dispatcher = null;
        } else {
            fingerprintReceiver = newReceiver;
            dispatcher = LocalBroadcastManager.getInstance(this);
        }
        dispatcher.registerReceiver(fingerprintReceiver, new IntentFilter(XorStringDecoder.decode("", 6)));
    }

    /**
     * Registers the local logout receiver, called from onResume. Card-detail screens ignore it.
     * SDK mode resets the session behind a loading dialog. Otherwise LogoutState lets only the
     * first receiving screen act: it updates the push-navigation state and opens the landing
     * screen with the broadcast's flag, message and title.
     */
    private void registerLogoutReceiver() {
        BroadcastReceiver newReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!(BaseActivity.this instanceof CardDetailFragmentActivity)) {
                    if (OnDotAppUtils.isSdkMode()) {
                        BaseActivity activity = BaseActivity.this;
                        if (Integer.parseInt("") == 0) {
                            activity.showLoading(BaseActivity.this);
                        }
                        SessionManager.getInstance().resetSession(context);
                        return;
                    }
                    if (!LogoutState.isInProgress()) {
                        boolean defaultFlag = true;
                        // Set before anything else, so other base screens receiving the same
                        // broadcast skip it.
                        LogoutState.setInProgress(true);
                        int parsed = Integer.parseInt("");
                        String noMessage = null;
                        PushNavHander navHandler = parsed != 0 ? null : PushNavHander.getSharedInstance(context);
                        boolean extraFlag = false;
                        // Cleared first, then set again only while a push navigation is under way,
                        // so the parent-app link reports it.
                        navHandler.logoutWhileNavigating(false);
                        if (PushNavHander.getSharedInstance(context).isNavigatingViaPush()) {
                            PushNavHander.getSharedInstance(context).logoutWhileNavigating(true);
                        }
                        BaseActivity activity = BaseActivity.this;
                        int step;
                        if (Integer.parseInt("") != 0) {
                            step = 12;
                        } else {
                            extraFlag = intent.getBooleanExtra(XorStringDecoder.decode("", 3599), false);
                            step = 6;
                            defaultFlag = false;
                        }
                        activity.openLandingScreen(defaultFlag, extraFlag,
                                step != 0 ? intent.getStringExtra(XorStringDecoder.decode("", -1)) : noMessage,
                                intent.getStringExtra(XorStringDecoder.decode("", 72)));
                    }
                }
            }
        };
        LocalBroadcastManager dispatcher;
        if (Integer.parseInt("") != 0) {
            dispatcher = null;
        } else {
            logoutReceiver = newReceiver;
            dispatcher = LocalBroadcastManager.getInstance(this);
        }
        dispatcher.registerReceiver(logoutReceiver, new IntentFilter(XorStringDecoder.decode("",
                -26)));
    }

    /**
     * In the full app, the login screen shows the message in place, and other screens go to the
     * landing screen with it. The companion app and SDK mode clear the user model and session,
     * broadcast locally except from login, and open AccountDisabledActivity.
     */
    private void onAccountDisabled(String message) {
        if (!getResources().getBoolean(R.bool.app_isCompanionApp_enabled) && !OnDotAppUtils.isSdkMode()) {
            if (this instanceof LoginActivity) {
                dismissLoadingDialog();
                int parsed = Integer.parseInt("");
                BaseActivity activity = null;
                if (parsed == 0) {
                    activity = this;
                }
                activity.showAlertDialog((DialogCallback) null, activity.getString(R.string.app_appName_value), message,
                        getString(R.string.app_global_ok_text), (String) null, (String) null);
            } else {
                openLandingScreen(false, false, message, "");
            }
        } else {
            MCSUserModel.getSharedInstance(this).resetValues();
            clearUserSession();
            if (!(this instanceof LoginActivity)) {
                sendLocalBroadcast();
            }
            startActivity(AccountDisabledActivity.createIntent(this));
        }
    }
    protected boolean hasPendingDialog = false;
    /**
     * Restored in onRestoreInstanceState; while true, showLoadingDialog() does nothing.
     */
    boolean dialogSuppressed;

    /**
     * Registers a permission-protected receiver, called from restartSession. Without a certain
     * flag it shows the intent's message, if there is one, as a plain message. With the flag it
     * shows a title and message alert, except on the passcode screen in mode 0. Failures are
     * logged.
     */
    private void registerBroadcastReceiver() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!intent.getBooleanExtra(XorStringDecoder.decode("", 121), false)) {
                    if (!TextUtils.isEmpty(intent.getStringExtra(XorStringDecoder.decode("", 6)))) {
                        BaseActivity baseActivity = BaseActivity.this;
                        baseActivity.showMessage(intent.getStringExtra(XorStringDecoder.decode("", -25)), false);
                        return;
                    }
                    return;
                }
                if (context instanceof PasscodeActivity) {
                    if (((PasscodeActivity) context).getMode() == 0) {
                        return;
                    }
                }
                try {
                    String stringExtra = intent.getStringExtra(XorStringDecoder.decode("", 145));
                    String stringExtra2 = intent.getStringExtra(XorStringDecoder.decode("", 3));
                    OnDotDialogUtils.showAlertDialog(context, stringExtra, stringExtra2);
                } catch (java.lang.Exception e) {
                    AppLogger appLogger;
                    String str;
                    String str2 = null;
                    if (Integer.parseInt("") != 0) {
                        appLogger = null;
                        str = null;
                    } else {
                        appLogger = BaseActivity.this.logger;
                        str = "";
                    }
                    if (Integer.parseInt("") == 0) {
                        str = XorStringDecoder.decode(str, 989);
                        str2 = "";
                    }
                    appLogger.logDebugWithThrowable(str, XorStringDecoder.decode(str2, 20), e);
                }
            }
        };
        BaseActivity activity;
        if (Integer.parseInt("") != 0) {
            activity = null;
        } else {
            // The field is set before registering so that unregisterAllReceivers can release this
            // receiver.
            this.sessionReceiver = receiver;
            activity = this;
        }
        BroadcastReceiver registered = activity.sessionReceiver;
        IntentFilter intentFilter = new IntentFilter(XorStringDecoder.decode("", 2915));
        // broadcast permission is the package name followed by a fixed suffix
        StringBuilder permission = new StringBuilder();
        permission.append(getPackageName());
        registerReceiver(registered, intentFilter, permission.append(XorStringDecoder.decode("", -3)).toString(), null);
    }

    /**
     * Opens the URL with an external activity; a failure to launch is swallowed.
     */
    private void openUrl(String url) {
        try {
            startActivity(new Intent(XorStringDecoder.decode("", -47), Uri.parse(url)));
        } catch (BaseActivity$Exception e) {
        }
    }

    /**
     * Re-registers everything that unregisterAllReceivers and onStop released: the controller,
     * then the network, fingerprint-reset, alert and message receivers. onResumeCheck calls it on
     * each resume.
     */
    private void restartSession() {
        if (this.controller != null) {
            this.controller.register();
        }
        registerNetworkReceiver();
        BaseActivity activity;
        if (Integer.parseInt("") != 0) {
            activity = null;
        } else {
            registerFingerprintResetReceiver();
            activity = this;
        }
        activity.registerAlertReceiver();
        registerBroadcastReceiver();
    }

    /**
     * Called by initLayout after the shared views exist; subclasses load their data here.
     */
    public abstract void loadData();

    /**
     * Called by initLayout when asked, by setLoadingState(false), by finishWithResult on success
     * and by handleNotificationButton.
     */
    public abstract void setupViews();

    /**
     * Hook that receives the digits extracted from an SMS consent result (request 2); empty by
     * default.
     */
    protected void onLinkHandled(String link) {
    }

    /**
     * Clears hasPendingDialog and sends one request through a new MessageController, which answers
     * this activity.
     */
    protected void requestConfig() {
        MessageController messageControllerSdkInternal;
        if (Integer.parseInt("") != 0) {
            messageControllerSdkInternal = null;
        } else {
            this.hasPendingDialog = false;
            messageControllerSdkInternal = new MessageController(this, this);
        }
        messageControllerSdkInternal.dispatch(XorIntKeyStringDecoder.decode(-57, ""), null);
    }

    /**
     * On Android Q exactly two permissions are requested, on other versions one. Both use request
     * code 1111, which onRequestPermissionsResult answers by re-checking location access.
     */
    protected void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            String[] strArr = Integer.parseInt("") != 0 ? null : new String[2];
            strArr[0] = XorIntKeyStringDecoder.decode(108 + -51, "");
            strArr[1] = XorIntKeyStringDecoder.decode(-13 - 18, "");
            requestPermissionsCompat(1111, strArr);
            return;
        }
        String[] strArr2 = Integer.parseInt("") != 0 ? null : new String[1];
        strArr2[0] = XorIntKeyStringDecoder.decode(914 / 234, "");
        requestPermissionsCompat(1111, strArr2);
    }

    /**
     * Only from Android 13 (TIRAMISU) on, and only while the permission is not granted; the answer
     * arrives as request code 1115.
     */
    public void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasPermission(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 121))) {
                String[] strArr = Integer.parseInt("") != 0 ? null : new String[1];
                strArr[0] = XorStringDecoder.decode("", 25 - 56);
                ActivityCompat.requestPermissions(this, strArr, 1115);
            }
        }
    }

    /**
     * Always builds a new biometric manager with the login title, the fingerprint prompt and a
     * cancel button; getBiometricManager instead builds one only once.
     */
    public void buildBiometricManager() {
        String string;
        Context context;
        int cancelText;
        CardAppBiometricManager.CardAppBiometricBuilder cardAppBiometricBuilder = new CardAppBiometricManager.CardAppBiometricBuilder(this);
        if (Integer.parseInt("") != 0) {
            string = null;
        } else {
            string = getString(R.string.app_landing_login_button);
        }
        cardAppBiometricBuilder = cardAppBiometricBuilder.setTitle(string);
        string = buildFingerprintPrompt();
        if (Integer.parseInt("") != 0) {
            context = null;
            cancelText = 1;
        } else {
            cardAppBiometricBuilder = cardAppBiometricBuilder.setDescription(string);
            cancelText = R.string.app_global_cancel_text;
            context = this;
        }
        this.biometricManager = cardAppBiometricBuilder.setNegativeButtonText(context.getString(cancelText)).build();
    }

    /**
     * True only when at least one of two features is supported and the per-subscriber flag in
     * preferences is false. The flag's key is a prefix plus the subscriber's credentials, so each
     * subscriber has their own.
     */
    protected boolean isBiometricEnabled() {
        CachedListStore cachedListStore;
        if (Integer.parseInt("") != 0) {
            cachedListStore = null;
        } else {
            cachedListStore = CachedListStore.getInstance(getApplicationContext());
        }
        boolean z = true;
        if (!cachedListStore.isSupported(XorIntKeyStringDecoder.decode(1815, ""))) {
            Context applicationContext = getApplicationContext();
            CachedListStore cachedListStore2 = Integer.parseInt("") != 0 ? null : CachedListStore.getInstance(applicationContext);
            if (!cachedListStore2.isSupported(XorIntKeyStringDecoder.decode(226 / 39, ""))) {
                z = false;
            }
        }
        int prefsKey;
        String prefsSeed;
        if (Integer.parseInt("") != 0) {
            prefsKey = 1;
            prefsSeed = null;
        } else {
            prefsKey = -4;
            prefsSeed = "";
        }
        boolean z2 = getSharedPreferences(XorIntKeyStringDecoder.decode(prefsKey, prefsSeed), Context.MODE_PRIVATE)
                .getBoolean(XorIntKeyStringDecoder.decode(-38, "")
                        + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), false);
        if (!z || z2) {
            return false;
        }
        return z;
    }

    /**
     * Recreates the screen with its original intent and extras by finishing it and starting that
     * intent again.
     */
    public void restartActivity() {
        Intent intent = getIntent();
        if (Integer.parseInt("") == 0) {
            finish();
        } else {
            intent = null;
        }
        startActivity(intent);
    }

    /**
     * True only when the stored "done" flag is unset, a feature is supported, at least 5 sessions
     * have passed and fewer than 3 prompts were shown. For example, 5 sessions and 2 prompts give
     * true; 3 prompts give false.
     */
    protected boolean shouldShowLocationOnboarding() {
        Context context = MCSApplicationInstance.getAppContext();
        String prefsName = XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 122);
        boolean z;
        if (Integer.parseInt("") != 0) {
            z = false;
        } else {
            z = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(XorStringDecoder.decode("", 86), false);
        }
        AppLocationOnBoardingHandler appLocationOnBoardingHandler = AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getAppContext());
        int sessionCount;
        Context context2;
        if (Integer.parseInt("") != 0) {
            sessionCount = 1;
            context2 = null;
        } else {
            sessionCount = appLocationOnBoardingHandler.getSessionCount();
            context2 = MCSApplicationInstance.getAppContext();
        }
        int promptCount = AppLocationOnBoardingHandler.getInstance(context2).getPromptCount();
        if (!z) {
            CachedListStore cachedListStore = CachedListStore.getInstance(MCSApplicationInstance.getAppContext());
            String str = null;
            int key;
            if (Integer.parseInt("") != 0) {
                key = 256 / 256;
            } else {
                key = 697 / 165;
                str = "";
            }
            if (cachedListStore.isSupported(XorStringDecoder.decode(str, key)) && sessionCount >= 5 && promptCount < 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when biometric setup is marked done or the device has no biometric hardware;
     * handlePushTarget then falls back to the passcode.
     */
    protected boolean isBiometricNotAvailable() {
        return this.biometricSetupDone || !getBiometricManager().isDeviceBiometricCapable();
    }

    public void initSdk() {
        SdkUtils.init(this);
    }

    /**
     * Cancels all notifications of the app and clears one preferences file. commit writes
     * synchronously, so the file is empty once this returns.
     */
    protected void clearNotificationsAndPrefs() {
        Object systemService = getSystemService(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 6));
        if (Integer.parseInt("") == 0) {
            ((NotificationManager) systemService).cancelAll();
        }
        Context context = this;
        String prefsName = XorStringDecoder.decode("", 13 + 107);
        SharedPreferences.Editor editor = null;
        if (Integer.parseInt("") == 0) {
            editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        }
        editor.clear().commit();
    }
    protected boolean emulatorDetected;

    /**
     * Sets this activity as the drawer's listener, then walks every item. It gives each a spoken
     * description, styles the title item, and shows or hides items by companion mode,
     * card-issuance availability and supported features. Items not listed stay visible.
     */
    protected void updateNavigationMenu() {
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);
            final Menu menu = navigationView.getMenu();
            for (int index = 0; index < menu.size(); index++) {

                MenuItem item = menu.getItem(index);

                if (item.getItemId() == R.id.item_home) {
                    MenuItemCompat.setContentDescription(item, getString(R.string.home_link));
                } else if (item.getItemId() == R.id.item_transactions) {
                    MenuItemCompat.setContentDescription(item, getString(R.string.transaction_link));
                } else if (item.getItemId() == R.id.item_deposit_check) {
                    MenuItemCompat.setContentDescription(item, getString(R.string.deposit_check_link));
                } else if (item.getItemId() == R.id.item_get_new_card) {
                    MenuItemCompat.setContentDescription(item, getString(R.string.get_new_card_link));
                } else if (item.getItemId() == R.id.item_find_us) {
                    MenuItemCompat.setContentDescription(item, getString(R.string.find_us_link));
                } else if (item.getItemId() == R.id.item_contact_us) {
                    MenuItemCompat.setContentDescription(item, getString(R.string.contact_us_link));
                } else if (item.getItemId() == R.id.item_legal_and_help) {
                    MenuItemCompat.setContentDescription(item, getString(R.string.legal_and_help_link));
                } else if (item.getItemId() == R.id.item_manage_portfolio) {
                    MenuItemCompat.setContentDescription(item, getString(R.string.show_hide_cards_link));
                } else if (item.getItemId() == R.id.item_settings) {
                    MenuItemCompat.setContentDescription(item, getString(R.string.settings_link));
                } else if (item.getItemId() == R.id.item_parentAppName_value) {
                    MenuItemCompat.setContentDescription(item, getString(R.string.mobile_banking_link));
                } else if (item.getItemId() == R.id.item_logout) {
                    MenuItemCompat.setContentDescription(item, getString(R.string.logout_link));
                } else if (item.getItemId() == R.id.item_title) {
                    MenuItemCompat.setContentDescription(item, item.getTitle());
                }

                if (item.getItemId() == R.id.item_title) {
                    SpannableString s = new SpannableString(item.getTitle());
                    if (0 == Integer.parseInt("")) {
                        s.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.text_menu_title), 0, item.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        s = null;
                    }
                    item.setTitle(s);
                }

                if (item.getItemId() == R.id.item_parentAppName_value) {
                    item.setVisible(companionMode);
                } else if (item.getItemId() == R.id.item_deposit_check) {
                    // Deposit check, find us (either of two features), contact us and manage
                    // portfolio each depend on CachedListStore feature support.
                    item.setVisible((0 == Integer.parseInt("") ? CachedListStore.getInstance(getApplicationContext()) : null).isSupported(XorStringDecoder.decode("", 199)));
                } else if (item.getItemId() == R.id.item_get_new_card) {
                    item.setVisible(DcsManager.getInstance().isCardIssuanceEnabled(BaseActivity.this));
                } else if (item.getItemId() == R.id.item_find_us) {
                    if ((0 == Integer.parseInt("") ? CachedListStore.getInstance(getApplicationContext()) : null).isSupported(XorStringDecoder.decode("", 1341 / 237)) ||
                            (0 == Integer.parseInt("") ? CachedListStore.getInstance(getApplicationContext()) : null).isSupported(XorStringDecoder.decode("", 17 * 27))) {
                        item.setVisible(true);
                    } else {
                        item.setVisible(false);
                    }
                } else if (item.getItemId() == R.id.item_contact_us) {
                    item.setVisible((0 == Integer.parseInt("") ? CachedListStore.getInstance(getApplicationContext()) : null).isSupported(XorStringDecoder.decode("", 189)));
                } else if (item.getItemId() == R.id.item_manage_portfolio) {
                    item.setVisible((0 == Integer.parseInt("") ? CachedListStore.getInstance(getApplicationContext()) : null).isSupported(XorStringDecoder.decode("", 252 / 66)));
                } else {
                    item.setVisible(true);
                }
            }
        }
    }

    /**
     * Runs in onCreate. On a biometric-capable device whose setup is not done, the stored
     * biometric rows are deleted from the encrypted database. Failures are logged.
     */
    protected void clearBiometricData() {
        try {
            if (getBiometricManager().isDeviceBiometricCapable() && !biometricSetupDone) {
                DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.this);
                SQLiteDatabase db = (0 == Integer.parseInt("") ? dbHelper.getWritableDatabase(dbHelper.getKey()) : null);
                db.delete(OndotTables.BIOMETRIC_DATA.getName(), null, null);
                db.close();
            }
        } catch (Exception e) {
            (0 == Integer.parseInt("") ? logger : null).logDebug(XorIntKeyStringDecoder.decode(1243 / 213, ""), e.getMessage());
        }
    }

    /**
     * Sets isPaused when the launch intent carries a data URI or any of three string extras.
     * initLayout clears it again afterwards.
     */
    protected void checkIntentExtras() {
        if (getIntent() != null && getIntent().getData() != null) {
            isPaused = true;
        } else if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                if ((0 == Integer.parseInt("") ? getIntent().getExtras() : null).getString(XorIntKeyStringDecoder.decode(827 / 183, "")) != null) {
                    isPaused = true;
                }
            }
        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            if ((0 == Integer.parseInt("") ? getIntent().getExtras() : null).getString(XorIntKeyStringDecoder.decode(15 - 56, "")) != null) {
                isPaused = true;
            }
        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            if ((0 == Integer.parseInt("") ? getIntent().getExtras() : null).getString(XorIntKeyStringDecoder.decode(483 / 81, "")) != null) {
                isPaused = true;
            }
        }
    }

    /**
     * Wipes local state after a failed device check: two databases, the cache directory, every
     * table, five preference files, and finally the user session.
     */
    protected void clearAllAppData() {
        if (0 == Integer.parseInt("")) {
            getApplicationContext().deleteDatabase(0 == Integer.parseInt("") ? XorStringDecoder.decode("", 41 * 53) : "");
            (0 == Integer.parseInt("") ? this : null).getApplicationContext().deleteDatabase(0 == Integer.parseInt("") ? XorStringDecoder.decode("", 61 + 41) : "");
        }
        deleteFilesRecursively(0 == Integer.parseInt("") ? getApplicationContext().getCacheDir() : null, 0);
        clearDatabaseTables();
        (0 == Integer.parseInt("") ? this : null).getSharedPreferences(0 == Integer.parseInt("") ? XorStringDecoder.decode("", 75 + 104) : "", Context.MODE_PRIVATE)
                .edit().clear().commit();

        if (0 == Integer.parseInt("")) {
            (0 == Integer.parseInt("") ? this : null).getSharedPreferences(0 == Integer.parseInt("") ? XorStringDecoder.decode("", 15 * 23) : "", Context.MODE_PRIVATE).edit().clear().commit();
        }

        if (0 == Integer.parseInt("")) {
            (0 == Integer.parseInt("") ? this : null).getSharedPreferences(0 == Integer.parseInt("") ? XorStringDecoder.decode("", 58) : "", Context.MODE_PRIVATE).edit().clear().commit();
        }

        if (0 == Integer.parseInt("")) {
            (0 == Integer.parseInt("") ? this : null).getSharedPreferences(0 == Integer.parseInt("") ? XorStringDecoder.decode("", 60 - -14) : "", Context.MODE_PRIVATE).edit().clear().commit();
        }
        (0 == Integer.parseInt("") ? this : null).getSharedPreferences(0 == Integer.parseInt("") ? XorStringDecoder.decode("", -11 - 38) : "", Context.MODE_PRIVATE).edit().clear().commit();
        clearUserSession();
    }

    /**
     * Shows the non-cancellable LoadingDialog, built once and given dialogListener. On the landing
     * screen and card-detail screens it opens the location-service introduction on the UI thread
     * instead. It does nothing while dialogSuppressed is true, and skips showing on a finishing
     * activity or while the dialog is already shown.
     */
    protected void showLoadingDialog() {
        if (!dialogSuppressed) {
            if (!(this instanceof LandingScreenActivity) &&
                    !(this instanceof CardDetailFragmentActivity)) {
                if (helper == null) {
                    helper = new LoadingDialog(this, false);
                    (0 == Integer.parseInt("") ? helper : null).setCancelable(false);
                    if (0 == Integer.parseInt("")) {
                        helper.setCanceledOnTouchOutside(false);
                    }
                    helper.setListener(dialogListener);
                }
                if (!isFinishing() && !helper.isShowing()) {
                    helper.show();
                }
            } else {
                runOnUiThread(this::openLocationServiceIntro);
            }
        }
    }

    /**
     * Deletes all rows of each known table, table by table, so a failing table is logged and the
     * rest are still cleared.
     */
    public void clearDatabaseTables() {
        DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.this);
        SQLiteDatabase db = (0 == Integer.parseInt("") ? dbHelper.getWritableDatabase(dbHelper.getKey()) : null);
        for (OndotTables table : OndotTables.values()) {
            try {
                db.delete(table.toString(), null, null);
            } catch (Exception e) {
                (0 == Integer.parseInt("") ? logger : null).logDebug(XorIntKeyStringDecoder.decode(3 * 27, ""), e.getMessage());
            }
        }
        db.close();
    }

    /**
     * Replaces this screen's intent with one carrying a flag, then starts card issuance, passing
     * whether one permission is granted.
     */
    public void startCardIssuance() {
        Intent intent = new Intent();
        intent.putExtra(0 == Integer.parseInt("") ? XorStringDecoder.decode("", 9) : "", true);
        if (0 == Integer.parseInt("")) {
            setIntent(intent);
        }
        DcsManager.getInstance().startCardIssuance(BaseActivity.this, BaseActivity.this, hasPermission(XorStringDecoder.decode("", -23)));
    }

    /**
     * Clears one preferences file and drops the session id from the shared user model.
     */
    public void clearUserSession() {
        getSharedPreferences(0 == Integer.parseInt("") ? XorIntKeyStringDecoder.decode(13, "") : "", Context.MODE_PRIVATE).edit().clear().commit();
        MCSUserModel.getSharedInstance(0 == Integer.parseInt("") ? BaseActivity.this : null).setOndotSessionId(null);
    }

    private static final String DB_IDENTITY = "";
    protected boolean refreshFlag = false;
    DialogInterface.OnCancelListener cancelListener2;

    /**
     * Depth-first search for the first ToggleButton or OndotBrandedCheckBox under a parent;
     * returns null when there is none. Pass true on the outer call so that an earlier result is
     * discarded.
     */
    public CompoundButton findToggleButton(ViewGroup parent, boolean flag0) {
        if (flag0) {
            lastCompoundButton = null;
        }

        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view instanceof ViewGroup)  {
                findToggleButton((ViewGroup) view, false);
            }

            else if (view instanceof ToggleButton || view instanceof OndotBrandedCheckBox) {
                lastCompoundButton = (CompoundButton) view;
            }

            // A hit in a nested group also ends the loop at each outer level.
            if (lastCompoundButton != null) {
                break;
            }
        }
        return lastCompoundButton;
    }

    /**
     * Posted to the UI thread by scheduleFocusRequest; it moves accessibility focus to the title
     * only while accessibility is on.
     */
    private class AccessibilityFocusRunnable implements Runnable {

        boolean focusRequested;

        public AccessibilityFocusRunnable(boolean flag0) {
            this.focusRequested = flag0;
        }

        @Override
        public void run() {
            if (OnDotAppUtils.isAccessibilityEnabled(getApplicationContext())) {
                if (focusRequested) {
                    messageView.requestFocus();
                }
                messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }

    /**
     * Reloads from the title bar's right link: a full config refresh when refreshFlag is set,
     * otherwise SDK initialisation again.
     */
    protected void refreshOnResume() {
        try {
            if (refreshFlag) {
                loadConfig(true);
            } else {
                reloadContent();
            }
        }

        catch (BaseActivity$Exception ee) {}
    }

    /**
     * Moves accessibility focus to the title after the delay, with focus requested.
     */
    public void scheduleFocus(long delay) {
        try {
            scheduleFocusRequest(delay, true);
        }

        catch (BaseActivity$Exception ee) {}
    }

    protected void requestPermissionsCompat(int requestCode, String... permissions) {
        // A null or empty list sends no request, so onRequestPermissionsResult is not called.
        if ((permissions == null) || (permissions.length <= 0)) {
            return;
        }

        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * A resolvable Play Services error shows Google's dialog. Request 1235 uses the secondary
     * cancel listener when totalRetry is set, and request 1234 uses the primary one otherwise;
     * both results return through onReceiveActivityResult. An error the user cannot resolve shows
     * a plain message.
     */
    void showSecurityDialog(int code, boolean totalRetry, boolean cancelable) {
        if (GoogleApiAvailability.getInstance().isUserResolvableError(code)) {
            Dialog securityDialog = totalRetry ? (GoogleApiAvailability.getInstance().getErrorDialog(this, Integer.parseInt(DB_IDENTITY) != 0 ? 1 : code, Integer.parseInt(DB_IDENTITY) != 0 ? 256 : 1235, secondaryCancelListener))
                    : (GoogleApiAvailability.getInstance().getErrorDialog(this, code, 1234, cancelListener));
            securityDialog.setCancelable(cancelable);
            securityDialog.show();
        }

        else {
            int messageId;
            if (totalRetry) {
                messageId = R.string.msg_security_provider_not_uptodate;
            } else {
                messageId = R.string.msg_non_supported_device;
            }
            showMessage(getResources().getString(messageId), false);
        }
    }

    public void sendEmptyRequest() {
        // Sends one named request with an empty parameter map; onReceiveActivityResult uses it
        // after a click-to-call on the dashboard.
        HashMap map = new HashMap();
        controller.dispatch(XorIntKeyStringDecoder.decode(Integer.parseInt(DB_IDENTITY) != 0 ? 1 : 3, DB_IDENTITY), map);
    }

    public void requestDefault() {
        controller.dispatch(XorIntKeyStringDecoder.decode(Integer.parseInt(DB_IDENTITY) != 0 ? 1 : 187, DB_IDENTITY), null);
    }

    /**
     * Skips the request when no controller exists yet.
     */
    protected void dispatchRequest() {
        if (controller != null) {
            controller.dispatch(XorIntKeyStringDecoder.decode(Integer.parseInt(DB_IDENTITY) != 0 ? 1 : 1155, DB_IDENTITY), null);
        }
    }

    /**
     * Logs, creates a ButtonActionController if no controller exists, runs it and shows the
     * loading dialog.
     */
    public void resetSession() {
        logger.logDebug(XorStringDecoder.decode(DB_IDENTITY, Integer.parseInt(DB_IDENTITY) != 0 ? 0 : 89 - 65),
                XorStringDecoder.decode(DB_IDENTITY, Integer.parseInt(DB_IDENTITY) != 0 ? 0 : 96 + 20));
        if (controller == null) {
            controller = new ButtonActionController(this, this);
        }
        ((ButtonActionController) controller).execute();
        showLoading(this);
    }

    /**
     * Releases the SMS consent receiver; failures, such as it not being registered, are swallowed.
     */
    protected void unregisterReceiverSafely() {
        try {
            unregisterReceiver(statusReceiver);
        } catch (BaseActivity$Exception e) {}
    }

    protected void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Stops location work, removes one stored key and marks the app inactive; called when location
     * access is denied or not wanted.
     */
    protected void clearStoredSession() {
        LocationWorkManager.getInstance().stop();
        SharedPreferences preferences = getSharedPreferences(XorIntKeyStringDecoder.decode(Integer.parseInt(DB_IDENTITY) != 0 ? 0 : 9 * 19,
                DB_IDENTITY), Context.MODE_PRIVATE);
        preferences.edit().remove(XorIntKeyStringDecoder.decode(Integer.parseInt(DB_IDENTITY) != 0 ? 1 : 5 * 5,
                DB_IDENTITY)).apply();
        MCSApplicationInstance.setActive(false);
    }

    /**
     * Shows at most one loading dialog with a message; a dialog already showing is kept. A
     * finishing or null activity gets none. The full-screen variant is white and fills the window
     * once shown; the other is transparent. The spinner is tinted with the primary button colour.
     */
    public void showLoadingDialog(Activity act, String arg1, boolean needsFullScreen) {

        if (act == null || act.isFinishing()) {
            return;
        }

        try {
            if (this.dialog != null && this.dialog.isShowing()) {
                return;
            }

        }
        catch (java.lang.Exception e) {
            logger.logError(XorIntKeyStringDecoder.decode(Integer.parseInt(DB_IDENTITY) != 0 ? 0 : -43 - -26,
                    DB_IDENTITY), e.getMessage());
        }

        dialog = new AppCompatDialog(act);

        dialog.setCancelable(false);

        if (needsFullScreen) {
            dialog.setContentView(R.layout.dialog_loading_full_screen);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        } else {
            dialog.setContentView(R.layout.dialog_loading);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ProgressBar progressBar = (ProgressBar) (dialog.findViewById(R.id.progress_bar));
        Drawable progressDrawable = progressBar.getIndeterminateDrawable();
        int primaryColor = ContextCompat.getColor(this, R.color.color_primary_button_background);

        progressDrawable.setTint(primaryColor);
        ((TextView) dialog.findViewById(R.id.tv_progress_message)).setText(arg1);
        dialog.show();

        if (needsFullScreen) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Closes the loading dialog if it is showing; on a finishing or destroyed activity nothing is
     * done.
     */
    public void dismissLoadingDialog() {
        if (!isDestroyed() && !isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public void postDeviceInfo() {
        // Sends the available action mask for this device through the controller.
        Map<String, Object> params = new HashMap<>();
        if (Integer.parseInt(DB_IDENTITY) != 0) {
            params = null;
        } else {
            params.put(XorStringDecoder.decode(DB_IDENTITY, -17),
                    ActionMaskHelper.getAvailableActionMask(this)
            );
        }

        controller.dispatch(XorStringDecoder.decode(DB_IDENTITY, Integer.parseInt(DB_IDENTITY) != 0 ? 0 : -14 - 9), params);
    }

    /** The card services' server address, which the callers put in front of a page's path from the server. */
    protected String getAppVersion() {
        return OnDotAppUtils.getBaseUrl(this);
    }

    /**
     * Launcher registered in the constructor; results go to handlePaymentResult.
     */
    public ActivityResultLauncher<Intent> getResultLauncher() {
        return activityResultLauncher;
    }

    /**
     * Built on first use with the login title, the fingerprint prompt and a cancel button, then
     * reused.
     */
    public CardAppBiometricManager getBiometricManager() {
        if (biometricManager == null) {
            CardAppBiometricManager.CardAppBiometricBuilder builder = new CardAppBiometricManager.CardAppBiometricBuilder(this);
            biometricManager = builder.setTitle(Integer.parseInt(DB_IDENTITY) != 0 ? null : getString(R.string.app_landing_login_button)).setDescription(buildFingerprintPrompt()).setNegativeButtonText(Integer.parseInt(DB_IDENTITY) != 0 ? null : getString(R.string.app_global_cancel_text)).build();
        }

        return biometricManager;
    }

    /**
     * Returns the integer of the first map whose label entry equals paramString, ignoring case, or
     * -1 when none match. containsMatching uses the result as a bit index.
     */
    public int getIntValueByName(List<Object> paramList, String paramString) {
        for (Object item : paramList)
        {
            Map localMap = Integer.parseInt(DB_IDENTITY) != 0 ? null : (Map) item;
            if (localMap.get(XorIntKeyStringDecoder.decode(84, DB_IDENTITY)).toString().equalsIgnoreCase(paramString))
            {
                String str = localMap.get(XorIntKeyStringDecoder.decode(119, DB_IDENTITY)).toString();
                return Integer.valueOf(str);
            }
        }
        return -1;
    }

    /**
     * Wraps the context in a StoreOpener for alert dialogs; returns null if that fails.
     */
    public DialogCallback createCallback(Context paramContext)
    {
        try
        {
            return new StoreOpener(this, paramContext);
        } catch (BaseActivity$Exception localException) {
            return null;
        }
    }

    /**
     * Text shown to the user for a response map. A non-empty direct text wins. Otherwise a code,
     * an int or a trimmed string, is looked up in the asset strings together with paramString, and
     * placeholders are filled from the map when present. An empty result becomes the
     * server-unreachable text, while a null map returns an empty string.
     */
    public String getDisplayValue(Map<String, Object> paramHashMap, String paramString) {
        String str = "";
        if (paramHashMap == null)
            return "";
        try
        {
            if (hasValue(paramHashMap, XorIntKeyStringDecoder.decode(62, DB_IDENTITY)) && paramHashMap.get(XorIntKeyStringDecoder.decode(-22, DB_IDENTITY)).toString().length() > 0) {
                str = paramHashMap.get(XorIntKeyStringDecoder.decode(1421, DB_IDENTITY)).toString();
            }

            else if (hasValue(paramHashMap, XorIntKeyStringDecoder.decode(3, DB_IDENTITY)))
            {
                String str1;
                if (paramHashMap.get(XorIntKeyStringDecoder.decode(5, DB_IDENTITY)) instanceof Integer)
                {
                    Object localObject = paramHashMap.get(XorIntKeyStringDecoder.decode(-10, DB_IDENTITY));
                    str1 = String.valueOf(Integer.parseInt(DB_IDENTITY) != 0 ? 1 : ((Integer) localObject).intValue());
                }
                else
                {
                    str1 = paramHashMap.get(XorIntKeyStringDecoder.decode(429, DB_IDENTITY)).toString().trim();
                }
                AssetStrings assetStrings = AssetStrings.getInstance();
                str = Integer.parseInt(DB_IDENTITY) != 0 ? null : assetStrings.getJoinedText(getApplicationContext(), str1, paramString);
                if (paramHashMap.containsKey(XorIntKeyStringDecoder.decode(37, DB_IDENTITY)) && str != null && str.contains(XorIntKeyStringDecoder.decode(8, DB_IDENTITY)))
                    str = AssetStrings.formatTemplate(str, paramHashMap.get(XorIntKeyStringDecoder.decode(901, DB_IDENTITY)));
            }
        } catch (ClassCastException localClassCastException) {
            logger.logError(XorIntKeyStringDecoder.decode(Integer.parseInt(DB_IDENTITY) != 0 ? 0 : 64 - 58,
                    DB_IDENTITY), localClassCastException.getMessage());
        }
        return TextUtils.isEmpty(str) ? getString(R.string.app_global_serverUnreachable_text) : str;
    }

    /**
     * Returns the page structures for the two names, or null on failure.
     */
    public List<DynamicLinkGroup> fetchDynamicLinks(String paramString1, String paramString2, String paramString3)
    {
        try
        {
            return DynamicLinkManager.getInstance().queryPageStructures(paramString2, paramString3);
        }
        catch (BaseActivity$Exception localException)
        {
            return null;
        }
    }

    /**
     * Fetches pending card-issuance applications for the listener; failures are swallowed.
     */
    protected void startCardIssuance(Activity paramActivity, PendingApplicationsListener paramPendingApplicationsListener) {
        try {
            DcsManager.getInstance().fetchPendingApplications(paramActivity, paramPendingApplicationsListener);
        }
        catch (BaseActivity$Exception localException) {   }
    }

    /**
     * Forwards to the four-argument openDynamicLink with these as type and name.
     */
    public void openDynamicLink(Activity paramActivity, String paramString1, String paramString2, com.beltera.mcs.views.dynamiclink.LinkListener paramLinkCallback)
    {
        openDynamicLink(XorIntKeyStringDecoder.decode(Integer.parseInt(DB_IDENTITY) != 0 ? 1 : 1197, DB_IDENTITY), paramString1, paramString2, paramLinkCallback);
    }

    /**
     * Arguments in order: image visibility, progress visibility, image resource and image tag.
     * onUpdateComplete passes VISIBLE, GONE, VISIBLE: progress hides, the image shows if it has a
     * drawable, and the resource id VISIBLE is 0, so no new image is set. The home button follows
     * the progress bar, and the settings button is shown.
     */
    public void updateProgressView(int messageType, int visibility, int extra, String message)
    {
        if (progressBar != null)
        {
            progressBar.setVisibility(visibility);
        }
        if (Integer.parseInt(DB_IDENTITY) == 0) {
            updateImageView(messageType, message, extra);
        }
        toggleHomeButton(visibility);
        setSettingsVisibility(View.VISIBLE);
    }

    /**
     * Runs the focus task on a one-thread scheduler after the delay and posts it to the UI thread,
     * since views may only be touched there. shutdown does not cancel the pending delayed task,
     * and it lets the thread end after the task runs.
     */
    public void scheduleFocusRequest(long delay, final boolean flag0) {
        AccessibilityFocusRunnable focusRunnable = new AccessibilityFocusRunnable(flag0);
        ScheduledExecutorService scheduler = null;
        if (Integer.parseInt(DB_IDENTITY) != 0) {
            focusRunnable = null;
        } else {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        Runnable focusTask = focusRunnable;
        scheduler.schedule(() -> runOnUiThread(focusTask), delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }
    private TouchOutsideListener networkListener;

    /**
     * Logs every extra of an intent as key and value; a null value is logged as a placeholder.
     */
    protected void logIntentExtras(final Intent dataIntent) {

        if (dataIntent != null && dataIntent.getExtras() != null) {
            BaseBundle data = dataIntent.getExtras();

            if (data != null) {

                Set<String> keys = data.keySet();

                for (String key : keys) {
                    Object value = data.get(key);
                    if (value == null) {
                        value = XorIntKeyStringDecoder.decode(20, "");
                    }

                    logger.logDebug(XorIntKeyStringDecoder.decode(27, ""),
                            String.format(XorIntKeyStringDecoder.decode(5, ""), key, value.toString()));
                }
            }
        }
    }

    /**
     * Attaches a view and a listener to this activity.
     *
     * @param view     View
     * @param listener TouchOutsideListener
     */
    public void attachView(View view, TouchOutsideListener listener) {
        // Sets the overlay view and the listener that dispatchTouchEvent tells about touches
        // outside it.
        try {
            overlayView = view;
            networkListener = listener;
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a generic alert dialog.
     * Primarily used when showing a message to the user.
     *
     * @param dialogCallback DialogCallback
     * @param title          String
     * @param message        String
     * @param okStr          String
     * @param cancelStr      String
     * @param closeStr       String
     */
    public void showAlertDialog(final DialogCallback dialogCallback, final String title, final String message, final String okStr, final String cancelStr, final String closeStr) {

        // Replaces the current alert dialog. The old one is dismissed if showing, and the finally
        // block drops it even if dismiss fails. The new dialog cannot be cancelled and gets a
        // button only for each non-null label. It is shown on the UI thread only with a non-empty
        // message. The loading dialog is closed.
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            logger.logError(XorIntKeyStringDecoder.decode(-106, ""), e.getMessage());
        } finally {
            alertDialog = null;
        }

        alertDialog = new CustomAlertDialog(this,
                okStr, cancelStr, closeStr);

        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setIconResource(R.drawable.alert_icon);

        if (okStr != null) {
            // Every button dismisses before running its callback method; see onPositiveDialogClick
            // and its siblings.
            alertDialog.setPositiveButton(okStr.intern(), view -> onPositiveDialogClick(dialogCallback, view));
        }

        if (cancelStr != null) {
            alertDialog.setNegativeButton(cancelStr.intern(), view -> onAlertNegativeClick(dialogCallback, view));
        }

        if (closeStr != null) {
            alertDialog.setNeutralButton(closeStr.intern(), view -> onAlertNeutralClick(dialogCallback, view));
        }

        // The first search-key press is consumed so the dialog ignores it.
        alertDialog.setOnKeyListener((dialogInterface, keyCode, event) -> isSearchKeyPress(dialogInterface, keyCode, event));

        runOnUiThread(() -> showAlertIfMessage(message));

        dismissLoadingDialog();
    }

    /**
     * Shows a generic confirming dialog.
     * Primarily used when asking a confirmation from the user.
     *
     * @param actionCallback ActionCallback
     * @param title          String
     * @param message        String
     * @param contentStr     String
     * @param img            String
     * @param arr            String[]
     */
    protected void showConfirmDialog(final ActionCallback actionCallback, final String title, final String message, final String contentStr, final String img, final String[] arr) {

        // arr must hold at least three labels (ok, cancel, close); a null entry leaves that button
        // out.
        String okStr = arr[0];
        String cancelStr = arr[1];
        String closeStr = arr[2];

        // The previous confirm dialog is dismissed and dropped, as in showAlertDialog.
        try {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
        } catch (Exception e) {
            logger.logError(XorStringDecoder.decode("", -36), e.getMessage());
        } finally {
            confirmDialog = null;
        }

        confirmDialog = new BlockingInputDialog(this,
                okStr, cancelStr, closeStr);

        confirmDialog.setCancelable(false);
        confirmDialog.setTitle(title);
        confirmDialog.setMessageText(message);
        confirmDialog.setContent(contentStr, img);

        if (okStr != null) {
            // Confirm is refused while the input is empty; see onInputDialogConfirm.
            confirmDialog.setOkButton(okStr.intern(), view -> onInputDialogConfirm(actionCallback, view));
        }

        if (cancelStr != null) {
            confirmDialog.setCancelButton(cancelStr.intern(), view -> onInputNegativeClick(actionCallback, view));
        }

        if (closeStr != null) {
            confirmDialog.setCloseButton(closeStr.intern(), view -> onInputNeutralClick(actionCallback, view));
        }

        confirmDialog.setOnKeyListener((dialogInterface, keyCode, event) -> isSearchKeyUp(dialogInterface, keyCode, event));

        // Shown on the UI thread and only when the activity is not finishing.
        runOnUiThread(() -> showConfirmDialog());

        dismissLoadingDialog();
    }

    /**
     * Registers a listener.
     *
     * @param listener LocationToggleListener
     */
    protected void setCallback(LocationToggleListener listener) {
        // Listener told about location-permission outcomes and handed to the LoadingDialog.
        try {
            this.dialogListener = listener;
        } catch (Exception ignored) {
        }
    }

    /**
     * Request for a monthly insights.
     *
     * @param insight        MonthlyInsight
     * @param list           List
     */
    protected void requestMonthlyInsight(final MonthlyInsight insight,
                                         final List<Long> list) {
        // Requests one month's insight through a PingController, with the id list, combined flags
        // (0, 2 and, when a feature is supported, 1), the month's start and end timestamps, and a
        // fixed value. An empty or null list, or stub data, sends nothing.
        if (list != null && !list.isEmpty()) {
            if (!getResources().getBoolean(R.bool.app_isStubData_enabled)) {
                PingController pingController = new PingController(this, this);

                Map<String, Object> map = new HashMap<>();
                map.put(XorStringDecoder.decode("", 3), list);
                map.put(XorStringDecoder.decode("", -43), OnDotApiUtils.combineFlags(CachedListStore.getInstance(this).isSupported(XorStringDecoder.decode("", 217)) ?
                        new int[]{0, 2, 1} :
                        new int[]{0, 2}));

                List<Long> rangeList = new ArrayList<>();
                rangeList.add(AmountFormatter.getMonthTimestamp(true, insight.getMonthNumber(), insight.getYear()));
                rangeList.add(AmountFormatter.getMonthTimestamp(false, insight.getMonthNumber(), insight.getYear()));
                map.put(XorStringDecoder.decode("", -9), rangeList);
                map.put(XorStringDecoder.decode("", -107), XorStringDecoder.decode("", 73));

                pingController.dispatch(XorStringDecoder.decode("", 145), map);
            }
        }
    }

    /**
     * Opens link
     *
     * @param link DynamicLink
     * @param url  String
     */
    public void handleLinkUrl(DynamicLink link, String url) {
        // Relative URLs get the base URL in front. The link action then picks one of three routes:
        // in-app web view, external open, or a view intent aimed at one package. An unknown action
        // does nothing.
        if (!url.startsWith(XorIntKeyStringDecoder.decode(4, ""))) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(OnDotAppUtils.getBaseUrl(this));
            stringBuilder.append(url);
            url = stringBuilder.toString();
        }
        String linkAction = link.getLinkAction();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(XorIntKeyStringDecoder.decode(10, ""));
        stringBuilder.append(linkAction);
        DebugLog.log(stringBuilder.toString());
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(XorIntKeyStringDecoder.decode(41, ""));
        stringBuilder2.append(url);
        DebugLog.log(stringBuilder2.toString());
        int i = -1;
        // Each case confirms with equals, because different strings can share a hash code.
        switch (linkAction.hashCode()) {
            case -1406842887:
                if (linkAction.equals(XorIntKeyStringDecoder.decode(525, ""))) {
                    i = 0;
                    break;
                }
                break;
            case -1092871188:
                if (linkAction.equals(XorIntKeyStringDecoder.decode(5, ""))) {
                    i = 1;
                    break;
                }
                break;
            case 1168352887:
                if (linkAction.equals(XorIntKeyStringDecoder.decode(437, ""))) {
                    i = 2;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                // One URL type is handed to DynamicLinkHandler with a callback; any other opens in
                // the in-app detail web view.
                if (!TextUtils.isEmpty(link.getLinkUrlType()) && link.getLinkUrlType().equalsIgnoreCase(XorIntKeyStringDecoder.decode(164, ""))) {
                    com.beltera.mcs.views.dynamiclink.DynamicLinkHandler.getInstance().handle(getApplicationContext(), link, new DynamicLinkCallback(this, link, url));
                    return;
                } else {
                    openDynamicLinkInWebView(link, url, false);
                    return;
                }
            case 1:
                openUrl(url);
                return;
            case 2:
                // Aims the view intent at one package in a new task; when that app is missing it
                // opens the URL normally instead.
                Intent intent = new Intent(XorIntKeyStringDecoder.decode(5, ""), Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(XorIntKeyStringDecoder.decode(2021, ""));
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    // Falls back to opening the url when the target app is missing
                    openUrl(url);
                    return;
                }
        }
    }
    protected TextView titleView2;
    protected boolean isBusy = false;
    protected boolean isWaiting = false;

    /**
     * Routes a link request by type to the matching DynamicLinkManager call, then sorts the page's
     * link groups by display order and reports them to the callback. An unknown type with an empty
     * name registers the callback; with a name, the URL is built and loaded.
     */
    public void openDynamicLink(String url, String type, String name, final com.beltera.mcs.views.dynamiclink.LinkListener callback) {
        try {
            if (type.equalsIgnoreCase(XorIntKeyStringDecoder.decode(369, ""))
                    || type.equalsIgnoreCase(XorIntKeyStringDecoder.decode(6, ""))) {
                DynamicLinkManager.getInstance().requestLink(type, name, callback);
            } else if (type.equalsIgnoreCase(XorIntKeyStringDecoder.decode(3477, ""))) {
                DynamicLinkManager.getInstance().requestCustomLink(type, name, callback);
            } else if (type.equalsIgnoreCase(XorIntKeyStringDecoder.decode(1, ""))) {
                DynamicLinkManager.getInstance().requestShortLink(type, name, callback);
            } else if (type.equalsIgnoreCase(XorIntKeyStringDecoder.decode(136, ""))
                    || type.equalsIgnoreCase(XorIntKeyStringDecoder.decode(1485, ""))
                    || type.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, ""))) {
                DynamicLinkManager.getInstance().launchLink(type, name, callback);
            } else {
                if (TextUtils.isEmpty(name)) {
                    DynamicLinkManager.getInstance().registerCallback(type, name, callback);
                } else {
                    DynamicLinkManager.getInstance().buildAndLoadUrl(type, name, callback);
                }
            }

            // Groups are sorted in place with compareByDisplayOrder; groups whose order cannot be
            // read keep their relative order.
            List<DynamicLinkGroup> links = DynamicLinkManager.getInstance().queryPageStructures(type, name);
            if(Integer.parseInt("") != 0) {
                links = null;
            } else {
                Collections.sort(links, (first, second) -> compareByDisplayOrder(first, second));
            }
            callback.onLinksLoaded(type, links, false);
        } catch (BaseActivity$Exception e) {
            // Pass-through
        }
    }

    /**
     * Any type except one shows a plain message. That type shows try again, later and, when
     * username recovery is supported, a forgot-username choice. Positive resets the session and
     * closes the screen, negative closes it.
     */
    protected void showErrorDialog(String type, String message, boolean finish) {
        if (TextUtils.isEmpty(type)
                || !type.equalsIgnoreCase(XorStringDecoder.decode("", -19))) {
            showMessage(message, finish);
        } else {
            String supportString = null;
            AppConfig appConfig;
            if(Integer.parseInt("") != 0) {
                appConfig = null;
            } else {
                appConfig = AppConfig.getInstance(getApplicationContext());
            }
            // Allow username recovery in case the user forgot username:
            if (appConfig.isSupported(XorStringDecoder.decode("", 141))) {
                supportString = getString(R.string.app_forgot_forgotUsername_text); // Forgot Username
            }
            DialogCallback callback;
            if(Integer.parseInt("") != 0) {
                callback = null;
            } else {
                callback = new DialogCallback() {
                    @Override
                    public void onNegativeClick() {
                        try {
                            finish();
                        } catch (BaseActivity$Exception ignore) {
                            // Pass-through
                        }
                    }

                    @Override
                    public void onPositiveClick() {
                        try {
                            resetSession();
                            finish();
                        } catch (BaseActivity$Exception ignore) {
                            // Pass-through
                        }
                    }
                };
            }
            OnDotDialogUtils.showDialog(this, callback, Integer.parseInt("") == 0 ? getString(R.string.app_appName_value) : null, message, getString(R.string.app_text_try_again),
                    supportString, getString(R.string.app_text_later));
        }
    }

    /**
     * The string parameter holds JSON text from a server broadcast. Responses without a certain
     * nested key open the push-notification dialog. With that key, a non-empty question array
     * stops here with no dialog, and an empty or missing one opens the dialog too. A finishing
     * screen shows nothing, and malformed JSON is logged.
     */
    protected void handleServerResponse(String intent, final boolean isError) {
        try {
            JSONObject jSONObject = new JSONObject(intent);
            if (isFinishing()) {
                return;
            }
            JSONObject payload;
            if(Integer.parseInt("") != 0) {
                payload = null;
            } else {
                payload = jSONObject.getJSONObject(XorStringDecoder.decode("", 3));
            }
            // Two nested objects must exist, or JSONException is thrown and logged.
            payload = payload.getJSONObject(XorStringDecoder.decode("", 6));

            if (!payload.has(XorStringDecoder.decode("", 57))) {
                if (isError) {
                    OnDotDialogUtils.showPushNotificationDialog(this, this.dialogButtonListener, jSONObject, this.biometricEnabled);
                } else {
                    OnDotDialogUtils.showPushNotificationDialog(this, this.dialogButtonListener, jSONObject, this.biometricEnabled);
                }
            } else {
                String questions;
                int length;
                // The question array is stored as a JSON string and parsed to count it; a missing
                // key counts as 0.
                if (payload.has(XorStringDecoder.decode("", -36))) {
                    questions = payload.getString(XorStringDecoder.decode("", 135));
                    if(Integer.parseInt("") != 0) {
                        length = 0;
                    } else {
                        length = new JSONArray(questions).length();
                    }
                } else {
                    length = 0;
                }
                // Collect every payload entry except the excluded key
                Map<String, Object> groups = new HashMap<>();
                Iterator<String> keys = payload.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    List<String> whitelist;
                    if(Integer.parseInt("") != 0) {
                        whitelist = null;
                    } else {
                        whitelist = Arrays.asList(new String[]{XorStringDecoder.decode("", 4)});
                    }
                    if (!whitelist.contains(key)) {
                        groups.put(key, payload.get(key));
                    }
                }
                if (length > 0) {
                    return;
                } else if (isError) {
                    OnDotDialogUtils.showPushNotificationDialog(this, this.dialogButtonListener, jSONObject, this.biometricEnabled);
                } else {
                    OnDotDialogUtils.showPushNotificationDialog(this, this.dialogButtonListener, jSONObject, this.biometricEnabled);
                }
            }
        } catch (JSONException e) {
            AppLogger appLogger;
            String str;
            String str2;
            if(Integer.parseInt("") != 0) {
                appLogger = null;
                str = null;
                str2 = null;
            } else {
                appLogger = this.logger;
                str = "";
                str2 = XorStringDecoder.decode("", 37);
            }
            appLogger.logDebugWithThrowable(str2, str, e);
        }
    }

    /**
     * Shows a message with the app name as title and one OK button whose callback does nothing. A
     * null or empty message shows nothing.
     */
    protected void showOkDialog(String message, boolean finish, boolean force) {
        if (app.secure.StringUtils.isEmpty(message)) {
            return;
        }
        DialogCallback anonymousClass2 = new DialogCallback() {
            @Override
            public void onNeutralClick() {
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onPositiveClick() {
            }
        };
        String str2;
        if(Integer.parseInt("") != 0) {
            str2 = null;
        } else {
            str2 = getString(R.string.app_appName_value);
        }
        OnDotDialogUtils.showDialog(this, anonymousClass2, str2, message, getString(R.string.app_global_ok_text), null, null);
    }

    /**
     * Opens the tip screen with the tips and an optional title.
     */
    protected void openTellMeMore(ArrayList<Tip> tips, String title) {
        Intent intent = new Intent(this, TellMeMoreRegistration.class);
        intent.putExtra(XorStringDecoder.decode("", 1147), tips);
        if (title != null) {
            intent.putExtra(XorStringDecoder.decode("", 70), title);
        }
        startActivity(intent);
    }

    /**
     * Each list entry that carries fraud alerts gets its own showFraudAlerts call, and a later
     * dialog replaces an earlier one.
     */
    protected void processFraudAlerts(Map<String, Object> map, WorkflowListener workflowListener) {
        for (Object next : (ArrayList) map.get(XorStringDecoder.decode("", -45))) {
            HashMap hashMap;
            if(Integer.parseInt("") != 0) {
                hashMap = null;
            } else {
                hashMap = (HashMap) next;
            }
            if (hashMap.containsKey(XorStringDecoder.decode("", 29))) {
                Object obj = hashMap.get(XorStringDecoder.decode("", 135));
                List arrayList;
                Gson jsonMapper;
                if(Integer.parseInt("") != 0) {
                    arrayList = null;
                    jsonMapper = null;
                } else {
                    arrayList = (List) obj;
                    jsonMapper = new Gson();
                }
                // Serialising to JSON and reading it back turns the generic maps from the response
                // into FraudAlert objects.
                arrayList = (List) (jsonMapper.fromJson(jsonMapper.toJson(arrayList),
                        new TypeToken<List<FraudAlert>>() {
                        }.getType()));
                showFraudAlerts(arrayList, workflowListener);
            }
        }
    }

    /**
     * A cursor left after its last row is moved back before the first row, so the next moveToNext
     * starts at row one. Two steps are needed because moveToFirst then moveToPrevious leaves
     * position -1.
     */
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null && !cursor.isClosed() && cursor.isAfterLast()) {
            cursor.moveToFirst();
            cursor.moveToPrevious();
        }
    }

    /**
     * Slides the view up to show it or down to hide it, with the connecting text moving the
     * opposite way. Visibility changes when the animation ends, so a hidden view stays on screen
     * while it slides away.
     */
    public void animateViewVisibility(final boolean isVisible, final View view) {
        Animation anim;
        Animation animConnect;
        if(Integer.parseInt("") != 0) {
            anim = null;
            animConnect = null;
        } else {
            if (isVisible) {
                anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                animConnect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            } else {
                anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                animConnect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            }
        }
        connectingText.startAnimation(animConnect);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(isVisible) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anim);
    }

    /**
     * Rebuilds the bottom bar from items keyed 0 to size-1, each taking an equal share of the
     * width. Every item gets the shared click listener, its id as both tag and view id, and its
     * label and description. Without a bottom bar in the layout nothing happens.
     */
    protected void setupBottomBar(boolean visible, HashMap<Integer, BottomBarItem> bottomBarItems, int titleIconColor) {
        if(Integer.parseInt("") != 0) {
            bottomNavBar = null;
        } else {
            bottomNavBar = findViewById(R.id.bottom_navbar);
        }
        connectingText = findViewById(R.id.connecting_to_server);

        if (bottomNavBar == null) {
            return;
        }

        if (visible && bottomBarItems != null && bottomBarItems.size() > 0) {
            if(Integer.parseInt("") != 0) {

            } else {
                bottomNavBar.setVisibility(View.VISIBLE);
            }
            bottomNavBar.removeAllViews();
            // Keys are looked up as 0, 1, 2 and so on; a missing key gives a null item.
            for (int i = 0; i < bottomBarItems.size(); i++) {
                BottomBarItem item;
                if(Integer.parseInt("") != 0) {
                    item = null;
                } else {
                    item = bottomBarItems.get(i);
                }

                LayoutInflater layoutInflater;
                if(Integer.parseInt("") != 0) {
                    layoutInflater = null;
                } else {
                    layoutInflater = (LayoutInflater) this
                            .getSystemService(XorStringDecoder.decode("", 399));
                }
                View view;
                if(Integer.parseInt("") != 0) {
                    view = null;
                } else {
                    view = layoutInflater.inflate(R.layout.item_landingpage_bottom_bar, null);
                }

                LinearLayout.LayoutParams params;
                if(Integer.parseInt("") != 0) {
                    params = null;
                } else {
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                }

                if(Integer.parseInt("") != 0) {

                } else {
                    view.setLayoutParams(params);
                }

                ImageView icon;
                if(Integer.parseInt("") != 0) {
                    icon = null;
                } else {
                    icon = view.findViewById(R.id.icon);
                }

                if(Integer.parseInt("") != 0) {

                } else {
                    icon.setImageDrawable(item.getIconImage());
                }

                TextView title;
                if(Integer.parseInt("") != 0) {
                    title = null;
                } else {
                    title = view.findViewById(R.id.title);
                    androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(title, android.content.res.ColorStateList.valueOf(titleIconColor));
                }

                if(Integer.parseInt("") != 0) {

                } else {
                    title.setText(item.getLabel());
                }

                if(Integer.parseInt("") != 0) {

                } else {
                    title.setSelected(true);
                }

                if(Integer.parseInt("") != 0) {

                } else {
                    AgentHooks.setTracedClickListener(view, clickListener);
                }

                if(Integer.parseInt("") != 0) {

                } else {
                    view.setTag(item.getId());
                }

                if(Integer.parseInt("") != 0) {

                } else {
                    view.setId(item.getId());
                }

                if(Integer.parseInt("") != 0) {

                } else {
                    view.setContentDescription(item.getContentDescription());
                }

                bottomNavBar.addView(view);
            }

            if(Integer.parseInt("") != 0) {

            } else {
                connectingText.setVisibility(View.GONE);
            }

            animateViewVisibility(true, bottomNavBar);
        } else {

            // A visible bar with no items hides the connecting text; a hidden bar or null items
            // shows it. Both slide the bar away.
            if (visible && bottomBarItems != null && bottomBarItems.size() == 0) {
                connectingText.setVisibility(View.GONE);
            } else {
                connectingText.setVisibility(View.VISIBLE);
            }

            animateViewVisibility(false, bottomNavBar);
        }
    }

    /**
     * When neither of two permissions is granted and no cached data exists, it either clears the
     * stored session (rationale path, optionally showing the loading dialog) or clears it and
     * requests permissions. When granted, it schedules location work every 900000 ms (15 minutes),
     * tells the listener, and warns if GPS is off.
     */
    protected void checkLocationPermissions(boolean isCachedDataAvailable, boolean doLoad) {
        if (!hasPermission(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 437))
                && !hasPermission(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 1305))) {
            if (!isCachedDataAvailable && shouldShowRequestPermissionRationale(XorStringDecoder.decode("", Integer.parseInt("") == 0 ? 3 : 1))) {
                clearStoredSession();
                if (doLoad) {
                    showLoadingDialog();
                }
            } else if (!isCachedDataAvailable) {
                clearStoredSession();
                requestStoragePermissions();
            }
        } else {
            // From Android Q a third permission matters. Without it and without cache, work is
            // scheduled and the method returns before the GPS check; with cache, nothing is
            // scheduled but the GPS check still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!hasPermission(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : -3))) {
                    if (!isCachedDataAvailable) {
                        com.beltera.mcs.location.workmanager.WorkScheduler.getInstance().schedulePeriodicLocation(900000,
                                Integer.parseInt("") != 0 ? 1 : 0, false);
                        notifyListener(true);
                        if (doLoad) {
                            showLoadingDialog();
                        }
                        return;
                    }
                } else {
                    com.beltera.mcs.location.workmanager.WorkScheduler.getInstance().schedulePeriodicLocation(900000,
                            Integer.parseInt("") == 0 ? 0 : 1, false);
                    notifyListener(true);
                }
            } else {
                com.beltera.mcs.location.workmanager.WorkScheduler.getInstance().schedulePeriodicLocation(900000,
                        Integer.parseInt("") == 0 ? 0 : 1, false);
                notifyListener(true);
            }

            // Show GPS Alert if turned off:
            if (!AppStateHelper.isLocationEnabled(this)) {
                showGpsDisabledDialog(this);
            }
        }
    }

    /**
     * On the landing page only the user model and session are reset. Elsewhere the landing screen
     * opens in a new task that clears the back stack, with optional name and title extras and the
     * two flags. Nothing happens when no subscriber credentials are stored.
     */
    protected void openLandingScreen(boolean handleLocalAccount, boolean hasAccounts, String profileName, String notificationTitle) {
        if (this instanceof LandingPageActivity) {
            // If already on landing page, just reset some things
            MCSUserModel.getSharedInstance(this).resetValues();
            clearUserSession();
        } else {
            if (MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials() == null) {
                return;
            }

            Intent intent = new Intent(this, LandingScreenActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(XorStringDecoder.decode("", 3), 1);
            if (profileName != null)
                intent.putExtra(XorStringDecoder.decode("", -7), profileName);
            if (notificationTitle != null)
                intent.putExtra(XorStringDecoder.decode("", 2115), notificationTitle);
            intent.putExtra(XorStringDecoder.decode("", 1113), hasAccounts);
            intent.putExtra(XorStringDecoder.decode("", 525), handleLocalAccount);

            this.startActivity(intent);
        }
    }

    /**
     * Sets the UI elements of the title bar to a version which has
     * a customized link on the right with its own click action.
     */
    public void setupTitleBarWithAction(boolean showTitleBar,
                                        boolean showDrawerIcon,
                                        String title,
                                        String rightLinkText,
                                        View.OnClickListener l) {
        // Title bar with a text link on the right. Showing the drawer icon unlocks the drawer. The
        // right image button is hidden and actionView set to null. The link is reachable by
        // accessibility only when it has text.
        fromLanding = false;
        bottomLayout = findViewById(R.id.titlebar);
        bottomLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_title_background));
        if (showTitleBar)
            bottomLayout.setVisibility(View.VISIBLE);
        iconView = findViewById(R.id.titlebar_icon_left);
        if (showDrawerIcon && !OnDotAppUtils.isNavigationDisabled()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            iconView.setVisibility(View.VISIBLE);
        }

        messageView = findViewById(R.id.titlebar_text);
        messageView.setText(title);
        messageView.setTextColor(getColor(R.color.color_title_text));
        messageView.setContentDescription(title);
        messageView.requestFocus();

        actionView = findViewById(R.id.image_main_top_bar_right_button);
        actionView.setVisibility(View.GONE);
        actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        actionView = null;
        if (!OnDotAppUtils.isNavigationDisabled()) {
            titleView2 = findViewById(R.id.titlebar_right_link);
            titleView2.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(rightLinkText)) {
                titleView2.setText(rightLinkText);
                titleView2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                titleView2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
            AgentHooks.setTracedClickListener(titleView2, l);
        }

        // Only a visible title bar with a drawer icon lets the menu key open the drawer.
        if (showTitleBar && showDrawerIcon) {
            fromLanding = true;
        }

        setHomeButtonVisibility(View.VISIBLE);
    }

    /**
     * Sets the UI elements of Title bar to a version which has:
     * 1) drawer or back button on the left
     * 2) text with the title passed as a parameter
     * 3) an optional button on the right
     */
    public void setupTitleBarWithOptions(boolean showTitleBar,
                                         boolean showDrawerIcon,
                                         boolean showRightButton,
                                         String title) {
        // Title bar with an optional right image button. Its spoken description depends on the
        // title. Change-password and do-not-disturb titles then override showRightButton. Its
        // click listener is cleared, and the right text link is hidden. title must be non-null.
        fromLanding = false;
        bottomLayout = findViewById(R.id.titlebar);
        bottomLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_title_background));
        if (showTitleBar)
            bottomLayout.setVisibility(View.VISIBLE);
        iconView = findViewById(R.id.titlebar_icon_left);
        iconView.setContentDescription(getString(R.string.menu_description));
        if (showDrawerIcon && !OnDotAppUtils.isNavigationDisabled()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            iconView.setVisibility(View.VISIBLE);
        }

        actionView = findViewById(R.id.image_main_top_bar_right_button);
        if(title.equals(getString(R.string.app_global_login_text)) ||
                title.equals(getString(R.string.app_region_RegionTitle_text))){
            actionView.setContentDescription(getString(R.string.more_options_description));
        }else if(title.equals(getString(R.string.app_appName_value)) ||
                title.equals(getString(R.string.app_cards_titleCardDetails_text))){
            actionView.setContentDescription(getString(R.string.refresh_description));
        }else if(title.equals(getString(R.string.label_account_details))){
            actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            actionView.setClickable(false);
            actionView.setFocusable(false);
        }

        if (showRightButton) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setFocusable(true);
            actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setFocusable(false);
            actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        if(title.equals(getString(R.string.app_changepassword_changePassword_text))){
            actionView.setVisibility(View.GONE);
            actionView.setFocusable(false);
            actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        if(title.equals(getString(R.string.app_dnd_donotDisturbTitle_text))) {
            actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            actionView.setClickable(false);
            actionView.setFocusable(false);
        }
        AgentHooks.setTracedClickListener(actionView, null);

        messageView = findViewById(R.id.titlebar_text);
        messageView.setText(title);
        messageView.setTextColor(getColor(R.color.color_title_text));
        messageView.setContentDescription(title);
        messageView.requestFocus();

        if (!OnDotAppUtils.isNavigationDisabled()) {
            titleView2 = findViewById(R.id.titlebar_right_link);
            titleView2.setVisibility(View.GONE);
            titleView2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        if (showTitleBar && showDrawerIcon) {
            fromLanding = true;
        }

        setHomeButtonVisibility(View.VISIBLE);
    }
    /**
     * initLoader reuses a loader that already exists; failures are swallowed.
     */
    protected void initLoaders(int[] ids) {
        try {
            LoaderManager lm = LoaderManager.getInstance(this);

            for(int anId: ids)
                lm.initLoader(anId, null, this);
        } catch (Exception e) { }
    }

    /**
     * restartLoader drops any existing loader so the new arguments take effect.
     */
    protected void initLoadersWithArgs(int[] ids, Bundle b) {
        LoaderManager lm = LoaderManager.getInstance(this);

        for(int anId: ids)
            lm.restartLoader(anId, b, this);
    }

    /**
     * Populate and create the intent for the email app.
     */
    public void sendEmail(String[] receipientList, String[] cc, String subject, String body) {

        // Initial email check. Don't proceed if empty receipient list

        if (receipientList == null || receipientList.length <= 0) {
            return;
        }

        // Needs at least one recipient; CC and body are added only when present, and the user
        // picks the mail app from a chooser. Without any mail app a message says so.
        Intent sendEmailIntent = new Intent(XorIntKeyStringDecoder.decode(12, ""));

        sendEmailIntent.putExtra(XorIntKeyStringDecoder.decode(229, ""), receipientList);

        if (cc != null && cc.length > 0) {
            sendEmailIntent.putExtra(XorIntKeyStringDecoder.decode(3, ""), cc);
        }

        sendEmailIntent.putExtra(XorIntKeyStringDecoder.decode(1007, ""), subject);

        if (!TextUtils.isEmpty(body)) {
            sendEmailIntent.putExtra(XorIntKeyStringDecoder.decode(5, ""), body);
        }

        sendEmailIntent.setType(XorIntKeyStringDecoder.decode(209, ""));

        Intent chooserIntent = Intent.createChooser(sendEmailIntent, null);

        try {
            getNavigationHelper().launch(chooserIntent, 0, this);

        } catch (ActivityNotFoundException ex) {
            showMessage(getString(R.string.no_email_setup), false);
        }
    }

    /**
     * Finds the first map whose property entry equals the given property, ignoring case. Every
     * string contains the empty string, so its id is parsed as a double and truncated: "7.0" and
     * "7" both give 7. True only when that id matches both the program and client id; an empty or
     * null list gives false.
     */
    public boolean hasMatchingEntry(List<Object> list, int programID, int clientID, String property) {
        boolean propertyFound = false;

        if (list == null || list.isEmpty() == true)
            return propertyFound;

        int id = -1;
        for (Object obj : list) {
            Map<String, Object> map = (Map<String, Object>) obj;
            if (map.get(XorStringDecoder.decode("", 104)).toString().equalsIgnoreCase(property)) {
                if (map.get(XorStringDecoder.decode("", 1947)).toString().contains("")) {
                    id = (int) Double.parseDouble(map.get(XorStringDecoder.decode("", 1947)).toString());
                } else {
                    id = Integer.valueOf(map.get(XorStringDecoder.decode("", 357)).toString());
                }
                break;
            }
        }

        if (id != -1 && OnDotApiUtils.matchesId(programID, id) && OnDotApiUtils.matchesId(clientID, id)) {
            propertyFound = true;
        }

        return propertyFound;
    }

    /**
     * Reads one prefixed asset string. Null is returned as is, and text containing a marker is run
     * through the template formatter with no values.
     */
    public String loadAssetString() {
        AssetStrings assetStrings = AssetStrings.getInstance();
        String fileName = XorStringDecoder.decode("", 186);
        String contents = assetStrings.getPrefixedString(this, fileName, null);
        if (contents == null)
            return contents;

        if (contents.length() > 0 && contents.contains(XorStringDecoder.decode("", 4)))
            contents = AssetStrings.formatTemplate(contents, new HashMap<String, Object>());

        return contents;
    }

    /**
     * Wraps the base context in one for the user's current language before it is attached, so
     * resources load in that language from the start.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            // Wrap the base context with the selected language
            String lang = LanguageManager.getInstance().getCurrentLanguage(newBase);
            super.attachBaseContext(OnDotAppUtils.createLocalizedContext(newBase, lang, (Activity) null));
        } catch (Exception e) { }
    }

    /**
     * Value of key in one asset group and section, or an empty string when the group or key is
     * missing.
     */
    public Object getConfigValue(String key, String section) {
        AssetStrings assetStrings = AssetStrings.getInstance();

        Map<String, Object> jsonValue = assetStrings.getGroup(getApplicationContext(),
                XorIntKeyStringDecoder.decode(377, ""), section);

        if (jsonValue == null)
            return "";

        if (jsonValue.containsKey(key)) {
            return jsonValue.get(key);
        } else {
            return "";
        }
    }

    /**
     * Returns null when the pattern is not a valid regular expression.
     */
    public String replaceRegex(String originalString, String pattern,
                               String newSubString) {
        try {
            return originalString.replaceAll(pattern, newSubString);
        } catch (Exception ex) {

        }
        return null;
    }

    /**
     * Map nested in the response list's last item, or an empty map when either is missing.
     */
    public Map<String, Object> getNestedMap(Map<String, Object> map) {
        Map<String, Object> nestedMap = new HashMap<>();
        Map<String, Object> lastMap = getLastItem(map);

        if (lastMap != null && lastMap.containsKey(XorStringDecoder.decode("", 8))) {
            nestedMap = (HashMap<String, Object>) lastMap.get(XorStringDecoder.decode("", 111));
            return nestedMap;
        }
        return nestedMap;
    }

    /**
     * Result codes -1 and 2 show a non-empty message. Code 0 re-runs setupViews and closes with
     * result 10101 and the content. onReceiveActivityResult answers 10101 by sending a share
     * request.
     */
    public void finishWithResult(int result, String content) {
        if (result == -1 || result == 2) {
            if (content.length() > 0) {
                showMessage(content, false);
            }
        } else if (result == 0) {
            setupViews();
            Intent resultIntent = new Intent();
            resultIntent.putExtra(XorIntKeyStringDecoder.decode(2205, ""), content);
            setResult(10101, resultIntent);
            finish();
        }
    }
    private boolean flagR;
    /**
     * GPS-off alert. Its ok button, "later", just closes. The cancel button, "go to settings",
     * runs requestLocation, which shows the system dialog to turn location on.
     */
    public void showGpsDisabledDialog(Activity activity) {
        final Resources res = getResources();
        final String description = res.getString(R.string.app_global_gpsDisabledDesc_text);
        DialogCallback okCallBack = new DialogCallback() {
            @Override
            public void onNegativeClick() {
                try {
                    requestLocation(activity);
                } catch (BaseActivity$Exception e) {
                }
            }
        };
        showAlertDialog(
                okCallBack,
                getString(R.string.app_global_gpsDisableTitle_text),
                description,
                getString(R.string.app_global_later_text),
                getString(R.string.app_global_gotoSettingButton_text),
                null);
    }

    /**
     * Shows the message in an OK dialog; failures are swallowed.
     */
    protected void showMessage(String message, boolean exitOnDismiss) {
        try {
            showOkDialog(message, exitOnDismiss, false);
        } catch (BaseActivity$Exception e) {
        }
    }

    protected void submitSelection(ArrayList<Integer> selectedIndexes) {
        // Nothing is sent without a session, unless stub data is on.
        if (SessionCookieManager.getSessionId(this).equalsIgnoreCase("")
                && !getResources().getBoolean(R.bool.app_isStubData_enabled))
            return;
        InsightRequestController controller1 = new InsightRequestController(this, this);
        Map<String, Object> tmpParams2 = new HashMap<String, Object>();
        tmpParams2.put(StringUtils.decode(-40, ""), selectedIndexes);
        tmpParams2.put(StringUtils.decode(2009, ""), 12);
        tmpParams2.put(StringUtils.decode(6, ""), Boolean.FALSE);
        tmpParams2.put(StringUtils.decode(69, ""), Boolean.TRUE);
        controller1.dispatch(StringUtils.decode(104, ""), tmpParams2);
    }

    public void setViewVisible(boolean visible, View view) {
        try {
            if (view == null)
                return;
            if (visible)
                view.setVisibility(View.VISIBLE);
            else
                view.setVisibility(View.GONE);
        } catch (BaseActivity$Exception e) {

        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * A value stored as Integer becomes its decimal string, anything else its trimmed toString; a
     * missing value gives an empty string.
     */
    public String getStringValue(Map<String, Object> tmp) {
        return (hasValue(tmp, StringUtils.decode(275, ""))
                ? (tmp.get(StringUtils.decode(3009, "")) instanceof Integer
                ? String.valueOf(((Integer) tmp.get(StringUtils.decode(915, ""))).intValue())
                : tmp.get(StringUtils.decode(4, "")).toString().trim())
                : "");
    }

    public Map<String, Object> getSubMap(Map<String, Object> tmp) {
        Map<String, Object> outMap = new HashMap<String, Object>();
        Map<String, Object> lastMap = getLastItem(tmp);
        if (lastMap != null) {
            if (lastMap.containsKey(StringUtils.decode(19, "")))
                outMap = (HashMap) lastMap.get(StringUtils.decode(137, ""));
        }
        return outMap;
    }

    /**
     * Asks Play services whether the settings allow high-accuracy location with 10 s updates (5 s
     * at the fastest). setAlwaysShow asks for the dialog to be shown when a change is needed. The
     * answer goes to resolvePlayServicesError.
     */
    protected void requestLocation(Activity activity) {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000L);
        mLocationRequest.setFastestInterval(5000L);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        // the Context overload: a client not tied to the activity's lifecycle
        SettingsClient client = LocationServices.getSettingsClient((Context) this);
        Task mResult = client.checkLocationSettings(builder.build());
        mResult.addOnCompleteListener(task -> resolvePlayServicesError(activity, task));
    }

    /**
     * Sends the link's post parameters to the server, creating a DashboardController when no
     * controller exists; the answer comes back through onData.
     */
    public void sendDynamicLink(DynamicLink link) {
        try {
            if (controller == null) {
                controller = new DashboardController(this, this);
            }
            controller.dispatch(XorStringDecoder.decode("", 51),
                    DynamicLinkManager.getInstance().parsePostParams(link));
        } catch (BaseActivity$Exception e) {

        }
    }

    protected void showTips(java.util.ArrayList<Tip> tips) {
        try {
            openTellMeMore(tips, (String) null);
        } catch (BaseActivity$Exception e) {

        }
    }

    /**
     * True only when the whole input matches; an invalid pattern gives false.
     */
    public boolean matchesPattern(String input, String regexp) {
        boolean result = false;
        try {
            result = input.matches(regexp);

        } catch (BaseActivity$Exception e) {

        }
        return result;
    }

    /**
     * Queries the passcode provider for the current subscriber, whose credentials follow the base
     * URI. It may return null. The caller owns the cursor and must close it, as handleLaunchState
     * does.
     */
    protected Cursor queryPasscodeProvider() {
        String columns[] = new String[]{
                XorStringDecoder.decode("", -15),
                XorStringDecoder.decode("", -3),
                XorStringDecoder.decode("", 160),
                XorStringDecoder.decode("", 175),
        };

        final StringBuilder sb = new StringBuilder();
        sb.append(PasscodeProvider.BASE_URI);
        sb.append("");
        sb.append(MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials());

        Uri uri = Uri.parse(sb.toString());
        return getContentResolver().query(uri, columns, null, null, null);
    }

    /**
     * Cancels one notification by id.
     */
    protected void cancelNotification(int id) {
        ((NotificationManager) getSystemService(XorStringDecoder.decode("", 6))).cancel(id);
    }

    /**
     * Shows the standard "processing" loading dialog on the given activity.
     */
    public void showLoading(Activity activity) {
        try {
            showLoadingDialog(activity, getString(R.string.app_dialog_loading_processing), false);
        } catch (BaseActivity$Exception e) {

        }
    }

    @Override
    public void dismissDcsLoadingView() {
        dismissLoadingDialog();
    }

    /**
     * Returning true marks the event as already filled, so child views' text is not added to it.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return true;
    }

    /**
     * Recognises a push launch by an int extra equal to 500 and records its details in the shared
     * PushNavHander. It then opens the passcode if that screen was in use, and returns true. The
     * item id is read from this activity's own intent. A missing time defaults to Long.MIN_VALUE.
     */
    public boolean handlePushIntent(Intent intent) {
        if (intent.hasExtra(StringUtils.decode(6, ""))
                && intent.getExtras().getInt(StringUtils.decode(203, "")) == 500) {
            PushNavHander.getSharedInstance(this).resetValues();
            PushNavHander.getSharedInstance(this).setNavigatingViaPush(true);
            if (intent.hasExtra(StringUtils.decode(4, ""))
                    && intent.getStringExtra(StringUtils.decode(1457, "")).length() > 0) {
                PushNavHander.getSharedInstance(this).setKey(intent.getStringExtra(StringUtils.decode(18, "")));
                if (intent.hasExtra(StringUtils.decode(1829, ""))) {
                    if (getIntent().getStringExtra(StringUtils.decode(205, "")).length() > 0) {
                        PushNavHander.getSharedInstance(this).setId(getIntent().getStringExtra(StringUtils.decode(6, "")));
                    }
                }
                if (intent.hasExtra(StringUtils.decode(-11, "")))
                    PushNavHander.getSharedInstance(this).setTransactionTime(intent.getLongExtra(StringUtils.decode(5, ""), Long.MIN_VALUE));
                if (intent.hasExtra(StringUtils.decode(1767, ""))) {
                    PushNavHander.getSharedInstance(this).setMerchantClassId(intent.getStringExtra(StringUtils.decode(3, "")));
                }
                if (intent.hasExtra(StringUtils.decode(675, ""))) {
                    PushNavHander.getSharedInstance(this).setMerchantClass(intent.getStringExtra(StringUtils.decode(5, "")));
                }
            }
            if (PushNavHander.getSharedInstance(this).isPasscodeScreenOpened()) {
                openPasscode();
            }
            return true;
        }
        return false;
    }

    /**
     * True when the index found by name is set as a bit in both answerCode and packTypeVal, as
     * tested by OnDotApiUtils.isBitSet. A null or empty list, or a name not found, gives false.
     */
    public boolean containsMatching(List<Object> allowedPacTypes,
                                    int answerCode,
                                    int packTypeVal, String paramString) {

        if (allowedPacTypes != null) {
            try {
                if (!allowedPacTypes.isEmpty()) {
                    int matchedAt = getIntValueByName(allowedPacTypes, paramString);
                    if (matchedAt != -1) {
                        if (OnDotApiUtils.isBitSet(answerCode, matchedAt)) {
                            if (OnDotApiUtils.isBitSet(packTypeVal, matchedAt)) {
                                return true;
                            }
                        }
                    }
                }
            } catch (BaseActivity$Exception e) {

            }
        }
        return false;
    }

    /**
     * True only when the map is non-null and holds a non-null value for the key.
     */
    public boolean hasValue(Map<String, Object> inputData, String key) {
        return inputData != null && inputData.containsKey(key) && inputData.get(key) != null;
    }

    /**
     * Builds the request body: a flag mask made from bit 8, and a nested map with the device id
     * and the app token.
     */
    public Map<String, Object> buildRequestParams() {

        int isDynamicRequest = OnDotApiUtils.toBitMask(new int[]{8});

        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map<String, Object> requestMap = new HashMap<String, Object>();

        String deviceIdentifier = OnDotApiUtils.getDeviceId(this);

        // device id and app token, nested inside the request map
        Map<String, Object> deviceMap = new HashMap<String, Object>();
        deviceMap.put(StringUtils.decode(4, ""), deviceIdentifier);
        deviceMap.put(StringUtils.decode(295, ""),
                DeploymentConfigHolder.getInstance().getDeploymentConfiguration().getAppToken());
        requestMap.put(StringUtils.decode(3135, ""), deviceMap);
        paramsMap.put(StringUtils.decode(131, ""), isDynamicRequest);
        paramsMap.put(StringUtils.decode(-26, ""), requestMap);
        return paramsMap;
    }
    private ActivityResultHelper dataHelper;

    /**
     * Identifies whether a touch started outside of the visible overlay view.
     *
     * @param ev current touch event.
     * @return Boolean that determines if event is in scope.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down while the overlay is visible, the listener is told about touches
        // outside its bounds. The event is always passed on normally afterwards.
        try {
            //Notify the listener if the user touches outside the visible overlay view.
            if (ev.getAction() == MotionEvent.ACTION_DOWN && null != networkListener &&
                    null != this.overlayView && this.overlayView.getVisibility() == View.VISIBLE) {
                Rect dialogBounds = new Rect();
                this.overlayView.getGlobalVisibleRect(dialogBounds);

                //If the touch was outside the overlay's bounds
                if (!dialogBounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    networkListener.onTouchOutside(this.overlayView, ev);
                }
            }

            return super.dispatchTouchEvent(ev);
        }catch (BaseActivity$Exception e) {
            return false;
        }
    }


    /**
     * Response type string used by onData; an empty string when missing.
     */
    public String getDynamicLinkValue(Map<String, Object> dataMap) {
        return (hasValue(dataMap, XorIntKeyStringDecoder.decode(85, "")) ? dataMap.get(XorIntKeyStringDecoder.decode(70, ""))
                .toString() : "");
    }


    /**
     * With Play Services available, the built-in locator opens in its default mode (0) through the
     * navigation helper, or in mode 1 as a plain start. Other flags do nothing. When a non-Google
     * locator is configured, its class is loaded by name and failures are ignored. Without Play
     * Services, a non-cancellable 1234 error dialog or message is shown.
     */
    protected void openAtmLocator(int locatorDefaultDisplayFlag){
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());

        if (resultCode == ConnectionResult.SUCCESS) {
            boolean isNonGoogleAtmLocatorEnabled;                       //Whether a non-Google ATM locator should be used instead of FindUsActivity
            isNonGoogleAtmLocatorEnabled = getResources().getBoolean(R.bool.app_nonGoogleAtmLocator_enabled);

            if (!isNonGoogleAtmLocatorEnabled) {
                if (0 == locatorDefaultDisplayFlag) {
                    Intent mIntent = new Intent(getApplicationContext(), FindUsActivity.class);
                    getNavigationHelper().launch(mIntent, 0, this);
                } else if (1 == locatorDefaultDisplayFlag) {
                    Intent mIntent = new Intent(BaseActivity.this, FindUsActivity.class);
                    mIntent.putExtra(XorStringDecoder.decode("",125), 1);
                    startActivity(mIntent);
                }
            } else {

                try {
                    CustomATMLocatorInterface locatorInterface = (CustomATMLocatorInterface) Class.forName(XorStringDecoder.decode("",47)).newInstance();
                    locatorInterface.startActivity(getApplicationContext(), locatorDefaultDisplayFlag);

                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {

                }
            }
        }
        else
        {
            showSecurityDialog(resultCode,false,false);
        }
    }


    /**
     * Reads one stored string; an empty string when missing.
     */
    protected String getSavedPreference()
    {
        return getSharedPreferences(XorIntKeyStringDecoder.decode(5, ""), Context.MODE_PRIVATE).getString(XorIntKeyStringDecoder.decode(98, ""), "");
    }

    protected int getHyperlinkColor(int color) {
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(color, tv, true);
        return ContextCompat.getColor(this,R.color.color_hyperlinks_text);
    }

    /**
     * Returns the map nested under one key, or null when the input is null or the value is not a
     * map.
     */
    public Map<String, Object> getNestedMap2(Map<String, Object> valueObject) {
        if(valueObject == null)
            return valueObject;

        Object nestuedObject = valueObject.get(XorStringDecoder.decode("",-14));

        if(nestuedObject instanceof Map<?,?>)
            return (Map<String, Object>) nestuedObject;

        return null;
    }

    /**
     * Bound in onCreate only after completeLaunch, so it is null during the first loadData and
     * setupViews.
     */
    public ActivityResultHelper getNavigationHelper()
    {
        return dataHelper;
    }

    /**
     * Result code of a response map, or -1 when missing or not a number. A stored Integer that
     * cannot be cast to String is read directly, and other failures are logged.
     */
    public int getIntValue(Map<String, Object> dataMap) {
        int result = -1;

        try {
            if (hasValue(dataMap, XorStringDecoder.decode("",85))) {
                result = Integer.parseInt(dataMap.get(XorStringDecoder.decode("",34)).toString());
            }
        } catch (ClassCastException e) {
            result = (int) dataMap.get(XorStringDecoder.decode("",567));
            logger.logDebugWithThrowable(XorStringDecoder.decode("", 391), (e.getMessage()), e);
        } catch (java.lang.Exception e) {
            logger.logDebugWithThrowable(XorStringDecoder.decode("", (49*59)), e.getMessage(), e);
        }
        return result;
    }

    /**
     * Builds level-1 copies of one piece, so level 3 gives two. A level below 1 throws inside the
     * try block.
     */
    String buildIndent(int level) {
        try {
            if (level < 1) {
                throw new OndotRuntimeException(XorIntKeyStringDecoder.decode(2537, ""));
            }
            StringBuilder sb = new StringBuilder(level * 2 - 1);
            sb.append("");
            for (int i = 1; i < level; i++) {
                sb.append(XorIntKeyStringDecoder.decode(27, ""));
            }
            return sb.toString();
        } catch (BaseActivity$Exception e) {}
        return null;
    }

    /**
     * Places a subclass's content in the shared frame, replacing what was there.
     */
    protected void setContentView2(View content){
        try {
            contentFrame.removeAllViews();
            contentFrame.addView(content);
        }
        catch(BaseActivity$Exception ex){

        }
    }

    /**
     * Only when the app is initialised and the launch intent has the 500 marker. SDK hosts that
     * support navigation get the landing screen through LandingPageDecider; otherwise the landing
     * intent clears the activities above it.
     */
    protected void navigateToLanding(){

        try {
            if (OnDotAppUtils.isInitialized() && hasExpiredFlag()) {
                if (OnDotAppUtils.isSdkMode(this) && CardAppSDK.isNavigationSupported()) {
                    LandingPageDecider.navigate(new CardAppScreenParams(1));
                } else {
                    Intent landingIntent = OnDotAppUtils.getLandingPageIntent(this);
                    landingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(landingIntent);
                }
            }
        }catch (BaseActivity$Exception e) {}
    }

    /**
     * Returns the localized Res wrapper, building it once. If building fails, for example before
     * the application context exists, the plain resources are returned and the wrapper is tried
     * again on the next call.
     */
    @Override
    public Resources getResources() {
        try {
            if (null == localizedResources) {
                localizedResources = new Res(super.getResources(), getApplicationContext());
            }

            return localizedResources;
        }
        catch(java.lang.Exception e){
            return  super.getResources();
        }
    }

    /**
     * Server answer to sendDynamicLink. The URL path of the last pending entry that has one is
     * opened with the link stored earlier by handleDynamicLink. Without a path a "something went
     * wrong" dialog appears.
     */
    public void handleDynamicLink(Map<String, Object> dynamicLinkMap) {
        String urlPath = null;
        dismissLoadingDialog();

        if (dynamicLinkMap != null) {
            ArrayList<HashMap<String, Object>> pendingDynamicLinkMap = (ArrayList<HashMap<String, Object>>)dynamicLinkMap.get(XorIntKeyStringDecoder.decode(11, ""));
            for (Object item : pendingDynamicLinkMap) {
                HashMap<String, Object> linkMap =(HashMap<String, Object>)item;
                if (((Map<String, Object>)linkMap).containsKey(XorIntKeyStringDecoder.decode(92, ""))) {
                    urlPath = ((Map<String, Object>)linkMap).get(XorIntKeyStringDecoder.decode(-48, "")).toString();
                }
            }
        }
        if (urlPath != null && !urlPath.isEmpty()) {
            DynamicLink dynamicLink = DynamicLinkManager.getInstance().getLink();
            handleLinkUrl(dynamicLink, urlPath);
        } else {
            showOkDialog(getString(R.string.app_global_something_went_wrong_text),false, false);
        }
    }

    /**
     * Creates the presenter on first use and does nothing on the landing page. Without a session,
     * or when no refresh is asked for, the initial request goes out only if the app is not yet
     * initialised. With both a session and a refresh request, the refresh request goes out.
     */
    protected void loadConfig(boolean isRefreshRequired) {

        if(null == presenter)
            presenter = new AppController(this, this);

        if (isLandingPage)
            return;

        String sessionId = SessionCookieManager.getSessionId(this);

        // Without a session id, or when no refresh is requested, send the initial request unless already initialized
        if ((null == sessionId || sessionId.equalsIgnoreCase("")) || !isRefreshRequired) {
            if (!OnDotAppUtils.isInitialized())
                presenter.dispatch(XorIntKeyStringDecoder.decode(3, ""),null);
        }
        // With a session id and a refresh requested, send the refresh request
        else {
            presenter.dispatch(XorIntKeyStringDecoder.decode(2173, ""),null);
        }
    }

    /**
     * Handles a drawer choice after closing the drawer. Screens already showing the chosen
     * destination return true without opening it again. It returns false only for menuItemId -1.
     */
    protected boolean handleMenuItem(int menuItemId) {
        closeDrawer();

        Intent intent;

        if (menuItemId == R.id.item_home) {

            if (this instanceof LandingScreenActivity) {
                return true;
            }
            boolean isCardDetail = this instanceof CardDetailFragmentActivity;
            // Home is blocked on a locked card-detail screen before authentication, and on
            // card-detail screens for one combination of features.
            if (isCardDetail && ((CardDetailFragmentActivity) this).isNavigationLocked() && !isAuthenticated
                    || !CachedListStore.getInstance(this).isSupported(com.beltera.mcs.XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 495, ""))
                    && CachedListStore.getInstance(this).isSupported(com.beltera.mcs.XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 132, ""))
                    && isCardDetail) {
                return true;
            }

            intent = OnDotAppUtils.getHomeIntent(this);
            if (Integer.parseInt("") != 0) {
                intent = null;
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            startActivity(intent);
        } else if (menuItemId == R.id.item_transactions) {

            if (this instanceof TransactionActivity) {
                // On the transactions screen a package-only, permission-protected broadcast
                // refreshes it in place; otherwise a new transactions screen opens and the current
                // one finishes.
                if (!isBroadcastSent) {
                    closeDrawer();
                    Intent intent2;
                    int flowState;
                    if (!(Integer.parseInt("") != 0)) {
                        intent2 = new Intent(com.beltera.mcs.XorIntKeyStringDecoder.decode(58 - 1, ""));
                        flowState = 12;
                    } else {
                        flowState = 7;
                        intent2 = null;
                    }
                    if ((flowState != 0 ? true : false)) {
                        intent2.setPackage(getPackageName());
                    } else {
                        intent2 = null;
                    }
                    sendBroadcast(intent2, getPackageName() + com.beltera.mcs.XorIntKeyStringDecoder.decode(900 + 45, ""));
                    return true;
                }
            }
            startActivity(new Intent(this, TransactionActivity.class));
            if (this instanceof TransactionActivity) {
                finish();
            }
        }else if (menuItemId == R.id.item_find_us) {
            openAtmLocator(1);
        } else if (menuItemId == R.id.item_contact_us) {

            if (this instanceof ContactUs) {
                //Contact us is already open
                return true;
            }

            openContactUs(true);
        } else if (menuItemId == R.id.item_legal_and_help) {

            if (this instanceof AppHelpMenuActivity) {
                return true;
            } else if (this instanceof DisplayWebPageActivity) {
                finish();
                return true;
            }

            intent = new Intent(this, AppHelpMenuActivity.class);
            startActivity(intent);

        } else if (menuItemId == R.id.item_manage_portfolio) {
            if (this instanceof AccountManagement) {
                return true;
            }
            intent = new Intent(this, AccountManagement.class);
            startActivity(intent);

        } else if (menuItemId == R.id.item_settings) {
            if (this instanceof AppSettingsActivity) {
                return true;
            }
            intent = new Intent(this, AppSettingsActivity.class);
            startActivity(intent);

        } else if (menuItemId == R.id.item_parentAppName_value) {

            // Opens the parent app. When installed and universal links are enabled, a link is
            // built with the page reference, the logout-while-navigating flag and link parameters,
            // plus a target page when one is configured. Otherwise, or when no activity handles
            // the link, the parent's launch intent is used. When not installed, an install dialog
            // appears.
            String parentAppPkg = getString(R.string.app_parentAppPackageName_value);
            boolean installed = isPackageInstalled(parentAppPkg);

            if (installed) {
                boolean isUniversalLinkEnabled = resources.getBoolean(R.bool.isUniversalLinkEnabledForParentApp);
                String universalLink = resources.getString(R.string.app_parentApp_universal_link);
                if (isUniversalLinkEnabled && !TextUtils.isEmpty(universalLink)) {

                    StringBuilder universalLinkBuilder = new StringBuilder();
                    universalLinkBuilder.append(universalLink);
                    universalLinkBuilder.append(com.beltera.mcs.XorIntKeyStringDecoder.decode(52 - 12, ""));
                    universalLinkBuilder.append(MCSUserModel.getSharedInstance(this).getPageRef());
                    universalLinkBuilder.append(com.beltera.mcs.XorIntKeyStringDecoder.decode(605 / 185, ""));
                    universalLinkBuilder.append(PushNavHander.getSharedInstance(getApplicationContext()).isLogoutWhileNavigating());

                    String actionUrl;
                    if (getResources().getBoolean(R.bool.app_auto_redirect_companion_enabled)) {
                        StringBuilder actionUrlParamsBuilder = new StringBuilder(universalLinkBuilder.toString());
                        actionUrlParamsBuilder.append("");
                        actionUrlParamsBuilder.append(com.beltera.mcs.XorIntKeyStringDecoder.decode(7 - 44, ""));
                        actionUrlParamsBuilder.append(com.beltera.mcs.XorIntKeyStringDecoder.decode(-62, ""));
                        actionUrlParamsBuilder.append(com.beltera.mcs.XorIntKeyStringDecoder.decode(583 / 141, ""));
                        actionUrlParamsBuilder.append("");
                        actionUrlParamsBuilder.append(OnDotAppUtils.getLinkParameterValue(this));
                        actionUrl = actionUrlParamsBuilder.toString();
                        if (getString(R.string.app_targetPage_parameter_value).length() > 0) {
                            StringBuilder targetPageBuilder = new StringBuilder(actionUrl);
                            targetPageBuilder.append("");
                            targetPageBuilder.append(com.beltera.mcs.XorIntKeyStringDecoder.decode(63 * 47, ""));
                            targetPageBuilder.append("");
                            targetPageBuilder.append(getString(R.string.app_targetPage_parameter_value));
                            actionUrl = targetPageBuilder.toString();
                        }
                    } else {
                        StringBuilder actionUrlParamsBuilder = new StringBuilder(universalLinkBuilder.toString());
                        actionUrlParamsBuilder.append(com.beltera.mcs.XorIntKeyStringDecoder.decode(23 * 13, ""));
                        actionUrlParamsBuilder.append(OnDotAppUtils.getLinkParameterValue(this));
                        actionUrl = actionUrlParamsBuilder.toString();

                    }


                    Intent intent2 = new Intent(com.beltera.mcs.XorIntKeyStringDecoder.decode(3025, ""));
                    pendingIntent = intent2.setData(Uri.parse(actionUrl));
                    if (intent2.resolveActivity(getPackageManager()) == null) {
                        // no activity handles the link, so launch the parent app directly
                        pendingIntent = getPackageManager().getLaunchIntentForPackage(parentAppPkg);
                    }
                } else {
                    pendingIntent = getPackageManager().getLaunchIntentForPackage(parentAppPkg);
                }

                if (getResources().getBoolean(R.bool.app_auto_redirect_companion_enabled)) {
                    pendingIntent.putExtra(com.beltera.mcs.XorIntKeyStringDecoder.decode(-63, ""), "");
                    pendingIntent.putExtra(com.beltera.mcs.XorIntKeyStringDecoder.decode(-29, ""), OnDotAppUtils.getLinkParameterValue(this));
                    if (getString(R.string.app_targetPage_parameter_value).length() > 0) {
                        pendingIntent.putExtra(com.beltera.mcs.XorIntKeyStringDecoder.decode(93 + 25, ""),
                                getString(R.string.app_targetPage_parameter_value));
                    }
                } else {
                    pendingIntent.putExtra(com.beltera.mcs.XorIntKeyStringDecoder.decode(31, ""), OnDotAppUtils.getLinkParameterValue(this));
                }
                pendingIntent.putExtra(com.beltera.mcs.XorIntKeyStringDecoder.decode(1+37, ""), MCSUserModel.getSharedInstance(this).getPageRef());
                pendingIntent.putExtra(com.beltera.mcs.XorIntKeyStringDecoder.decode(54 - 62, ""), PushNavHander.getSharedInstance(getApplicationContext()).isLogoutWhileNavigating());

                // A new task that clears the activities above the parent's target screen.
                pendingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(pendingIntent);
                logIntentExtras(pendingIntent);


            } else {
                //Create and launch an install dialog
                ParentAppLauncher launcher = new ParentAppLauncher(this);
                String dialogTitle = getString(R.string.app_appName_value);
                String dialogMessage = getString(R.string.message_install_from_google_play);
                Object[] gpPrams=new Object[1];
                gpPrams[0]=getString(R.string.app_parentAppName_value);
                dialogMessage=String.format(dialogMessage,gpPrams);
                String dialogButtonTitle = getString(R.string.install);
                OnDotDialogUtils.showDialog(this, launcher, dialogTitle, dialogMessage, dialogButtonTitle, null, null);
            }
        } else if (menuItemId == R.id.item_logout) {

            openLandingScreen(true, false, null, null);

        } else if (menuItemId == R.id.item_deposit_check) {
            if (this instanceof DepositCheckRecentList) {
                return true;
            }
            startActivity(new Intent(this, DepositCheckRecentList.class));
        }else if (menuItemId==R.id.item_get_new_card) {
            startCardIssuance();
        }

        return menuItemId != -1;
    }

    protected boolean flagI = false;
    Intent storedIntent;

    /**
     * Hides the keyboard for the focused view; nothing happens without focus.
     */
    protected void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) MCSApplicationInstance.getAppContext().getSystemService(XorIntKeyStringDecoder.decode(124, ""));
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Colours the bottom bar when it exists.
     */
    protected void setBackground(int color) {
        if (bottomNavBar != null)
            bottomNavBar.setBackgroundColor(color);
    }

    /**
     * Turns location work on only when the current subscriber is marked true in one response map
     * and has flag 2 in the other. Otherwise the stored location session is cleared.
     */
    protected void updateFeatureFlags(Map<String, Object> returnMap) {
        boolean barred = false;
        boolean enabled = false;


        Map<String, Object> barredMap;
        Map<String, Object> onDotMap;
        barredMap = getNestedMap(returnMap);
        onDotMap = getSubMap(returnMap);

        if (barredMap == null)
            return;

        for (Map.Entry<String, Object> entry : barredMap.entrySet()) {
            String key = entry.getKey();
            if (key.equalsIgnoreCase(MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials())
                    && Boolean.TRUE.equals(entry.getValue())) {
                barred = true;
                break;
            }
        }

        for (Map.Entry<String, Object> entry : onDotMap.entrySet()) {
            String key = entry.getKey();
            if (key.equalsIgnoreCase(MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials())
                    && OnDotApiUtils.hasFlag(Integer.parseInt(entry.getValue().toString()), 2)) {
                enabled = true;
                break;
            }
        }

        updateDrawerState(barred && enabled);
    }


    /**
     * True runs the resume checks; false runs setupViews.
     */
    protected void setLoadingState(boolean isInit) {
        try {
            if (isInit)
                onResumeCheck();
            else
                setupViews();
        } catch (BaseActivity$Exception ex) {}
    }


    /**
     * True only when the launch intent's int extra is 500; a missing extra reads as 0.
     */
    protected boolean hasExpiredFlag() {
        boolean expired = false;
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                expired = 500 == getIntent().getExtras().getInt(XorStringDecoder.decode("", 146));
            }
        } catch (BaseActivity$Exception ex) {
        }

        return expired;
    }


    /**
     * Colours the root layout; failures are swallowed.
     */
    protected void setMainBackground(int color) {
        try {
            rootLayout.setBackgroundColor(color);
        } catch (BaseActivity$Exception ex) {}
    }


    /**
     * True checks location permissions and may start location work; false clears the stored
     * location session.
     */
    protected void updateDrawerState(boolean canOpen) {
        if (canOpen)
            checkLocationPermissions(false, true);
        else
            clearStoredSession();
    }


    /**
     * False when neither of two permissions is granted. From Android Q it is also false when none
     * of three further permissions is granted.
     */
    protected boolean hasRequiredPermissions() {
        boolean granted = true;
        if (!hasPermission(XorStringDecoder.decode("", 42)) && !hasPermission(XorStringDecoder.decode("", 6))) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && !hasPermission(XorStringDecoder.decode("", 175))
                && !hasPermission(XorStringDecoder.decode("", -8))) {
            if (!hasPermission(XorStringDecoder.decode("", 84))) {
                granted = false;
            }
        }

        return granted;
    }


    /**
     * Inflates the shared layout and finds its views; the layout must contain the navigation view.
     * The drawer is locked closed until a title-bar setup unlocks it. It wires the left icon
     * (drawer), settings button and, when enabled, the right link (refresh). Then loadData runs,
     * the landing flag is set, and setupViews runs if isPostInit.
     */
    protected void initLayout(boolean isPostInit) {
        isPaused = false;

        setContentView(R.layout.layout_base);

        progressBar = findViewById(R.ViewIds.progressbar);

        navigationView = this.findViewById(R.ViewIds.nav_view);

        titleView = navigationView.findViewById(R.ViewIds.version);

        if (titleView != null) {
            titleView.setText(new StringBuilder().append(String.format(getString(R.string.menu_versionNumberPrefix), getString(R.string.app_appName_value))).append(getString(R.string.app_product_version)).toString());
            titleView.setContentDescription(new StringBuilder().append(String.format(getString(R.string.menu_versionNumberPrefix), getString(R.string.app_appName_value))).append(getString(R.string.app_product_version)).toString());
        }


        drawerLayout = findViewById(R.ViewIds.drawer_layout);

        ImageView closeButton = findViewById(R.ViewIds.menu_drawer_close_button);
        AgentHooks.setTracedClickListener(closeButton, this::onNavigateUpClick);

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        rootLayout = findViewById(R.ViewIds.layoutMain);
        contentFrame = findViewById(R.ViewIds.child_content);

            fab = findViewById(R.ViewIds.action_button);

            iconView = findViewById(R.ViewIds.titlebar_icon_left);
            actionView = findViewById(R.ViewIds.image_main_top_bar_right_button);
            backgroundView = findViewById(R.ViewIds.image_main_top_bar_settings_button);
            AgentHooks.setTracedClickListener(backgroundView, this::openAppSettings);

            titleView2 = findViewById(R.ViewIds.titlebar_right_link);

            if (OnDotAppUtils.isTopBarActionsEnabled()) {
                AgentHooks.setTracedClickListener(titleView2, this::onRetryClick);
            }

            AgentHooks.setTracedClickListener(iconView, this::onRetryClicked);


        loadData();

        if (this instanceof LandingPageActivity) {
            isLandingPage = true;
        }
        else
            isLandingPage = false;

        if (isPostInit)
            setupViews();
    }


    public boolean isBusy() {
        return busy;
    }


    /**
     * Without reset, adds one to the stored count and saves it (2 becomes 3); with reset, saves 0.
     */
    public void updateAttemptCount(boolean reset) {
        int count = 0;
        String key;
        if (!reset) {
            count = OnDotAppUtils.getIntPreference(XorIntKeyStringDecoder.decode(161, ""), 0, this) + 1;
            key = XorIntKeyStringDecoder.decode(4, "");
        } else {
            key = XorIntKeyStringDecoder.decode(627, "");
        }
        OnDotAppUtils.saveIntPreference(key, count, this);
    }


    /**
     * True when the subscriber flag is set in SDK preferences.
     */
    protected boolean isSdkReady() {
        return SdkPreferenceUtils.isSubscriberFlagSet(this);
    }


    /**
     * Changes the settings button only on the home activity with top-bar actions enabled.
     */
    protected void setSettingsVisibility(int visibilityId) {
        try {
            if (OnDotAppUtils.isTopBarActionsEnabled() && getClass() == OnDotAppUtils.getHomeActivity(this).getClass())
                backgroundView.setVisibility(visibilityId);
        } catch (BaseActivity$Exception ex) {
        }
    }


    /**
     * True opens the landing screen; false performs the normal back action.
     */
    public void handleBackNavigation(boolean intercept) {
        if (intercept)
            openLandingScreen(false, false, null, null);
        else
            super.onBackPressed();
    }


    // 101: too many attempts for the current account
    protected void handleErrorCode(int errorCode) {
        // Code 101 shows a too-many-attempts message with the lowercased account name; other codes
        // are ignored.
        if (errorCode == 101) {
            String title = getString(R.string.app_appName_value);
            String message = String.format(getString(R.string.app_too_many_attempts), accountName.toLowerCase());
            OnDotDialogUtils.showAlertDialog(this, null, title, message, getString(R.string.app_global_ok_text), null, null);
        }
    }

    protected boolean finishPending = false;
    protected String cbesApiVersion = "";

    private View.OnClickListener onClickListener;

    /**
     * True when the permission is currently granted to the app.
     */
    protected boolean hasPermission(String permission) {
        int result = ContextCompat.checkSelfPermission(this,permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Closing an open drawer does not consume the press. Screen params left by the SDK launch
     * helper are followed once and then cleared, and then the normal back action runs.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        }

        CardAppScreenParams screenParams = CardAppLaunchHelper.getInstance().getScreenParams();
        if (screenParams != null) {
            LandingPageDecider.navigate(screenParams);
            CardAppLaunchHelper.getInstance().setScreenParams(null);
        }

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The decoded values are not used
        XorStringDecoder.decode("",138);
        XorStringDecoder.decode("",113);
    }

    /**
     * Order matters: language and window setup come before super.onCreate so that themes and
     * window features apply. Then accounts, biometrics, autofill exclusion and FLAG_SECURE are set
     * up. The device checks come next, then the launch with completeLaunch. The navigation helper
     * is bound, and the dynamic-link listener is set outside web-view screens.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        OnDotAppUtils.applyLanguage(this,LanguageManager.getInstance().getCurrentLanguage(this), this);
        applyThemeAndWindow();
        super.onCreate(savedInstanceState);
        OnDotAppUtils.setStatusbarTextColor(getColor(R.color.color_app_theme), this);
        accountName= OnDotAppUtils.getAccountName(this);

        finishPending = false;

        busy=false;

        if(OnDotAppUtils.isSdkMode())
            SessionManager.getInstance().notifyHostAppSessionTime();

        registerFinishReceiver();
        biometricSetupDone = getResources().getBoolean(R.bool.app_forLowerVersionServer_enabled);
        clearBiometricData();

        resources = getResources();

        // Exclude this screen from autofill
        try {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        } catch (Exception e) {
            logger.logDebug(XorStringDecoder.decode("",55), e.getMessage());
        }
        // Block screenshots and screen recording
        if(getResources().getBoolean(R.bool.app_global_snapSecurity_enabled))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        // Unless allowed by a resource, a rooted device wipes local data and shows an alert whose
        // OK leaves the app. isFinishing is set, so onResume and onDestroy skip their work.
        if(!getResources().getBoolean(R.bool.app_global_shouldRootedDeviceUse_enabled) && (new EnvironmentChecker()).isDeviceCompromised(this.getApplicationContext())){
            isFinishing = true;
            clearAllAppData();
            showAlertDialog(errorExitCallback, getString(R.string.app_appName_value), getString(R.string.rooted_device_message), getString(R.string.app_global_ok_text),null,null);
            return;
        }

        // These checks are skipped while the SDK's debug mode is on.
        if(!CardAppSDK.isDebugModeEnabled()) {

            if(new EnvironmentChecker().isTampered()){
                if(XorStringDecoder.decode("",100).equals(XorStringDecoder.decode("",77))){
                    emulatorDetected = true;
                    clearAllAppData();
                    showAlertDialog(closeListener, getString(R.string.app_appName_value), getString(R.string.cannot_run_on_an_emulator_message), getString(R.string.app_global_ok_text),null,null);
                    return;
                }
            }

            EnvironmentChecker environmentChecker = new EnvironmentChecker();
            environmentChecker.scanDevice(this.getApplicationContext());
            if(XorStringDecoder.decode("",1189).equals(XorStringDecoder.decode("",5))){
                if(environmentChecker.isDebuggerAttached(this.getApplicationContext())){
                    clearAllAppData();
                    showAlertDialog(errorExitCallback, getString(R.string.app_appName_value), getString(R.string.debug_device_message), getString(R.string.app_global_ok_text),null,null);
                    logger.logError(XorStringDecoder.decode("",70),XorStringDecoder.decode("",5));
                    // The flag makes the next onResume exit the process with code -5.
                    FeatureFlags.setEnabled(true);
                    return;
                }
            }
            EnvironmentChecker securityChecker = new EnvironmentChecker();
            securityChecker.scanDevice(this.getApplicationContext());
            if(XorStringDecoder.decode("",549).equals(XorStringDecoder.decode("",61))){
                if(securityChecker.detectHooking()){
                    clearAllAppData();
                    logger.logError(XorStringDecoder.decode("",105),XorStringDecoder.decode("",1485));
                    // No dialog here; the flag makes the next onResume exit the process with code
                    // 5.
                    FeatureFlags.setActive(true);
                    return;
                }
            }
        }

        cbesApiVersion = getString(R.string.app_cbesAPIVersion_value);
        boolean showGoogleAppVerifyLoader = getResources().getBoolean(R.bool.app_global_googleAppVerify_enabled);
        // With the verify loader on, setupViews runs first and initLayout is told not to run it
        // again.
        if(showGoogleAppVerifyLoader) {
            setLoadingState(false);
        }
        completeLaunch(!showGoogleAppVerifyLoader);

        // Initialize the result helper
        dataHelper = new ActivityResultHelper();
        dataHelper.bindToActivity(this);

        // The webview and the CardHub do not register the dynamic link listener
        if (!(this instanceof  CardDetailFragmentActivity) &&
                !(this instanceof CardHubWebViewActivity)) {
            DynamicLinkManager mngr = DynamicLinkManager.getInstance();
            mngr.setViewListener(dynamicLinkHandler);
        }
    }

    /**
     * Returns a plain Loader that loads nothing itself.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        try {
            return new Loader<>(this);
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Central handler of server answers. A missing type or nested map stops here. One type reloads
     * the config, and four types are ignored. For the rest, result codes -1 and 2 show the
     * message. Code 0 updates feature flags or opens a dynamic link for two types, ignores one
     * type, and otherwise closes the screen with result 100 and the message.
     */
    @Override
    public void onData(Map<String, Object> data) {
        if(data == null) return;
        Map<String, Object> itemMap = getNestedMap2(data);
        String type = getDynamicLinkValue(data);
        if(itemMap == null) return; // Do nothing

        if(type.equalsIgnoreCase(XorStringDecoder.decode("",1221))) {
            loadConfig(false);
            return;
        } else if(type.equalsIgnoreCase(XorStringDecoder.decode("",30)) || type.equalsIgnoreCase(XorStringDecoder.decode("",67)) ||
                type.equalsIgnoreCase(XorStringDecoder.decode("",-2)) || type.equalsIgnoreCase(XorStringDecoder.decode("",-57))) {
            // Do nothing
            return;
        }

        // Parse the values
        int resultCode = getIntValue(itemMap);
        String message = getDisplayValue(itemMap,null);
        switch(resultCode) {
            case -1: // Show error message
            case 2:
                if(message.length() > 0) showMessage(message, false);
                break;
            case 0:
                if(XorStringDecoder.decode("",38).equalsIgnoreCase(type)) {
                    // Do nothing;
                } else if(type.equalsIgnoreCase(XorStringDecoder.decode("",1081))) {
                    updateFeatureFlags(data);
                } else if(type.equalsIgnoreCase(XorStringDecoder.decode("",23))) {
                    handleDynamicLink(data);
                } else {
                    if(type.equalsIgnoreCase(XorStringDecoder.decode("",4)) && resultCode == 4) {
                        showMessage(getApplicationContext().getString(R.string.app_partial_success_cardlist), true);
                    }
                    // Return the message to the caller and close this screen
                    Intent intent = new Intent();
                    intent.putExtra(XorStringDecoder.decode("",36), message);
                    setResult(100, intent);
                    finish();
                }
                break;
            default: // Do nothing
                break;
        }
    }

    /**
     * Receivers and views are released only when the screen launched normally; screens stopped by
     * a device check skip this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isFinishing && !emulatorDetected && isBackEnabled) {
            unregisterNotificationReceiver();
            unregisterAllReceivers();
            OnDotAppUtils.releaseViews(rootLayout);
        }
    }

    /**
     * Sends the action only to this package, and only to receivers that hold the package-based
     * permission.
     */
    public void sendPackageBroadcast(String action){
        Intent broadCastAction=new Intent(action);
        broadCastAction.setPackage(getApplicationContext().getPackageName());
        sendBroadcast(broadCastAction, getPackageName() + XorStringDecoder.decode("",33));
    }

    // Announce the message view to accessibility services
    public void announceMessageView(boolean isFocusRequired) {
        // Moves accessibility focus to the title, optionally requesting input focus first.
        if (messageView != null) {
            if (isFocusRequired) messageView.requestFocus();
            messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Shared result handler. Request codes are tested first (1234, 1235, 1020, 1007), then result
     * codes whatever the request (1013, 1014/1017, 10101, 1016). Any message collected is shown at
     * the end in an OK alert.
     */
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        logger.logError(
                XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 454 / 127),
                XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 35 * 7));
        this.isMenuOpen = false;
        String message = null;
        if (requestCode == 1234) {

            // Cancelling the Play Services fix shows a message and opens the store page. The
            // second intent is the fallback when no activity handles the first.
            if (resultCode == Activity.RESULT_CANCELED) {
                String strTmp = Integer.parseInt("") != 0 ? null : getResources().getString(R.string.msg_google_play_service_required);
                this.showMessage(strTmp, false);

                final String finalStr = XorStringDecoder.decode("", 4);
                try {
                    Intent intent = new Intent(XorStringDecoder.decode("", 396 / 66),
                            Uri.parse(XorStringDecoder.decode("", 508 / 127) + finalStr));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent(XorStringDecoder.decode("", 793),
                            Uri.parse(XorStringDecoder.decode("", 380 / 95) + finalStr));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                }
            }

        } else if (requestCode == 1235) {
            if (resultCode == Activity.RESULT_CANCELED)
                this.showMessage(getResources().getString(R.string.msg_security_provider_not_uptodate), false);
        } else if (requestCode == 1020) {
            if (resultCode == 100) {
                this.showMessage(data.getStringExtra(XorStringDecoder.decode("", 165)), true);
            }
        } else if (requestCode == 1007) {
            // On the landing page a passcode result other than OK closes the app screen. Elsewhere
            // an OK result with a flag resumes a pending push navigation.
            if (this instanceof LandingPageActivity) {
                if (resultCode != Activity.RESULT_OK)
                    finish();
            } else if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(XorStringDecoder.decode("", -20), false)) {
                if (PushActionHandler.getSharedInstance().isNavigatingViaPush()) {
                    PushActionHandler.getSharedInstance().sendBroadCast(this);
                }
            }
        } else if (resultCode == 1013) {
            if (this instanceof UnmanagedCardsInfoActivity) {
                ((UnmanagedCardsInfoActivity) this).onCallBackResult();
                return;
            }

            if (data.getExtras() == null || !data.getExtras().containsKey(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 53 * 25))) {
                return;
            } else {
                // Click-to-call results refresh the dashboard after a started call, post device
                // info on search or dashboard, and show any message.
                hasClickToCallIntent = true;
                boolean isInitCall = ClickToCallManager.getInstance().isCallInitiated(this);
                if (isInitCall && controller instanceof DashboardController) {
                    this.sendEmptyRequest();
                }

                if (this.controller != null && (this.controller instanceof SearchController || this.controller instanceof DashboardController)) {
                    this.postDeviceInfo();
                }

                message = data.getStringExtra(XorStringDecoder.decode("", 55));

                if (TextUtils.isEmpty(message)) {
                    return;
                }
            }
        } else if (resultCode == 1014 || resultCode == 1017 || resultCode == 1017) {
            if (data.getExtras() != null && data.getExtras().containsKey(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 9 + 36))) {
                message = data.getStringExtra(XorStringDecoder.decode("", 91));
                if (!TextUtils.isEmpty(message)) {
                    final boolean needToBackToMyCards = data.getBooleanExtra(XorStringDecoder.decode("", 135), false);
                    if (needToBackToMyCards) {
                        showErrorDialog(message);
                        return;
                    }
                    showOkDialog(message, false, true);
                }
            }
            return;
        } else if (resultCode == 10101) {
            controller = new ShareController(this, this);
            controller.register();
            controller.dispatch(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 403 / 71), null);
            return;
        } else if (resultCode != 1016) {
            // Request 2 is the SMS consent screen from statusReceiver; its message text goes
            // through extractDigits to onLinkHandled.
            if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                final String phoneNumber = data.getStringExtra(XorStringDecoder.decode("", -50 - 23));
                this.onLinkHandled(this.extractDigits(Integer.parseInt("") != 0 ? null : phoneNumber));
                return;
            }
            // Results for request 1012 go to the web-view screens' own handlers.
            if (requestCode == 1012) {
                if (this instanceof DynamicLinkDetailWebView) {
                    ((DynamicLinkDetailWebView) this).onReceiveActivityResult(requestCode, resultCode, data);
                } else if (this instanceof CardHubWebViewActivity) {
                    ((CardHubWebViewActivity) this).onReceiveActivityResult(requestCode, resultCode, data);
                }
            }
            return;
        } else {
            message = data.getStringExtra(XorStringDecoder.decode("", 735));
            if (TextUtils.isEmpty(message))
                return;
        }
        if (message != null) {
            this.showAlertDialog((DialogCallback) null, this.getString(R.string.app_appName_value), message, this.getString(R.string.app_global_ok_text), (String) null, (String) null);
        }
    }

    @Override
    protected void onPause() {
        // Receivers are released on pause; onStop does it again harmlessly because each field is
        // set to null.
        super.onPause();

        try {
            this.unregisterAllReceivers();
        } catch (java.lang.Exception e) {
            logger.logDebug(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 22 + 101), e.getMessage());
        }
    }

    @Override
    protected void onPostResume() {
        try {
            // The screen-shown work runs 500 ms later on the UI thread, after the window has
            // settled.
            super.onPostResume();
            Runnable runnable;
            if (Integer.parseInt("") != 0) {
                runnable = null;
            } else {
                runnable = () -> runOnUiThread(this::onScreenShown);
            }
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor.schedule(runnable, 500L, TimeUnit.MILLISECONDS);
            executor.shutdown();
        } catch (BaseActivity$Exception e) {
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
            // A restored true value stops showLoadingDialog() from showing.
            this.dialogSuppressed = savedInstanceState.getBoolean(XorIntKeyStringDecoder.decode(139, ""));
        } catch (BaseActivity$Exception e) {
        }
    }

    @Override
    protected void onResume() {
        // The process exits when a device check in onCreate set either flag.
        if (FeatureFlags.isActive()) {
            System.exit(5);
        }
        if(FeatureFlags.isEnabled()) {
            System.exit(-5);
        }

        super.onResume();

        if (this.isFinishing || emulatorDetected) {
            return;
        }

        // A LoadingDialog left from before the pause is dismissed.
        if (this.helper != null && this.helper.isShowing()) {
            this.helper.dismiss();
        }

        if (!(this instanceof CardDetailFragmentActivity) && !(this instanceof CardHubWebViewActivity)) {
            DynamicLinkManager.getInstance().setViewListener(dynamicLinkHandler);
        }
        this.busy = false;

        // With the verify loader on, only the resume checks run and the logout receiver is not
        // registered.
        if (this.getResources().getBoolean(R.bool.app_global_googleAppVerify_enabled))

            this.setLoadingState(true);
        else {
            this.onResumeCheck();

            BaseActivity activity = null;
            if (Integer.parseInt("") == 0) {
                this.registerLogoutReceiver();
                activity = this;
            }
            AppRatingPromptHandler.getInstance((Context) activity).setActivity(this);

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);

            // Stores true under one key in the saved state.
            outState.putBoolean(XorIntKeyStringDecoder.decode(3, ""), true);
        } catch (BaseActivity$Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The app state is broadcast once until the next resume clears busy.
        if (!this.busy) {
            AppStateHelper.broadcastAppState(this);
            this.busy = true;
        }

        try {
            if (this.controller != null) {
                this.controller.unregister();
            }
            unregisterAllReceivers();
        } catch (java.lang.Exception e) {
            logger.logDebug(XorIntKeyStringDecoder.decode(35 * 57, Integer.parseInt("") != 0 ? null : ""), e.getMessage());
        }
    }

    @Override
    public void onError() {
        Context context = null;
        if (Integer.parseInt("") == 0) {
            this.isLocked = false;
            context = this;
        }
        this.showMessage(context.getString(R.string.app_global_serverUnreachable_text), false);
        if (this instanceof CardDetailFragmentActivity) {
            if (this.isPaused2) {
                ((CardDetailFragmentActivity) this).onServerUnreachable();
                this.isPaused2 = false;
            }
        }
    }

    @Override
    public void onNetworkError(String message) {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onQuit() {
        if (this.controller != null) {
            this.controller.reset();
        }
    }

    @Override
    public void onUpdateComplete(String message) {
        try {
            this.updateProgressView(View.VISIBLE, View.GONE, View.VISIBLE, null);
        } catch (BaseActivity$Exception e) {
        }
    }

    @Override
    public void onUpdateProgress() {
        // Shows progress while an update runs, except during configuration changes, a pending
        // finish or fingerprint login.
        if (!isConfigChanging && !finishPending) {
            if (!(this instanceof LoginFingerprint))
                this.updateProgressView(View.GONE, View.VISIBLE, View.VISIBLE, null);

        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        try
        {
            int itemId = item.getItemId();
            if(this instanceof HomeCountryEditActivity && callbacks.isActive()){
                callbacks.onMenuItemSelected(itemId);
                return true;
            }
            return this.handleMenuItem(itemId);
        }
        catch (BaseActivity$Exception exception)
        {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean processed = true;
        // The menu key is always consumed, and toggles the drawer only after a title bar with a
        // drawer icon and while the menu is allowed.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (this.fromLanding && !OnDotAppUtils.isMenuDisabled()) {
                this.toggleDrawer();
            }
        } else {
            processed = super.onKeyDown(keyCode, event);
        }

        return processed;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data){ try{onLoadFinished(loader,(Cursor) data);}catch(BaseActivity$Exception ex){}}

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1111:
                boolean locationPermissionStatus = false;
                boolean validLocationPermissions = false;
                for (int i = 0; i < permissions.length; i++) {
                    if (!validLocationPermissions) {
                        validLocationPermissions = isPermissionGranted(permissions[i], grantResults[i]);
                    }

                    if (!locationPermissionStatus) {
                        locationPermissionStatus = isPermissionGrantedOnSdk(permissions[i], grantResults[i]);
                    }

                }

                if (validLocationPermissions && locationPermissionStatus) {
                    this.notifyListener(true);
                    this.checkLocationPermissions(false, true);
                } else {
                    if (Integer.parseInt("")==0){
                        this.notifyListener(false);
                        this.clearStoredSession();}

                    for (int i = 0; i < permissions.length; i++) {
                        // Denied with no rationale means the user chose not to be asked again.
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED
                                && !shouldShowRequestPermissionRationale(permissions[i])) {
                            this.showLoadingDialog();
                        }
                    }
                }
                break;
            case 1114:
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equalsIgnoreCase(XorStringDecoder.decode("",  -60 / -15)) || permissions[i].equalsIgnoreCase(XorStringDecoder.decode("", -27))) {
                        CardIssuanceJourneyManager.getInstance().beginFlow(this, grantResults[i] == PackageManager.PERMISSION_GRANTED);
                    }
                }
                break;
            case 1115:
                if (grantResults.length > 0) {
                    switch (grantResults[0]) {
                        case 0:
                            break;

                        case -1:
                            if (shouldShowRequestPermissionRationale(XorStringDecoder.decode("", Integer.parseInt("") == 0 ? 81 - 76 : 1))) {
                                new AppLogger().logError(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 636 / 199), XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 30 - 59));
                            } else {
                                new AppLogger().logError(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 55 * 61), XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", -26 - -49));
                            }
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cache key: the stored server URL (default the configured one), the deployment type only when
     * it matches one value, a separator, the FI token, then the resource.
     */
    protected String buildCacheKey(String resource) {
        StringBuilder sBuilder = new StringBuilder();
        String prefsName = XorStringDecoder.decode("", 5);
        String url = getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(XorStringDecoder.decode("", 45), ServerConfig.getInstance().getServerUrl());
        String deploymentType = "";
        // Only a matching deployment type becomes part of the key
        if (getResources().getString(R.string.app_server_deploymentType_value).equalsIgnoreCase(XorStringDecoder.decode("", 299))) {
            deploymentType = getResources().getString(R.string.app_server_deploymentType_value);
        }
        sBuilder.append(url);
        sBuilder.append(deploymentType);
        sBuilder.append(XorStringDecoder.decode("", 525));
        sBuilder.append(MCSUserModel.getSharedInstance(this).getFiToken());
        sBuilder.append("");
        sBuilder.append(resource);
        return sBuilder.toString();
    }


    /**
     * Sets locked.
     *
     * @param locked
     *            the locked
     */
    public void setLocked(boolean locked) {
        // Stores the value in flagR; isLocked is not changed.
        flagR = locked;
    }

    /**
     * Load bitmap bitmap.
     *
     * @param url
     *            the url
     * @return the bitmap
     */
    public android.graphics.Bitmap loadBitmap(String url) {
        // Loads the cached image for the url through loadCachedBitmap.
        return loadCachedBitmap(url, this);
    }

    /**
     * Sets bottom nav visible.
     *
     * @param show the show
     */
    protected void setBottomNavVisible(boolean show) {
        // Looks the bottom bar up on first use; the layout must contain it.
        if (bottomNavBar == null) {
            bottomNavBar = findViewById(R.id.bottom_navbar);
        }
        bottomNavBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * On session start.
     */
    public void onSessionStart() {

    }

    /**
     * Start contact us activity.
     *
     * @param isPasscodeScreen
     *            the is passcode screen
     */
    protected void openContactUs(boolean isPasscodeScreen) {
        // The passcode flag adds an int extra of 1.
        Intent i = new Intent(this, ContactUs.class);
        if (isPasscodeScreen) {
            i.putExtra(XorStringDecoder.decode("", 105), 1);
        }
        startActivity(i);
    }

    /**
     * Request phone state permissions.
     */
    @Override
    public void requestPhoneStatePermissions() {
        // Android 11 and later request a different phone permission than older versions; both
        // answer as request code 1114.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(this, new String[] {
                    XorStringDecoder.decode("", 13)
            },
                    1114);
        } else {
            ActivityCompat.requestPermissions(this, new String[] {
                    XorStringDecoder.decode("", 245)
            },
                    1114);
        }
    }

    /**
     * Is package installed boolean.
     *
     * @param uri
     *            the uri
     * @return the boolean
     */
    public boolean isPackageInstalled(String uri) {
        // True when the package manager knows the package.
        android.content.pm.PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(uri, android.content.pm.PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // not installed
        }
        return installed;
    }

    protected void toggleDrawer() {
        // The keyboard is hidden before the drawer opens so it does not cover it.
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(android.view.Gravity.START)) {
                drawerLayout.closeDrawer(android.view.Gravity.START);
            } else {
                hideKeyboard();
                drawerLayout.openDrawer(android.view.Gravity.START);
            }
        }
    }

    /**
     * Show dcs error.
     *
     * @param activity
     *            the activity
     * @param errorType
     *            the error type
     * @param message
     *            the message
     * @param isSingleSession
     *            the is single session
     */
    @Override
    public void showDcsError(Activity activity, ErrorType errorType, String message, boolean isSingleSession) {
        // Network errors show the server-unreachable text; other errors show the message, as a
        // session dialog for single-session errors.
        dismissLoadingDialog();
        if (errorType == ErrorType.NETWORK_ERROR) {
            DcsDialogUtils.showInfoDialog(activity, getString(R.string.app_global_serverUnreachable_text));
        } else {
            if (isSingleSession) {
                DcsDialogUtils.showSessionDialog(activity, getString(R.string.dcs_error_dialog_title), message);
            } else {
                DcsDialogUtils.showInfoDialog(activity, message);
            }
        }
    }

    /**
     * Show dcs loading view.
     *
     * @param activity
     *            the activity
     */
    @Override
    public void showDcsLoadingView(Activity activity) {
        // Shows the standard loading dialog on the given activity.
        showLoading(activity);
    }

    /**
     * Show dcs toast.
     *
     * @param parent
     *            the parent
     * @param text
     *            the text
     * @param isSingleSession
     *            the is single session
     */
    @Override
    public void showDcsToast(Activity parent, String text, boolean isSingleSession) {
        // Shows the text in an info dialog.
        DcsDialogUtils.showInfoDialog(parent, text);
    }


    /**
     * On drawer state changed.
     *
     * @param open
     *            the open
     */
    public void onDrawerStateChanged(boolean open) {

    }

    /**
     * Handle logout action boolean.
     *
     * @param action
     *            the action
     * @return the boolean
     */
    public boolean handleLogoutAction(String action) {
        // One action reloads the config and two more are accepted without work; true means it was
        // one of those three.
        boolean handled = false;
        if (action.equalsIgnoreCase(XorStringDecoder.decode("", 37))) {
            loadConfig(false);
            handled = true;
        } else if (action.equalsIgnoreCase(XorStringDecoder.decode("", -30))
                || action.equalsIgnoreCase(XorStringDecoder.decode("", 140))) {
            handled = true;
        }

        return handled;
    }

    /**
     * Update application info.
     */
    @Override
    public void updateApplicationInfo() {
        // Refreshes the drawer menu.
        updateNavigationMenu();
    }

    /**
     * Open link safely.
     *
     * @param link
     *            the link
     */
    protected void openLinkSafely(final String link) {
        // Cuts the link at a marker, adds a scheme prefix and launches it; an empty link does
        // nothing.
        if (!android.text.TextUtils.isEmpty(link)) {
            String url = link;
            if (url.contains(XorIntKeyStringDecoder.decode(31, ""))) {
                url = url.substring(0, link.indexOf(XorIntKeyStringDecoder.decode(3, "")));
            }
            Intent intent = new Intent(XorIntKeyStringDecoder.decode(1107, ""), Uri.parse(XorIntKeyStringDecoder.decode(3, "") + url.trim()));
            OnDotAppUtils.launchIntent(this, intent);
        }
    }

    /**
     * Registers a permission-protected receiver for two actions, called from restartSession. One
     * action toggles the progress bar by a boolean extra. The other carries server JSON: with
     * window focus it clears notifications and a preferences file, then handleServerResponse runs,
     * except on the passcode screen in mode 0.
     */
    protected void registerNetworkReceiver() {
        IntentFilter filter;

        BroadcastReceiver networkReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String intentAction = intent.getAction();
                    if (intentAction.equalsIgnoreCase(XorStringDecoder.decode("", 68 + 120)) && progressBar != null) {
                        if (intent.getBooleanExtra(XorStringDecoder.decode("", 4), false)) {
                            updateProgressView(View.INVISIBLE, View.VISIBLE, 0, null);
                        } else {
                            updateProgressView(View.VISIBLE, View.INVISIBLE, 0, null);
                        }
                    } else {
                        String url = intent.getStringExtra(XorStringDecoder.decode("", 5));
                        boolean isError = intent.getBooleanExtra(XorStringDecoder.decode("", 445+14), false);

                        if (hasWindowFocus()
                                && !((context instanceof PasscodeActivity) && ((PasscodeActivity) context).getMode() == 0)) {

                            clearNotificationsAndPrefs();
                        }

                        if (!((context instanceof PasscodeActivity) && ((PasscodeActivity) context).getMode() == 0)) {
                            try {
                                handleServerResponse(url, isError);
                            } catch (IllegalArgumentException e) {
                                logger.logDebugWithThrowable(XorStringDecoder.decode("", 4), XorStringDecoder.decode("", 6), e);
                            } catch (Exception e) {
                                logger.logDebug(XorStringDecoder.decode("", 35), e.getMessage());
                            }
                        }
                    }
                }
            };

        // Stored in logoutReceiver2 so that unregisterAllReceivers releases it.
        logoutReceiver2 = networkReceiver;

        filter = new IntentFilter();
        filter.addAction(XorStringDecoder.decode("", 39));
        filter.addAction(XorStringDecoder.decode("", 71));
        registerReceiver(logoutReceiver2, filter, getPackageName() + XorStringDecoder.decode("", -4), null);
    }

    /**
     * Open link link listener.
     *
     * @param ar
     *            the ar
     */
    public void openExternalUri(String ar)
    {
        // Opens the URI in a new task kept out of recents; failures are logged.
        if (!android.text.TextUtils.isEmpty(ar)) {
            try {
                Intent viewIntent = new Intent(XorIntKeyStringDecoder.decode(90, ""), Uri.parse(ar));
                viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |

                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(viewIntent);
            } catch (Exception e) {
                logger.logError(XorIntKeyStringDecoder.decode(3, ""), e.getMessage());
            }

        }
    }

    /**
     * Extract digits string.
     *
     * @param token
     *            the token
     * @return the string
     */
    protected String extractDigits(String token) {
        // Starts the search at a marker when the text contains it, then returns the first pattern
        // match of at least 4 characters. A two-digit hit is skipped, while "123456" is returned.
        // With no such match it returns an empty string.
        String text = token;
        if (text.toLowerCase().contains(XorStringDecoder.decode("", 1581))) {
            text = text.substring(text.toLowerCase().indexOf(XorStringDecoder.decode("", 1363)));
        }
        String patternStr = XorStringDecoder.decode("", 341);
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(patternStr);
        java.util.regex.Matcher m = p.matcher(text);
        for (int j = 0; j < m.groupCount(); j++) {
            if (m.find()) {
                String found = m.group();
                if (!(found.length() < 4)) {
                    return found;
                }
            }
        }

        return "";
    }

    /**
     * Register session receiver.
     */
    protected void registerSessionReceiver() {
        // Starts SMS user consent with a null sender, meaning any sender, then registers
        // statusReceiver for its result.
        com.google.android.gms.auth.api.phone.SmsRetriever.getClient(this).startSmsUserConsent(null);
        IntentFilter filter = new IntentFilter(XorIntKeyStringDecoder.decode(10,""));
        filter.addAction(XorIntKeyStringDecoder.decode(9,""));
        registerReceiver(this.statusReceiver, filter);
    }

    /**
     * The type Abstract view item.
     */
    abstract class AbstractViewItem implements ViewItem {
        /**
         * Base for list items. All flags start false, only hidden has a setter, and getView
         * returns null unless a subclass overrides it.
         */
        boolean selected = false;
        boolean enabled = false;
        boolean visible = false;

        boolean pressed = false;
        private boolean hidden;

        Context context;
        private String label;

        /**
         * Instantiates a new Abstract view item.
         */
        public AbstractViewItem() {

        }

        /**
         * Instantiates a new Abstract view item.
         *
         * @param context
         *            the context
         */
        public AbstractViewItem(Context context) {
            this.context = context;
        }

        /**
         * Instantiates a new Abstract view item.
         *
         * @param context
         *            the context
         * @param enabled
         *            the enabled
         * @param visible
         *            the visible
         */
        AbstractViewItem(Context context, boolean enabled, boolean visible) {
            this.context = context;
            this.enabled = enabled;
            this.visible = visible;
        }

        /**
         * Instantiates a new Abstract view item.
         *
         * @param label
         *            the label
         * @param context
         *            the context
         */
        AbstractViewItem(String label, Context context) {
            this.context = context;
            this.label = label;
        }

        /**
         * Sets hidden.
         *
         * @param hidden
         *            the hidden
         */
        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isEnabled() {
            return enabled;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isPressed() {
            return pressed;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isVisible() {
            return visible;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isSelected() {
            return selected;
        }

        /**
         * Gets label.
         *
         * @return the label
         */
        public String getLabel() {
            return label;
        }

        /**
         * Is hidden boolean.
         *
         * @return the boolean
         */
        public boolean isHidden() {
            return hidden;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public View getView() {
            return null;
        }

    }

    /**
     * The interface View item.
     */
    public interface ViewItem {
        /**
         * Is enabled boolean.
         *
         * @return the boolean
         */
        boolean isEnabled();

        /**
         * Is pressed boolean.
         *
         * @return the boolean
         */
        boolean isPressed();

        /**
         * Is visible boolean.
         *
         * @return the boolean
         */
        boolean isVisible();

        /**
         * Is selected boolean.
         *
         * @return the boolean
         */
        boolean isSelected();

        /**
         * Gets view.
         *
         * @return the view
         */
        View getView();

    }
}
