package com.beltera.mcs.views;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.PingController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.interfaces.ActionCallback;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.interfaces.TouchOutsideListener;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.utils.AmountFormatter;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.dynamiclink.DebugLog;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkAction;
import com.beltera.mcs.views.dynamiclink.DynamicLinkHandler;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.DynamicLinkShowDialog;
import com.beltera.mcs.widgets.BlockingInputDialog;
import com.beltera.mcs.widgets.CustomAlertDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        DataListener, NavigationView.OnNavigationItemSelectedListener, CardIssuanceListener,
        ActivityResultHelper.ResultCallback {

    CustomAlertDialog alertDialog;
    BlockingInputDialog confirmDialog;

    TextView titleView;

    protected ProgressBar progressBar;
    protected Resources resources;

    public AppLogger logger = new AppLogger();

    protected boolean busy2 = false;
    private BroadcastReceiver broadcastReceiver2;
    private View overlayView;
    private View.OnClickListener clickListener;
    private TouchOutsideListener networkListener;
    private LocationToggleListener dialogListener;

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

                    logger.debug(XorIntKeyStringDecoder.decode(27, ""),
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

        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            logger.error(XorIntKeyStringDecoder.decode(-106, ""), e.getMessage());
        } finally {
            alertDialog = null;
        }

        alertDialog = new CustomAlertDialog(this,
                okStr, cancelStr, closeStr);

        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setMessageText(message);
        alertDialog.setIconResource(R.drawable.alert_icon);

        if (okStr != null) {
            alertDialog.setOkButton(okStr.intern(), view -> onPositiveDialogClick(dialogCallback, view));
        }

        if (cancelStr != null) {
            alertDialog.setCancelButton(cancelStr.intern(), view -> onDialogPositiveClick(dialogCallback, view));
        }

        if (closeStr != null) {
            alertDialog.setCloseButton(closeStr.intern(), view -> onDialogNegativeClick(dialogCallback, view));
        }

        alertDialog.setOnKeyListener((dialogInterface, keyCode, event) -> isSearchKeyPress(dialogInterface, keyCode, event));

        runOnUiThread(() -> showMessage3(message));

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

        String okStr = arr[0];
        String cancelStr = arr[1];
        String closeStr = arr[2];

        try {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
        } catch (Exception e) {
            logger.error(XorStringDecoder.decode("", -36), e.getMessage());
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
            confirmDialog.setOkButton(okStr.intern(), view -> onInputDialogConfirm(actionCallback, view));
        }

        if (cancelStr != null) {
            confirmDialog.setCancelButton(cancelStr.intern(), view -> onPopupPositiveClick(actionCallback, view));
        }

        if (closeStr != null) {
            confirmDialog.setCloseButton(closeStr.intern(), view -> onPopupNegativeClick(actionCallback, view));
        }

        confirmDialog.setOnKeyListener((dialogInterface, keyCode, event) -> isSearchKeyUp(dialogInterface, keyCode, event));

        runOnUiThread(() -> showLoadingDialog2());

        dismissLoadingDialog();
    }

    /**
     * Registers a listener.
     *
     * @param listener LocationToggleListener
     */
    protected void setCallback(LocationToggleListener listener) {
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

                pingController.sendRequest(XorStringDecoder.decode("", 145), map);
            }
        }
    }

    /**
     * Launches Dynamic Link
     *
     * @param dynamicLink DynamicLink
     * @param tag         Object
     */
    public void handleDynamicLink(DynamicLink dynamicLink, Object tag) {
        if (dynamicLink != null) {
            DynamicLinkManager.getInstance().track(dynamicLink, tag);

            if (DynamicLinkManager.getInstance().shouldShowDialog(dynamicLink.getPreAction())) {
                DynamicLinkAction preAction = dynamicLink.getPreAction();
                DynamicLinkShowDialog dynamicLinkShowDialog = preAction.getDynamicLinkShowDialog();
                String actionTitle = dynamicLinkShowDialog.getActionTitle();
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
     * Opens link
     *
     * @param link DynamicLink
     * @param url  String
     */
    public void handleLinkUrl(DynamicLink link, String url) {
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
                if (!TextUtils.isEmpty(link.getLinkUrlType()) && link.getLinkUrlType().equalsIgnoreCase(XorIntKeyStringDecoder.decode(164, ""))) {
                    DynamicLinkHandler.getInstance().handle(getApplicationContext(), link, new DynamicLinkCallback(this, link, url));
                    return;
                } else {
                    openDynamicLinkActivity(link, url, false);
                    return;
                }
            case 1:
                openUrl(url);
                return;
            case 2:
                Intent intent = new Intent(XorIntKeyStringDecoder.decode(5, ""), Uri.parse(url));
                intent.addFlags(268435456);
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
}
