package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.AppController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.multilingual.LanguageManager;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.internal.SessionManager;
import com.beltera.mcs.sdk.internal.helper.CardAppLaunchHelper;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.EnvironmentChecker;
import com.beltera.mcs.utils.FeatureFlags;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.dynamiclink.CardHubWebViewActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkListener2;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        DataListener, NavigationView.OnNavigationItemSelectedListener, CardIssuanceListener, ActivityResultHelper.ResultCallback {

    protected boolean biometricEnabled;
    protected boolean isFinishing;
    protected boolean emulatorDetected;
    protected boolean biometricSetupDone;
    protected AppController presenter;
    protected String accountName;

    protected RelativeLayout rootLayout;
    protected RelativeLayout bottomLayout;
    protected LinearLayout bottomNavBar;
    protected FrameLayout contentFrame;
    public TextView messageView;

    private ActivityResultHelper dataHelper;

    protected TextView titleView;
    protected ProgressBar progressBar;

    protected DrawerLayout drawerLayout;
    protected Resources resources;

    protected boolean finishPending = false;
    protected boolean busy2 = false;
    private boolean isPaused = false;
    protected boolean flagI = false;
    public AppLogger logger = new AppLogger();
    protected String cbesApiVersion = "";
    boolean isBackEnabled = true;

    protected boolean busy=false;

    // Closes the landing page, otherwise leaves the current screen
    DialogCallback closeListener = new DialogCallback() {
        @Override
        public void onClick() {
            BaseActivity activity = BaseActivity.this;
            if (activity instanceof LandingPageActivity) {
                activity.finish();
            } else {
                activity.exitApp(false, false, null, null);
            }
        }
    };

    private View.OnClickListener onClickListener;

    protected final BroadcastReceiver connectivityReceiver;

    DynamicLinkListener2 dynamicLinkLayout;

    protected boolean hasPermission(String permission) {
        int result = ContextCompat.checkSelfPermission(this,permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.C(GravityCompat.START)) {
            closeDrawer();
        }

        CardAppScreenParams screenParams = CardAppLaunchHelper.getInstance().getScreenParams();
        if (screenParams != null) {
            LandingPageDecider.handleScreenParams(screenParams);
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

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        OnDotAppUtils.applyLanguage(this,LanguageManager.getInstance().getCurrentLanguage(this), this);
        initBeforeCreate();
        super.onCreate(savedInstanceState);
        OnDotAppUtils.setStatusbarTextColor(getColor(R.color.color_app_theme), this);
        accountName= OnDotAppUtils.getAccountName(this);

        finishPending = false;

        busy=false;

        if(OnDotAppUtils.isSdkMode())
            SessionManager.getInstance().initialize();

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

        if(!getResources().getBoolean(R.bool.app_global_shouldRootedDeviceUse_enabled) && (new EnvironmentChecker()).isRooted(this.getApplicationContext())){
            isFinishing = true;
            clearAllAppData();
            showAlertDialog(backPressListener, getString(R.string.app_appName_value), getString(R.string.rooted_device_message), getString(R.string.app_global_ok_text),null,null);
            return;
        }

        if(!CardAppSDK.isDebugModeEnabled()) {

            if(new EnvironmentChecker().isEmulator()){
                if(XorStringDecoder.decode("",100).equals(XorStringDecoder.decode("",77))){
                    emulatorDetected = true;
                    clearAllAppData();
                    showAlertDialog(closeListener, getString(R.string.app_appName_value), getString(R.string.cannot_run_on_an_emulator_message), getString(R.string.app_global_ok_text),null,null);
                    return;
                }
            }

            EnvironmentChecker environmentChecker = new EnvironmentChecker();
            environmentChecker.checkDebugger(this.getApplicationContext());
            if(XorStringDecoder.decode("",1189).equals(XorStringDecoder.decode("",5))){
                if(environmentChecker.isDebuggerDetected()){
                    clearAllAppData();
                    showAlertDialog(backPressListener, getString(R.string.app_appName_value), getString(R.string.debug_device_message), getString(R.string.app_global_ok_text),null,null);
                    logger.logError(XorStringDecoder.decode("",70),XorStringDecoder.decode("",5));
                    FeatureFlags.setEnabled(true);
                    return;
                }
            }
            EnvironmentChecker securityChecker = new EnvironmentChecker();
            securityChecker.runSecurityCheck(this.getApplicationContext());
            if(XorStringDecoder.decode("",549).equals(XorStringDecoder.decode("",61))){
                if(securityChecker.hasSecurityIssue()){
                    clearAllAppData();
                    logger.logError(XorStringDecoder.decode("",105),XorStringDecoder.decode("",1485));
                    FeatureFlags.setActive(true);
                    return;
                }
            }
        }

        cbesApiVersion = getString(R.string.app_cbesAPIVersion_value);
        boolean showGoogleAppVerifyLoader = getResources().getBoolean(R.bool.app_global_googleAppVerify_enabled);
        if(showGoogleAppVerifyLoader) {
            setLoadingState(false);
        }
        applyTransition(!showGoogleAppVerifyLoader);

		// Initialize the result helper
        dataHelper = new ActivityResultHelper();
        dataHelper.bindToActivity(this);

        // The webview and the CardHub do not register the dynamic link listener
        if (!(this instanceof  CardDetailFragmentActivity) &&
                !(this instanceof CardHubWebViewActivity)) {
            DynamicLinkManager mngr = DynamicLinkManager.getInstance();
            mngr.setViewListener(dynamicLinkLayout);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        try {
            return new Loader<>(this);
        }
        catch (Exception e) {
            return null;
        }
    }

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isFinishing && !emulatorDetected && isBackEnabled) {
            unregisterNotificationReceiver();
            unregisterAllReceivers();
            OnDotAppUtils.releaseViews(rootLayout);
        }
    }

    public void sendPackageBroadcast(String action){
        Intent broadCastAction=new Intent(action);
        broadCastAction.setPackage(getApplicationContext().getPackageName());
        sendBroadcast(broadCastAction, getPackageName() + XorStringDecoder.decode("",33));
    }

    // Announce the message view to accessibility services
    public void announceMessageView(boolean isFocusRequired) {
        if (messageView != null) {
            if (isFocusRequired) messageView.requestFocus();
            messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }
}
