/*
 * Shows a camera barcode scanner limited to QR codes, reads one code, and returns its text to the
 * activity that started it. onCreate inflates the layout, gives the scanner view a decoder factory
 * for the QR format, applies options from the launching intent, and registers barcodeCallback with
 * decodeSingle so only the first decoded code is delivered. barcodeCallback passes the scanned
 * text and a result code to finishWithResult, which wraps the text in an Intent, sets it as the
 * activity result and closes the screen. The torch button calls toggleTorch, which flips the
 * torchOn field and switches the camera light; the close button finishes without a result. Every
 * view lookup goes through getCachedView, and onPause/onResume pause and resume the camera
 * preview.
 */
package com.pridalia.dps.mobile.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import util.AgentHooks;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.liberty_bank.imobile.R;

import text.StringCipher;

import app.util.XorCipher;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ScanQRActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Mirrors whether toggleTorch last switched the light on; onCreate resets it to false, so the
     * first tap switches the torch on.
     */
    public boolean torchOn;
    /**
     * Map from view id to view, built by getCachedView on first use and never cleared while the
     * activity lives.
     */
    public HashMap _$_findViewCache;

    /**
     * Held in a field so that onCreate can pass this same instance to decodeSingle; its methods
     * run when the scanner reports a result.
     */
    public final BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
            int seed = XorCipher.randomSeed();
            // Candidate points reported while scanning are only checked for null and not used
            // otherwise; Intrinsics.checkNotNull throws a NullPointerException when they are null.
            Intrinsics.checkNotNull(resultPoints,
                    XorCipher.xorTransform(seed * 4 % seed != 0 ? StringCipher.decode(70, "")
                    : "", 165));
        }

        @Override
        public void barcodeResult(BarcodeResult result) {
            int seed = StringCipher.seed();
            // Called once by the scanner after decodeSingle succeeds; the argument must be
            // non-null or checkNotNull throws before any result is sent.
            Intrinsics.checkNotNull(result,
                    StringCipher.decode(83, seed * 3 % seed == 0 ? "" : StringCipher.decode(28, "")));
            String text = "";
            int flag = Integer.parseInt("");
            int seedFactor = 1;
            int step;
            int key;
            if (flag != 0) {
                step = 11;
                key = 1;
            } else {
                step = 6;
                key = 5;
            }
            int seed2;
            int divisor;
            int factor;
            if (step != 0) {
                seed2 = StringCipher.seed();
                divisor = seed2;
                factor = 5;
            } else {
                seed2 = 1;
                divisor = 1;
                factor = 1;
            }
            StringCipher.decode(key,
                    seed2 * factor % divisor == 0 ? "" : StringCipher.decode(20, ""));
            int flag2 = Integer.parseInt("");
            String fallback = "";
            String checked = null;
            int counter;
            String marker;
            StringBuilder builder;
            if (flag2 != 0) {
                counter = 12;
                marker = "";
                builder = null;
            } else {
                builder = new StringBuilder();
                counter = 5;
                marker = "";
            }
            int key2;
            if (counter != 0) {
                marker = "";
                key2 = 3;
            } else {
                key2 = 1;
            }
            int seed3;
            int divisor3;
            int factor3;
            if (Integer.parseInt(marker) != 0) {
                seed3 = 1;
                divisor3 = 1;
                factor3 = 1;
            } else {
                seed3 = StringCipher.seed();
                divisor3 = seed3;
                factor3 = 2;
            }
            String message = StringCipher.decode(key2,
                    seed3 * factor3 % divisor3 == 0 ? ""
                    : XorCipher.xorTransform("", 61));
            String marker2;
            int step2;
            if (Integer.parseInt("") != 0) {
                marker2 = "";
                step2 = 8;
            } else {
                builder.append(message);
                message = result.getText();
                marker2 = "";
                step2 = 3;
            }
            int base = 0;
            int offset;
            if (step2 != 0) {
                builder.append(message);
                marker2 = "";
                offset = 0;
            } else {
                offset = step2 + 6;
            }
            ScanQRActivity activity;
            if (Integer.parseInt(marker2) != 0) {
                offset += 13;
                activity = null;
                fallback = marker2;
            } else {
                activity = ScanQRActivity.this;
                offset += 2;
            }
            int resultCode;
            String content;
            if (offset != 0) {
                resultCode = -1;
                content = result.getText();
                offset = 0;
            } else {
                offset += 7;
                text = fallback;
                content = null;
                resultCode = 1;
            }
            int step3;
            int extra;
            if (Integer.parseInt(text) != 0) {
                step3 = offset + 5;
                extra = 0;
            } else {
                base = 14;
                extra = 78;
                step3 = offset + 6;
                checked = content;
            }
            int seed4;
            int key4;
            if (step3 != 0) {
                seed4 = StringCipher.seed();
                key4 = base + extra;
                seedFactor = seed4;
            } else {
                seed4 = 1;
                key4 = 1;
            }
            Intrinsics.checkNotNullExpressionValue(checked,
                    StringCipher.decode(key4,
                    seedFactor * 3 % seed4 == 0 ? "" : XorCipher.xorTransform("", 8)));
            // Hands the chosen code and text to finishWithResult, which sets the activity result
            // and ends the activity, so nothing else in this callback may run after it.
            activity.finishWithResult(resultCode, content);
        }
    };

    /**
     * Reads the current state first, then stores the opposite state before calling setTorchOff or
     * setTorchOn on the scanner view, so torchOn always describes the last command sent. The view
     * must be in the layout; otherwise throwNpe raises a NullPointerException.
     */
    public final void toggleTorch() {
        boolean torchOn = this.torchOn;
        int viewId = 1;
        if (torchOn) {
            if (Integer.parseInt("") == 0) {
                this.torchOn = false;
                viewId = R.id.barcodeScanner;
            }
            DecoratedBarcodeView view = (DecoratedBarcodeView) getCachedView(viewId);
            if (view == null) {
                Intrinsics.throwNpe();
            }
            view.setTorchOff();
        } else {
            if (Integer.parseInt("") == 0) {
                this.torchOn = true;
                viewId = R.id.barcodeScanner;
            }
            DecoratedBarcodeView view = (DecoratedBarcodeView) getCachedView(viewId);
            if (view == null) {
                Intrinsics.throwNpe();
            }
            view.setTorchOn();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The base class must finish its own setup before the layout is set and views are looked
        // up.
        super.onCreate(bundle);
        int step;
        String marker;
        if (Integer.parseInt("") != 0) {
            marker = "";
            step = 4;
        } else {
            // Must come before any getCachedView call, because findViewById only searches the
            // inflated layout.
            setContentView(R.layout.activity_scan_qr);
            marker = "";
            step = 8;
        }
        if (step != 0) {
            // Starts each new instance with the light off, which matches the first press of the
            // torch button.
            torchOn = false;
            marker = "";
            step = 0;
        } else {
            step += 13;
        }
        int flag = Integer.parseInt(marker);
        int seed = 1;
        Button fallbackButton = null;
        BarcodeFormat[] formats;
        if (flag != 0) {
            step += 11;
            formats = null;
        } else {
            formats = new BarcodeFormat[1];
            step += 12;
            marker = "";
        }
        if (step != 0) {
            formats[0] = BarcodeFormat.QR_CODE;
            marker = "";
        }
        int formatSeed;
        List list;
        if (Integer.parseInt(marker) != 0) {
            formatSeed = 1;
            list = null;
        } else {
            // Arrays.asList returns a fixed-size list backed by the formats array, which
            // DefaultDecoderFactory reads as its list of allowed formats.
            list = Arrays.asList(formats);
            formatSeed = XorCipher.randomSeed();
        }
        String listMessage;
        if (formatSeed * 5 % formatSeed != 0) {
            listMessage = XorCipher.xorTransform("", 25);
        } else {
            listMessage = "";
        }
        int flag1 = Integer.parseInt("");
        int contextStep = 14;
        int listStep;
        if (flag1 != 0) {
            listStep = 4;
        } else {
            listMessage = XorCipher.xorTransform(listMessage, 14);
            listStep = 6;
        }
        if (listStep != 0) {
            Intrinsics.checkNotNullExpressionValue(list, listMessage);
        } else {
            list = null;
        }
        int scannerId = R.id.barcodeScanner;
        // The DecoratedBarcodeView holds the camera preview; its inner BarcodeView is where the
        // decoder factory goes.
        DecoratedBarcodeView view = (DecoratedBarcodeView) getCachedView(scannerId);
        if (view == null) {
            Intrinsics.throwNpe();
        }
        BarcodeView barcodeView = view.getBarcodeView();
        int viewSeed;
        int viewDivisor;
        int viewFactor;
        if (Integer.parseInt("") != 0) {
            viewSeed = 1;
            viewDivisor = 1;
            viewFactor = 1;
        } else {
            viewSeed = XorCipher.randomSeed();
            viewFactor = 4;
            viewDivisor = viewSeed;
        }
        String viewMessage;
        if (viewSeed * viewFactor % viewDivisor != 0) {
            viewMessage = XorCipher.xorTransform("", 62);
        } else {
            viewMessage = "";
        }
        int viewStep;
        String viewMarker;
        if (Integer.parseInt("") != 0) {
            viewStep = 15;
            viewMarker = "";
        } else {
            viewMessage = XorCipher.xorTransform(viewMessage, 1);
            viewMarker = "";
            viewStep = 3;
        }
        DefaultDecoderFactory decoderFactory;
        if (viewStep != 0) {
            Intrinsics.checkNotNullExpressionValue(barcodeView, viewMessage);
            // A DefaultDecoderFactory built from the QR-only list decodes only the formats in that
            // list.
            decoderFactory = new DefaultDecoderFactory(list);
            viewMarker = "";
        } else {
            decoderFactory = null;
        }
        ScanQRActivity activity;
        if (Integer.parseInt(viewMarker) != 0) {
            activity = null;
        } else {
            barcodeView.setDecoderFactory(decoderFactory);
            activity = this;
        }
        DecoratedBarcodeView intentView = (DecoratedBarcodeView) activity.getCachedView(scannerId);
        if (intentView == null) {
            Intrinsics.throwNpe();
        }
        Intent intent = getIntent();
        int statusId;
        ScanQRActivity statusActivity;
        if (Integer.parseInt("") != 0) {
            statusId = 1;
            statusActivity = null;
        } else {
            // Applies scanner options carried by the intent that launched this activity to the
            // same scanner view.
            intentView.initializeFromIntent(intent);
            statusActivity = this;
            statusId = scannerId;
        }
        DecoratedBarcodeView statusView = (DecoratedBarcodeView) statusActivity.getCachedView(statusId);
        if (statusView == null) {
            Intrinsics.throwNpe();
        }
        ScanQRActivity callbackActivity;
        if (Integer.parseInt("") != 0) {
            scannerId = 1;
            callbackActivity = null;
        } else {
            statusView.setStatusText("");
            callbackActivity = this;
        }
        DecoratedBarcodeView callbackView = (DecoratedBarcodeView) callbackActivity.getCachedView(scannerId);
        if (callbackView == null) {
            Intrinsics.throwNpe();
        }
        // Starts a one-shot decode: barcodeCallback is called for the first code found, and the
        // scanner then stops decoding.
        callbackView.decodeSingle(barcodeCallback);
        Context applicationContext = getApplicationContext();
        int contextSeed;
        int contextDivisor;
        Context context;
        if (Integer.parseInt("") != 0) {
            contextSeed = 1;
            contextDivisor = 1;
            context = null;
        } else {
            contextSeed = XorCipher.randomSeed();
            context = applicationContext;
            contextDivisor = contextSeed;
        }
        String contextMessage;
        if (contextSeed * 3 % contextDivisor == 0) {
            contextMessage = "";
        } else {
            contextMessage = XorCipher.xorTransform("", 40);
        }
        if (Integer.parseInt("") == 0) {
            contextMessage = XorCipher.xorTransform(contextMessage, 4);
            contextStep = 8;
        }
        PackageManager packageManager;
        int featureSeed;
        if (contextStep != 0) {
            Intrinsics.checkNotNullExpressionValue(context, contextMessage);
            // The package manager answers the device-feature query below, which decides whether
            // the torch button stays visible.
            packageManager = applicationContext.getPackageManager();
            featureSeed = XorCipher.randomSeed();
        } else {
            featureSeed = 1;
            packageManager = null;
        }
        // Hide the torch button when the device lacks the required feature
        if (!packageManager.hasSystemFeature(XorCipher.xorTransform(featureSeed * 4 % featureSeed != 0 ? StringCipher.decode(47, "")
                : "", 3))) {
            // GONE removes the button from the layout entirely rather than just hiding it, so it
            // can neither be tapped nor take up space.
            int torchId = R.id.torchButton;
            int hideFlag = Integer.parseInt("");
            int buttonFactor = 2;
            int hideStep;
            Button torchButton;
            Button checkedButton;
            if (hideFlag != 0) {
                hideStep = 10;
                torchButton = null;
                checkedButton = null;
            } else {
                torchButton = (Button) getCachedView(torchId);
                checkedButton = torchButton;
                hideStep = 2;
            }
            int buttonDivisor;
            if (hideStep != 0) {
                seed = XorCipher.randomSeed();
                buttonDivisor = seed;
            } else {
                buttonDivisor = 1;
                buttonFactor = 1;
            }
            Intrinsics.checkNotNullExpressionValue(checkedButton,
                    XorCipher.xorTransform(seed * buttonFactor % buttonDivisor == 0 ? "" : XorCipher.xorTransform("", 115),
                    22));
            torchButton.setVisibility(View.GONE);
        }
        int torchId = R.id.torchButton;
        Button torchButton;
        View.OnClickListener torchListener;
        if (Integer.parseInt("") != 0) {
            torchButton = null;
            torchListener = null;
        } else {
            torchButton = (Button) getCachedView(torchId);
            // Each tap forwards to toggleTorch, which keeps the torchOn flag and the camera light
            // in step.
            torchListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ScanQRActivity.this.toggleTorch();
                }
            };
        }
        AgentHooks.setOnClickListener(torchButton, torchListener);
        // Finishing here without calling setResult returns Activity.RESULT_CANCELED to the caller,
        // which tells a closed screen apart from a scanned code.
        AgentHooks.setOnClickListener(Integer.parseInt("") == 0 ? (Button) getCachedView(R.id.closeButton) : fallbackButton, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ScanQRActivity.this.finish();
            }
        });
    }

    /**
     * Pausing the scanner view stops the camera preview and releases the camera while the activity
     * is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        DecoratedBarcodeView view = (DecoratedBarcodeView) getCachedView(R.id.barcodeScanner);
        if (view == null) {
            Intrinsics.throwNpe();
        }
        view.pause();
    }

    /**
     * Restarts the camera preview that onPause stopped; this also runs on first display, right
     * after onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        DecoratedBarcodeView view = (DecoratedBarcodeView) getCachedView(R.id.barcodeScanner);
        if (view == null) {
            Intrinsics.throwNpe();
        }
        view.resume();
    }

    /** Looks up a view by id, caching the result. */
    public View getCachedView(int id) {
        // The map is created lazily on the first lookup, so a fresh instance has no cached views.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        // The int id is boxed to an Integer key. A missing view is stored as null, but because get
        // also returns null for it, such ids are searched again on every call.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            if (Integer.parseInt("") != 0) {
                view = null;
            } else {
                view = findViewById(id);
            }
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Expects non-null content and a result code chosen by the caller, then ends the activity;
     * callers should not touch views after it returns.
     */
    public final void finishWithResult(int code, String content) {
        int seed = StringCipher.seed();
        // A null content makes checkNotNull throw a NullPointerException, so neither setResult nor
        // finish runs.
        Intrinsics.checkNotNull(content, StringCipher.decode(1617, seed * 2 % seed == 0 ? "" : XorCipher.xorTransform("", 11)));
        int flag = Integer.parseInt("");
        CharSequence sequence = null;
        int step;
        Intent intent;
        if (flag != 0) {
            step = 15;
            intent = null;
        } else {
            // A new Intent is built for each call, so no extras from an earlier result carry over.
            intent = new Intent();
            step = 8;
        }
        if (step != 0) {
            sequence = content;
        } else {
            intent = null;
        }
        // The text is added as an extra only when it has at least one character; empty text still
        // returns an Intent, just with no extra.
        if ((sequence.length() > 0 ? 1 : 0) != 0) {
            int keySeed = StringCipher.seed();
            intent.putExtra(StringCipher.decode(-78, keySeed * 5 % keySeed != 0 ? XorCipher.xorTransform("", 8) : ""), content);
        }
        // setResult must come before finish so that the caller receives this code and Intent
        // instead of the default cancelled result.
        setResult(code, intent);
        finish();
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
