/*
 * Runs a full-screen camera screen that captures one side of an item, chosen by a boolean front
 * flag read from the launching intent, and hands the captured image data back to its caller.
 * onCreate wires the views and, while the side's instruction preference is set (default true),
 * shows the instruction screen before any overlay exists. InitTask polls until previewRect is set,
 * then builds and adds the overlay; onActivityResult starts the same task when instructions
 * return. Taps go through focusAt, which maps the point into camera area space and animates an
 * indicator. resetPreview stops the preview and starts background processing, and the accept
 * button packs photoData, thumbnailData and the side flag into the result.
 */
package com.lanteza.features.rdc.vertifi.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.a1_2;

import app.camera.CameraOverlayView;
import app.camera.IndicatorView;
import app.config2.ConfigStore;

import com.beltera.mcs.R;
import com.lanteza.features.rdc.vertifi.StartupActivity;
import com.lanteza.features.rdc.vertifi.views.CameraPreview;
import com.vertifi.imageproc.ImageProcessing;

import threading.ThreadPool;

import text.StringDecoder;

import util.AgentHooks;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Executor;

public class CameraActivity extends AppCompatActivity {

    /**
     * Request code for the instruction screen when the front side is being captured;
     * onActivityResult treats it the same as the back code.
     */
    protected final static int INTent_INTRO_FRONT = 1202;
    /**
     * Request code for the instruction screen when the back side is being captured.
     */
    protected final static int INTent_INTRO_BACK = 1203;
    /**
     * Side flag read in onCreate with a default of true; it picks the request code, the overlay
     * icon, the instruction preference and the processor mode, and is returned in the result.
     */
    boolean isFront;
    ConfigStore cameraSettings;
    public byte[] rawData;
    /**
     * InitTask waits until previewRect is non-null, and showOverlayIcon scales its width and
     * height by previewRectF.
     */
    public Rect focusRect, previewRect;
    /**
     * showOverlayIcon multiplies these coordinates by previewRect's size, so they act as fractions
     * of the preview; for example, left 0.1 on a 1000 px wide preview gives a 100 px offset.
     */
    public RectF focusRectF, previewRectF;
    /**
     * Image bytes that the accept listener puts into the result intent as they stand when it runs.
     */
    byte[] photoData, thumbnailData;
    CameraPreview cameraPreview;
    /**
     * Stays null until InitTask.onPostExecute creates it, which is why the toggle listener and
     * onActivityResult check it for null.
     */
    public CameraOverlayView cameraOverlay;
    ImageProcessing imageProcessor;
    private final SeekBar.OnSeekBarChangeListener brightnessListener = new ZoomSeekBarListener(this);
    RelativeLayout overlayLayout;
    /**
     * Set by onPause so that onResume restarts the preview only after a pause.
     */
    private boolean isPaused = false;
    IndicatorView focusIndicator;
    ToggleButton cameraModeToggle;
    private ImageButton infoButton;
    TextView labelText;
    /**
     * Index of the current candidate order in updateFlashMode, 0 to 2; any other value makes that
     * method return without changing anything.
     */
    private int flashMode = 0;
    RelativeLayout toolbarLayout, previewToolbar;
    ImageView zoomImage;
    ProgressBar progressBar;
    ImageButton flashButton;

    ImageButton rejectButton;
    SeekBar brightnessSlider;
    ImageButton acceptButton;
    private String tag = CameraActivity.class.getSimpleName();

    final View.OnClickListener cancelListener = new ModeToggleClickListener(this);

