package com.beltera.mcs.views;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.loader.app.LoaderManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.beltera.cardappbiometric.CardAppBiometricManager;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.controller.MessageController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.utils.SdkUtils;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkComponentListener;

/*
 * This file is one section of a larger class. It covers receiver registration,
 * permission requests, biometric setup, and some dialog and lifecycle helpers.
 * Members used here but declared in other sections:
 *   private void registerAlertReceiver()
 *   private String buildFingerprintPrompt()
 *   public CardAppBiometricManager getBiometricManager()
 *   protected boolean hasPermission(String s)
 *   private void registerPushReceiver()
 *   protected void registerNetworkReceiver()
 */
public abstract class BaseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks, DataListener,
        NavigationView.OnNavigationItemSelectedListener, CardIssuanceListener, ActivityResultHelper.ResultCallback {
    protected static boolean companionMode = false;
    static View.OnLongClickListener longClickListener;
    protected BaseController controller;
    protected RelativeLayout rootLayout;
    protected ProgressBar progressBar;
    private BroadcastReceiver sessionReceiver;
    protected String accountName;
    protected FloatingActionButton fab;
    protected boolean fromLanding;
    protected boolean busy2 = false;
    boolean isAuthenticated = false;
    public AppLogger logger = new AppLogger();
    protected boolean hasPendingDialog = false;
    public DynamicLinkComponentListener dynamicLinkHandler;
    private final ActivityResultLauncher<Intent> resultLauncher;
    protected boolean isLandingPage;
    protected boolean isLocked;
    protected boolean biometricSetupDone;
    boolean dialogSuppressed;
    private BroadcastReceiver broadcastReceiver2;
    private CardAppBiometricManager biometricManager;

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

    private void openUrl(String url) {
        try {
            startActivity(new Intent(XorStringDecoder.decode("", -47), Uri.parse(url)));
        } catch (BaseActivity.Exception e) {
        }
    }

    private void restartSession() {
        if (this.controller != null) {
            this.controller.register();
        }
        registerNetworkReceiver();
        BaseActivity activity;
        if (Integer.parseInt("") != 0) {
            activity = null;
        } else {
            registerPushReceiver();
            activity = this;
        }
        activity.registerAlertReceiver();
        registerBroadcastReceiver();
    }

    public abstract void loadData();

    public abstract void setupViews();

    protected void onLinkHandled(String link) {
    }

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

    protected void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT == 29) {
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

    public void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (!hasPermission(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 121))) {
                String[] strArr = Integer.parseInt("") != 0 ? null : new String[1];
                strArr[0] = XorStringDecoder.decode("", 25 - 56);
                ActivityCompat.requestPermissions(this, strArr, 1115);
            }
        }
    }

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
        boolean z2 = getSharedPreferences(XorIntKeyStringDecoder.decode(prefsKey, prefsSeed), 0)
                .getBoolean(XorIntKeyStringDecoder.decode(-38, "")
                        + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), false);
        if (!z || z2) {
            return false;
        }
        return z;
    }

    public void restartActivity() {
        Intent intent = getIntent();
        if (Integer.parseInt("") == 0) {
            finish();
        } else {
            intent = null;
        }
        startActivity(intent);
    }

    protected boolean shouldShowLocationOnboarding() {
        Context context = MCSApplicationInstance.getAppContext();
        String prefsName = XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 122);
        boolean z;
        if (Integer.parseInt("") != 0) {
            z = false;
        } else {
            z = context.getSharedPreferences(prefsName, 0).getBoolean(XorStringDecoder.decode("", 86), false);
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

    protected boolean isBiometricNotAvailable() {
        return this.biometricSetupDone || !getBiometricManager().isDeviceBiometricCapable();
    }

    public void initSdk() {
        SdkUtils.init(this);
    }

    protected void clearNotificationsAndPrefs() {
        Object systemService = getSystemService(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 6));
        if (Integer.parseInt("") == 0) {
            ((NotificationManager) systemService).cancelAll();
        }
        Context context = this;
        String prefsName = XorStringDecoder.decode("", 13 + 107);
        SharedPreferences.Editor editor = null;
        if (Integer.parseInt("") == 0) {
            editor = context.getSharedPreferences(prefsName, 0).edit();
        }
        editor.clear().commit();
    }
}
