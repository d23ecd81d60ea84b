/*
 * Puts the camera preview, a guide overlay and a progress indicator in one frame and reads card
 * numbers from the preview. Each preview frame is cropped to the guide region into cardPixels,
 * copied into the model and run through detect(). The result is added to the recent history, from
 * which buildResult judges the frames so far. Results go to the listener on the main thread
 * through handler. The done flag stops all frame work after the first success or failure, and
 * nothing shown here resets it.
 */
package com.torrator.android.dyscan;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * The card-scanning view: the camera preview under a card guide. Each preview frame's card region is handed
 * to the detector ({@link ScanModel}); the number and expiry that it confirms go to the result listener.
 * Without a detector model (none is loaded, {@link DyScan#frameBuffer}) the frames still pass through the
 * guide crop, and the listener is told once that the card can't be read here.
 */
public class DyScanView extends FrameLayout implements Camera.PreviewCallback {
    /**
     * Passed to onFailure when frames arrive but no detector model was loaded.
     */
    public static final int REASON_NO_MODEL = 1;
    // The detector's input: the card region scaled to 720 x 454
    static final int WIDTH = 720;
    static final int HEIGHT = 454;

    public interface DyScanResultListener {
        void onSuccess(CreditCard card);

        void onFailure(int reason);
    }

    public DyScanResultListener successListener;
    public final OverlayView overlayView;
    public final View indicatorView;
    public View hintView;
    public final long fadeDuration = 400L;
    public boolean highlighted;
    public boolean verticalCard;
    // The card region of the last frame, ARGB, WIDTH x HEIGHT
    public final int[] cardPixels = new int[WIDTH * HEIGHT];
    public int frameCount;
    /**
     * Detections from every processed frame, in order; buildResult reads the whole list.
     */
    final ArrayList<TimestampedEntries> recent = new ArrayList<>();
    /**
     * Posts listener calls and view updates to the main thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final MotionTracker motion;
    final LightSensorListener light;
    final SurfaceView preview;
    Camera camera;
    ScanModel model;
    /**
     * Set after the first result or failure; from then on every frame is ignored.
     */
    boolean done;

    public DyScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlayView = new OverlayView(context);
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorView = new ProgressBar(context);
        addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        motion = new MotionTracker(sensors);
        light = new LightSensorListener(sensors);
    }

    public static void refresh(DyScanView view) {
        // postInvalidate lets this run from any thread.
        view.overlayView.highlighted = view.highlighted;
        view.overlayView.postInvalidate();
    }

    public void setResultListener(DyScanResultListener listener) {
        this.successListener = listener;
    }

    public boolean isVertical() {
        return verticalCard;
    }

    public void setVertical(boolean vertical) {
        this.verticalCard = vertical;
        updateGuide();
        // Detections made in the other orientation no longer apply.
        recent.clear();
    }

    /** Starts the camera once the app holds the camera permission. */
    public void onPermissionsGranted() {
        // The model is built only once, and only when model bytes are present. If loading fails,
        // model stays null and the first frame reports REASON_NO_MODEL.
        if (DyScan.frameBuffer != null && model == null) {
            try {
                model = new ScanModel(getContext(), DyScan.frameBuffer, DeviceInfoCollector.getInstance());
            } catch (IOException e) {
                model = null;
            }
        }
        startCamera();
    }

    public void onResume() {
        // A null camera also follows a failed start, so resuming retries it. Without a listener,
        // no result could be delivered.
        if (camera == null && successListener != null) {
            startCamera();
        }
    }

    public void onPause() {
        stopCamera();
    }

    public void onDestroy() {
        stopCamera();
        // The interpreter is closed only after the camera is stopped, so no frame can reach it
        // afterwards.
        if (model != null && model.interpreter != null) {
            model.interpreter.close();
        }
    }

    private void startCamera() {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(preview.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
            motion.startListening();
            light.startListening();
        } catch (IOException | RuntimeException e) {
            // A partly started camera is released so the next startCamera can open it again.
            if (camera != null) {
                camera.release();
            }
            camera = null;
        }
    }

    private void stopCamera() {
        if (camera != null) {
            // The callback is removed before the preview stops, so no frame is delivered during or
            // after release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        motion.stopListening();
        light.stopListening();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The guide depends on the view size, which is zero before layout.
        updateGuide();
    }

    // The guide: 90% of the width (60% for an upright card), with a card's 1.586 aspect, centred
    private void updateGuide() {
        float width = getWidth() * (verticalCard ? 0.6f : 0.9f);
        float height = verticalCard ? width * 1.586f : width / 1.586f;
        // Example: on a 1000 px wide view the guide is 900 x about 567 px; upright, it is 600 x
        // about 952 px.
        overlayView.guide.set((getWidth() - width) / 2f, (getHeight() - height) / 2f, (getWidth() + width) / 2f, (getHeight() + height) / 2f);
        overlayView.postInvalidate();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (done || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop runs before the model check, so cardPixels is filled even when there is no
        // detector.
        cropCard(data, size.width, size.height);
        frameCount++;
        if (model == null) {
            done = true;
            handler.post(() -> {
                if (successListener != null) {
                    successListener.onFailure(REASON_NO_MODEL);
                }
            });
            return;
        }
        System.arraycopy(cardPixels, 0, model.pixels, 0, cardPixels.length);
        // The frame's detections are stored with their time before buildResult reads the history.
        recent.add(new TimestampedEntries(System.currentTimeMillis(), model.detect()));
        DexContents result = model.buildResult(recent, false);
        handler.post(new OverlayFadeTask(this, result));
        // A result needs both parts: centralDirectory carries the number and stringTable the
        // expiry date.
        if (result.centralDirectory != null && result.stringTable != null) {
            done = true;
            Calendar expiry = Calendar.getInstance();
            expiry.setTime(result.stringTable.date);
            // Calendar months count from 0, so one is added to give 1 to 12.
            CreditCard card = new CreditCard(result.centralDirectory.value, expiry.get(Calendar.MONTH) + 1, expiry.get(Calendar.YEAR));
            highlighted = true;
            // Posted in this order, the highlight refresh runs before the success notice.
            handler.post(new ViewRefresher(this));
            handler.post(new CardSuccessNotifier(this, card));
        }
    }

    // Samples the card region of an NV21 frame (its luminance plane) into cardPixels, rotated upright for a
    // vertical card
    void cropCard(byte[] nv21, int frameWidth, int frameHeight) {
        // The crop uses the guide's fractions, taken of the frame instead of the view.
        float cardWidth = frameWidth * (verticalCard ? 0.6f : 0.9f);
        float cardHeight = verticalCard ? cardWidth * 1.586f : cardWidth / 1.586f;
        float left = (frameWidth - cardWidth) / 2f;
        float top = (frameHeight - cardHeight) / 2f;
        // Samples outside the frame are skipped and stay 0.
        Arrays.fill(cardPixels, 0);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                // Each output pixel samples the frame at its centre, hence the 0.5.
                float u = (x + 0.5f) / WIDTH;
                float v = (y + 0.5f) / HEIGHT;
                // For an upright card the axes swap, so the frame's top edge becomes the output's
                // left edge. Example: a 640 x 480 frame gives a 384 x 609 region with top at
                // -64.5; its out-of-frame rows stay 0.
                int sx = (int) (left + (verticalCard ? (1f - v) : u) * cardWidth);
                int sy = (int) (top + (verticalCard ? u : v) * cardHeight);
                if (sx < 0 || sy < 0 || sx >= frameWidth || sy >= frameHeight) {
                    continue;
                }
                // NV21 starts with a full-size luminance plane, so this index reads brightness. &
                // 0xff turns the signed byte into 0 to 255.
                int grey = nv21[sy * frameWidth + sx] & 0xff;
                // The same brightness goes into red, green and blue under full alpha.
                cardPixels[y * WIDTH + x] = 0xff000000 | grey << 16 | grey << 8 | grey;
            }
        }
    }
}
