package ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.jsbridge.JsQrBridge;
import app.jsbridge.LocationBridgeImpl;
import app.jsbridge.PermissionBridgeImpl;
import app.jsbridge.PhotoBridge;
import app.jsbridge.PopupBridgeImpl;
import app.jsbridge.SessionBridgeImpl;
import app.stdlib.Unit;

/**
 * Shows one of the bank's web pages in a pop-up and lets the page call the app through the JS
 * bridges: QR codes, photos, location, permissions, closing the pop-up and session time-outs.
 * The bridges answer with scripts, which run in the page.
 */
public class HostFragment extends DialogFragment {
    public static final String TAG = HostFragment.class.getSimpleName();
    private static final String ARG_URL = "url";

    private final Config config = new Config();
    private final Map<String, Object> bridges = new HashMap<>();
    private WebViewClient client;
    private WebView webView;

    /** The texts of the permission dialogs, by page section. */
    public static final class Config {
        private final Map<String, Map<String, String>> labels = new HashMap<>();

        public Map<String, Map<String, String>> getLabels() {
            return labels;
        }
    }

    /** The page at the url; the client decides which of its links leave the page. */
    public static HostFragment newInstance(String url, WebViewClient client) {
        HostFragment fragment = new HostFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        fragment.client = client;
        return fragment;
    }

    public Config getConfig() {
        return config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationBridgeImpl location = new LocationBridgeImpl(this, this::runScript);
        location.locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        bridges.put("QRCodeBridge", new JsQrBridge(this, this::runScript));
        bridges.put("CameraBridge", new PhotoBridge(this, this::runScript));
        bridges.put("LocationBridge", location);
        bridges.put("PermissionBridge", new PermissionBridgeImpl(this, this::runScript));
        bridges.put("PopupBridge", new PopupBridgeImpl(this));
        bridges.put("SessionBridge", new SessionBridgeImpl(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        for (Map.Entry<String, Object> bridge : bridges.entrySet()) {
            webView.addJavascriptInterface(bridge.getValue(), bridge.getKey());
        }
        webView.setWebViewClient(client != null ? client : new WebViewClient());
        webView.loadUrl(requireArguments().getString(ARG_URL));
        return webView;
    }

    @Override
    public void onDestroy() {
        // the location bridge listens until a position arrives: the closed page no longer waits for one
        LocationBridgeImpl location = (LocationBridgeImpl) bridges.get("LocationBridge");
        location.locationManager.removeUpdates(location);
        super.onDestroy();
    }

    /** Runs a bridge's answer in the page, on the page's thread. */
    private Unit runScript(String script) {
        if (webView != null) {
            webView.post(() -> webView.evaluateJavascript(script, null));
        }
        return Unit.a;
    }

    public void logEvent(String message) {
        Log.d(TAG, message);
    }

    /** Shows a text to the user in a dialog over the page, as the permission texts are shown. */
    public void showMessage(String message) {
        new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public Bitmap loadBitmap(Uri uri) throws IOException {
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The picture as the page takes it: a JPEG, Base64-encoded. */
    public String processBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
