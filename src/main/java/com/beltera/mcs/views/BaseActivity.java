package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.loader.app.LoaderManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.Status;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.beltera.cardappbiometric.CardAppBiometricManager;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.AppController;
import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.interfaces.LinkListener;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.interfaces.TouchOutsideListener;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.service.MCSAppService;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.AppStateHelper;
import com.beltera.mcs.utils.EnvironmentChecker;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.Res;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkComponentListener;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkHandler;
import com.beltera.mcs.widgets.BlockingInputDialog;
import com.beltera.mcs.widgets.CustomAlertDialog;

/**
 * Base Activity Class.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks,
        DataListener,
        NavigationView.OnNavigationItemSelectedListener,
        CardIssuanceListener,
        ActivityResultHelper.ResultCallback {

    protected static boolean companionMode;
    protected static View.OnTouchListener sharedTouchListener;
    static View.OnLongClickListener longClickListener;
    private BroadcastReceiver alertReceiver;
    private BroadcastReceiver sessionReceiver;
    private BroadcastReceiver finishReceiver;
    private BroadcastReceiver logoutReceiver;
    protected BaseController controller;
    protected boolean biometricEnabled;
    protected boolean isLandingPage;
    protected boolean fromLanding;
    protected boolean isFinishingFlow;
    protected boolean isLocked;
    protected boolean biometricSetupDone;
    protected boolean isRestarted;
    protected AppController presenter;
    TextView titleView;
    boolean isMenuOpen;
    boolean hasClickToCallIntent;
    private CardAppBiometricManager biometricManager;
    protected String accountName;
    private Res localizedResources;
    BlockingInputDialog confirmDialog;
    CustomAlertDialog alertDialog;
    protected RelativeLayout rootLayout;
    protected RelativeLayout bottomLayout;
    protected LinearLayout bottomNavBar;
    protected FrameLayout contentFrame;
    private NavigationView navigationView;
    protected ImageView actionView;
    Intent pendingIntent;
    protected ImageView iconView;
    private View overlayView;
    protected ImageView backgroundView;
    private LinkListener linkListener;
    public TextView titleText;
    private ActivityResultHelper resultHelper;
    protected TextView messageView;
    protected ProgressBar progressBar;
    private TouchOutsideListener touchOutsideListener;
    protected TextView connectingText;
    LoadingDialog loadingDialog;
    protected FloatingActionButton fab;
    private Dialog dialog;
    protected LocationToggleListener locationToggleListener;
    protected DrawerLayout drawerLayout;
    protected Resources resources;
    private BroadcastReceiver logoutReceiver2;
    boolean exitOnBack;
    private BroadcastReceiver broadcastReceiver2;
    private BroadcastReceiver receiver;
    protected boolean isPaused = false;
    protected boolean addWidgetAfterLogin = false;
    boolean isConfigChanging = false;
    private boolean isBroadcastSent = false;
    protected boolean isStopped = false;
    protected boolean isAuthenticated = false;
    protected boolean busy = false;
    boolean isBackSuppressed = false;
    public AppLogger logger = new AppLogger();
    protected String pendingMessage = "";
    boolean isBackEnabled = true;
    protected boolean hasPendingRequest = false;
    protected boolean isLoggingOut = false;
    DialogCallback sessionExitCallback = new DialogCallback() {
        @Override
        public void onPositiveClick() {
            try {
                BaseActivity activity = BaseActivity.this;
                if (activity instanceof LandingPageActivity) {
                    activity.finish();
                } else {
                    activity.goHome(false, false, null, null);
                }
            } catch (Exception e) {}
        }
    };
    DialogCallback errorExitCallback = new DialogCallback() {
        @Override
        public void onPositiveClick() {
            BaseActivity activity = BaseActivity.this;
            if (activity instanceof LandingPageActivity) {
                activity.finish();
            } else {
                activity.goHome(false, false, null, null);
            }
        }
    };
    View currentView = null;
    DialogInterface.OnCancelListener cancelListener;
    DialogInterface.OnCancelListener secondaryCancelListener;
    PushNotificationDialogButtonListener dialogButtonListener;
    BroadcastReceiver broadcastReceiver;
    private View.OnClickListener clickListener;
    private CompoundButton lastCompoundButton;
    private boolean isToggleInProgress;
    protected boolean skipLock;
    protected final BroadcastReceiver statusReceiver;
    DynamicLinkHandler dynamicLinkHandler;
    public DynamicLinkComponentListener dynamicLinkListener;
    private final ActivityResultLauncher<Intent> activityResultLauncher;

    static {
        try {
            sharedTouchListener = (view, event) -> onSharedTouch(view, event);
            longClickListener = view -> onSharedLongClick(view);
        } catch (Exception e) {}
    }

    public BaseActivity() {
        BaseActivity activity = this;
        cancelListener = di -> activity.onDialogCancel(di);
        secondaryCancelListener = di -> activity.onSecondaryDialogCancel(di);
        dialogButtonListener = (type, data) -> activity.onPushDialogButtonClick(type, data);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                OnDotDialogUtils.dismissDialog(context);
            }
        };
        clickListener = view -> activity.handleClick(view);
        lastCompoundButton = null;
        isToggleInProgress = false;
        skipLock = false;
        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String numberText = "";
                int check = Integer.parseInt("");
                int tagKey = 1;
                if (XorStringDecoder.decode("",
                        check != 0 ? 1 : 94).equals(intent.getAction())) {
                    Bundle extras = intent.getExtras();
                    Status status = (Status) extras.get(XorStringDecoder.decode("",
                            4));
                    if (status != null && status.getStatusCode() == 0) {
                        Intent resultIntent = (Intent) extras.getParcelable(XorStringDecoder.decode("",
                                156));
                        try {
                            BaseActivity.this.getResultHelper().launch(resultIntent, 2, BaseActivity.this);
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
                            log.logError(tag, builder.append(prefix).toString());
                        }
                    }
                }
            }
        };
        dynamicLinkHandler = link -> activity.handleDynamicLink(link);
        dynamicLinkListener = (link, data) -> activity.handleDynamicLinkData(link, data);
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onActivityResultReceived(result));
    }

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
        OnDotDialogUtils.showDialog(activity, callback, title, message, contactText, closeText, null);
    }

    private void registerAlertReceiver() {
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
                    callback = BaseActivity.this.createDialogCallback(context);
                }
                int appNameRes;
                if (step != 0) {
                    dialogContext = BaseActivity.this;
                    appNameRes = R.string.app_appName_value;
                } else {
                    appNameRes = 1;
                }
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

    @SuppressLint("Range")
    private void handleLaunchState() {
        boolean launched = AppStateHelper.readBooleanState((Context) this);
        int none = 0;
        int reload;
        int navigate;
        if (launched) {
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
        if ((!(this instanceof LandingPageActivity) || !isLandingPage ? navigate : none) != 0) {
            String query = null;
            Cursor cursor = queryPasscodeProvider();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    query = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 4)));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            handlePushNavigation(query);
        }
        if (reload != 0) {
            loadConfig(true);
        }
    }

    private void applyThemeAndWindow() {
        if (EnvironmentChecker.isDarkMode(getApplicationContext())) {
            AppCompatDelegate.setDefaultNightMode(2);
        } else {
            AppCompatDelegate.setDefaultNightMode(1);
        }
        setTheme(R.style.CardApp_Theme);
        if (OnDotAppUtils.isAccessibilityEnabled(this)) {
            setTheme(R.style.AppTheme_Accessibility);
        }
        if (Integer.parseInt("") == 0) {
            requestWindowFeature(5);
        }
        requestWindowFeature(2);
        boolean isPasscode = this instanceof PasscodeActivity;
        if ((isPasscode || this instanceof AppTourActivity || this instanceof UserGuideVideoPlay) && (isPasscode
                ? getIntent()
                .getIntExtra(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 595,
                ""), 0) : 0) == 0) {
            requestWindowFeature(1);
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsController insetsController = getWindow().getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.statusBars());
                }
            } else {
                getWindow().setFlags(1024, 1024);
            }
        }
    }

    private void startAppService() {
        boolean isServiceRunning = MCSAppService.isRunning();
        if (!isServiceRunning && !MCSApplicationInstance.isExiting()) {
            startService(new Intent(this, MCSAppService.class));
        }
    }

    private void reloadContent() {
        initSdk();
    }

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
}
