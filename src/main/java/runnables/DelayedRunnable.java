package runnables;

import org.json.JSONObject;

import app.jsbridge.JsQrBridge;

/** Hands a QR bridge's result to the page, once its delay is over. */
public final class DelayedRunnable implements Runnable {
    private final JsQrBridge bridge;
    private final JSONObject result;

    public DelayedRunnable(JsQrBridge bridge, JSONObject result) {
        this.bridge = bridge;
        this.result = result;
    }

    @Override
    public void run() {
        JsQrBridge.getResultCallback(bridge).invoke(result.toString());
    }
}
