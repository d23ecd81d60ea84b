/*
 * Gives JavaScript in a WebView a way to ask for a photo. takePhoto and selectFromPhotos record
 * the wanted width and height. Each then launches an intent at once if PermissionHelper reports
 * the needed permission, or shows a permission dialog wired to one of the registered launchers.
 * The constructor registers all eight launchers, and their callbacks pass failed permission
 * requests on to each other until one ends in launchCapture, openGallery or launchCamera. Returned
 * images are checked by InputValidator and passed to the fragment's processBitmap, and
 * showDelayedError posts the resulting text one second later. The width and height fields are the
 * state that the JavaScript calls and the image callbacks share.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.jvm.functions.Function1;
import kotlin.TypeCastException;
import app.stdlib.Unit;
import app.tasks.ShowErrorRunnable;
import app.text.StringCipher;
import ui.HostFragment;
import app.util.InputValidator;
import app.util.PermissionHelper;
import app.util.XorCipher;

import java.io.File;
import java.util.Map;

/**
 * Exposes camera and gallery access to JavaScript running inside the WebView.
 */
public final class PhotoBridge implements CameraBridge {

    /**
     * Host fragment. It registers every launcher, supplies the Context for permission checks,
     * holds the configuration labels for dialogs, and loads and processes bitmaps.
     */
    public final HostFragment fragment;

    /**
     * Stored from the constructor and read back only through getCallback.
     */
    public final Function1<String, Unit> callback;

    /* cache file whose URI is handed to the launched intent */
    public File photoFile;

    /**
     * Content URI for photoFile. launchCamera sets it on every call and passes it to the camera
     * intent as an extra.
     */
    public Uri photoUri;

    /**
     * Target size for images that come back through imageLauncher. takePhoto and selectFromPhotos
     * set both fields before launching anything, and the image callback reads them through
     * getWidth and getHeight. A later JavaScript call overwrites the size for any result still
     * pending.
     */
    public int width;
    public int height;

    /**
     * Each launcher field is assigned once in the constructor. The Intent launchers start an
     * activity and get an ActivityResult back. The String launchers request a single runtime
     * permission and get a Boolean back.
     */
    public final ActivityResultLauncher<Intent> storagePermissionLauncher;
    public final ActivityResultLauncher<String> captureLauncher;
    public final ActivityResultLauncher<String> cameraPermissionLauncher;
    public final ActivityResultLauncher<String> permissionLauncher;
    public final ActivityResultLauncher<Intent> galleryPermissionLauncher;
    public final ActivityResultLauncher<Intent> thumbnailLauncher;
    public final ActivityResultLauncher<Intent> galleryLauncher;
    public final ActivityResultLauncher<Intent> imageLauncher;

