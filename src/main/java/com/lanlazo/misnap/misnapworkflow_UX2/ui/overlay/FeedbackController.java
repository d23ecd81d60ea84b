/*
 * Turns local broadcasts that carry an integer command extra into overlay feedback: a sound and
 * vibration, a message shown on the view, or a stop that sets the view to capturing and then calls
 * its onStopped. register must run before commands can arrive, and release undoes it, cleans up
 * the view and drops it, after which message and stop commands do nothing. The active flag lets
 * feedback play only once until the constructor or release clears it. Both flags are static, so
 * every instance shares them.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.ui.overlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import androidx.core.view.a1_2;

import app.config.UriConstants;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import text.StringDecoder;

/**
 * Processes broadcast commands for the overlay: capture feedback, messages and stop requests.
 */
public class FeedbackController {
    /**
     * Set on the first feedback command so repeated ones stay silent; because it is static, a new
     * controller's constructor resets it for all instances.
     */
    static boolean active;
    /**
     * Lets release unregister the receiver only after register has run.
     */
    static boolean registered;

    Context context = null;
    OverlayView listener = null;

    public FeedbackController(Context applicationContext, OverlayView listener) {
        // Only the application context is kept, and it is used for the broadcast manager and for
        // system services.
        this.context = applicationContext.getApplicationContext();
        this.active = false;
        this.listener = listener;
    }

    private void notifyListenerDone() {
        if (listener != null) {
            listener.onStopped();
        }
    }

    private void handleStopEvent() {
        notifyStateChanged(true);
        notifyListenerDone();
    }

    /**
     * After this the listener is null, so the null checks in onMessageReceived and
     * notifyStateChanged ignore any later command.
     */
    public void release() {
        if (receiver != null && registered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            registered = false;
        }

        if (listener != null) {
            listener.cleanup();
            listener = null;
        }
        active = false;
    }

    /**
     * For example, two 40017 commands in a row give one sound and one vibration.
     */
    protected void triggerFeedback() {
        if (!active) {
            active = true;
            playSoundAndVibrate();
        }
    }

    /**
     * The filter holds a single action, and only broadcasts with that action reach the receiver.
     */
    public void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(a1_2.b(4, ""));
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
        registered = true;
    }

    /**
     * Dispatches the command carried by a broadcast to its handler.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, which reaches the default branch and is ignored.
            int command = intent.getIntExtra(StringDecoder.decode("", 56), 0);
            new StringBuilder().append(StringDecoder.decode("", -48)).append(command);
            // 40017 plays feedback, 40018 shows the intent's message, and 40019 stops; any other
            // code is ignored.
            switch (command) {
                case 40017:
                    triggerFeedback();
                    break;
                case 40018:
                    onMessageReceived(intent);
                    break;
                case 40019:
                    handleStopEvent();
                    break;
                default:
                    break;
            }
        }
    };

    protected void onMessageReceived(Intent intent) {
        if (listener != null) {
            listener.showMessage(intent.getStringExtra(StringDecoder.decode("", 125)));
        }
    }

    protected void notifyStateChanged(boolean capturing) {
        if (listener != null) {
            listener.setCapturing(capturing);
        }
    }

    void playSoundAndVibrate() {
        // play sound
        AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder.decode("", -2));
        // A notification volume of 0 skips the sound, but the vibration below still runs.
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

        if (volume != 0) {
            final int num = volume;
            // If create returns null, no sound plays and only the vibration runs.
            MediaPlayer mp = MediaPlayer.create(context, UriConstants.baseUri);
            if (mp != null) {
                // No reference to the player is kept, so releasing it when playback completes
                // frees it.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.setVolume(num, num);
                        player.start();
                    }
                });
            } else {
                new StringBuilder().append(UriConstants.baseUri).append(StringDecoder.decode("", 6));
            }
        }

        // start vibrating
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode("", 72));
        // Wait 0 ms, vibrate 100 ms, pause 100 ms, vibrate 200 ms; a repeat index of -1 plays the
        // pattern once.
        long[] pattern = new long[]{0L, 100L, 100L, 200L};
        vibrator.vibrate(pattern, -1);
    }

}
