/*
 * A fragment that owns the capture overlay view and routes input from it. onCreate builds the
 * OverlayView from JSON found in the activity's intent. onCreateView attaches a global layout
 * listener and sets this fragment as the view's click listener. Capture, torch and retake clicks
 * go to the host activity, which must implement OverlayListener; any other click is counted and
 * posted as an OverlayTappedEvent. onResume applies a stored preview size, creates and registers a
 * FeedbackController and subscribes to EventBus, and onPause reverses these steps.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.ui.overlay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.a1_2;
import androidx.fragment.app.Fragment;

import util.AgentHooks;

import org.json.JSONObject;

import res.IdRes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.OverlayTappedEvent;
import events.PreviewSizeEstablishedEvent;

import app.trace.DevicePayload;

import text.StringDecoder;

public class OverlayFragment extends Fragment implements View.OnClickListener {
    /**
     * Counts clicks that are not on a known button; each new total is written to DevicePayload.
     */
    private int clickCount;
    /**
     * Makes layoutOverlay run once per resume, while the preview size itself is updated on every
     * event.
     */
    private boolean previewSizeApplied = false;
    private OverlayListener listener;

    OverlayView previewView;
    private FeedbackController feedbackController;

    /**
     * Set by onConfigurationChanged and cleared by OverlayLayoutListener once it has relaid out
     * the view.
     */
    boolean configChanged = false;
    /**
     * Removed from the view and set to null in onPause.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new OverlayLayoutListener(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OverlayListener; if it does not, a
            // ClassCastException is thrown again with the context's description in its message.
            listener = (OverlayListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + StringDecoder.decode("", 29));
        }
    }

    /**
     * Maps the current orientation to its sensor variant, so the screen can still turn 180 degrees
     * but cannot switch between portrait and landscape; an undefined orientation requests
     * UNSPECIFIED.
     */
    private void lockCurrentOrientation() {
        final int currentOrientation = getResources().getConfiguration().orientation;
        int desiredOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

        switch (currentOrientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                desiredOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                break;

            case Configuration.ORIENTATION_PORTRAIT:
                desiredOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                break;
        }

        requireActivity().setRequestedOrientation(desiredOrientation);
    }

    @Override
    public void onClick(View v) {
        // Capture and retake disable their button before calling the host, so a second tap cannot
        // send the request twice.
        if (v.getId() == IdRes.captureButton) {
            v.setEnabled(false);
            v.setClickable(false);
            listener.onCaptureClicked();
        } else if (v.getId() == IdRes.torchButton) {
            // Asks the host for the opposite of the view's current torch status.
            listener.setTorchEnabled(!previewView.getTorchStatus());
        } else if (v.getId() == IdRes.retakeButton) {
            v.setEnabled(false);
            v.setClickable(false);
            // The orientation is locked and the view is put into retake mode before the host is
            // told.
            lockCurrentOrientation();
            previewView.setRetaking(true);

            listener.onRetakeClicked();
        } else {
            // Clicks on the overlay itself land here as well. For example, the third such click
            // stores 3 under the key.
            DevicePayload payload = DevicePayload.getInstance();
            String key = a1_2.b(121, "\r\t");
            clickCount += 1;
            payload.put(key, clickCount);
            EventBus.getDefault().post(new OverlayTappedEvent());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configChanged = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject results;

        try {
            Intent intent = requireActivity().getIntent();
            // If the extra is missing or the JSON is invalid, the catch uses an empty object, so
            // the view always gets a non-null config.
            String jsonString = intent.getStringExtra(StringDecoder.decode("", 5));

            results = new JSONObject(jsonString);
        } catch (Exception e) {
            results = new JSONObject();
        }

        previewView = new OverlayView(requireActivity(), results, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout listener handles relayout after a configuration change. The click listener is
        // set through AgentHooks with this fragment as the handler.
        previewView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // set the touch callback for image capture
        AgentHooks.setTracedClickListener(previewView, this);
        return previewView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscriber and the layout listener check previewView for null after this.
        previewView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Because the subscription is sticky, register delivers the last posted event at once, and
     * later posts arrive as they happen.
     */
    @Subscribe(sticky = true)
    public void onEstablishedPreviewSizeStickyEvent(PreviewSizeEstablishedEvent previewSizeEstablishedEvent) {
        // Only the first event since resume runs layoutOverlay; later events just update the size.
        if (previewView != null) {
            previewView.setPreviewSize(previewSizeEstablishedEvent);
            if (!previewSizeApplied) {
                previewView.layoutOverlay();
                previewSizeApplied = true;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribes, detaches the layout listener and releases the feedback controller, which
        // undoes what onResume and onCreateView set up.
        EventBus.getDefault().unregister(this);
        if (previewView != null) {
            previewView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        layoutListener = null;
        if (feedbackController != null) {
            feedbackController.release();
            feedbackController = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When a stored size exists, the layout is applied before registering. The sticky delivery
        // that register then makes only updates the size, because previewSizeApplied is already
        // true.
        PreviewSizeEstablishedEvent stickyEvent = EventBus.getDefault().getStickyEvent(PreviewSizeEstablishedEvent.class);
        if (stickyEvent != null) {
            previewView.setPreviewSize(stickyEvent);
            previewView.layoutOverlay();
            previewSizeApplied = true;
        } else {
            previewSizeApplied = false;
        }
        // A fresh controller is made on each resume and bound to the current view; onPause
        // releases it.
        feedbackController = new FeedbackController(requireActivity().getApplicationContext(), previewView);
        feedbackController.register();
        EventBus.getDefault().register(this);
    }

    /**
     * The host activity implements this, and onAttach checks that it does.
     */
    public interface OverlayListener {

        void setTorchEnabled(boolean status);

        void onCaptureClicked();

        void onRetakeClicked();
    }
}