    /**
     * registerForActivityResult must be called before the fragment reaches the started state, so
     * this bridge has to be built while the fragment is being created. The callbacks read sibling
     * launchers through getters only when a result arrives, so the order in which the launchers
     * are registered does not matter.
     */
    public PhotoBridge(HostFragment fragment, Function1<? super String, Unit> callback) {
        super();

        int fragmentSeed = StringCipher.seed();
        // Both arguments are checked for null before any field is written, so a null argument
        // leaves no half-built bridge.
        Intrinsics.checkNotNullParameter(fragment, StringCipher.decrypt(3, fragmentSeed * 2 % fragmentSeed == 0 ? "" : StringCipher.decrypt(9, "")));
        int callbackSeed = StringCipher.seed();
        Intrinsics.checkNotNullParameter(callback, StringCipher.decrypt(16, callbackSeed * 5 % callbackSeed == 0 ? "" : XorCipher.xor("", 87)));

        this.fragment = fragment;
        this.callback = (Function1<String, Unit>) callback;

        // requireContext throws IllegalStateException if the fragment is not attached, which is
        // another reason to construct the bridge during fragment setup.
        Context context = fragment.requireContext();
        int contextSeed = StringCipher.seed();
        Intrinsics.checkNotNull(context, StringCipher.decrypt(-37, contextSeed * 4 % contextSeed == 0 ? "" : StringCipher.decrypt(5, "")));

        File cacheDir = context.getCacheDir();
        int fileSeed = StringCipher.seed();
        String fileName = StringCipher.decrypt(735, fileSeed * 2 % fileSeed != 0 ? XorCipher.xor("", 124) : "");
        // The capture target lives in the app's cache directory under a fixed name, so every
        // capture reuses the same file.
        photoFile = new File(cacheDir, fileName);

        // thumbnailLauncher is launched by launchCapture. On RESULT_OK it reads a Bitmap from the
        // result's extras and processes it. Any other result code shows a permission dialog.
        ActivityResultLauncher<Intent> launcher1 = fragment.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        int seed = StringCipher.seed();
                        Intrinsics.checkNotNull(result, StringCipher.decrypt(1927, seed * 3 % seed == 0 ? "" : StringCipher.decrypt(26, "")));
                        int code = result.getResultCode();
                        int step = 5;
                        int offset = 0;
                        PhotoBridge bridge = null;
                        HostFragment frag = null;
                        int divisor = 1;
                        // -1 is Activity.RESULT_OK. Cancelled or failed captures take the dialog
                        // branch below.
                        if (code == -1) {
                            try {
                                Intent data = result.getData();
                                BaseBundle extras;
                                Object extra;
                                // If the returned intent or its extras are missing, extra stays
                                // null. The throw below turns that into an exception that the
                                // catch block reports.
                                if (data != null && (extras = data.getExtras()) != null) {
                                    int keyIndex;
                                    int keySeed;
                                    if (Integer.parseInt("") != 0) {
                                        keyIndex = 1;
                                        keySeed = 1;
                                    } else {
                                        keyIndex = 319;
                                        keySeed = StringCipher.seed();
                                    }
                                    extra = extras.get(StringCipher.decrypt(keyIndex, keySeed * 5 % keySeed == 0 ? "" : XorCipher.xor("", 80)));
                                } else {
                                    extra = null;
                                }
                                if (extra == null) {
                                    int messageSeed;
                                    throw new TypeCastException(StringCipher.decrypt(29,
                                            (messageSeed = StringCipher.seed()) * 3 % messageSeed == 0
                                            ? ""
                                            : XorCipher.xor("", 7)));
                                }
                                // A non-Bitmap extra fails this cast with ClassCastException,
                                // which the same catch block handles.
                                Bitmap bitmap = (Bitmap) extra;
                                // Only bitmaps that pass InputValidator reach processBitmap, and
                                // its returned text is shown through showDelayedError. A bitmap
                                // that fails the check produces no message at all.
                                if (InputValidator.instance.hasBitmap(bitmap)) {
                                    PhotoBridge self = PhotoBridge.this;
                                    PhotoBridge.showDelayedError(self, PhotoBridge.getFragment(self).processBitmap(bitmap));
                                }
                            } catch (Exception e) {
                                // Any failure while reading or processing the result is reported
                                // through showDelayedError instead of being thrown back into the
                                // activity-result dispatch.
                                int state;
                                int delta;
                                if (Integer.parseInt("") != 0) {
                                    state = 10;
                                    delta = 0;
                                } else {
                                    bridge = PhotoBridge.this;
                                    offset = -44;
                                    delta = -55;
                                    state = 12;
                                }
                                int messageSeed;
                                int keyIndex;
                                if (state != 0) {
                                    messageSeed = StringCipher.seed();
                                    // On the branch that sets offset and delta, the key index
                                    // works out to -44 - (-55) = 11.
                                    keyIndex = offset - delta;
                                    divisor = messageSeed;
                                } else {
                                    messageSeed = 1;
                                    keyIndex = 1;
                                }
                                PhotoBridge.showDelayedError(bridge,
                                        StringCipher.decrypt(keyIndex,
                                        divisor * 4 % messageSeed == 0 ? ""
                                        : XorCipher.xor("", 4)));
                            }
                        } else {
                            // A result other than RESULT_OK leads to a permission dialog on the
                            // fragment. No image is processed.
                            PermissionHelper ph = PermissionHelper.INSTANCE;
                            String text;
                            if (Integer.parseInt("") != 0) {
                                step = 6;
                                text = "";
                            } else {
                                frag = PhotoBridge.getFragment(PhotoBridge.this);
                                text = "";
                            }
                            int keyIndex;
                            if (step != 0) {
                                keyIndex = 202;
                                text = "";
                            } else {
                                keyIndex = 1;
                            }
                            int messageSeed;
                            int modulus;
                            int factor;
                            if (Integer.parseInt(text) != 0) {
                                messageSeed = 1;
                                modulus = 1;
                                factor = 1;
                            } else {
                                messageSeed = StringCipher.seed();
                                factor = 3;
                                modulus = messageSeed;
                            }
                            // This uses Kotlin's default-argument convention. Mask 218 is 128 + 64
                            // + 16 + 8 + 2, which sets bits 1, 3, 4, 6 and 7. Those mark the
                            // second, fourth, fifth, seventh and eighth arguments after the
                            // receiver as defaulted, which are exactly the ones passed as null
                            // here. Only the fragment, the message and the int argument are taken
                            // as given.
                            PermissionHelper.showPermissionDialog$default(ph, frag, null,
                                    StringCipher.decrypt(keyIndex,
                                    messageSeed * factor % modulus != 0 ? StringCipher.decrypt(82, "")
                                    : ""), null, null, Integer.parseInt("") != 0 ? 0 : 1, null, null,
                                    218, null);
                        }
                    }
                });
        int thumbnailSeed = StringCipher.seed();
        Intrinsics.checkNotNull(launcher1, StringCipher.decrypt(35, thumbnailSeed * 4 % thumbnailSeed == 0 ? "" : StringCipher.decrypt(71, "")));
        this.thumbnailLauncher = launcher1;

        // permissionLauncher is used by the takePhoto dialogs. A grant shows a message and starts
        // launchCapture. A denial asks for storage permission with request code 106, and that
        // result goes to storagePermissionLauncher.
        ActivityResultLauncher<String> launcher2 = fragment.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new ActivityResultCallback<Boolean>() {
                    @Override
                    public final void onActivityResult(Boolean z) {
                        int seed = XorCipher.seed();
                        // The boxed Boolean from RequestPermission is rejected if it is null
                        // before it is unboxed.
                        Intrinsics.checkNotNull(z, XorCipher.xor(seed * 5 % seed != 0 ? StringCipher.decrypt(47, "") : "", 6));
                        boolean granted = z;
                        HostFragment frag = null;
                        if (granted) {
                            PhotoBridge self = PhotoBridge.this;
                            int parsed = Integer.parseInt("");
                            int check = 1;
                            if (parsed == 0) {
                                frag = PhotoBridge.getFragment(self);
                                check = XorCipher.seed();
                            }
                            String text;
                            if (check * 4 % check != 0) {
                                text = StringCipher.decrypt(89, "");
                            } else {
                                text = "";
                            }
                            frag.showMessage(Integer.parseInt("") == 0 ? XorCipher.xor(text, 4) : text);
                            // Capture starts only after the message has been shown through the
                            // fragment.
                            PhotoBridge.onCaptureGranted(PhotoBridge.this);
                        } else {
                            PermissionHelper ph = PermissionHelper.INSTANCE;
                            int requestCode;
                            if (Integer.parseInt("") != 0) {
                                requestCode = 0;
                            } else {
                                frag = PhotoBridge.getFragment(PhotoBridge.this);
                                requestCode = 106;
                            }
                            // The storage request is routed through storagePermissionLauncher,
                            // whose callback checks the camera permission again before it
                            // captures.
                            ph.requestStoragePermission(frag, requestCode, PhotoBridge.getStoragePermissionLauncher(PhotoBridge.this));
                        }
                    }
                });
        int permissionSeed = StringCipher.seed();
        Intrinsics.checkNotNull(launcher2, StringCipher.decrypt(-26, permissionSeed * 5 % permissionSeed != 0 ? StringCipher.decrypt(67, "") : ""));
        this.permissionLauncher = launcher2;

        // storagePermissionLauncher ignores what the launched activity returns. It only checks
        // hasCameraPermission again with the fragment's context, and if that now holds it starts
        // the thumbnail capture. Otherwise the flow ends silently.
        ActivityResultLauncher<Intent> launcher3 = fragment.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object result) {
                        PermissionHelper ph = PermissionHelper.INSTANCE;
                        int parsed = Integer.parseInt("");
                        Context checked = null;
                        int state;
                        Context context;
                        if (parsed != 0) {
                            state = 12;
                            context = null;
                        } else {
                            context = PhotoBridge.getFragment(PhotoBridge.this).requireContext();
                            state = 13;
                        }
                        int seed = 1;
                        if (state != 0) {
                            seed = XorCipher.seed();
                            checked = context;
                        }
                        Intrinsics.checkNotNull(checked, XorCipher.xor(seed * 2 % seed == 0 ? "" : StringCipher.decrypt(101, ""), 6));
                        // The context from requireContext is used, so a detached fragment throws
                        // here instead of skipping the check.
                        if (ph.hasCameraPermission(context)) {
                            PhotoBridge.onCaptureGranted(PhotoBridge.this);
                        }
                    }
                });
        int storageSeed = StringCipher.seed();
        Intrinsics.checkNotNull(launcher3, StringCipher.decrypt(3, storageSeed * 2 % storageSeed != 0 ? StringCipher.decrypt(98, "") : ""));
        this.storagePermissionLauncher = launcher3;

        // imageLauncher receives results from both the openGallery chooser and launchCamera. Each
        // image is loaded from the returned data URI, scaled to the stored width and height,
        // validated and processed.
        ActivityResultLauncher<Intent> launcher4 = fragment.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        int seed = StringCipher.seed();
                        Intrinsics.checkNotNull(result, StringCipher.decrypt(3021, seed * 5 % seed != 0 ? XorCipher.xor("", 120) : ""));
                        // The result needs both RESULT_OK and a returned intent. Anything else,
                        // including an OK result with no intent, is dropped without any message.
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                            int state = 10;
                            int offset = 0;
                            PhotoBridge bridge = null;
                            int divisor = 1;
                            try {
                                HostFragment frag = PhotoBridge.getFragment(PhotoBridge.this);
                                Intent data = result.getData();
                                Uri uri;
                                if (data != null) {
                                    uri = data.getData();
                                } else {
                                    uri = null;
                                }
                                // An intent with no data URI fails here. The resulting
                                // NullPointerException is caught below and reported as an error.
                                if (uri == null) {
                                    Intrinsics.throwNpe();
                                }
                                int keySeed;
                                int keyIndex;
                                if (Integer.parseInt("") != 0) {
                                    keySeed = 1;
                                    keyIndex = 1;
                                } else {
                                    keySeed = StringCipher.seed();
                                    keyIndex = 5;
                                }
                                String msg = StringCipher.decrypt(keyIndex, keySeed * 4 % keySeed != 0 ? StringCipher.decrypt(98, "") : "");
                                int stage;
                                String text;
                                Bitmap bitmap;
                                if (Integer.parseInt("") != 0) {
                                    stage = 8;
                                    text = "";
                                    bitmap = null;
                                } else {
                                    Intrinsics.checkNotNull(uri, msg);
                                    // The fragment decodes the bitmap from the content URI.
                                    bitmap = frag.loadBitmap(uri);
                                    text = "";
                                    stage = 14;
                                }
                                Bitmap scaled;
                                int counter;
                                if (stage != 0) {
                                    // The image is scaled to the exact size from the last
                                    // takePhoto or selectFromPhotos call, without filtering, so
                                    // the aspect ratio is not kept. A width or height of zero or
                                    // less makes createScaledBitmap throw
                                    // IllegalArgumentException, which the catch block reports. For
                                    // example, selectFromPhotos(0, 0) ends there.
                                    scaled = Bitmap.createScaledBitmap(bitmap, PhotoBridge.getWidth(PhotoBridge.this), PhotoBridge.getHeight(PhotoBridge.this), false);
                                    text = "";
                                    counter = 0;
                                } else {
                                    counter = stage + 10;
                                    scaled = null;
                                }
                                int left;
                                int right;
                                Bitmap checkedBitmap;
                                if (Integer.parseInt(text) != 0) {
                                    counter += 6;
                                    left = 0;
                                    right = 0;
                                    checkedBitmap = null;
                                } else {
                                    left = 41;
                                    right = 63;
                                    counter += 3;
                                    checkedBitmap = scaled;
                                }
                                int checkSeed;
                                int checkIndex;
                                int modulus;
                                if (counter != 0) {
                                    checkSeed = StringCipher.seed();
                                    // On the branch that sets left and right, the check index is
                                    // 41 * 63 = 2583.
                                    checkIndex = left * right;
                                    modulus = checkSeed;
                                } else {
                                    checkSeed = 1;
                                    modulus = 1;
                                    checkIndex = 1;
                                }
                                Intrinsics.checkNotNull(checkedBitmap,
                                        StringCipher.decrypt(checkIndex,
                                        checkSeed * 4 % modulus == 0 ? ""
                                        : StringCipher.decrypt(45, "")));
                                // Only the scaled bitmap is validated and processed. The unscaled
                                // one from loadBitmap is not used after this point.
                                if (InputValidator.instance.hasBitmap(scaled)) {
                                    PhotoBridge self = PhotoBridge.this;
                                    PhotoBridge.showDelayedError(self, PhotoBridge.getFragment(self).processBitmap(scaled));
                                }
                            } catch (Exception e) {
                                // Failures in loading, scaling or processing are reported through
                                // showDelayedError and are not propagated.
                                int factor;
                                if (Integer.parseInt("") != 0) {
                                    factor = 1;
                                } else {
                                    bridge = PhotoBridge.this;
                                    offset = 29;
                                    state = 2;
                                    factor = 5;
                                }
                                int messageSeed;
                                int keyIndex;
                                if (state != 0) {
                                    messageSeed = StringCipher.seed();
                                    // On the branch that sets offset and factor, the key index is
                                    // 29 * 5 = 145.
                                    keyIndex = offset * factor;
                                    divisor = messageSeed;
                                } else {
                                    messageSeed = 1;
                                    keyIndex = 1;
                                }
                                PhotoBridge.showDelayedError(bridge,
                                        StringCipher.decrypt(keyIndex,
                                        divisor * 5 % messageSeed != 0 ? StringCipher.decrypt(28, "") : ""));
                            }
                        }
                    }
                });
        int imageSeed = StringCipher.seed();
        Intrinsics.checkNotNull(launcher4, StringCipher.decrypt(50, imageSeed * 4 % imageSeed == 0 ? "" : XorCipher.xor("", 92)));
        this.imageLauncher = launcher4;

        // captureLauncher is used by the dialogs that selectFromPhotos shows below Android Q. A
        // grant shows a message and runs launchCamera. A denial asks for storage permission with
        // request code 105, and that result goes to galleryLauncher.
        ActivityResultLauncher<String> launcher5 = fragment.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new ActivityResultCallback<Boolean>() {
                    @Override
                    public final void onActivityResult(Boolean z) {
                        int seed = XorCipher.seed();
                        // The boxed Boolean is rejected if it is null before it is unboxed into
                        // granted.
                        Intrinsics.checkNotNull(z, XorCipher.xor(seed * 5 % seed != 0 ? StringCipher.decrypt(98, "") : "", 495));
                        boolean granted = z;
                        HostFragment frag = null;
                        if (granted) {
                            PhotoBridge self = PhotoBridge.this;
                            int parsed = Integer.parseInt("");
                            int check = 1;
                            if (parsed == 0) {
                                frag = PhotoBridge.getFragment(self);
                                check = XorCipher.seed();
                            }
                            String text;
                            if (check * 3 % check != 0) {
                                text = StringCipher.decrypt(84, "");
                            } else {
                                text = "";
                            }
                            frag.showMessage(Integer.parseInt("") == 0 ? XorCipher.xor(text, 1739) : text);
                            // The camera intent is launched through imageLauncher, so its result
                            // follows the same URI-loading path as a gallery pick.
                            PhotoBridge.onCameraGranted(PhotoBridge.this);
                        } else {
                            PermissionHelper ph = PermissionHelper.INSTANCE;
                            int requestCode;
                            if (Integer.parseInt("") != 0) {
                                requestCode = 0;
                            } else {
                                frag = PhotoBridge.getFragment(PhotoBridge.this);
                                requestCode = 105;
                            }
                            // The follow-up result goes to galleryLauncher, which checks the
                            // storage permission again before it launches the camera.
                            ph.requestStoragePermission(frag, requestCode, PhotoBridge.getGalleryLauncher(PhotoBridge.this));
                        }
                    }
                });
        int captureSeed = StringCipher.seed();
        Intrinsics.checkNotNull(launcher5, StringCipher.decrypt(351, captureSeed * 5 % captureSeed == 0 ? "" : XorCipher.xor("", 102)));
        this.captureLauncher = launcher5;

        // cameraPermissionLauncher is used by the dialogs that selectFromPhotos shows on Android Q
        // and above. Its answer is handled by GrantCallback, which opens the gallery on a grant.
        ActivityResultLauncher<String> launcher6 = fragment.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new GrantCallback(this));
        int cameraSeed = StringCipher.seed();
        Intrinsics.checkNotNull(launcher6, StringCipher.decrypt(2793, cameraSeed * 3 % cameraSeed != 0 ? StringCipher.decrypt(47, "") : ""));
        this.cameraPermissionLauncher = launcher6;

        // galleryLauncher ignores the returned result. It checks hasStoragePermission again with
        // the fragment's context and runs launchCamera only if the permission now holds.
        ActivityResultLauncher<Intent> launcher7 = fragment.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object result) {
                        PermissionHelper ph = PermissionHelper.INSTANCE;
                        int parsed = Integer.parseInt("");
                        Context checked = null;
                        int state;
                        Context context;
                        if (parsed != 0) {
                            state = 9;
                            context = null;
                        } else {
                            context = PhotoBridge.getFragment(PhotoBridge.this).requireContext();
                            state = 7;
                        }
                        int seed = 1;
                        if (state != 0) {
                            seed = XorCipher.seed();
                            checked = context;
                        }
                        Intrinsics.checkNotNull(checked, XorCipher.xor(seed * 4 % seed == 0 ? "" : XorCipher.xor("", 121), 113));
                        if (ph.hasStoragePermission(context)) {
                            PhotoBridge.onCameraGranted(PhotoBridge.this);
                        }
                    }
                });
        int gallerySeed = StringCipher.seed();
        Intrinsics.checkNotNull(launcher7, StringCipher.decrypt(95, gallerySeed * 5 % gallerySeed != 0 ? StringCipher.decrypt(106, "") : ""));
        this.galleryLauncher = launcher7;

        // galleryPermissionLauncher ignores the returned result. It checks hasGalleryPermission
        // again and opens the gallery picker only if the permission now holds. GrantCallback's
        // denial branch routes its request here.
        ActivityResultLauncher<Intent> launcher8 = fragment.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object result) {
                        PermissionHelper ph = PermissionHelper.INSTANCE;
                        int parsed = Integer.parseInt("");
                        Context checked = null;
                        int state;
                        Context context;
                        if (parsed != 0) {
                            state = 14;
                            context = null;
                        } else {
                            context = PhotoBridge.getFragment(PhotoBridge.this).requireContext();
                            state = 11;
                        }
                        int seed = 1;
                        if (state != 0) {
                            seed = XorCipher.seed();
                            checked = context;
                        }
                        Intrinsics.checkNotNull(checked, XorCipher.xor(seed * 3 % seed == 0 ? "" : StringCipher.decrypt(64, ""), 2303));
                        if (ph.hasGalleryPermission(context)) {
                            PhotoBridge.onGalleryGranted(PhotoBridge.this);
                        }
                    }
                });
        int galleryPermissionSeed = StringCipher.seed();
        Intrinsics.checkNotNull(launcher8, StringCipher.decrypt(3, galleryPermissionSeed * 2 % galleryPermissionSeed == 0 ? "" : XorCipher.xor("", 47)));
        this.galleryPermissionLauncher = launcher8;
    }

    /**
     * Starts the capture intent through thumbnailLauncher. Its result arrives as a bitmap in the
     * extras, not as a file URI.
     */
    public final void launchCapture() {
        int seed;
        Intent capture = new Intent(XorCipher.xor((seed = XorCipher.seed()) * 2 % seed == 0 ? "" : StringCipher.decrypt(66, ""), 4));
        try {
            // Any exception from launching, such as ActivityNotFoundException when no app handles
            // the intent, is swallowed. The JavaScript call returns normally and nothing is shown
            // to the user.
            this.thumbnailLauncher.launch(capture);
        } catch (Exception e) {
            // no-op
        }
    }

    /**
     * Builds a content-picking intent with a MIME type and shows it in a chooser. There is no try
     * block here, so a failure to launch propagates to the caller.
     */
    public final void openGallery() {
        int seed;
        Intent pick = new Intent(XorCipher.xor((seed = XorCipher.seed()) * 4 % seed == 0 ? "" : StringCipher.decrypt(89, ""), 117));
        int typeSeed = XorCipher.seed();
        pick.setType(XorCipher.xor(typeSeed * 2 % typeSeed != 0 ? XorCipher.xor("", 12) : "", 15));
        int actionSeed = XorCipher.seed();
        // setAction replaces whatever action the constructor argument set. The intent's final
        // action is the one from this line.
        pick.setAction(XorCipher.xor(actionSeed * 4 % actionSeed == 0 ? "" : StringCipher.decrypt(75, ""), 15));
        ActivityResultLauncher<Intent> launcher = this.imageLauncher;
        int titleSeed = XorCipher.seed();
        // Only the chooser wrapper is launched, but the selected app's result still reaches
        // imageLauncher with the picked URI in its data.
        launcher.launch(Intent.createChooser(pick,
                XorCipher.xor(titleSeed * 3 % titleSeed != 0 ? StringCipher.decrypt(13, "")
                : "", 106)));
    }

    /**
     * Prepares photoFile as the output target, exposes it through FileProvider, and launches a
     * camera intent through imageLauncher.
     */
    public final void launchCamera() {
        try {
            Intent takePicture = new Intent();
            int seed = StringCipher.seed();
            int remainder = seed * 2 % seed;
            int divisor = 1;
            takePicture.setAction(StringCipher.decrypt(18, remainder == 0 ? "" : XorCipher.xor("", 1)));

            // An existing file is deleted and recreated empty, so old image bytes are gone before
            // the new capture. If the file does not exist, nothing is created here.
            if (photoFile.exists()) {
                photoFile.delete();
                photoFile.createNewFile();
            }
            String text = "";
            int parsed = Integer.parseInt("");
            Uri fileUri = null;
            int stage;
            String text2;
            if (parsed != 0) {
                stage = 4;
                text2 = "";
            } else {
                Context context = this.fragment.requireContext();
                // The authority is the package name plus ".fileprovider". It must match a provider
                // declared in the manifest whose paths cover the cache directory, or getUriForFile
                // throws IllegalArgumentException.
                fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photoFile);
                stage = 8;
                text2 = "";
            }
            int keyIndex;
            if (stage != 0) {
                keyIndex = 3;
            } else {
                keyIndex = 1;
                text = text2;
            }
            int factor;
            int modulus;
            if (Integer.parseInt(text) != 0) {
                factor = 1;
                modulus = 1;
            } else {
                divisor = StringCipher.seed();
                factor = 2;
                modulus = divisor;
            }
            Intrinsics.checkNotNull(fileUri, StringCipher.decrypt(keyIndex, divisor * factor % modulus == 0 ? "" : StringCipher.decrypt(36, "")));
            // photoUri is stored so it can be passed as the output extra below.
            photoUri = fileUri;

            int extraSeed = StringCipher.seed();
            String extraKey = StringCipher.decrypt(45,
                    extraSeed * 3 % extraSeed == 0 ? "" : StringCipher.decrypt(122, ""));
            Uri outputUri = photoUri;
            if (outputUri == null) {
                int uninitializedSeed = StringCipher.seed();
                Intrinsics.throwUninitializedPropertyAccessException(StringCipher.decrypt(413, uninitializedSeed * 2 % uninitializedSeed == 0 ? "" : XorCipher.xor("", 94)));
            }
            takePicture.putExtra(extraKey, outputUri);
            // These flags give the receiving camera app temporary read and write access to the
            // content URI, which it needs to write into photoFile.
            takePicture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            int mimeSeed = StringCipher.seed();
            takePicture.setType(StringCipher.decrypt(14, mimeSeed * 5 % mimeSeed == 0 ? "" : StringCipher.decrypt(60, "")));

            // Launched through imageLauncher, which reads the returned intent's data URI. If the
            // camera returns no intent, the result is dropped there without any message.
            this.imageLauncher.launch(takePicture);
        } catch (Throwable err) {
            // Every throwable, including checked ones such as an IOException from createNewFile,
            // is rethrown unchanged without being wrapped.
            throw sneakyThrow(err);
        }
    }

    /**
     * Posts a ShowErrorRunnable on the main looper 1000 ms from now, so callers on any thread can
     * use it. The bridge and message are captured when it is posted.
     */
    public static final void showDelayedError(PhotoBridge bridge, String message) {
        new Handler(Looper.getMainLooper()).postDelayed(Integer.parseInt("") != 0 ? null : new ShowErrorRunnable(bridge, message), 1000L);
    }

    /**
     * A JavaScript entry point. WebView calls JavascriptInterface methods on its own background
     * thread, not the main thread. Below Android Q it checks storage permission and launches the
     * camera. On Q and above it checks gallery permission and opens the gallery. When the
     * permission is missing, it shows a dialog instead.
     */
    @Override
    @JavascriptInterface
    public void selectFromPhotos(int width, int height) {
        // The width parameter is reused to carry height, so the assignment below stores the height
        // argument in this.height.
        if (Integer.parseInt("") == 0) {
            this.width = width;
            width = height;
        }
        this.height = width;

        int sdkInt = Build.VERSION.SDK_INT;
        int increment = 15;
        String text = "";
        int stage = 13;
        int step = 6;
        int multiplier = 5;
        int factor = 3;
        int number = 0;
        int seed = 1;

        // The version split decides which permission, action and launcher are used. Below Q it is
        // storage, launchCamera and captureLauncher. From Q on it is gallery, openGallery and
        // cameraPermissionLauncher.
        if (sdkInt < Build.VERSION_CODES.Q) {
            PermissionHelper helper = PermissionHelper.INSTANCE;
            String text1;
            Context context;
            Context checked;
            int state;
            if (Integer.parseInt("") != 0) {
                text1 = "";
                context = null;
                checked = null;
                state = 7;
            } else {
                context = this.fragment.requireContext();
                checked = context;
                text1 = "";
                state = 5;
            }
            int keyIndex;
            if (state != 0) {
                text1 = "";
                keyIndex = 134;
            } else {
                keyIndex = 1;
            }
            int keySeed;
            if (Integer.parseInt(text1) != 0) {
                factor = 1;
                keySeed = 1;
            } else {
                keySeed = StringCipher.seed();
            }
            Intrinsics.checkNotNull(checked,
                    StringCipher.decrypt(keyIndex,
                    keySeed * factor % keySeed == 0 ? ""
                    : XorCipher.xor("", 20)));
            // If the storage permission is already held, the camera launches at once and no dialog
            // is shown.
            if (helper.hasStoragePermission(context)) {
                launchCamera();
            } else {
                HostFragment frag2 = this.fragment;
                int pageIndex;
                Map<String, Map<String, String>> values;
                int state2;
                if (Integer.parseInt("") != 0) {
                    pageIndex = 0;
                    values = null;
                    state2 = 7;
                } else {
                    // Dialog texts come from a two-level label map in the fragment's
                    // configuration. The outer key selects a page, and the inner map holds that
                    // page's texts.
                    values = frag2.getConfig().getLabels();
                    pageIndex = -54;
                    state2 = 5;
                }
                int pageSeed;
                if (state2 != 0) {
                    pageIndex -= 47;
                    pageSeed = StringCipher.seed();
                } else {
                    pageIndex = 1;
                    pageSeed = 1;
                }
                // If the page exists, the dialog uses its title and message. If it does not, the
                // dialog uses empty title and message texts.
                boolean containsKey = values.containsKey(StringCipher.decrypt(pageIndex,
                        pageSeed * 3 % pageSeed == 0 ? "" : StringCipher.decrypt(73, "")));
                int negativeFactor = 2;
                String title;
                int style;
                String message;
                String positive;
                ActivityResultLauncher launcher;
                String negative;
                HostFragment index;
                if (containsKey) {
                    HostFragment slot = this.fragment;
                    Map<String, Map<String, String>> pages;
                    if (Integer.parseInt("") != 0) {
                        pages = null;
                        stage = 9;
                    } else {
                        pages = slot.getConfig().getLabels();
                        number = 53;
                    }
                    int pageKeySeed;
                    if (stage != 0) {
                        number -= 50;
                        pageKeySeed = StringCipher.seed();
                    } else {
                        pageKeySeed = 1;
                        number = 1;
                    }
                    String pageKey = StringCipher.decrypt(number,
                            pageKeySeed * 3 % pageKeySeed != 0
                            ? XorCipher.xor("", 95) : "");
                    Map<String, String> slotMap;
                    if (Integer.parseInt("") != 0) {
                        slotMap = null;
                    } else {
                        slotMap = pages.get(pageKey);
                    }
                    index = this.fragment;
                    // The page key is present but its value is null, or it was not found under the
                    // second lookup. Either way the call aborts here with a NullPointerException.
                    if (slotMap == null) {
                        Intrinsics.throwNpe();
                    }
                    int titleSeed = StringCipher.seed();
                    // String.valueOf turns a missing inner entry into the text "null" and does not
                    // fail.
                    title = String.valueOf(slotMap.get(StringCipher.decrypt(18,
                            titleSeed * 5 % titleSeed == 0 ? "" : XorCipher.xor("", 109))));
                    int messageSeed = StringCipher.seed();
                    Object msgVal = slotMap.get(StringCipher.decrypt(-72,
                            messageSeed * 5 % messageSeed == 0 ? "" : XorCipher.xor("", 6)));
                    int dividend;
                    if (Integer.parseInt("") != 0) {
                        dividend = 256;
                        style = 1;
                        message = null;
                    } else {
                        message = String.valueOf(msgVal);
                        dividend = 240;
                        style = 5;
                    }
                    // The integer division gives 240 / 77 = 3.
                    int positiveIndex = dividend / 77;
                    int positiveSeed = StringCipher.seed();
                    positive = StringCipher.decrypt(positiveIndex, positiveSeed * 2 % positiveSeed != 0 ? XorCipher.xor("", 79) : "");
                    int negativeIndex;
                    int state3;
                    if (Integer.parseInt("") != 0) {
                        negativeIndex = 1;
                        state3 = 7;
                    } else {
                        negativeIndex = -21;
                        state3 = 10;
                    }
                    int negativeModulus;
                    if (state3 != 0) {
                        seed = StringCipher.seed();
                        negativeModulus = seed;
                    } else {
                        negativeFactor = 1;
                        negativeModulus = 1;
                    }
                    negative = StringCipher.decrypt(negativeIndex,
                            seed * negativeFactor % negativeModulus != 0 ? StringCipher.decrypt(34, "") : "");
                    int state4;
                    if (Integer.parseInt("") != 0) {
                        launcher = null;
                        state4 = 10;
                    } else {
                        // captureLauncher makes a grant run launchCamera, and a denial falls back
                        // to the storage request.
                        launcher = this.captureLauncher;
                        state4 = 12;
                    }
                    if (state4 == 0) {
                        negative = null;
                        launcher = null;
                    }
                } else {
                    // Without a configured page, the dialog gets empty title and message texts but
                    // still uses captureLauncher.
                    int state3;
                    if (Integer.parseInt("") != 0) {
                        text = "";
                        index = null;
                        title = null;
                        state3 = 9;
                    } else {
                        index = this.fragment;
                        title = "";
                        state3 = 14;
                    }
                    int counter;
                    if (state3 != 0) {
                        text = "";
                        message = "";
                        style = 5;
                        counter = 0;
                    } else {
                        counter = state3 + 6;
                        style = 1;
                        message = null;
                    }
                    int counter2;
                    int positiveIndex;
                    if (Integer.parseInt(text) != 0) {
                        counter2 = counter + 6;
                        positiveIndex = 1;
                        increment = 0;
                    } else {
                        counter2 = counter + 2;
                        positiveIndex = 5;
                    }
                    int positiveSeed;
                    if (counter2 != 0) {
                        // On the branch that keeps increment at 15, the index is 5 + 15 = 20.
                        positiveIndex += increment;
                        positiveSeed = StringCipher.seed();
                    } else {
                        positiveSeed = 1;
                    }
                    positive = StringCipher.decrypt(positiveIndex,
                            positiveSeed * 2 % positiveSeed == 0 ? "" : StringCipher.decrypt(80, ""));
                    int negativeIndex;
                    int state4;
                    if (Integer.parseInt("") != 0) {
                        negativeIndex = 1;
                        state4 = 10;
                    } else {
                        negativeIndex = 120;
                        state4 = 11;
                    }
                    int negativeModulus;
                    if (state4 != 0) {
                        seed = StringCipher.seed();
                        negativeModulus = seed;
                    } else {
                        negativeModulus = 1;
                        multiplier = 1;
                    }
                    negative = StringCipher.decrypt(negativeIndex,
                            seed * multiplier % negativeModulus != 0 ? XorCipher.xor("", 13)
                            : "");
                    launcher = Integer.parseInt("") != 0 ? null : this.captureLauncher;
                }
                // Mask 64 marks only the seventh argument, passed as null, as defaulted. The
                // fragment, title, message, both button texts, the style and the launcher are all
                // given explicitly.
                PermissionHelper.showPermissionDialog$default(helper, index, title, message, positive, negative, style, null, launcher, 64, null);
            }
        } else {
            // From Android Q on, a held gallery permission opens the picker at once.
            PermissionHelper helper = PermissionHelper.INSTANCE;
            String text1;
            int state;
            Context context;
            Context checked;
            if (Integer.parseInt("") != 0) {
                text1 = "";
                state = 5;
                context = null;
                checked = null;
            } else {
                context = this.fragment.requireContext();
                checked = context;
                state = 3;
                text1 = "";
            }
            int keyIndex;
            if (state != 0) {
                keyIndex = 837;
                text1 = "";
            } else {
                keyIndex = 1;
            }
            int parsed = Integer.parseInt(text1);
            int negativeFactor = 4;
            int keySeed;
            int keyModulus;
            int keyFactor;
            if (parsed != 0) {
                keySeed = 1;
                keyModulus = 1;
                keyFactor = 1;
            } else {
                keySeed = StringCipher.seed();
                keyModulus = keySeed;
                keyFactor = 4;
            }
            Intrinsics.checkNotNull(checked,
                    StringCipher.decrypt(keyIndex,
                    keySeed * keyFactor % keyModulus != 0 ? StringCipher.decrypt(102, "")
                    : ""));
            if (helper.hasGalleryPermission(context)) {
                openGallery();
            } else {
                HostFragment frag = this.fragment;
                int pageBase;
                Map<String, Map<String, String>> values2;
                int state2;
                if (Integer.parseInt("") != 0) {
                    pageBase = 0;
                    values2 = null;
                    state2 = 13;
                } else {
                    values2 = frag.getConfig().getLabels();
                    state2 = 3;
                    pageBase = 11;
                }
                int pageIndex;
                int pageSeed;
                if (state2 != 0) {
                    // On the branch that sets pageBase to 11, the page index is 11 * 29 = 319.
                    pageIndex = pageBase * 29;
                    pageSeed = StringCipher.seed();
                } else {
                    pageSeed = 1;
                    pageIndex = 1;
                }
                boolean containsKey2 = values2.containsKey(StringCipher.decrypt(pageIndex,
                        pageSeed * 3 % pageSeed == 0 ? ""
                        : XorCipher.xor("",
                        69)));
                int positiveFactor = 23;
                int state3 = 8;
                HostFragment index2;
                String title2;
                String caption;
                ActivityResultLauncher launcher2;
                String btnCancel;
                String btnDismiss;
                // The configured-page branch reads the title and caption from the page's inner
                // map. The other branch uses empty texts.
                if (containsKey2) {
                    HostFragment slot2 = this.fragment;
                    int state4;
                    int pageKeyIndex;
                    Map<String, Map<String, String>> pages2;
                    if (Integer.parseInt("") != 0) {
                        state4 = 8;
                        pageKeyIndex = 0;
                        pages2 = null;
                    } else {
                        pages2 = slot2.getConfig().getLabels();
                        pageKeyIndex = -45;
                        state4 = 14;
                    }
                    int pageKeySeed;
                    if (state4 != 0) {
                        // The page key index becomes -45 - 41 = -86.
                        pageKeyIndex -= 41;
                        pageKeySeed = StringCipher.seed();
                    } else {
                        pageKeySeed = 1;
                        pageKeyIndex = 1;
                    }
                    String pageKey2 = StringCipher.decrypt(pageKeyIndex,
                            pageKeySeed * 4 % pageKeySeed == 0 ? "" : StringCipher.decrypt(30, ""));
                    Map<String, String> slotMap2;
                    if (Integer.parseInt("") != 0) {
                        slotMap2 = null;
                    } else {
                        slotMap2 = pages2.get(pageKey2);
                    }
                    index2 = this.fragment;
                    // A missing or null page aborts with a NullPointerException, just as in the
                    // branch below Q.
                    if (slotMap2 == null) {
                        Intrinsics.throwNpe();
                    }
                    int titleSeed = StringCipher.seed();
                    title2 = String.valueOf(slotMap2.get(StringCipher.decrypt(-1,
                            titleSeed * 3 % titleSeed == 0 ? "" : StringCipher.decrypt(23, ""))));
                    int captionSeed = StringCipher.seed();
                    Object msgVal2 = slotMap2.get(StringCipher.decrypt(5, captionSeed * 3 % captionSeed != 0 ? XorCipher.xor("", 1) : ""));
                    int dividend;
                    int state5;
                    if (Integer.parseInt("") != 0) {
                        dividend = 256;
                        caption = null;
                        state5 = 9;
                    } else {
                        // String.valueOf yields "null" if the caption entry is missing.
                        caption = String.valueOf(msgVal2);
                        dividend = 665;
                        number = 6;
                        state5 = 11;
                    }
                    int dismissIndex;
                    int dismissSeed;
                    if (state5 != 0) {
                        // The integer division gives 665 / 136 = 4.
                        dismissIndex = dividend / 136;
                        dismissSeed = StringCipher.seed();
                    } else {
                        dismissIndex = 1;
                        dismissSeed = 1;
                    }
                    btnDismiss = StringCipher.decrypt(dismissIndex, dismissSeed * 4 % dismissSeed != 0 ? StringCipher.decrypt(3, "") : "");
                    int cancelIndex;
                    if (Integer.parseInt("") != 0) {
                        cancelIndex = 1;
                    } else {
                        cancelIndex = 77;
                        step = 15;
                    }
                    int cancelModulus;
                    if (step != 0) {
                        seed = StringCipher.seed();
                        cancelModulus = seed;
                    } else {
                        factor = 1;
                        cancelModulus = 1;
                    }
                    btnCancel = StringCipher.decrypt(cancelIndex,
                            seed * factor % cancelModulus != 0 ? StringCipher.decrypt(15, "") : "");
                    if (Integer.parseInt("") != 0) {
                        launcher2 = null;
                        state3 = 13;
                    } else {
                        // cameraPermissionLauncher's answer goes to GrantCallback, which opens the
                        // gallery on a grant.
                        launcher2 = this.cameraPermissionLauncher;
                    }
                    if (state3 == 0) {
                        btnCancel = null;
                        launcher2 = null;
                    }
                } else {
                    int counter;
                    if (Integer.parseInt("") != 0) {
                        text = "";
                        index2 = null;
                        title2 = null;
                        counter = 7;
                    } else {
                        index2 = this.fragment;
                        title2 = "";
                        counter = 10;
                    }
                    int style;
                    if (counter != 0) {
                        text = "";
                        caption = "";
                        style = 6;
                        counter = 0;
                    } else {
                        counter += 11;
                        style = 0;
                        caption = null;
                    }
                    if (Integer.parseInt(text) != 0) {
                        counter += 8;
                        positiveFactor = 0;
                    } else {
                        counter += 15;
                        number = 13;
                    }
                    int dismissSeed;
                    int dismissModulus;
                    int dismissIndex;
                    if (counter != 0) {
                        dismissSeed = StringCipher.seed();
                        dismissModulus = dismissSeed;
                        // On the branch that sets number to 13, the index is 13 * 23 = 299.
                        dismissIndex = number * positiveFactor;
                    } else {
                        dismissSeed = 1;
                        dismissModulus = 1;
                        dismissIndex = 1;
                    }
                    btnDismiss = StringCipher.decrypt(dismissIndex,
                            dismissSeed * 4 % dismissModulus == 0 ? ""
                            : XorCipher.xor("",
                            58));
                    int cancelIndex;
                    if (Integer.parseInt("") != 0) {
                        cancelIndex = 1;
                        step = 10;
                    } else {
                        cancelIndex = 73;
                    }
                    int cancelModulus;
                    if (step != 0) {
                        seed = StringCipher.seed();
                        cancelModulus = seed;
                    } else {
                        cancelModulus = 1;
                        negativeFactor = 1;
                    }
                    btnCancel = StringCipher.decrypt(cancelIndex,
                            seed * negativeFactor % cancelModulus != 0 ? StringCipher.decrypt(75, "") : "");
                    launcher2 = Integer.parseInt("") != 0 ? null : this.cameraPermissionLauncher;
                    number = style;
                }
                // Mask 64 again marks only the null seventh argument as defaulted.
                PermissionHelper.showPermissionDialog$default(
                        helper,
                        index2,
                        title2,
                        caption,
                        btnDismiss,
                        btnCancel,
                        number,
                        null,
                        launcher2,
                        64,
                        null);
            }
        }
    }

    /**
     * A JavaScript entry point that stores the target size. If the camera permission is held, it
     * captures at once through launchCapture. If not, it shows a dialog wired to
     * permissionLauncher.
     */
    @Override
    @JavascriptInterface
    public void takePhoto(int width, int height) {
        int parsed = Integer.parseInt("");
        int launcherState = 10;
        String text;
        int stage;
        if (parsed != 0) {
            text = "";
            stage = 10;
        } else {
            // As in selectFromPhotos, the width parameter is reused to carry height into
            // this.height a few lines below.
            this.width = width;
            text = "";
            stage = 9;
            width = height;
        }
        ActivityResultLauncher fallback = null;
        PermissionHelper helper;
        PhotoBridge self;
        if (stage != 0) {
            this.height = width;
            helper = PermissionHelper.INSTANCE;
            stage = 0;
            self = this;
            text = "";
        } else {
            stage += 8;
            helper = null;
            self = null;
        }
        int parsed1 = Integer.parseInt(text);
        int factor = 3;
        Context check;
        if (parsed1 != 0) {
            stage += 6;
            check = null;
        } else {
            check = self.fragment.requireContext();
            stage += 3;
        }
        int step = 4;
        int seed = 1;
        int keySeed;
        int keyModulus;
        int keyFactor;
        if (stage != 0) {
            keySeed = XorCipher.seed();
            keyModulus = keySeed;
            keyFactor = 4;
        } else {
            keySeed = 1;
            keyModulus = 1;
            keyFactor = 1;
        }
        Intrinsics.checkNotNull(check,
                XorCipher.xor(keySeed * keyFactor % keyModulus == 0 ? ""
                : XorCipher.xor("", 82), 4));

        // The thumbnail capture delivers its bitmap in the result extras. It does not use the
        // stored width and height, which only imageLauncher reads.
        if (helper.hasCameraPermission(check)) {
            launchCapture();
        } else {
            HostFragment frag = this.fragment;
            Map<String, Map<String, String>> values;
            int keyCheck;
            if (Integer.parseInt("") != 0) {
                values = null;
                keyCheck = 1;
            } else {
                values = frag.getConfig().getLabels();
                keyCheck = XorCipher.seed();
            }
            // The key's presence decides between configured dialog texts and empty ones.
            boolean containsKey = values.containsKey(XorCipher.xor(keyCheck * 2 % keyCheck != 0 ? StringCipher.decrypt(20, "")
                    : "", 38));
            int pageState = 12;
            String positive = "";
            if (containsKey) {
                HostFragment slot = this.fragment;
                Map<String, Map<String, String>> pages;
                int pageSeed;
                if (Integer.parseInt("") != 0) {
                    pages = null;
                    pageSeed = 1;
                } else {
                    pages = slot.getConfig().getLabels();
                    pageSeed = XorCipher.seed();
                }
                String pageKey;
                if (pageSeed * 2 % pageSeed == 0) {
                    pageKey = "";
                } else {
                    pageKey = StringCipher.decrypt(99, "");
                }
                if (Integer.parseInt("") != 0) {
                    pageState = 13;
                } else {
                    pageKey = XorCipher.xor(pageKey, 1681);
                }
                Map<String, String> slotMap;
                if (pageState != 0) {
                    slotMap = pages.get(pageKey);
                } else {
                    slotMap = null;
                }
                PermissionHelper ph = PermissionHelper.INSTANCE;
                HostFragment f = this.fragment;
                // A missing or null page aborts with a NullPointerException.
                if (slotMap == null) {
                    Intrinsics.throwNpe();
                }
                int titleSeed = XorCipher.seed();
                // A missing title entry becomes the text "null" through String.valueOf.
                String title = String.valueOf(slotMap.get(XorCipher.xor(titleSeed * 3 % titleSeed == 0 ? ""
                        : XorCipher.xor("", 102), -21)));
                int messageSeed = XorCipher.seed();
                Object msgVal = slotMap.get(XorCipher.xor(messageSeed * 4 % messageSeed == 0 ? "" : XorCipher.xor("", 56), 245));
                String message;
                int positiveSeed;
                int style;
                if (Integer.parseInt("") != 0) {
                    message = null;
                    positiveSeed = 1;
                    style = 1;
                } else {
                    message = String.valueOf(msgVal);
                    positiveSeed = XorCipher.seed();
                    style = 4;
                }
                if (positiveSeed * 2 % positiveSeed != 0) {
                    positive = XorCipher.xor("", 10);
                }
                int positiveState;
                if (Integer.parseInt("") != 0) {
                    positiveState = 5;
                } else {
                    positive = XorCipher.xor(positive, 23);
                    positiveState = 7;
                }
                int negativeModulus;
                if (positiveState != 0) {
                    seed = XorCipher.seed();
                    negativeModulus = seed;
                } else {
                    negativeModulus = 1;
                    factor = 1;
                }
                String negative;
                if (seed * factor % negativeModulus != 0) {
                    negative = XorCipher.xor("", 92);
                } else {
                    negative = "";
                }
                if (Integer.parseInt("") == 0) {
                    negative = XorCipher.xor(negative, 4);
                }
                // permissionLauncher makes a grant start the capture, and a denial asks for
                // storage permission before it checks again.
                ActivityResultLauncher<String> launcher = this.permissionLauncher;
                if (Integer.parseInt("") != 0) {
                    negative = null;
                    launcher = null;
                }
                PermissionHelper.showPermissionDialog$default(ph, f, title, message, positive, negative, style, null, launcher, 64, null);
            } else {
                // Without a configured page, the dialog has an empty title and message and uses
                // the int argument 4.
                PermissionHelper ph2 = PermissionHelper.INSTANCE;
                HostFragment frag2;
                String title;
                if (Integer.parseInt("") != 0) {
                    frag2 = null;
                    title = null;
                } else {
                    frag2 = this.fragment;
                    title = "";
                }
                int positiveSeed;
                int positiveModulus;
                int positiveFactor;
                if (Integer.parseInt("") != 0) {
                    positiveSeed = 1;
                    positiveModulus = 1;
                    positiveFactor = 1;
                } else {
                    positiveSeed = XorCipher.seed();
                    positiveModulus = positiveSeed;
                    positiveFactor = 4;
                }
                if (positiveSeed * positiveFactor % positiveModulus != 0) {
                    positive = XorCipher.xor("", 59);
                }
                if (Integer.parseInt("") != 0) {
                    step = 12;
                } else {
                    positive = XorCipher.xor(positive, 663);
                }
                int negativeFactor;
                int negativeModulus;
                if (step != 0) {
                    seed = XorCipher.seed();
                    negativeFactor = 2;
                    negativeModulus = seed;
                } else {
                    negativeFactor = 1;
                    negativeModulus = 1;
                }
                String negative;
                if (seed * negativeFactor % negativeModulus != 0) {
                    negative = XorCipher.xor("", 40);
                } else {
                    negative = "";
                }
                if (Integer.parseInt("") == 0) {
                    negative = XorCipher.xor(negative, 605);
                    launcherState = 2;
                }
                // This dialog is also wired to permissionLauncher, so both branches lead to the
                // same grant and denial handling.
                PermissionHelper.showPermissionDialog$default(ph2, frag2, title, "", positive, negative, 4, null, launcherState != 0 ? this.permissionLauncher : fallback, 64, null);
            }
        }
    }

    /**
     * The static helpers below let the anonymous callbacks and GrantCallback reach the bridge's
     * methods and fields through an explicit bridge argument.
     */
    public static final void onCaptureGranted(PhotoBridge bridge) {
        bridge.launchCapture();
    }

    /**
     * GrantCallback and galleryPermissionLauncher use this to open the picker.
     */
    public static final void onGalleryGranted(PhotoBridge bridge) {
        bridge.openGallery();
    }

    /**
     * captureLauncher and galleryLauncher use this to launch the camera.
     */
    public static final void onCameraGranted(PhotoBridge bridge) {
        bridge.launchCamera();
    }

    /**
     * This is the fragment that callbacks use for messages, contexts, bitmap loading and
     * processing.
     */
    public static final HostFragment getFragment(PhotoBridge bridge) {
        return bridge.fragment;
    }

    public static final Function1 getCallback(PhotoBridge bridge) {
        return bridge.callback;
    }

    /**
     * The image callback reads the height from here when scaling.
     */
    public static final int getHeight(PhotoBridge bridge) {
        return bridge.height;
    }

    public static final int getWidth(PhotoBridge bridge) {
        return bridge.width;
    }

    /**
     * permissionLauncher's denial branch passes this launcher to requestStoragePermission.
     */
    public static final ActivityResultLauncher getStoragePermissionLauncher(PhotoBridge bridge) {
        return bridge.storagePermissionLauncher;
    }

    public static final ActivityResultLauncher getGalleryPermissionLauncher(PhotoBridge bridge) {
        return bridge.galleryPermissionLauncher;
    }

    public static final ActivityResultLauncher getGalleryLauncher(PhotoBridge bridge) {
        return bridge.galleryLauncher;
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable is
        // thrown as it is. The method never returns, which lets callers write throw
        // sneakyThrow(err) to satisfy the compiler.
        throw (T) thrown;
    }
}
