package app.tasks;

import app.jsbridge.PhotoBridge;

/** Hands a photo bridge's answer (the picture, or why there is none) to the page, once its delay is over. */
public final class ShowErrorRunnable implements Runnable {
    private final PhotoBridge bridge;
    private final String message;

    public ShowErrorRunnable(PhotoBridge bridge, String message) {
        this.bridge = bridge;
        this.message = message;
    }

    @Override
    public void run() {
        PhotoBridge.getCallback(bridge).invoke(message);
    }
}
