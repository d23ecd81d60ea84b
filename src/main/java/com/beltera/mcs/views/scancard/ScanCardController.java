/*
 * Checks a permission before starting a card scan and relays the scan result to the caller.
 * requestCameraPermission launches the scan through the navigator when the permission is not
 * denied, and otherwise requests it under code 1022. onRequestPermissionsResult retries after a
 * grant, or shows a settings dialog after a denial that Android will no longer prompt for.
 * handleActivityResult stores the caller's listener, then has the navigator parse the result and
 * call back onCardScanned, which forwards it to that listener. The context must be an Activity for
 * the casts used here.
 */
package com.beltera.mcs.views.scancard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.widgets.CustomAlertDialog;

public class ScanCardController implements ScanResultDelegate {

    /**
     * Request code shared with ScanCardLauncher for starting ScanActivity and for matching its
     * result.
     */
    public static final int SCAN_ACTIVITY_REQUEST = 1012;

    private final Context context;
    private final ScanCardNavigator navigator;
    private CustomAlertDialog dialog;
    private ScanResultListener resultListener;

    public ScanCardController(Context context) {
        this.context = context;
        this.navigator = new ScanCardNavigatorFactory().createNavigator();
    }

    /**
     * Clearing the field after dismissal makes the next showPermissionDialog build a fresh dialog;
     * a dialog that is not showing is left in place.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void onSettingsClicked(@SuppressWarnings("unused") View view) {
        dismissDialog();
        try {
            openAppSettings((Activity) context);
        } catch (ActivityNotFoundException exception) {
        }
    }

    /**
     * Opens the app's settings page for this package in a new task; a missing handler is rethrown
     * with the original message and then swallowed by onSettingsClicked.
     */
    private static void openAppSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent()
                .setAction(XorIntKeyStringDecoder.decode(99, ""))
                .addCategory(XorIntKeyStringDecoder.decode(26, ""))
                .setData(Uri.parse(XorIntKeyStringDecoder.decode(112, "") + activity.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            throw new ActivityNotFoundException(exception.toString());
        }
    }

    private void onLaterClicked(@SuppressWarnings("unused") View view) {
        dismissDialog();
    }

    private void showPermissionDialog() {
        // The dialog is built once and reused, so repeated denials in the loop below do not stack
        // dialogs; it is shown only while the activity is not finishing.
        if (dialog == null) {
            dialog = new CustomAlertDialog(context);
            dialog.setCancelable(false);
            dialog.setTitle(context.getString(R.string.camera_permission_denied_always_title));
            dialog.setMessage(context.getResources().getString(R.string.camera_permission_denied_always));
            String settings = context.getResources().getString(R.string.camera_permission_setting);
            dialog.setPositiveButton(
                    settings.intern(),
                    (@SuppressWarnings("unused") View view) -> onSettingsClicked(view)
            );
            dialog.setNegativeButton(
                    context.getResources().getString(R.string.app_global_later_text).intern(),
                    (@SuppressWarnings("unused") View view) -> onLaterClicked(view)
            );
        }
        if (!((Activity) context).isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void handleActivityResult(int requestCode, Intent data,
                                     ScanResultListener resultListener) {
        try {
            // The listener is stored before handleResult because ScanCardLauncher calls
            // onCardScanned synchronously, and that method reads this field.
            this.resultListener = resultListener;
            navigator.handleResult(requestCode, data, this);
        } catch (ScanCardManager$ArrayOutOfBoundsException exception) {
        }
    }

    public void requestCameraPermission() {
        // Any result other than PERMISSION_DENIED counts as granted and launches the scan at once;
        // the key 338 / 50 is integer division, giving 6.
        if (ContextCompat.checkSelfPermission(
                context,
                XorStringDecoder.decode("", 338 / 50)
        ) != PackageManager.PERMISSION_DENIED) {
            navigator.launch(context);
        } else {
            String[] permissions = new String[1];
            permissions[0] = XorStringDecoder.decode("", 117);
            ((Activity) context).requestPermissions(permissions, 1022);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant is read from grantResults[0] only; every other case, including any request code
        // other than 1022, checks each permission and shows the settings dialog for one that is
        // denied while shouldShowRequestPermissionRationale is false.
        if (requestCode == 1022 && permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        } else {
            for (int idx = 0, permissionsLength = permissions.length; idx < permissionsLength; idx++) {
                String permission = permissions[idx];
                if (grantResults[idx] == PackageManager.PERMISSION_DENIED && !((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                    showPermissionDialog();
                }
            }
        }
    }

    @Override
    public void onCardScanned(ScannedCardResult result) {
        try {
            resultListener.onCardScanned(result);
        } catch (ScanCardManager$ArrayOutOfBoundsException exception) {
        }
    }

    /**
     * True for SCAN_ACTIVITY_REQUEST (1012) only.
     */
    public boolean isScanRequest(int requestCode) {
        return requestCode == SCAN_ACTIVITY_REQUEST;
    }
}
