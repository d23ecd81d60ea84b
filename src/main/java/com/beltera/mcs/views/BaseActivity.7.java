package com.beltera.mcs.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.loader.app.LoaderManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.beltera.cardappbiometric.CardAppBiometricManager;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.controller.AppController;
import com.beltera.mcs.controller.ButtonActionController;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.interfaces.LinkListener;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.location.workmanager.LocationWorkManager;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.utils.ActionMaskHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedCheckBox;
import com.beltera.mcs.views.dynamiclink.DynamicLinkCallback;
import com.beltera.mcs.views.dynamiclink.DynamicLinkGroup;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends AppCompatActivity implements
        LoaderManager.LoaderCallbacks,
        DataListener, NavigationView.OnNavigationItemSelectedListener,
        CardIssuanceListener, ActivityResultHelper.ResultCallback {

    private static final String DB_IDENTITY = "";
    public TextView messageView;
    public AppLogger logger = new AppLogger();
    private CardAppBiometricManager biometricManager;
    protected AppController presenter;
    protected LinkListener callbacks;
    protected BaseController controller;
    protected boolean refreshFlag = false;
    protected boolean busy2 = false;
    protected DrawerLayout drawerLayout;
    protected ProgressBar progressBar;
    boolean isBackEnabled = true;
    protected ImageView iconView;

    TextView titleView;

    boolean hasClickToCallIntent;
    protected boolean busy = false;
    protected ImageView backgroundView;
    protected boolean hasPendingDialog = false;
    protected ImageView actionView;
    protected String accountName;
    protected FloatingActionButton fab;
    private boolean isPaused = false;

    private Dialog dialog;
    private CompoundButton lastCompoundButton;
    DialogCallback closeListener = new DialogCallback() {
        @Override
        public void onAction() {
            if (BaseActivity.this instanceof LandingPageActivity) {
                BaseActivity.this.finish();
            } else {
                BaseActivity.this.navigateBack(false, false, null, null);
            }
        }
    };
    protected final BroadcastReceiver connectivityReceiver;
    DialogInterface.OnCancelListener cancelListener;
    DialogInterface.OnCancelListener cancelListener2;
    private final ActivityResultLauncher<Intent> resultLauncher;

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

            if (lastCompoundButton != null) {
                break;
            }
        }
        return lastCompoundButton;
    }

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
                messageView.sendAccessibilityEvent(8);
            }
        }
    }

    protected void refreshOnResume() {
        try {
            if (refreshFlag) {
                reloadWithFlag(true);
            } else {
                reloadDefault();
            }
        }

        catch (BaseActivity.Exception ee) {}
    }

    public void scheduleFocus(long delay) {
        try {
            scheduleFocusRequest(delay, true);
        }

        catch (BaseActivity.Exception ee) {}
    }

    protected void requestPermissionsCompat(int requestCode, String... permissions) {
        if ((permissions == null) || (permissions.length <= 0)) {
            return;
        }

        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    void showSecurityDialog(int code, boolean totalRetry, boolean cancelable) {
        if (l4.e_2.o().j(code)) {
            Dialog securityDialog = totalRetry ? (l4.e_2.o().l(this, Integer.parseInt(DB_IDENTITY) != 0 ? 1 : code, Integer.parseInt(DB_IDENTITY) != 0 ? 256 : 1235, cancelListener2))
                    : (l4.e_2.o().l(this, code, 1234, cancelListener));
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
        HashMap map = new HashMap();
        controller.sendRequest(XorIntKeyStringDecoder.decode(Integer.parseInt(DB_IDENTITY) != 0 ? 1 : 3, DB_IDENTITY), map);
    }

    public void requestDefault() {
        controller.sendRequest(XorIntKeyStringDecoder.decode(Integer.parseInt(DB_IDENTITY) != 0 ? 1 : 187, DB_IDENTITY), null);
    }

    protected void dispatchRequest() {
        if (controller != null) {
            controller.sendRequest(XorIntKeyStringDecoder.decode(Integer.parseInt(DB_IDENTITY) != 0 ? 1 : 1155, DB_IDENTITY), null);
        }
    }

    public void resetSession() {
        logger.debug(XorStringDecoder.decode(DB_IDENTITY, Integer.parseInt(DB_IDENTITY) != 0 ? 0 : 89 - 65),
                XorStringDecoder.decode(DB_IDENTITY, Integer.parseInt(DB_IDENTITY) != 0 ? 0 : 96 + 20));
        if (controller == null) {
            controller = new ButtonActionController(this, this);
        }
        ((ButtonActionController) controller).execute();
        onSessionReset(this);
    }

    protected void unregisterReceiverSafely() {
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (BaseActivity.Exception e) {}
    }

    protected void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.d(8388611);
        }
    }

    protected void clearStoredSession() {
        LocationWorkManager.getInstance().stop();
        SharedPreferences preferences = getSharedPreferences(XorIntKeyStringDecoder.decode(Integer.parseInt(DB_IDENTITY) != 0 ? 0 : 9 * 19,
                DB_IDENTITY), 0);
        preferences.edit().remove(XorIntKeyStringDecoder.decode(Integer.parseInt(DB_IDENTITY) != 0 ? 1 : 5 * 5,
                DB_IDENTITY)).apply();
        setSessionActive(false);
    }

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
            logger.error(XorIntKeyStringDecoder.decode(Integer.parseInt(DB_IDENTITY) != 0 ? 0 : -43 - -26,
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

    public void dismissLoadingDialog() {
        if (!isDestroyed() && !isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public void postDeviceInfo() {
        Map<String, Object> params = new HashMap<>();
        if (Integer.parseInt(DB_IDENTITY) != 0) {
            params = null;
        } else {
            params.put(XorStringDecoder.decode(DB_IDENTITY, -17),
                    ActionMaskHelper.getAvailableActionMask(this)
            );
        }

        controller.sendRequest(XorStringDecoder.decode(DB_IDENTITY, Integer.parseInt(DB_IDENTITY) != 0 ? 0 : -14 - 9), params);
    }

    protected String getAppVersion() {
        return OnDotAppUtils.getAppVersion(this);
    }

    public ActivityResultLauncher<Intent> getResultLauncher() {
        return resultLauncher;
    }

    public CardAppBiometricManager getBiometricManager() {
        if (biometricManager == null) {
            CardAppBiometricManager.CardAppBiometricBuilder builder = new CardAppBiometricManager.CardAppBiometricBuilder(this);
            biometricManager = builder.setTitle(Integer.parseInt(DB_IDENTITY) != 0 ? null : getString(R.string.app_landing_login_button)).setDescription(getBiometricDescription()).setNegativeButtonText(Integer.parseInt(DB_IDENTITY) != 0 ? null : getString(R.string.app_global_cancel_text)).build();
        }

        return biometricManager;
    }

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

    public DialogCallback createCallback(Context paramContext)
    {
        try
        {
            return new StoreDialogCallback(this, paramContext);
        } catch (BaseActivity.Exception localException) {
            return null;
        }
    }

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
            logger.error(XorIntKeyStringDecoder.decode(Integer.parseInt(DB_IDENTITY) != 0 ? 0 : 64 - 58,
                    DB_IDENTITY), localClassCastException.getMessage());
        }
        return TextUtils.isEmpty(str) ? getString(R.string.app_global_serverUnreachable_text) : str;
    }

    public List<DynamicLinkGroup> fetchDynamicLinks(String paramString1, String paramString2, String paramString3)
    {
        try
        {
            return DynamicLinkManager.getInstance().queryPageStructures(paramString2, paramString3);
        }
        catch (BaseActivity.Exception localException)
        {
            return null;
        }
    }

    protected void startCardIssuance(Activity paramActivity, PendingApplicationsListener paramPendingApplicationsListener) {
        try {
            DcsManager.getInstance().fetchPendingApplications(paramActivity, paramPendingApplicationsListener);
        }
        catch (BaseActivity.Exception localException) {   }
    }

    public void openDynamicLink(Activity paramActivity, String paramString1, String paramString2, DynamicLinkCallback paramLinkCallback)
    {
        launchDynamicLink(XorIntKeyStringDecoder.decode(Integer.parseInt(DB_IDENTITY) != 0 ? 1 : 1197, DB_IDENTITY), paramString1, paramString2, paramLinkCallback);
    }

    public void updateProgressView(int messageType, int visibility, int extra, String message)
    {
        if (progressBar != null)
        {
            progressBar.setVisibility(visibility);
        }
        if (Integer.parseInt(DB_IDENTITY) == 0) {
            showProgressMessage(messageType, message, extra);
        }
        onProgressVisibilityChanged(visibility);
        updateContentVisibility(0);
    }

    public void scheduleFocusRequest(long delay, final boolean flag0) {
        AccessibilityFocusRunnable focusRunnable = new AccessibilityFocusRunnable(flag0);
        ScheduledExecutorService scheduler = null;
        if (Integer.parseInt(DB_IDENTITY) != 0) {
            focusRunnable = null;
        } else {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        scheduler.schedule(focusRunnable, delay, TimeUnit.MILLISECONDS);
    }

}