    /**
     * Returns the captured photo, thumbnail and side flag to the caller with result code 1, then
     * closes the screen.
     */
    final View.OnClickListener acceptListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                int key = StringDecoder.seed();
                Intent intent = new Intent(StringDecoder.decode(key * 2 % key == 0 ? "" : StringDecoder.decode("", 71), 2295));
                key = StringDecoder.seed();
                intent.putExtra(StringDecoder.decode(key * 2 % key != 0 ? a1_2.b(112, "") : "", 1833), photoData);
                key = StringDecoder.seed();
                intent.putExtra(StringDecoder.decode(key * 2 % key == 0 ? "" : a1_2.b(122, ""), -55), thumbnailData);
                key = StringDecoder.seed();
                intent.putExtra(StringDecoder.decode(key * 5 % key != 0 ? StringDecoder.decode("", 83) : "", 2379), isFront);
                (Integer.parseInt("") != 0 ? null : CameraActivity.this).setResult(1, intent);
                CameraActivity.this.finish();
            } catch (Exception e) {

            }
        }
    };

    /**
     * Centres the indicator on the touch point, offset by where the preview sits in its parent;
     * with the preview at left 0, x 300 and an indicator 72 px wide, the left margin is 300 - 36 =
     * 264.
     */
    final void showFocusIndicator(Point point, boolean show) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) focusIndicator.getLayoutParams();
            layoutParams.leftMargin = cameraPreview.getLeft() + point.x - focusIndicator.getWidth() / 2;
            layoutParams.topMargin = cameraPreview.getTop() + point.y - focusIndicator.getHeight() / 2;

            focusIndicator.setLayoutParams(layoutParams);
            // Brought to front so the overlay and other children added later do not cover it.
            focusIndicator.bringToFront();

            Animation alphaAnimationIn = new AlphaAnimation(0, 1);
            alphaAnimationIn.setDuration(1000);
            // The show flag goes to the listener, which handles the end of the one-second fade-in.
            alphaAnimationIn.setAnimationListener(new ModeSwitchAnimationListener(this, show));
            focusIndicator.startAnimation(alphaAnimationIn);
        } catch (Exception e) {

        }
    }

    /**
     * Shows a blocking progress dialog and hands the capture work to the shared thread pool, so
     * the UI thread is not held while images are processed.
     */
    private void processCapture() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.processing));
        dialog.setIndeterminate(true);
        // Not cancellable, so the user cannot dismiss it while the background task is running.
        dialog.setCancelable(false);
        // Dim is cleared so the screen behind stays undimmed while the spinner is shown.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();

        StringBuilder builder = new StringBuilder();
        ArrayList backupImages = new ArrayList<>();

        Executor executor = ThreadPool.getInstance().executor();
        // The task receives the activity, an empty list, the dialog and an empty builder; what it
        // does with them is up to CaptureProcessTask.
        executor.execute(new CaptureProcessTask(this, backupImages, dialog, builder));
    }

    /**
     * Visibility and enabled state always change together, so a hidden button cannot be clicked;
     * onBackPressed relies on this to tell whether the reject button is showing.
     */
    final void setButtonVisible(ImageButton imageButton, boolean visible) {
        int visibility;
        if (!visible) {
            visibility = View.INVISIBLE;
        } else {
            // The 200 ms fade-in runs only when showing; hiding is immediate.
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(200);
            imageButton.setAnimation(animation);
            visibility = View.VISIBLE;
        }
        imageButton.setVisibility(visibility);
        imageButton.setEnabled(visible);
    }

    /**
     * Each case lists three candidate modes in a rotated order with matching icons and labels:
     * case 0 labels run auto, on, off; case 1 on, off, auto; case 2 off, auto, on. The first
     * candidate the preview accepts is applied.
     */
    private void updateFlashMode() {
        String[] supportedModes;
        String[] modeList;
        int[] flashIcons;
        int key;

        switch (flashMode) {
            case 0:
                supportedModes = new String[3];
                key = StringDecoder.seed();
                supportedModes[0] = StringDecoder.decode(key * 5 % key != 0 ? a1_2.b(108, "") : "", 145);
                key = StringDecoder.seed();
                supportedModes[1] = StringDecoder.decode(key * 4 % key == 0 ? "" : StringDecoder.decode("", 98), 5);
                key = StringDecoder.seed();
                supportedModes[2] = StringDecoder.decode(key * 3 % key != 0 ? StringDecoder.decode("", 43) : "", 6);
                flashIcons = new int[]{2131231489, 2131231491, 2131231490};
                modeList = new String[]{getResources().getString(com.liberty_bank.imobile.R.string.flash_mode_auto), getResources().getString(com.liberty_bank.imobile.R.string.flash_mode_on), getResources().getString(com.liberty_bank.imobile.R.string.flash_mode_off)};
                break;
            case 1:
                supportedModes = new String[3];
                key = StringDecoder.seed();
                supportedModes[0] = StringDecoder.decode(key * 3 % key != 0 ? StringDecoder.decode("", 44) : "", 39);
                key = StringDecoder.seed();
                supportedModes[1] = StringDecoder.decode(key * 2 % key != 0 ? a1_2.b(45, "") : "", 144);
                key = StringDecoder.seed();
                supportedModes[2] = StringDecoder.decode(key * 3 % key != 0 ? StringDecoder.decode("", 104) : "", -71);
                flashIcons = new int[]{2131231491, 2131231490, 2131231489};
                modeList = new String[]{getResources().getString(com.liberty_bank.imobile.R.string.flash_mode_on), getResources().getString(com.liberty_bank.imobile.R.string.flash_mode_off), getResources().getString(com.liberty_bank.imobile.R.string.flash_mode_auto)};
                break;
            case 2:
                supportedModes = new String[3];
                key = StringDecoder.seed();
                supportedModes[0] = StringDecoder.decode(key * 4 % key == 0 ? "" : StringDecoder.decode("", 35), 192);
                key = StringDecoder.seed();
                supportedModes[1] = StringDecoder.decode(key * 4 % key != 0 ? StringDecoder.decode("", 31) : "", 361);
                key = StringDecoder.seed();
                supportedModes[2] = StringDecoder.decode(key * 2 % key != 0 ? StringDecoder.decode("", 50) : "", 1665);
                flashIcons = new int[]{2131231490, 2131231489, 2131231491};
                modeList = new String[]{getResources().getString(com.liberty_bank.imobile.R.string.flash_mode_off), getResources().getString(com.liberty_bank.imobile.R.string.flash_mode_auto), getResources().getString(com.liberty_bank.imobile.R.string.flash_mode_on)};
                break;
            default:
                return;
        }

        // Switches to the first mode in the list that the camera accepts.
        for (int i = 0; i < supportedModes.length; ++i) {
            // applyFlashMode returning false moves on to the next candidate, so a camera that
            // rejects a mode falls through to the others; if none is accepted, the icon and
            // flashMode are left unchanged.
            if (cameraPreview.applyFlashMode(supportedModes[i])) {

                // Icons, labels and mode strings share an index, so all three arrays must keep the
                // same order within a case.
                flashButton.setImageDrawable(ContextCompat.getDrawable(this, flashIcons[i]));
                flashButton.setContentDescription(modeList[i]);

                key = StringDecoder.seed();
                // flashMode is recomputed from the string that was applied, not from the loop
                // index, so the next click uses the order that matches the active mode.
                if (supportedModes[i].equals(StringDecoder.decode(key * 4 % key == 0 ? "" : a1_2.b(63, ""), 1785))) {
                    flashMode = 0;
                } else {
                    key = StringDecoder.seed();
                    flashMode = supportedModes[i].equals(StringDecoder.decode(key * 4 % key == 0 ? "" : StringDecoder.decode("", 115), 5)) ? 1 : 2;
                }

                return;
            }
        }
    }

    /**
     * Marks the overlay with mode 2, enables overlay touch only while the toggle is unchecked, and
     * adds a side-specific icon over the preview that scales and fades in.
     */
    private void showOverlayIcon(int resourceID) {
        cameraOverlay.setCameraMode(2);
        if (!cameraModeToggle.isChecked()) {
            cameraOverlay.enableTouch();
        }

        ImageView overlayIcon = new ImageView(this);
        overlayIcon.setImageDrawable(ContextCompat.getDrawable(this, resourceID));
        overlayIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Turns the fractional previewRectF into pixels; with a 1000 x 600 preview and fractions
        // 0.1, 0.9, 0.2, 0.8, the icon gets 800 x 360.
        int iconLeft = (int) (previewRect.width() * previewRectF.left);
        int iconRight = (int) (previewRect.width() * previewRectF.right);
        int iconTop = (int) (previewRect.height() * previewRectF.top);
        int iconBottom = (int) (previewRect.height() * previewRectF.bottom);

        int width = iconRight - iconLeft;
        int height = iconBottom - iconTop;

        // setup layout params
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Density-scaled 8 dp margin; at density 2.0 this is 16 px on each side.
        int margin = (int) (8.0F * StartupActivity.screenDensity);
        params.setMargins(margin, margin, margin, margin);
        overlayIcon.setLayoutParams(params);

        overlayLayout.addView(overlayIcon);

        // animate
        AnimationSet set = new AnimationSet(true);
        // Pivot is the icon's centre, so the 0.9 to 1 scale grows outward evenly while alpha goes
        // from 0 to 1 over 400 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1, 0.9f, 1, width / 2f, height / 2f);
        AlphaAnimation alphaAnimationIn = new AlphaAnimation(0, 1);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimationIn);
        set.setDuration(400);
        // The listener receives the icon view, so it can act on that view once the animation
        // finishes.
        set.setAnimationListener(new FadeInAnimationListener(this, overlayIcon));
        overlayIcon.startAnimation(set);
    }

    private void openInstructions() {
        Intent introIntent = new Intent(this, CameraInstructionActivity.class);
        int key = StringDecoder.seed();
        introIntent.putExtra(StringDecoder.decode(key * 5 % key == 0 ? "" : a1_2.b(56, ""), 6), isFront);
        // The request code records which side the instructions were for; both codes lead to the
        // same handling in onActivityResult.
        startActivityForResult(introIntent, isFront ? INTent_INTRO_FRONT : INTent_INTRO_BACK);
    }

    /**
     * Returns a 200 x 200 focus area in the camera's -1000..1000 coordinate space for a touch
     * point in preview pixels.
     */
    private Rect calculateFocusRect(int x, int y) {
        final int left = -1000;
        final int right = 1000;
        final float m = 1000;
        final int width = 200;

        float divX = (float) x / cameraPreview.getWidth();
        float divY = (float) y / cameraPreview.getHeight();

        // Maps the touch point into the -1000..1000 camera area space.
        int focusX = Float.valueOf(divX * 2 * m - m).intValue();
        int focusY = Float.valueOf(divY * 2 * m - m).intValue();

        // Clamped to [-1000, 800] so the rectangle, which extends 200 right and down, stays within
        // 1000; x = 1000 becomes 800 and yields the range 800..1000.
        focusX = Math.max(focusX, left);
        focusX = Math.min(focusX, right - width);

        focusY = Math.max(focusY, left);
        focusY = Math.min(focusY, right - width);

        return new Rect(focusX, focusY, focusX + width, focusY + width);
    }

    public void showFocusFailed() {
        Toast.makeText(this, getResources().getString(com.liberty_bank.imobile.R.string.focus_failed), Toast.LENGTH_SHORT).show();
        // After the toast, CameraModeRunnable is posted with a two-second delay on a Handler bound
        // to the calling thread's looper.
        new Handler().postDelayed(new CameraModeRunnable(this), 2000);
    }

    /**
     * Switches from live preview to the captured-image view: fades out the camera controls and
     * overlay, stops the preview, fades in a cleared zoom image, shows the preview toolbar and
     * then starts processing.
     */
    public void resetPreview() {
        try {
            cameraOverlay.setCameraMode(2);

            AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1);
            fadeInAnimation.setDuration(400);

            AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
            fadeOutAnimation.setDuration(400);

            labelText.startAnimation(fadeOutAnimation);
            flashButton.startAnimation(fadeOutAnimation);
            cameraModeToggle.startAnimation(fadeOutAnimation);
            // One animation instance drives several views, so the listener is attached to the same
            // object they all share; it is set before the 400 ms animation can finish.
            fadeOutAnimation.setAnimationListener(new HideViewsAnimationListener(this));
            cameraPreview.stopPreview();
            zoomImage.setImageBitmap(null);
            zoomImage.startAnimation(fadeInAnimation);
            cameraOverlay.startAnimation(fadeOutAnimation);

            previewToolbar.setVisibility(View.VISIBLE);
            previewToolbar.bringToFront();
            zoomImage.setVisibility(View.VISIBLE);
            // Runs last, after the preview is stopped and the toolbar is visible, so the progress
            // dialog appears over the final layout.
            processCapture();
        } catch (Exception e) {

        }
    }

    /**
     * A null event focuses at 80 % of the preview width and half its height; on a 1000 x 600
     * preview that is point (800, 300).
     */
    public void focusAt(MotionEvent event, int lightType) {
        Point point = event != null ? new Point((int) event.getX(), (int) event.getY()) : new Point((int) (cameraPreview.getWidth() * 0.8), cameraPreview.getHeight() / 2);
        Rect rect = calculateFocusRect(point.x, point.y);
        showFocusIndicator(point, true);
        cameraPreview.focusOn(rect, lightType);
    }

    public void updateOverlayPoints(Point topLeft, Point topRight, Point bottomRight, Point bottomLeft) {
        try {
            // Copies the four corners and redraws only when at least one coordinate differs, so
            // repeated identical corner sets cause no invalidate.
            if (cameraOverlay.cornerTopLeft.x != topLeft.x || cameraOverlay.cornerTopLeft.y != topLeft.y || cameraOverlay.cornerBottomRight.x != bottomRight.x || cameraOverlay.cornerBottomRight.y != bottomRight.y || cameraOverlay.cornerTopRight.x != topRight.x || cameraOverlay.cornerTopRight.y != topRight.y || cameraOverlay.cornerBottomLeft.x != bottomLeft.x || cameraOverlay.cornerBottomLeft.y != bottomLeft.y) {
                cameraOverlay.cornerTopLeft.x = topLeft.x;
                cameraOverlay.cornerTopLeft.y = topLeft.y;
                cameraOverlay.cornerTopRight.x = topRight.x;
                cameraOverlay.cornerTopRight.y = topRight.y;
                cameraOverlay.cornerBottomRight.x = bottomRight.x;
                cameraOverlay.cornerBottomRight.y = bottomRight.y;
                cameraOverlay.cornerBottomLeft.x = bottomLeft.x;
                cameraOverlay.cornerBottomLeft.y = bottomLeft.y;

                cameraOverlay.invalidate();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The overlay is built only once; if it already exists, returning from the instructions
        // does not start another InitTask.
        if ((requestCode == INTent_INTRO_FRONT || requestCode == INTent_INTRO_BACK) && cameraOverlay == null) {
            new InitTask().execute();
        }
    }

    @Override
    public void onBackPressed() {
        // The reject button is enabled only while it is visible, so Back acts as reject in that
        // state and otherwise leaves the screen.
        if (rejectButton.isEnabled()) {
            rejectButton.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        try {
            // Must come before super.onCreate and setContentView; requesting a window feature
            // after content is added throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);

            setContentView(com.liberty_bank.imobile.R.layout.vertifi_camera);

            cameraSettings = ConfigStore.getInstance();

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            Intent intent = getIntent();
            Bundle info = intent.getExtras();
            int key = a1_2.a();
            // A missing side extra defaults to true.
            this.isFront = info.getBoolean(a1_2.b(1159, key * 2 % key != 0 ? a1_2.b(58, "") : ""), true);

            imageProcessor = new ImageProcessing(isFront);

            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

            overlayLayout = (RelativeLayout) findViewById(com.liberty_bank.imobile.R.id.layoutView);
            toolbarLayout = (RelativeLayout) findViewById(com.liberty_bank.imobile.R.id.layoutToolbarCamera);

            labelText = (TextView) findViewById(com.liberty_bank.imobile.R.id.textLabel);

            flashButton = (ImageButton) findViewById(com.liberty_bank.imobile.R.id.buttonFlash);
            cameraModeToggle = (ToggleButton) findViewById(com.liberty_bank.imobile.R.id.switchCameraMode);
            brightnessSlider = (SeekBar) findViewById(com.liberty_bank.imobile.R.id.sliderBrightness);
            infoButton = (ImageButton) findViewById(com.liberty_bank.imobile.R.id.buttonInfo);
            previewToolbar = (RelativeLayout) findViewById(com.liberty_bank.imobile.R.id.layoutToolbarPreview);
            cameraPreview = (CameraPreview) findViewById(com.liberty_bank.imobile.R.id.vertifiCameraPreview);
            zoomImage = (ImageView) findViewById(com.liberty_bank.imobile.R.id.imageZoom);
            progressBar = (ProgressBar) findViewById(com.liberty_bank.imobile.R.id.progressBar);

            rejectButton = (ImageButton) findViewById(com.liberty_bank.imobile.R.id.buttonReject);
            acceptButton = (ImageButton) findViewById(com.liberty_bank.imobile.R.id.buttonAccept);

            AgentHooks.setTracedClickListener(flashButton, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateFlashMode();
                }
            });

            key = a1_2.a();
            String pref_key = a1_2.b(58, key * 5 % key != 0 ? StringDecoder.decode("", 56) : "");
            // Default 1 leaves the toggle unchecked; a stored 0 checks it.
            int cameraModePref = preferences.getInt(pref_key, 1);
            cameraModeToggle.setChecked(cameraModePref == 0);
            // Checked stores 0 and sets overlay mode 0, unchecked stores 1 and mode 1, matching
            // the mapping used in InitTask.onPostExecute; the overlay may not exist yet, hence the
            // null checks.
            cameraModeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    SharedPreferences.Editor prefEditor = preferences.edit();
                    if (isChecked) {
                        int key = StringDecoder.seed();
                        String pref_key = StringDecoder.decode(key * 3 % key == 0 ? "" : a1_2.b(62, ""), 50);
                        prefEditor.putInt(pref_key, 0);
                        if (cameraOverlay != null) {
                            cameraOverlay.setCameraMode(0);
                        }
                    } else {
                        int key = StringDecoder.seed();
                        String pref_key = StringDecoder.decode(key * 2 % key == 0 ? "" : a1_2.b(114, ""), 70);
                        prefEditor.putInt(pref_key, 1);
                        if (cameraOverlay != null) {
                            cameraOverlay.setCameraMode(1);
                        }
                    }
                    prefEditor.apply();
                }
            });

            key = a1_2.a();
            String threshold_key = a1_2.b(189, key * 4 % key == 0 ? "" : a1_2.b(15, ""));
            preferences.getInt(threshold_key, 1);

            // Accept and reject start hidden and disabled, so Back first falls through to the
            // normal handling.
            setButtonVisible(rejectButton, false);
            setButtonVisible(acceptButton, false);

            // Progress is set before the maximum of 100; the slider starts disabled and only
            // reacts to input once something enables it.
            brightnessSlider.setProgress(50);
            brightnessSlider.setMax(100);
            brightnessSlider.setKeyProgressIncrement(10);
            brightnessSlider.setEnabled(false);

            focusIndicator = new IndicatorView(this);
            // The indicator is 72 x 72 px, starts invisible at the top-left, and is moved by
            // showFocusIndicator.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(72, 72);
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            focusIndicator.setLayoutParams(layoutParams);
            focusIndicator.setVisibility(View.INVISIBLE);
            overlayLayout.addView(focusIndicator);
            AgentHooks.setTracedClickListener(infoButton, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openInstructions();
                }
            });

            AgentHooks.setTracedClickListener(rejectButton, cancelListener);

            AgentHooks.setTracedClickListener(acceptButton, acceptListener);
            brightnessSlider.setOnSeekBarChangeListener(brightnessListener);

            String imageWarning_key;
            if (isFront) {
                key = a1_2.a();
                imageWarning_key = a1_2.b(6, key * 2 % key == 0 ? "" : StringDecoder.decode("", 9));
            } else {
                key = a1_2.a();
                imageWarning_key = a1_2.b(1855, key * 2 % key == 0 ? "" : a1_2.b(80, ""));
            }

            // The default of true means the instructions are shown unless the side's preference is
            // false; the early return leaves InitTask to onActivityResult.
            if (preferences.getBoolean(imageWarning_key, true)) {
                openInstructions();
                return;
            }
            new InitTask().execute();
        } catch (Exception e) {
            // The error message is built but not used further.
            StringBuilder message = new StringBuilder();
            int key = a1_2.a();
            message.append(a1_2.b(5, key * 2 % key != 0 ? StringDecoder.decode("", 119) : ""));
            message.append(e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // The processor is only called if it was created, and the reference is cleared afterwards.
        if (imageProcessor != null) {
            imageProcessor.k();
        }
        imageProcessor = null;

        // StartupActivity.cleanup runs on every destroy, before super.onDestroy.
        StartupActivity.cleanup();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraPreview != null) {
            cameraPreview.stopPreview();
        }
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPaused) {
            // Only restarts after a pause, since onPause stopped the preview.
            cameraPreview.startPreview(true);
        }
    }

    private class InitTask extends AsyncTask<Void, Void, Void> {
        /**
         * The weak reference lets the polling loop end once the activity is collected.
         */
        final WeakReference<CameraActivity> ref = new WeakReference<>(CameraActivity.this);

        @Override
        protected Void doInBackground(Void... voids) {
            // Waits until the preview size is known or the activity is gone.
            while (true) {
                try {
                    CameraActivity activity = ref.get();
                    if (activity == null || activity.previewRect != null) {
                        return null;
                    }

                    Thread.sleep(100);

                } catch (Exception e) {
                }
            }
        }

        @Override
        protected void onPostExecute(Void results) {
            // Runs on the UI thread after the wait, so views can be created and added here.
            CameraActivity.this.cameraOverlay = new CameraOverlayView(CameraActivity.this);

            ViewGroup.LayoutParams params = CameraActivity.this.cameraPreview.getLayoutParams();
            CameraActivity.this.cameraOverlay.setLayoutParams(params);
            // Checked toggle gives mode 0 and unchecked gives mode 1, the same mapping the toggle
            // listener uses.
            CameraActivity.this.cameraOverlay.setCameraMode(CameraActivity.this.cameraModeToggle.isChecked() ? 0 : 1);
            // The icon is added before the overlay, so the overlay is drawn above it.
            showOverlayIcon(CameraActivity.this.isFront ? 2131231482 : 2131231481);
            CameraActivity.this.overlayLayout.addView(CameraActivity.this.cameraOverlay);

            Intent intent = CameraActivity.this.getIntent();
            Bundle extras = intent.getExtras();
            int key = a1_2.a();
            // The label comes from a string extra of the launching intent.
            CameraActivity.this.labelText.setText(extras.getString(a1_2.b(37, key * 4 % key == 0 ? "" : a1_2.b(31, ""))));
            CameraActivity.this.labelText.bringToFront();

            // Brought forward after the overlay is added so the overlay does not cover the label,
            // flash button or toggle.
            CameraActivity.this.flashButton.bringToFront();
            CameraActivity.this.cameraModeToggle.bringToFront();
        }
    }
}
