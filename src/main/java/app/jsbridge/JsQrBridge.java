/*
 * Connects a WebView's JavaScript to QR-code scanning and image decoding, and reports each outcome
 * as a JSON object. The two JavaScript entry points check a permission through PermissionHelper.
 * If the permission is held, they launch ScanQRActivity, an image chooser or a capture intent; if
 * not, they show a dialog tied to a permission launcher. All eight launchers are registered in the
 * constructor, so the bridge must be created while the host fragment can still register for
 * results. Result handlers build a payload, pass it to postDelayedCallback and then call
 * PermissionHelper.requestPermission; a refusal leads to a settings or retry screen whose return
 * re-checks the permission.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.JavascriptInterface;

import com.pridalia.dps.mobile.sdk.activity.ScanQRActivity;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import cipher.StringCipher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.stdlib.Unit;
import kotlin.jvm.functions.Function1;
import runnables.DelayedRunnable;
import kotlin.text.StringsKt;
import ui.HostFragment;
import app.util.PermissionHelper;
import app.util.PrefsFacade;
import app.util.XorCipher;

public final class JsQrBridge implements QRCodeBridge {

    /**
     * Owns every launcher and supplies the context, activity, label configuration and logEvent
     * used throughout; callbacks read it back through getHost.
     */
    public final HostFragment host;
    /**
     * Passed unchanged to PermissionHelper.requestPermission after each payload is posted, here
     * and in both callback classes.
     */
    public final Function1<String, Unit> resultCallback;

    // Permission request made before opening the scanner
    public final ActivityResultLauncher<String> scanPermissionLauncher;

    // Result of the retry flow; checks the scanner permission again
    public final ActivityResultLauncher<Intent> scanLauncher;

    // Picked image; the QR code is decoded from it
    public final ActivityResultLauncher<Intent> galleryLauncher;

    // Permission request made before launchImagePicker
    public final ActivityResultLauncher<String> filePermissionLauncher;

    // Result of the settings flow; checks the file permission again
    public final ActivityResultLauncher<Intent> fileChooserLauncher;

    // Permission request made before launchCameraCapture
    public final ActivityResultLauncher<String> storagePermissionLauncher;

    // Result of ScanQRActivity
    public final ActivityResultLauncher<Intent> qrScanLauncher;

    // Result of the settings flow; checks the document permission again
    public final ActivityResultLauncher<Intent> documentLauncher;

    // File Uri handed to the capture intent
    public Uri photoUri;

    // ================= CONSTRUCTOR =================
    @SuppressWarnings("unchecked")
    public JsQrBridge(HostFragment host, Function1<? super String, Unit> resultCallback) {

        // Assigned first because the registrations below read this.host, and every callback later
        // reaches the fragment through getHost.
        this.host = host;
        // The unchecked cast holds for every call made: a function that accepts any supertype of
        // String also accepts a String.
        this.resultCallback = (Function1<String, Unit>) resultCallback;

        // Receives the answer to the dialog shown by scanQRCode. PermissionCallback opens the
        // scanner when it is granted and otherwise opens the retry screen, which returns through
        // scanLauncher.
        scanPermissionLauncher = host
                .registerForActivityResult(
                        new ActivityResultContracts.RequestPermission(),
                        new PermissionCallback<>(this)
                );

        // Return point of the retry screen that PermissionCallback opens with request code 103.
        scanLauncher = host
                .registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        new ActivityResultCallback() {

                            @Override
                            public void onActivityResult(Object o) {
                                // The next step depends only on the permission state re-read in
                                // recheckScanPermission, not on this result's code or data.
                                ActivityResult result = (ActivityResult) o;

                                recheckScanPermission();
                            }

                            // Re-checks the scanner permission after the retry screen. If it is
                            // held, the scanner opens through runScanner; otherwise a two-entry
                            // payload is posted and requestPermission is called, and no further
                            // permission prompt is made from here.
                            public final void recheckScanPermission() {
                                try {
                                    PermissionHelper pickerHelper = PermissionHelper.INSTANCE;
                                    Context context = Integer.parseInt("") != 0
                                            ? null
                                            : JsQrBridge.getHost(JsQrBridge.this).requireContext();

                                    // Same check that scanQRCode makes, so both paths agree on
                                    // when the scanner may open.
                                    if (pickerHelper.hasStoragePermission(context)) {
                                        JsQrBridge.runScanner(JsQrBridge.this);
                                    } else {
                                        // Both keys and the status value come from
                                        // XorCipher.xorTransform; the second entry carries an
                                        // empty string.
                                        JSONObject result = new JSONObject();

                                        int seed = XorCipher.randomSeed();
                                        String statusKey = XorCipher.xorTransform(
                                                seed * 2 % seed != 0 ? StringCipher.decode(103, "") : "",
                                                343
                                        );
                                        seed = XorCipher.randomSeed();
                                        result.put(
                                                statusKey,
                                                XorCipher.xorTransform(
                                                        seed * 2 % seed != 0 ? StringCipher.decode(21, "") : "",
                                                        363
                                                )
                                        );

                                        seed = XorCipher.randomSeed();
                                        String msgKey = XorCipher.xorTransform(
                                                seed * 2 % seed != 0 ? XorCipher.xorTransform("", 10) : "",
                                                16
                                        );
                                        result.put(
                                                msgKey,
                                                ""
                                        );

                                        JsQrBridge target = Integer.parseInt("") != 0 ? null : JsQrBridge.this;
                                        // The payload reaches DelayedRunnable about one second
                                        // later on the main thread. This callback also runs on the
                                        // main thread, so requestPermission below always finishes
                                        // before the payload is delivered.
                                        JsQrBridge.postDelayedCallback(target, result);

                                        pickerHelper.requestPermission(
                                                Integer.parseInt("") == 0 ? JsQrBridge.getHost(JsQrBridge.this) : null,
                                                JsQrBridge.getResultCallback(JsQrBridge.this)
                                        );
                                    }
                                } catch (Throwable t) {
                                    // rethrow lets checked exceptions, such as JSONException from
                                    // put, leave onActivityResult without being wrapped, even
                                    // though the method declares none.
                                    throw rethrow(t);
                                }
                            }
                        }
                );

        // Receives both the chooser result from launchImagePicker and the capture result from
        // launchCameraCapture. It then decodes a QR code from the image Uri carried in the
        // returned intent.
        galleryLauncher = this.host
                .registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        new ActivityResultCallback<ActivityResult>() {
                            @Override
                            public final void onActivityResult(ActivityResult result) {
                                try {
                                    String fallback = "";
                                    int seed;

                                    // A cancelled result, or one without data, falls through:
                                    // nothing is posted and requestPermission is not called for
                                    // that attempt.
                                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                                        try {
                                            // getContext returns null once the fragment is
                                            // detached. The null resolver is still passed on, and
                                            // any exception that follows lands in the catch below
                                            // as a failure payload.
                                            Context context = JsQrBridge.getHost(JsQrBridge.this).getContext();
                                            ContentResolver resolver = context != null
                                                    ? context.getContentResolver()
                                                    : null;

                                            Intent data = result.getData();
                                            // The whole image is loaded into memory as a Bitmap
                                            // before any decoding starts.
                                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver,
                                                    data != null ? data.getData() : null);

                                            // Reads the pixels and decodes the QR code from them
                                            int w = bitmap.getWidth();
                                            // The buffer needs one ARGB int per pixel, that is
                                            // width × height entries; a 640 × 480 image gives
                                            // 307200.
                                            if (Integer.parseInt("") == 0) {
                                                w *= bitmap.getHeight();
                                            }
                                            int[] px = new int[w];

                                            // Copies the whole bitmap with offset 0 and stride
                                            // equal to the width, so row y starts at index y ×
                                            // width in px.
                                            bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

                                            // Converts the ARGB pixels into the luminance plane
                                            // that ZXing decodes from.
                                            RGBLuminanceSource lum = Integer.parseInt("") != 0
                                                    ? null
                                                    : new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), px);

                                            // HybridBinarizer picks black and white thresholds per
                                            // local block, which copes with uneven lighting in
                                            // photos.
                                            BinaryBitmap bmp = new BinaryBitmap(new HybridBinarizer(lum));

                                            QRCodeReader reader = Integer.parseInt("") != 0 ? null : new QRCodeReader();

                                            // decode throws NotFoundException, ChecksumException
                                            // or FormatException when no readable QR code is
                                            // present. All three are checked Exceptions, so they
                                            // end in the failure branch below.
                                            Result qr = reader.decode(bmp);

                                            // success
                                            JSONObject ok = new JSONObject();
                                            // The success payload pairs a fixed status value with
                                            // the decoded text from qr.getText().
                                            seed = StringCipher.seed();
                                            String stepsLabel = StringCipher.decode(6, seed * 5 % seed == 0 ? "" : StringCipher.decode(13, ""));
                                            seed = StringCipher.seed();
                                            ok.put(
                                                    stepsLabel,
                                                    StringCipher.decode(1029, seed * 3 % seed != 0 ? XorCipher.xorTransform("", 64) : "")
                                            );

                                            seed = StringCipher.seed();
                                            String passesLabel2 = StringCipher.decode(230, seed * 2 % seed != 0 ? StringCipher.decode(60, "") : "");

                                            ok.put(passesLabel2, qr.getText());

                                            JsQrBridge bridge = Integer.parseInt("") != 0 ? null : JsQrBridge.this;

                                            // As in the other handlers, the payload is delivered
                                            // one second after requestPermission below has run.
                                            postDelayedCallback(bridge, ok);

                                            PermissionHelper.INSTANCE.requestPermission(
                                                    Integer.parseInt("") != 0 ? null : JsQrBridge.getHost(JsQrBridge.this),
                                                    JsQrBridge.getResultCallback(JsQrBridge.this)
                                            );

                                        } catch (Exception ex) {
                                            // failure
                                            JSONObject bad = new JSONObject();
                                            // The failure payload has two entries; its status
                                            // value is decoded with fallback, and its second value
                                            // is an empty string.
                                            seed = StringCipher.seed();
                                            String retrySecondsLabel = StringCipher.decode(3, seed * 3 % seed == 0 ? "" : XorCipher.xorTransform("", 95));

                                            seed = StringCipher.seed();
                                            bad.put(retrySecondsLabel, StringCipher.decode(5, seed * 3 % seed != 0 ? StringCipher.decode(36, "") : fallback));

                                            seed = StringCipher.seed();
                                            bad.put(
                                                    StringCipher.decode(56, seed * 2 % seed == 0 ? "" : StringCipher.decode(94, "")),
                                                    ""
                                            );

                                            JsQrBridge bridge = Integer.parseInt("") != 0 ? null : JsQrBridge.this;

                                            postDelayedCallback(bridge, bad);

                                            PermissionHelper.INSTANCE.requestPermission(
                                                    Integer.parseInt("") != 0 ? null : JsQrBridge.getHost(JsQrBridge.this),
                                                    JsQrBridge.getResultCallback(JsQrBridge.this)
                                            );
                                        }
                                    }

                                } catch (Throwable t) {
                                    // rethrow passes any checked exception from the outer block
                                    // through unchanged.
                                    throw rethrow(t);
                                }

                            }
                        }
                );

        // Receives the answer to the pre-Android-10 dialog in selectQRCodeFromPhotos. A grant logs
        // an event and starts the capture intent. A refusal reads a stored setting and may post a
        // failure payload; in every refused case it then opens the settings screen, which returns
        // through fileChooserLauncher.
        storagePermissionLauncher = this.host
                .registerForActivityResult(
                        new ActivityResultContracts.RequestPermission(),
                        new ActivityResultCallback<Boolean>() {
                            @Override
                            public final void onActivityResult(Boolean isGranted) {
                                try {
                                    // Unboxing needs the RequestPermission contract to deliver a
                                    // non-null Boolean.
                                    boolean granted = isGranted;

                                    if (granted) {
                                        HostFragment hostFragment = Integer.parseInt("") != 0
                                                ? null
                                                : JsQrBridge.getHost(JsQrBridge.this);
                                        int seed = StringCipher.seed();
                                        hostFragment.logEvent(
                                                StringCipher.decode(37, seed * 5 % seed == 0 ? "" : XorCipher.xorTransform("", 66))
                                        );

                                        // An IOException from creating the photo file is passed on
                                        // by rethrow.
                                        JsQrBridge.runCameraCapture(JsQrBridge.this);

                                    } else {
                                        PrefsFacade.Access prefs = PrefsFacade.helper;
                                        Context ctxSettings = Integer.parseInt("") != 0
                                                ? null
                                                : JsQrBridge.getHost(JsQrBridge.this).requireContext();

                                        int seed = Integer.parseInt("") != 0 ? 1 : StringCipher.seed();
                                        String settingKey = StringCipher.decode(735, seed * 2 % seed != 0 ? StringCipher.decode(123, "") : "");

                                        // The stored value must be non-null, since its length is
                                        // read below.
                                        String rejectedSetting = Integer.parseInt("") != 0
                                                ? null
                                                : prefs.getString(ctxSettings, settingKey);

                                        seed = StringCipher.seed();
                                        StringCipher.decode(957, seed * 3 % seed == 0 ? "" : XorCipher.xorTransform("", 39));

                                        StringBuilder builder = Integer.parseInt("") != 0 ? null : new StringBuilder();
                                        seed = Integer.parseInt("") != 0 ? 1 : StringCipher.seed();
                                        String logPrefix = StringCipher.decode(6, seed * 3 % seed == 0 ? "" : XorCipher.xorTransform("", 88));
                                        if (Integer.parseInt("") == 0) {
                                            builder.append(logPrefix);
                                            builder.append(rejectedSetting);
                                        }
                                        builder.toString();

                                        // The result is reported when nothing is stored or the stored value matches
                                        String checkedSetting = Integer.parseInt("") != 0 ? null : rejectedSetting;
                                        // An empty stored value reports at once. Otherwise the
                                        // value must equal the decoded constant, ignoring case
                                        // (StringsKt.equals with ignoreCase true). For example, if
                                        // that constant were "abc", a stored "ABC" would report
                                        // and "xyz" would not.
                                        boolean shouldReport = checkedSetting.length() == 0;
                                        if (!shouldReport) {
                                            seed = StringCipher.seed();
                                            shouldReport = StringsKt.equals(
                                                    rejectedSetting,
                                                    StringCipher.decode(73, seed * 2 % seed == 0 ? "" : StringCipher.decode(31, "")),
                                                    true
                                            );
                                        }

                                        // The payload has a status entry and an empty second
                                        // entry; requestPermission follows the post, as in the
                                        // other handlers.
                                        if (shouldReport) {
                                            JSONObject settingsResult = new JSONObject();
                                            seed = StringCipher.seed();
                                            String typeKey = StringCipher.decode(66, seed * 2 % seed == 0 ? "" : XorCipher.xorTransform("", 76));

                                            seed = StringCipher.seed();
                                            settingsResult.put(
                                                    typeKey,
                                                    StringCipher.decode(-102, seed * 4 % seed == 0 ? "" : XorCipher.xorTransform("", 112))
                                            );

                                            seed = StringCipher.seed();
                                            String urlKey = StringCipher.decode(6, seed * 5 % seed != 0 ? StringCipher.decode(62, "") : "");

                                            settingsResult.put(urlKey, "");

                                            JsQrBridge self = Integer.parseInt("") != 0 ? null : JsQrBridge.this;
                                            postDelayedCallback(self, settingsResult);

                                            PermissionHelper.INSTANCE.requestPermission(
                                                    Integer.parseInt("") != 0 ? null : JsQrBridge.getHost(JsQrBridge.this),
                                                    JsQrBridge.getResultCallback(JsQrBridge.this)
                                            );
                                        }

                                        // Runs whether or not a payload was posted. Request code
                                        // 104 and fileChooserLauncher tie the settings screen's
                                        // return to recheckFilePermission.
                                        HostFragment settingsHost = null;
                                        int requestCode = 0;
                                        if (Integer.parseInt("") == 0) {
                                            settingsHost = JsQrBridge.getHost(JsQrBridge.this);
                                            requestCode = 104;
                                        }
                                        PermissionHelper.INSTANCE.requestSettings(
                                                settingsHost,
                                                requestCode,
                                                JsQrBridge.getFileChooserLauncher(JsQrBridge.this)
                                        );
                                    }

                                } catch (Throwable t) {
                                    throw rethrow(t);
                                }
                            }
                        }
                );

        // Receives the answer to the Android 10+ dialog in selectQRCodeFromPhotos;
        // StoragePermissionCallback handles it.
        filePermissionLauncher = this.host
                .registerForActivityResult(
                        new ActivityResultContracts.RequestPermission(),
                        new StoragePermissionCallback<>(this)
                );

        // Return point of the settings screen that storagePermissionLauncher's refusal branch
        // opens with request code 104.
        fileChooserLauncher = this.host
                .registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        new ActivityResultCallback() {

                            @Override
                            public void onActivityResult(Object o) {
                                ActivityResult result = (ActivityResult) o;
                                recheckFilePermission();
                            }

                            // Re-checks hasFilePermission after the settings screen. If it is
                            // held, the capture intent starts; if not, a failure payload is posted
                            // and requestPermission is called.
                            public final void recheckFilePermission() {
                                try {
                                    PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
                                    Context context = Integer.parseInt("") != 0
                                            ? null
                                            : JsQrBridge.getHost(JsQrBridge.this).requireContext();

                                    // Matches the check at the start of the pre-Android-10 branch
                                    // of selectQRCodeFromPhotos.
                                    if (permissionHelper.hasFilePermission(context)) {
                                        JsQrBridge.runCameraCapture(JsQrBridge.this);
                                    } else {
                                        JSONObject errorObj = new JSONObject();

                                        int seed = XorCipher.randomSeed();
                                        String successKey = XorCipher.xorTransform(
                                                seed * 2 % seed != 0 ? StringCipher.decode(15, "") : "",
                                                3
                                        );
                                        seed = XorCipher.randomSeed();
                                        String falseValue = XorCipher.xorTransform(
                                                seed * 4 % seed != 0 ? StringCipher.decode(57, "") : "",
                                                3
                                        );
                                        // The keys and the first value come from
                                        // XorCipher.xorTransform; the message entry added below is
                                        // empty.
                                        errorObj.put(successKey, falseValue);

                                        seed = XorCipher.randomSeed();
                                        String messageKey = XorCipher.xorTransform(
                                                seed * 3 % seed != 0 ? XorCipher.xorTransform("", 57) : "",
                                                -27
                                        );
                                        errorObj.put(messageKey, "");

                                        JsQrBridge callbackTarget = Integer.parseInt("") != 0 ? null : JsQrBridge.this;
                                        // Posted before requestPermission runs but delivered about
                                        // a second after it.
                                        JsQrBridge.postDelayedCallback(callbackTarget, errorObj);

                                        permissionHelper.requestPermission(
                                                Integer.parseInt("") == 0 ? JsQrBridge.getHost(JsQrBridge.this) : null,
                                                JsQrBridge.getResultCallback(JsQrBridge.this)
                                        );
                                    }

                                } catch (Throwable t) {
                                    throw rethrow(t);
                                }
                            }
                        }
                );

        // Return point of the document settings screen that StoragePermissionCallback opens with
        // request code 110.
        documentLauncher = this.host
                .registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        new ActivityResultCallback() {

                            @Override
                            public void onActivityResult(Object arg) {
                                ActivityResult result = (ActivityResult) arg;

                                recheckDocumentPermission();
                            }

                            public final void recheckDocumentPermission() {
                                try {
                                    PermissionHelper permissionChecker = PermissionHelper.INSTANCE;
                                    Context ctx = Integer.parseInt("") != 0
                                            ? null
                                            : JsQrBridge.getHost(JsQrBridge.this).requireContext();

                                    // Same check as the Android 10+ branch of
                                    // selectQRCodeFromPhotos; on success the image chooser opens.
                                    if (permissionChecker.hasDocumentPermission(ctx)) {
                                        JsQrBridge.runImagePicker(JsQrBridge.this);
                                    } else {
                                        // The payload has a status entry and an empty second
                                        // entry, matching the other refusal handlers.
                                        JSONObject rejectionPayload = new JSONObject();
                                        int seed = XorCipher.randomSeed();
                                        String statusKey = XorCipher.xorTransform(
                                                seed * 4 % seed == 0 ? "" : XorCipher.xorTransform("", 59),
                                                5
                                        );

                                        seed = XorCipher.randomSeed();
                                        rejectionPayload.put(
                                                statusKey,
                                                XorCipher.xorTransform(seed * 5 % seed == 0 ? "" : StringCipher.decode(53, ""), 6)
                                        );

                                        seed = XorCipher.randomSeed();
                                        rejectionPayload.put(
                                                XorCipher.xorTransform(seed * 4 % seed != 0 ? StringCipher.decode(98, "") : "", 6),
                                                ""
                                        );

                                        JsQrBridge bridgeRef = Integer.parseInt("") != 0 ? null : JsQrBridge.this;
                                        JsQrBridge.postDelayedCallback(bridgeRef, rejectionPayload);

                                        permissionChecker.requestPermission(
                                                Integer.parseInt("") == 0 ? JsQrBridge.getHost(JsQrBridge.this) : null,
                                                JsQrBridge.getResultCallback(JsQrBridge.this)
                                        );
                                    }

                                } catch (Throwable t) {
                                    throw rethrow(t);
                                }
                            }
                        }
                );

        // Receives the result of ScanQRActivity, which sends the scanned text as a string extra.
        // Non-empty text yields a success payload that carries it; empty text yields a failure
        // payload.
        qrScanLauncher = this.host
                .registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        new ActivityResultCallback<ActivityResult>() {
                            @Override
                            public final void onActivityResult(ActivityResult result) {
                                try {
                                    // A cancelled scan, or one without data, posts nothing and
                                    // skips requestPermission.
                                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                                        Intent intent = result.getData();
                                        JsQrBridge target = null;
                                        int seed;
                                        String seedValue;

                                        // The check above already guarantees intent is non-null,
                                        // so the extra is always read in this branch.
                                        if (intent != null) {
                                            seed = XorCipher.randomSeed();
                                            // ScanQRActivity must set this extra. getStringExtra
                                            // returns null when the extra is absent, and length()
                                            // is read on the value below.
                                            seedValue = intent.getStringExtra(
                                                    XorCipher.xorTransform(seed * 5 % seed != 0 ? XorCipher.xorTransform("", 26) : "", -50)
                                            );
                                        } else {
                                            seedValue = null;
                                        }

                                        PermissionHelper helper;

                                        // For example, an extra of "ABC123" produces the success
                                        // payload with "ABC123" as its data, while "" produces the
                                        // failure payload.
                                        if (seedValue.length() > 0) {

                                            // ---- Prepare success payload ----
                                            JSONObject okPayload = new JSONObject();

                                            seed = XorCipher.randomSeed();
                                            String okKeyP = XorCipher.xorTransform(seed * 5 % seed != 0 ? XorCipher.xorTransform("", 19) : "", 2255);
                                            seed = XorCipher.randomSeed();
                                            okPayload.put(okKeyP, XorCipher.xorTransform(seed * 3 % seed == 0 ? "" : XorCipher.xorTransform("", 59), 75));

                                            seed = XorCipher.randomSeed();
                                            String okKeyD = XorCipher.xorTransform(seed * 5 % seed == 0 ? "" : StringCipher.decode(48, ""), 897);
                                            // The scanned text goes into the payload unchanged.
                                            okPayload.put(okKeyD, seedValue);

                                            seed = Integer.parseInt("") != 0 ? 1 : XorCipher.randomSeed();
                                            String eventPrefix = seed * 2 % seed != 0 ? XorCipher.xorTransform("", 104) : "";
                                            if (Integer.parseInt("") == 0) {
                                                XorCipher.xorTransform(eventPrefix, 171);
                                            }

                                            StringBuilder deliverySb = new StringBuilder();
                                            seed = Integer.parseInt("") != 0 ? 1 : XorCipher.randomSeed();
                                            String evPathPrefix = seed * 3 % seed != 0 ? XorCipher.xorTransform("", 36) : "";
                                            if (Integer.parseInt("") == 0) {
                                                evPathPrefix = XorCipher.xorTransform(evPathPrefix, 17);
                                            }
                                            deliverySb.append(evPathPrefix);
                                            deliverySb.append(okPayload);
                                            if (Integer.parseInt("") == 0) {
                                                deliverySb.toString();
                                            }

                                            // delay callback success
                                            JsQrBridge.postDelayedCallback(JsQrBridge.this, okPayload);

                                            if (Integer.parseInt("") == 0) {
                                                helper = PermissionHelper.INSTANCE;
                                                target = JsQrBridge.this;
                                            } else {
                                                helper = null;
                                            }
                                        } else {

                                            // ---- Prepare failure payload ----
                                            JSONObject failPayload = new JSONObject();

                                            seed = XorCipher.randomSeed();
                                            String failKeyP = XorCipher.xorTransform(seed * 4 % seed == 0 ? "" : XorCipher.xorTransform("", 120), 6);
                                            seed = XorCipher.randomSeed();
                                            // The failure payload's second entry is an empty
                                            // string, so JavaScript receives no scanned text.
                                            failPayload.put(failKeyP, XorCipher.xorTransform(seed * 4 % seed != 0 ? XorCipher.xorTransform("", 33) : "", 15));

                                            seed = XorCipher.randomSeed();
                                            String failKeyD = XorCipher.xorTransform(seed * 3 % seed != 0 ? StringCipher.decode(25, "") : "", 92);
                                            failPayload.put(failKeyD, "");

                                            seed = Integer.parseInt("") != 0 ? 1 : XorCipher.randomSeed();
                                            String fbPrefix = seed * 4 % seed != 0 ? XorCipher.xorTransform("", 34) : "";
                                            if (Integer.parseInt("") == 0) {
                                                XorCipher.xorTransform(fbPrefix, 3);
                                            }

                                            StringBuilder sb = new StringBuilder();
                                            seed = Integer.parseInt("") != 0 ? 1 : XorCipher.randomSeed();
                                            String fbPathPrefix = seed * 5 % seed == 0 ? "" : XorCipher.xorTransform("", 36);
                                            if (Integer.parseInt("") == 0) {
                                                fbPathPrefix = XorCipher.xorTransform(fbPathPrefix, 861);
                                            }
                                            sb.append(fbPathPrefix);
                                            sb.append(failPayload);
                                            if (Integer.parseInt("") == 0) {
                                                sb.toString();
                                            }

                                            // delay callback failure
                                            JsQrBridge.postDelayedCallback(JsQrBridge.this, failPayload);

                                            if (Integer.parseInt("") == 0) {
                                                helper = PermissionHelper.INSTANCE;
                                                target = JsQrBridge.this;
                                            } else {
                                                helper = null;
                                            }
                                        }

                                        // Both branches set helper and target, so
                                        // requestPermission runs once after either payload.
                                        helper.requestPermission(
                                                JsQrBridge.getHost(target),
                                                JsQrBridge.getResultCallback(JsQrBridge.this)
                                        );
                                    }

                                } catch (Throwable t) {
                                    throw rethrow(t);
                                }

                            }
                        }
                );
    }

    // Rethrows checked exceptions from the callbacks without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased at run time, so the original throwable is thrown
        // unchanged. The declared return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    /**
     * Delivers a payload through DelayedRunnable on the main looper. The fresh Handler is bound to
     * Looper.getMainLooper, so this may be called from any thread.
     */
    public static final void postDelayedCallback(JsQrBridge bridge, JSONObject finalResult) {
        // postDelayed is given 1000 ms; a payload posted at time t runs no earlier than t + 1 s.
        new Handler(Looper.getMainLooper())
                .postDelayed(Integer.parseInt("") != 0 ? null : new DelayedRunnable(bridge, finalResult), 1000L);
    }

    /**
     * These static accessors are the single route by which PermissionCallback,
     * StoragePermissionCallback and the anonymous callbacks read the bridge's fields.
     */
    public static final ActivityResultLauncher getScanLauncher(JsQrBridge bridge) {
        return bridge.scanLauncher;
    }

    /**
     * Callers pass this straight to PermissionHelper.requestPermission after posting a payload.
     */
    public static final Function1 getResultCallback(JsQrBridge bridge) {
        return bridge.resultCallback;
    }

    public static final HostFragment getHost(JsQrBridge self) {
        // PermissionCallback and StoragePermissionCallback also reach the fragment through this
        // accessor.
        return self.host;
    }

    /**
     * StoragePermissionCallback uses this to give the document settings screen its return
     * launcher.
     */
    public static final ActivityResultLauncher getDocumentLauncher(JsQrBridge bridge) {
        return bridge.documentLauncher;
    }

    /**
     * storagePermissionLauncher's refusal branch uses this for the settings screen's return.
     */
    public static final ActivityResultLauncher getFileChooserLauncher(JsQrBridge bridge) {
        return bridge.fileChooserLauncher;
    }

    /**
     * Entry point for callers outside the instance, such as StoragePermissionCallback and
     * documentLauncher.
     */
    public static final void runImagePicker(JsQrBridge bridge) {
        bridge.launchImagePicker();
    }

    /**
     * An IOException from creating the photo file propagates to the caller.
     */
    public static final void runCameraCapture(JsQrBridge bridge)
            throws IOException {
        bridge.launchCameraCapture();
    }

    /**
     * Starts ScanQRActivity through qrScanLauncher, as the granted path of scanQRCode does.
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    public static final void runScanner(JsQrBridge bridge) {
        Activity activity = bridge.host.requireActivity();
        Intent intent = new Intent(
                activity,
                ScanQRActivity.class
        );

        bridge.qrScanLauncher.launch(intent);
    }

    /**
     * Builds a picker intent, wraps it in a chooser and launches it through galleryLauncher, whose
     * handler decodes the chosen image.
     */
    public final void launchImagePicker() {

        int seed = XorCipher.randomSeed();
        // The intent's first action, its type and the chooser title are all produced by
        // XorCipher.xorTransform at call time.
        Intent pickerIntent = new Intent(XorCipher.xorTransform(seed * 4 % seed == 0 ? "" : StringCipher.decode(36, ""), 3));

        seed = XorCipher.randomSeed();
        pickerIntent.setType(XorCipher.xorTransform(seed * 2 % seed == 0 ? "" : StringCipher.decode(21, ""), 1591));

        seed = XorCipher.randomSeed();
        // setAction replaces the action given to the constructor above, so this value is the one
        // the intent carries.
        pickerIntent.setAction(XorCipher.xorTransform(seed * 2 % seed != 0 ? XorCipher.xorTransform("", 30) : "", 51));

        ActivityResultLauncher<Intent> launcher = galleryLauncher;
        seed = XorCipher.randomSeed();
        Intent chooser = Intent.createChooser(pickerIntent,
                XorCipher.xorTransform(seed * 2 % seed != 0 ? StringCipher.decode(86, "") : "", 3));

        launcher.launch(chooser);
    }

    /**
     * Prepares a target file in the app's external files directory and records its Uri in
     * photoUri. It puts that Uri on the intent under a derived extra key and launches through
     * galleryLauncher, so the result follows the same decoding path as a picked image.
     */
    public final void launchCameraCapture() throws IOException {

        Intent cameraIntent = new Intent();

        int seed = XorCipher.randomSeed();
        // The capture intent's action and type are derived with XorCipher.xorTransform, like the
        // picker's strings.
        cameraIntent.setAction(XorCipher.xorTransform(seed * 4 % seed == 0 ? "" : XorCipher.xorTransform("", 65), 37));

        // build file path
        Context context = host.getContext();
        File dir;
        String dirPath;
        // When there is no context, or getExternalFilesDir returns null, dirPath stays null. new
        // File(null, name) then behaves like new File(name) and gives a relative path.
        if (context != null && (dir = context.getExternalFilesDir(null)) != null) {
            dirPath = dir.getAbsolutePath();
        } else {
            dirPath = null;
        }
        seed = XorCipher.randomSeed();
        File photo = new File(
                dirPath,
                XorCipher.xorTransform(seed * 2 % seed == 0 ? "" : StringCipher.decode(92, ""), 549)
        );

        // An existing file is deleted and recreated empty so no stale image is left; if none
        // exists, nothing is created here. createNewFile may throw IOException, which propagates.
        if (photo.exists()) {
            photo.delete();
            photo.createNewFile();
        }

        // prepare file Uri
        Uri fileUri = Uri.fromFile(photo);
        // The Uri is kept on the bridge as well as sent in the intent extra.
        photoUri = fileUri;

        seed = XorCipher.randomSeed();
        // The extra key is derived the same way; the value put under it is the Uri just stored in
        // photoUri.
        String extraKey = XorCipher.xorTransform(
                seed * 2 % seed != 0 ? StringCipher.decode(115, "") : "",
                17
        );

        // put extra Uri
        cameraIntent.putExtra(extraKey, photoUri);

        seed = XorCipher.randomSeed();
        cameraIntent.setType(XorCipher.xorTransform(seed * 5 % seed != 0 ? StringCipher.decode(119, "") : "", 945));

        // The result handler decodes from the Uri returned in the result intent.
        galleryLauncher.launch(cameraIntent);
    }

    // ================= JS API =================

    @JavascriptInterface
    @Override
    public void scanQRCode() {

        // WebView invokes JavaScript calls on a background thread rather than the main thread. If
        // the storage permission is held, ScanQRActivity opens at once; otherwise a permission
        // dialog is shown, and its answer goes to scanPermissionLauncher.
        PermissionHelper scanHelper = PermissionHelper.INSTANCE;
        Context context = Integer.parseInt("") != 0 ? null : host.requireContext();

        if (scanHelper.hasStoragePermission(context)) {

            Activity activity = host.requireActivity();
            Intent intent = new Intent(activity, ScanQRActivity.class);

            qrScanLauncher.launch(intent);

        } else {

            int seed;
            Map<String, Map<String, String>> labels;
            if (Integer.parseInt("") != 0) {
                seed = 1;
                labels = null;
            } else {
                // Dialog texts come from the labels in the host config. When the section is
                // present, title and message are read from its map; otherwise both are empty
                // strings.
                labels = host.getConfig().getLabels();
                seed = XorCipher.randomSeed();
            }
            // Only the presence of this key decides which branch fills in the dialog fields.
            boolean hasLabels = labels.containsKey(
                    XorCipher.xorTransform(seed * 5 % seed != 0 ? StringCipher.decode(29, "") : "", 819)
            );

            HostFragment dialogHost;
            String title;
            String message;
            String positive;
            String negative;
            int dialogType;
            ActivityResultLauncher<String> launcher;

            if (hasLabels) {
                // label lookups
                Map<String, Map<String, String>> config;
                if (Integer.parseInt("") != 0) {
                    seed = 1;
                    config = null;
                } else {
                    config = host.getConfig().getLabels();
                    seed = XorCipher.randomSeed();
                }
                String sectionKey = seed * 4 % seed == 0 ? "" : StringCipher.decode(26, "");
                if (Integer.parseInt("") == 0) {
                    sectionKey = XorCipher.xorTransform(sectionKey, -10);
                }
                // labelData must be non-null for the lookups below. String.valueOf turns a missing
                // label into the text "null".
                Map<String, String> labelData = config.get(sectionKey);
                dialogHost = host;

                seed = XorCipher.randomSeed();
                title = String.valueOf(labelData.get(
                        XorCipher.xorTransform(seed * 2 % seed != 0 ? StringCipher.decode(31, "") : "", 189)));

                seed = XorCipher.randomSeed();
                Object raw = labelData.get(
                        XorCipher.xorTransform(seed * 5 % seed != 0 ? XorCipher.xorTransform("", 18) : "", 5));
                if (Integer.parseInt("") != 0) {
                    seed = 1;
                    dialogType = 1;
                    message = null;
                } else {
                    message = String.valueOf(raw);
                    seed = XorCipher.randomSeed();
                    // The scanner prompt uses dialog type 4; the photo prompts use 5 and 6.
                    dialogType = 4;
                }

                positive = seed * 2 % seed == 0 ? "" : StringCipher.decode(26, "");
                if (Integer.parseInt("") == 0) {
                    positive = XorCipher.xorTransform(positive, 14);
                }

                seed = XorCipher.randomSeed();
                negative = seed * 5 % seed != 0 ? XorCipher.xorTransform("", 18) : "";
                if (Integer.parseInt("") == 0) {
                    negative = XorCipher.xorTransform(negative, 6);
                }

                // Whichever labels are used, the dialog's answer goes to scanPermissionLauncher.
                launcher = scanPermissionLauncher;
                if (Integer.parseInt("") != 0) {
                    launcher = null;
                    negative = null;
                }
            } else {
                // Without configured labels, the dialog gets an empty title and message, while the
                // button texts are still derived below.
                message = "";
                if (Integer.parseInt("") != 0) {
                    dialogHost = null;
                    title = null;
                } else {
                    dialogHost = host;
                    title = "";
                }
                dialogType = 4;

                seed = Integer.parseInt("") != 0 ? 1 : XorCipher.randomSeed();
                positive = seed * 4 % seed != 0 ? XorCipher.xorTransform("", 108) : "";
                if (Integer.parseInt("") == 0) {
                    positive = XorCipher.xorTransform(positive, 3021);
                }

                seed = XorCipher.randomSeed();
                negative = seed * 5 % seed != 0 ? StringCipher.decode(69, "") : "";
                if (Integer.parseInt("") == 0) {
                    negative = XorCipher.xorTransform(negative, 867);
                }

                launcher = scanPermissionLauncher;
            }

            // showPermissionDialog$default is the Kotlin default-argument entry point. Mask 64
            // sets bit 6, so the seventh parameter, passed as null, takes its default; the final
            // null fills the marker slot.
            PermissionHelper.showPermissionDialog$default(scanHelper, dialogHost, title, message, positive, negative, dialogType, null, launcher, 64, null);
        }
    }


    /**
     * Below Android 10 this method checks hasFilePermission, starts the capture intent, and
     * prompts through storagePermissionLauncher with dialog type 5. From Android 10 on it checks
     * hasDocumentPermission, opens the image chooser, and prompts through filePermissionLauncher
     * with dialog type 6.
     */
    @JavascriptInterface
    @Override
    public void selectQRCodeFromPhotos() throws IOException {

        int sdkVersion = Build.VERSION.SDK_INT;

        // VERSION_CODES.Q is API level 29. For example, a device on API 28 takes this branch and
        // one on API 30 takes the else branch.
        if (sdkVersion < Build.VERSION_CODES.Q) {
            PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
            Context context = Integer.parseInt("") != 0 ? null : host.requireContext();

            if (permissionHelper.hasFilePermission(context)) {
                // This branch opens the capture intent, not the image chooser; its result still
                // reaches galleryLauncher's decoder.
                launchCameraCapture();
            } else {
                int seed;
                Map<String, Map<String, String>> labels;
                if (Integer.parseInt("") != 0) {
                    labels = null;
                    seed = 1;
                } else {
                    labels = host.getConfig().getLabels();
                    seed = XorCipher.randomSeed();
                }

                HostFragment dialogHost;
                String title;
                String message;
                String positive = "";
                String negative;
                int dialogType;
                ActivityResultLauncher<String> launcher;

                // Same label lookup as scanQRCode: a present section supplies title and message,
                // otherwise both are empty.
                if (labels.containsKey(XorCipher.xorTransform(seed * 2 % seed != 0 ? StringCipher.decode(111, "") : "", 174))) {
                    Map<String, Map<String, String>> config;
                    if (Integer.parseInt("") != 0) {
                        config = null;
                        seed = 1;
                    } else {
                        config = host.getConfig().getLabels();
                        seed = XorCipher.randomSeed();
                    }
                    String sectionKey = seed * 5 % seed != 0 ? XorCipher.xorTransform("", 90) : "";
                    if (Integer.parseInt("") == 0) {
                        sectionKey = XorCipher.xorTransform(sectionKey, 7);
                    }
                    Map<String, String> labelData = config.get(sectionKey);
                    dialogHost = host;

                    seed = XorCipher.randomSeed();
                    title = String.valueOf(labelData.get(
                            XorCipher.xorTransform(seed * 2 % seed != 0 ? XorCipher.xorTransform("", 51) : "", 3)));

                    seed = XorCipher.randomSeed();
                    Object raw = labelData.get(
                            XorCipher.xorTransform(seed * 3 % seed == 0 ? "" : StringCipher.decode(2, ""), 4));
                    if (Integer.parseInt("") != 0) {
                        message = null;
                        seed = 1;
                        dialogType = 1;
                    } else {
                        message = String.valueOf(raw);
                        seed = XorCipher.randomSeed();
                        dialogType = 5;
                    }

                    if (seed * 2 % seed != 0) {
                        positive = XorCipher.xorTransform("", 51);
                    }
                    if (Integer.parseInt("") == 0) {
                        positive = XorCipher.xorTransform(positive, 3);
                    }

                    seed = XorCipher.randomSeed();
                    negative = seed * 4 % seed != 0 ? StringCipher.decode(64, "") : "";
                    if (Integer.parseInt("") == 0) {
                        negative = XorCipher.xorTransform(negative, -62);
                    }

                    // A refusal here leads to the settings screen and then fileChooserLauncher.
                    launcher = storagePermissionLauncher;
                    if (Integer.parseInt("") != 0) {
                        negative = null;
                        launcher = null;
                    }
                } else {
                    if (Integer.parseInt("") != 0) {
                        dialogHost = null;
                        title = null;
                    } else {
                        dialogHost = host;
                        title = "";
                    }
                    message = "";
                    dialogType = 5;

                    seed = Integer.parseInt("") != 0 ? 1 : XorCipher.randomSeed();
                    if (seed * 3 % seed != 0) {
                        positive = StringCipher.decode(87, "");
                    }
                    if (Integer.parseInt("") == 0) {
                        positive = XorCipher.xorTransform(positive, 3);
                    }

                    seed = XorCipher.randomSeed();
                    negative = seed * 5 % seed != 0 ? StringCipher.decode(86, "") : "";
                    if (Integer.parseInt("") == 0) {
                        negative = XorCipher.xorTransform(negative, 5);
                    }

                    launcher = storagePermissionLauncher;
                }

                PermissionHelper.showPermissionDialog$default(permissionHelper, dialogHost, title, message, positive, negative, dialogType, null, launcher, 64, null);
            }
        } else {

            PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
            Context context = Integer.parseInt("") != 0 ? null : host.requireContext();

            // From Android 10 on, the document permission gates the image chooser.
            if (permissionHelper.hasDocumentPermission(context)) {
                launchImagePicker();
            } else {
                int seed;
                Map<String, Map<String, String>> labels;
                if (Integer.parseInt("") != 0) {
                    labels = null;
                    seed = 1;
                } else {
                    labels = host.getConfig().getLabels();
                    seed = XorCipher.randomSeed();
                }

                HostFragment dialogHost;
                String title;
                String message;
                String positive = "";
                String negative;
                int dialogType;
                ActivityResultLauncher<String> launcher;

                // Same choice between labelled and empty texts as the other two prompts.
                if (labels.containsKey(XorCipher.xorTransform(seed * 5 % seed != 0 ? XorCipher.xorTransform("", 25) : "", 989))) {
                    Map<String, Map<String, String>> config;
                    if (Integer.parseInt("") != 0) {
                        config = null;
                        seed = 1;
                    } else {
                        config = host.getConfig().getLabels();
                        seed = XorCipher.randomSeed();
                    }
                    String sectionKey = seed * 4 % seed != 0 ? XorCipher.xorTransform("", 85) : "";
                    Map<String, String> labelData = config.get(
                            Integer.parseInt("") == 0 ? XorCipher.xorTransform(sectionKey, 5) : sectionKey);
                    dialogHost = host;

                    seed = XorCipher.randomSeed();
                    title = String.valueOf(labelData.get(
                            XorCipher.xorTransform(seed * 5 % seed == 0 ? "" : XorCipher.xorTransform("", 48), 731)));

                    seed = XorCipher.randomSeed();
                    Object raw = labelData.get(
                            XorCipher.xorTransform(seed * 4 % seed != 0 ? StringCipher.decode(22, "") : "", 1599));
                    if (Integer.parseInt("") != 0) {
                        dialogType = 0;
                        message = null;
                        seed = 1;
                    } else {
                        message = String.valueOf(raw);
                        seed = XorCipher.randomSeed();
                        dialogType = 6;
                    }

                    if (seed * 5 % seed != 0) {
                        positive = XorCipher.xorTransform("", 112);
                    }
                    if (Integer.parseInt("") == 0) {
                        positive = XorCipher.xorTransform(positive, 3);
                    }

                    seed = XorCipher.randomSeed();
                    negative = seed * 5 % seed != 0 ? XorCipher.xorTransform("", 93) : "";
                    if (Integer.parseInt("") == 0) {
                        negative = XorCipher.xorTransform(negative, -17);
                    }

                    // A refusal here goes to StoragePermissionCallback, which opens the document
                    // settings screen.
                    launcher = filePermissionLauncher;
                    if (Integer.parseInt("") != 0) {
                        negative = null;
                        launcher = null;
                    }
                } else {
                    if (Integer.parseInt("") != 0) {
                        dialogHost = null;
                        title = null;
                    } else {
                        dialogHost = host;
                        title = "";
                    }
                    // Fallback texts for the Android 10+ prompt when no labels are configured.
                    message = "";
                    dialogType = 6;

                    seed = Integer.parseInt("") != 0 ? 1 : XorCipher.randomSeed();
                    String prefix = seed * 5 % seed != 0 ? XorCipher.xorTransform("", 111) : "";
                    positive = Integer.parseInt("") == 0 ? XorCipher.xorTransform(prefix, 1269) : prefix;

                    seed = XorCipher.randomSeed();
                    negative = seed * 4 % seed != 0 ? StringCipher.decode(63, "") : "";
                    if (Integer.parseInt("") == 0) {
                        negative = XorCipher.xorTransform(negative, 77);
                    }

                    launcher = filePermissionLauncher;
                }

                // Same default-argument call as the other dialogs, here with dialog type 6.
                PermissionHelper.showPermissionDialog$default(permissionHelper, dialogHost, title, message, positive, negative, dialogType, null, launcher, 64, null);
            }
        }
    }

}
