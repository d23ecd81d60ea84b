package com.beltera.mcs.views;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.StringUtils;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.controller.DashboardController;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.sdk.internal.DeploymentConfigHolder;
import com.beltera.mcs.spendinsights.controller.InsightRequestController;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.widgets.BlockingInputDialog;
import com.beltera.mcs.widgets.CustomAlertDialog;

import d6.i_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks, DataListener, NavigationView.OnNavigationItemSelectedListener, CardIssuanceListener, ActivityResultHelper.ResultCallback {

    TextView titleView;
    protected ImageView iconView;
    protected BaseController controller;
    LoadingDialog helper;
    View currentView = null;
    protected boolean busy2 = false;
    private boolean flagR;
    protected boolean exitOnBack;
    private boolean isPaused = false;
    private Dialog dialog;
    protected final BroadcastReceiver connectivityReceiver;

    CustomAlertDialog alertDialog;
    BlockingInputDialog confirmDialog;
    public void showGpsDisabledDialog(Activity activity) {
        final Resources res = getResources();
        final String description = res.getString(R.string.app_global_gpsDisabledDesc_text);
        DialogCallback okCallBack = new DialogCallback() {
            @Override
            public void onConfirm() {
                try {
                    requestLocation(activity);
                } catch (BaseActivity.Exception e) {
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

    protected void showMessage(String message, boolean exitOnDismiss) {
        try {
            showOkDialog(message, exitOnDismiss, false);
        } catch (BaseActivity.Exception e) {
        }
    }

    protected void submitSelection(ArrayList<Integer> selectedIndexes) {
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
        } catch (BaseActivity.Exception e) {

        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public String getStringValue(Map<String, Object> tmp) {
        return (hasValue(tmp, StringUtils.decode(275, ""))
                ? (tmp.get(StringUtils.decode(3009, "")) instanceof Integer
                ? String.valueOf(((Integer) tmp.get(StringUtils.decode(915, ""))).intValue())
                : tmp.get(StringUtils.decode(4, "")).toString().trim())
                : "");
    }

    public Map<String, Object> getSubMap(Map<String, Object> tmp) {
        Map<String, Object> outMap = new HashMap<String, Object>();
        Map<String, Object> lastMap = getLastMap(tmp);
        if (lastMap != null) {
            if (lastMap.containsKey(StringUtils.decode(19, "")))
                outMap = (HashMap) lastMap.get(StringUtils.decode(137, ""));
        }
        return outMap;
    }

    protected void requestLocation(Activity activity) {
        LocationRequest mLocationRequest = LocationRequest.o0();
        mLocationRequest.t0(100);
        mLocationRequest.s0(10000L);
        mLocationRequest.r0(5000L);
        n5.g_2.a_2 builder = new n5.g_2.a_2().a(mLocationRequest);
        builder.c(true);
        n5.l_2 client = n5.f_2.c(this);
        i_2 mResult = client.E(builder.b());
        mResult.b(task -> resolvePlayServicesError(activity, task));
    }

    public void sendDynamicLink(DynamicLink link) {
        try {
            if (controller == null) {
                controller = new DashboardController(this, this);
            }
            controller.dispatch(XorStringDecoder.decode("", 51),
                    DynamicLinkManager.getInstance().parsePostParams(link));
        } catch (BaseActivity.Exception e) {

        }
    }

    protected void showTips(java.util.ArrayList<Tip> tips) {
        try {
            showTipsDialog(tips, (String) null);
        } catch (BaseActivity.Exception e) {

        }
    }

    public boolean matchesPattern(String input, String regexp) {
        boolean result = false;
        try {
            result = input.matches(regexp);

        } catch (BaseActivity.Exception e) {

        }
        return result;
    }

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

    protected void cancelNotification(int id) {
        ((NotificationManager) getSystemService(XorStringDecoder.decode("", 6))).cancel(id);
    }

    public void showLoading(Activity activity) {
        try {
            showLoadingDialog(activity, getString(R.string.app_dialog_loading_processing), false);
        } catch (BaseActivity.Exception e) {

        }
    }

    @Override
    public void dismissDcsLoadingView() {
        dismissLoadingDialog();
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return true;
    }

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

    public boolean containsMatching(List<Object> allowedPacTypes,
                                    int answerCode,
                                    int packTypeVal, String paramString) {

        if (allowedPacTypes != null) {
            try {
                if (!allowedPacTypes.isEmpty()) {
                    int matchedAt = indexOfItem(allowedPacTypes, paramString);
                    if (matchedAt != -1) {
                        if (OnDotApiUtils.isBitSet(answerCode, matchedAt)) {
                            if (OnDotApiUtils.isBitSet(packTypeVal, matchedAt)) {
                                return true;
                            }
                        }
                    }
                }
            } catch (BaseActivity.Exception e) {

            }
        }
        return false;
    }

    public boolean hasValue(Map<String, Object> inputData, String key) {
        return inputData != null && inputData.containsKey(key) && inputData.get(key) != null;
    }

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
}
