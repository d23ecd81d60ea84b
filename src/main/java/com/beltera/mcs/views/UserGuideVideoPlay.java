/*
 * Plays a video bundled with the app in a VideoView that has a MediaController attached. The video
 * is found by resource name, and its URI is built from the package name and the resource id.
 * loadData inflates the layout, starts playback and wires the listeners. onPause stores the
 * playback position in savedPosition, and the prepared listener seeks to that position. onDestroy
 * nulls videoView, and the callbacks check it before use.
 */
package com.beltera.mcs.views;

import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;

import util.AgentHooks;

public class UserGuideVideoPlay extends BaseActivity {

    private VideoView videoView;
    /**
     * Position in milliseconds captured in onPause; it stays zero until the first pause, so the
     * first prepare seeks to the start.
     */
    private int savedPosition = 0;

    private void restorePosition(MediaPlayer mp) {
        if (videoView != null) videoView.seekTo(savedPosition);
    }

    /**
     * On completion, the video is paused and the controller is shown, which leaves the controls on
     * screen; each null check skips its step when that object is absent.
     */
    private void onVideoCompleted(MediaController mediaController, MediaPlayer mp) {
        if (videoView != null) videoView.pause();

        if (mediaController != null) mediaController.show();
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {
        // Inflate the view into the base
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("zvavooCtpyl`vfv", -106));
        View contentView = inflater.inflate(R.layout.layout_learnmore_video, null);
        this.setContentView2(contentView);

        this.setMainBackground(Color.parseColor(XorStringDecoder.decode(" BC6789:;", 35)));

        MediaController mediaController = new MediaController(this);
        videoView = (VideoView) contentView.findViewById(R.ViewIds.videoview);
        videoView.setMediaController(mediaController);

        Resources res = getResources();

        // Resource ID of the video to play
        int resourceId = res.getIdentifier(XorStringDecoder.decode(";<5#\r4!<22", 110), XorStringDecoder.decode("ui~", 7), this.getPackageName());

        // Play video
        StringBuilder sb = new StringBuilder();
        // The URI is a fixed prefix, then the package name, a slash and the numeric resource id.
        sb.append(XorStringDecoder.decode("ffmxdei }ub}ffvs-76", -32 - -39));
        sb.append(this.getPackageName());
        sb.append("/");
        sb.append(resourceId);
        Uri video = Uri.parse(sb.toString());
        videoView.setVideoURI(video);
        videoView.requestFocus();
        videoView.start();

        // Restore the saved position once prepared; pause and show the controls on completion
        videoView.setOnPreparedListener(mp -> restorePosition(mp));
        videoView.setOnCompletionListener(mp -> onVideoCompleted(mediaController, mp));

        // Toggle the playback controls on click
        AgentHooks.setTracedClickListener(contentView, view -> toggleControls(mediaController, view));
    }

    /**
     * Helper to toggle the controls on click
     */
    private static void toggleControls(MediaController mc, View v) {
        // Each click flips the controller between shown and hidden, and nothing happens if there
        // is no controller.
        if (mc != null) {
            if (mc.isShowing()) mc.hide();
            else mc.show();
        }
    }

    /**
     * Releases the video view on destroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field makes the null checks in the listeners and in onPause skip their work
        // after destruction.
        if (videoView != null) {
            videoView.removeCallbacks(null);
            videoView = null;
        }
    }

    /**
     * Saves the playback position and pauses the video.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // The position is read before pausing, so the prepared listener can seek back to it.
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }
}
