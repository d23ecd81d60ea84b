package com.beltera.mcs.views;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.loader.app.LoaderManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.utils.SdkPreferenceUtils;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import util.AgentHooks;

import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks, DataListener,
        NavigationView.OnNavigationItemSelectedListener, CardIssuanceListener, ActivityResultHelper.ResultCallback {
    boolean hasClickToCallIntent;
    private boolean flagR;
    private View overlayView;

    protected ProgressBar progressBar;
    protected DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private LocationToggleListener dialogListener;
    protected ImageView backgroundView;

    protected RelativeLayout rootLayout;
    protected LinearLayout bottomNavBar;
    TextView titleView;
    protected FrameLayout contentFrame;

    protected FloatingActionButton fab;

    protected ImageView iconView;
    public TextView messageView;
    protected ImageView actionView;
    protected TextView titleView2;

    protected boolean isLandingPage;
    private boolean isPaused = false;
    protected boolean fromLanding;

    protected boolean flagI = false;
    protected boolean isPaused2 = false;
    protected boolean busy = false;
    protected boolean busy2 = false;
    BroadcastReceiver broadcastReceiver;
    Intent storedIntent;

    protected String accountName;

    protected void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) MCSApplicationInstance.getAppContext().getSystemService(XorIntKeyStringDecoder.decode(124, ""));
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void setBackground(int color) {
        if (bottomNavBar != null)
            bottomNavBar.setBackgroundColor(color);
    }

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


    protected void setLoadingState(boolean isInit) {
        try {
            if (isInit)
                onResumeCheck();
            else
                setupViews();
        } catch (BaseActivity$Exception ex) {}
    }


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


    protected void setMainBackground(int color) {
        try {
            rootLayout.setBackgroundColor(color);
        } catch (BaseActivity$Exception ex) {}
    }


    protected void updateDrawerState(boolean canOpen) {
        if (canOpen)
            checkLocationPermissions(false, true);
        else
            clearStoredSession();
    }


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


    protected boolean isSdkReady() {
        return SdkPreferenceUtils.isReady(this);
    }


    protected void setSettingsVisibility(int visibilityId) {
        try {
            if (OnDotAppUtils.isTopBarActionsEnabled() && getClass() == OnDotAppUtils.getHomeActivity(this).getClass())
                backgroundView.setVisibility(visibilityId);
        } catch (BaseActivity$Exception ex) {
        }
    }


    public void handleBackNavigation(boolean intercept) {
        if (intercept)
            handleInterceptedBack();
        else
            super.onBackPressed();
    }


    // 101: too many attempts for the current account
    protected void handleErrorCode(int errorCode) {
        if (errorCode == 101) {
            String title = getString(R.string.app_appName_value);
            String message = String.format(getString(R.string.app_too_many_attempts), accountName.toLowerCase());
            OnDotDialogUtils.showAlertDialog(this, null, title, message, getString(R.string.app_global_ok_text), null, null);
        }
    }

}
