package app.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import ui.HostFragment;

/**
 * The permissions that the web pages' bridges need (camera, photos and files, location): whether
 * they are granted, the dialog that asks for one, and the settings screens that grant them.
 */
public final class PermissionHelper {
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    /** The permissions a page can ask about, in the order they are reported. */
    private static final String[] PAGE_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /** Dialog kinds whose positive button asks for the camera. */
    private static final int CAMERA_DIALOG = 1;
    private static final int SCAN_DIALOG = 4;

    private PermissionHelper() {
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasCameraPermission(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    public boolean hasStoragePermission(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean hasFilePermission(Context context) {
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean hasGalleryPermission(Context context) {
        return hasFilePermission(context);
    }

    public boolean hasDocumentPermission(Context context) {
        return hasFilePermission(context);
    }

    public boolean isLocationEnabled(Context context) {
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Hands the page a JSON object that tells, for each permission, whether it is granted. */
    public void checkPermissions(HostFragment host, Function1<String, ?> callback) throws JSONException {
        JSONObject states = new JSONObject();
        for (String permission : PAGE_PERMISSIONS) {
            states.put(permission, granted(host.requireContext(), permission));
        }
        callback.invoke(states.toString());
    }

    /** Tells the page, after a bridge answered, where its permissions stand now. */
    public void requestPermission(HostFragment host, Function1 callback) throws JSONException {
        checkPermissions(host, callback::invoke);
    }

    /** True when a location provider is on; otherwise opens the location settings. */
    public boolean checkProviderEnabled(LocationManager manager, HostFragment host, ActivityResultLauncher launcher) {
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return true;
        }
        launcher.launch(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        return false;
    }

    // A permission that was refused for good can only be granted on the app's settings page.
    private static void openAppSettings(HostFragment host, ActivityResultLauncher launcher) {
        launcher.launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", host.requireContext().getPackageName(), null)));
    }

    public void requestRetry(HostFragment host, int requestCode, ActivityResultLauncher launcher) {
        openAppSettings(host, launcher);
    }

    public void requestSettings(HostFragment host, int requestCode, ActivityResultLauncher launcher) {
        openAppSettings(host, launcher);
    }

    public void requestDocumentSettings(HostFragment host, int requestCode, ActivityResultLauncher launcher) {
        openAppSettings(host, launcher);
    }

    public void requestGalleryPermission(HostFragment host, int requestCode, ActivityResultLauncher launcher) {
        openAppSettings(host, launcher);
    }

    public void requestStoragePermission(HostFragment host, int requestCode, ActivityResultLauncher launcher) {
        openAppSettings(host, launcher);
    }

    public void showPermissionRationale(HostFragment host, int requestCode, ActivityResultLauncher launcher) {
        openAppSettings(host, launcher);
    }

    /**
     * Asks for a permission with the page's texts; the positive button hands the permission of the
     * dialog's kind to the launcher (none given: the dialog only informs).
     */
    @SuppressWarnings("unchecked")
    public static void showPermissionDialog$default(PermissionHelper helper, HostFragment host, String title,
            String message, String positive, String negative, int kind, Object unused,
            ActivityResultLauncher launcher, int mask, Object marker) {
        String permission = kind == CAMERA_DIALOG || kind == SCAN_DIALOG
                ? Manifest.permission.CAMERA : Manifest.permission.READ_EXTERNAL_STORAGE;
        new AlertDialog.Builder(host.requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> {
                    if (launcher != null) {
                        launcher.launch(permission);
                    }
                })
                .setNegativeButton(negative, null)
                .show();
    }

    public static void showDialog(PermissionHelper helper, HostFragment host, String title, String message,
            String positive, String negative, int kind, Object onPositive, Object onNegative, int mask, Object marker) {
        showPermissionDialog$default(helper, host, title, message, positive, negative, kind, onPositive, null, mask, marker);
    }
}
