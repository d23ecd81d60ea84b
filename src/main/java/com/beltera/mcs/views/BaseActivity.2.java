package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import com.google.android.material.navigation.NavigationView;
import com.beltera.cardappbiometric.CardAppBiometricManager;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.interfaces.ActionCallback;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.push.model.InAppNotificationData;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.CryptoUtils;
import com.beltera.mcs.utils.FileUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkGroup;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkListener;
import com.beltera.mcs.widgets.BlockingInputDialog;
import com.beltera.mcs.widgets.CustomAlertDialog;
import d6.i_2;
import java.io.File;

public abstract class BaseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks, DataListener, NavigationView.OnNavigationItemSelectedListener, CardIssuanceListener, ActivityResultHelper.ResultCallback {
    BlockingInputDialog confirmDialog;
    CustomAlertDialog alertDialog;
    protected String accountName;
    protected boolean exitOnBack;
    protected ImageView actionView;
    protected ProgressBar progressBar;
    protected boolean busy2 = false;
    private boolean isPaused = false;
    protected boolean isPaused2 = false;
    private boolean fingerprintUserHidden;
    private CardAppBiometricManager biometricManager;
    public AppLogger logger = new AppLogger();
    Intent pendingIntent;

    private String buildFingerprintPrompt() {
        Context context = MCSApplicationInstance.getAppContext();
        String prefsName = Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(133, "");
        SharedPreferences sharedPreferences = Integer.parseInt("") != 0 ? null : context.getSharedPreferences(prefsName, 0);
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

    private static int compareByDisplayOrder(DynamicLinkGroup dynamicLinkGroup, DynamicLinkGroup dynamicLinkGroup2) {
        int firstOrder;
        int secondOrder;
        try {
            firstOrder = dynamicLinkGroup.getDisplayOrder();
            secondOrder = dynamicLinkGroup2.getDisplayOrder();
        } catch (BaseActivity$Exception e1) {
            return 0;
        }
        return firstOrder - secondOrder;
    }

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
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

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

    private void updateImageView(int visibility, String s, int n) {
        ImageView imageView = actionView;
        if (imageView != null) {
            imageView.setVisibility(visibility);
            actionView.setVisibility(actionView.getDrawable() == null ? 8 : 0);
            if (s != null) {
                actionView.setTag(s);
            }
            if (n != 0) {
                if (Integer.parseInt("") == 0) {
                    actionView.setVisibility(0);
                }
                actionView.setImageResource(n);
                actionView.setImportantForAccessibility(1);
            }
        }
    }

    private void resolvePlayServicesError(Activity activity, i_2 task) {
        try {
            task.o(m4.b_2.class);
        } catch (m4.b_2 apiException) {
            if (apiException.b() == 6) {
                try {
                    ((m4.j_2) apiException).c(activity, 1);
                } catch (IntentSender.SendIntentException ex) {
                    logger.logDebug(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 0 : 19 * 17, ""), ex.getMessage());
                }
            }
        }
    }

    private void showPlayServicesRequiredMessage(DialogInterface dialogInterface) {
        try {
            showMessage(getResources().getString(R.string.msg_google_play_service_required), false);
        } catch (BaseActivity$Exception ex) {
        }
    }

    private void onRetryClicked(View view) {
        toggleDrawer();
    }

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

    public static void setListViewHeightToContent(ListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View view = adapter.getView(i, null, listView);
            if (view instanceof ViewGroup) {
                view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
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

    private void onPositiveDialogClick(DialogCallback dialogCallback, View view) {
        alertDialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onPositiveClick();
        }
    }

    private void onInputDialogConfirm(ActionCallback actionCallback, View view) {
        if (TextUtils.isEmpty(this.confirmDialog.getInputText())) {
            this.confirmDialog.showEmptyInputError();
        } else {
            this.confirmDialog.dismiss();
            if (actionCallback != null) {
                actionCallback.onInputConfirmed(this.confirmDialog.getInputText());
            }
        }
    }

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
}
