/*
 * Opens the camera when the view is attached and releases it when detached. A previewing flag
 * stops startPreview from restarting a preview that is already running. Each size change computes
 * a centred guide rectangle and writes it, with pixel versions, into the hosting CameraActivity
 * and into the shared ConfigStore preview frame. A sharp autofocus result takes a picture whose
 * bytes go to the activity's rawData before resetPreview is called.
 */
package com.lanteza.features.rdc.vertifi.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import app.config2.ConfigStore;

import com.lanteza.features.rdc.vertifi.activities.CameraActivity;

/**
 * The check camera's preview. It sets the capture activity's preview rectangle and the guide where the
 * check is to lie (a check's 2.2 : 1 shape, 90% of the width), focuses where it is asked to and, once in
 * focus, takes the picture and hands it to the activity; a failed focus is reported to the activity.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback, Camera.PictureCallback {
    private Camera camera;
    private boolean previewing;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    private CameraActivity activity() {
        // The view must be inflated directly in a CameraActivity; any other context makes this
        // cast throw ClassCastException.
        return (CameraActivity) getContext();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Camera.open() returns null when there is no back-facing camera. The next line then
            // throws, and the catch below handles it.
            camera = Camera.open();
            camera.setPreviewDisplay(getHolder());
            startPreview(false);
        } catch (IOException | RuntimeException e) {
            // After a failure the camera is released and left null, so every other method then
            // does nothing or returns false.
            if (camera != null) {
                camera.release();
            }
            camera = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (camera != null) {
            // The preview is stopped before release. The field is then null, so later surface
            // callbacks skip the camera.
            stopPreview();
            camera.release();
            camera = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        CameraActivity activity = activity();
        // Guide height as a fraction of view height: a 2.2:1 box 90% as wide as the view, capped
        // at 90% of the height. For w=1080 and h=1920 this gives 0.9*1080/2.2/1920 ≈ 0.230, so the
        // guide spans 0.385 to 0.615 of the height.
        float guideHeight = Math.min(0.9f * w / 2.2f / h, 0.9f);
        RectF guide = new RectF(0.05f, (1f - guideHeight) / 2f, 0.95f, (1f + guideHeight) / 2f);
        // Pixel version of the guide, truncated toward zero; for the example above it is (54, 739,
        // 1026, 1180).
        Rect focus = new Rect((int) (guide.left * w), (int) (guide.top * h), (int) (guide.right * w), (int) (guide.bottom * h));
        activity.focusRectF = guide;
        activity.focusRect = focus;
        // previewRectF is the same RectF object as focusRectF, so changing one changes the other.
        activity.previewRectF = guide;
        activity.previewRect = new Rect(0, 0, w, h);
        ConfigStore.getInstance().preview.frame.setRect(focus);
    }

    public boolean applyFlashMode(String mode) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // getSupportedFlashModes returns null on a camera without flash. Both that case and an
        // unlisted mode return false and leave the parameters unchanged.
        if (modes == null || !modes.contains(mode)) {
            return false;
        }
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
        return true;
    }

    /** Focuses on the area (camera coordinates, -1000..1000) and takes the picture once it is sharp. */
    public void focusOn(Rect area, int cameraMode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // The focus area is set only when the device accepts at least one; otherwise autofocus
        // runs without one.
        if (parameters.getMaxNumFocusAreas() > 0) {
            // One area at the highest weight the API allows, 1000.
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            camera.setParameters(parameters);
        }
        camera.autoFocus(this);
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            // takePicture stops the preview by itself, which is why onPictureTaken clears
            // previewing.
            camera.takePicture(null, null, this);
        } else {
            activity().showFocusFailed();
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        CameraActivity activity = activity();
        activity.rawData = data;
        // Clearing the flag lets the next startPreview(false) start the preview again.
        previewing = false;
        activity.resetPreview();
    }

    public void startPreview(boolean restart) {
        // restart forces a start even when the flag says a preview is already running.
        if (camera != null && (restart || !previewing)) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
        previewing = false;
    }

    public void setPreviewEnabled(boolean enabled) {
        if (enabled) {
            startPreview(true);
        } else {
            stopPreview();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera is null here if opening failed; otherwise the new surface is attached to the
        // open camera.
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                // If the surface cannot take the preview, the preview is stopped and the flag
                // cleared, so a later startPreview(false) tries again.
                stopPreview();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startPreview(false);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopPreview();
    }
}
