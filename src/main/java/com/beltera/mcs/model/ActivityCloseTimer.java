/*
 * Counts down how long a card-details activity may stay open, redrawing its timer through the
 * owning DigitalCardInfo on each tick. It closes the activity once the owner's show flag is
 * cleared or the time runs out. Ticks also advance the owner's shared count, and when the count
 * reaches the app_update_host_app_time_interval resource value the host app session time is
 * reported and the count starts over.
 */
package com.beltera.mcs.model;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.sdk.internal.SessionManager;
import com.beltera.mcs.utils.OnDotAppUtils;

class ActivityCloseTimer extends CountDownTimer {
    final Activity activity;
    final DigitalCardInfo owner;
    final ProgressBar timerProgress;
    final int totalProgressTime;
    final TextView timerText;

    ActivityCloseTimer(DigitalCardInfo state, long millisInFuture, long countDownInterval, ProgressBar timerProgress, TextView timerText, int totalProgressTime, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.owner = state;
        this.timerProgress = timerProgress;
        this.timerText = timerText;
        this.totalProgressTime = totalProgressTime;
        this.activity = activity;
    }

    @Override
    public void onTick(long v) {
        // A cleared show flag means the details were hidden elsewhere, so the else branch finishes
        // the activity and cancels the timer, which also keeps onFinish from running.
        if (this.owner.showhowDigitalCardInfo()) {
            String imgValue = "0";
            DigitalCardInfo dCardInfo = this.owner;
            // imgValue parses to zero, so the field values are passed on unchanged.
            ProgressBar timerProgress = Integer.parseInt(imgValue) != 0 ? null : this.timerProgress;
            TextView timerText = Integer.parseInt(imgValue) != 0 ? null : this.timerText;
            int timerProgressMax = Integer.parseInt(imgValue) != 0 ? 1 : this.totalProgressTime;
            dCardInfo.updateTimerText(timerProgress, timerText, timerProgressMax, v);

            int atomicValue = 1;
            Context context = null;
            if (Integer.parseInt(imgValue) == 0) {
                atomicValue = this.owner.count.get();
                context = this.activity;
            }
            // Every configured number of ticks the host app session is refreshed.
            if (atomicValue == context.getResources().getInteger(R.integer.app_update_host_app_time_interval)) {
                if (OnDotAppUtils.shouldUpdateHostApp()) {
                    SessionManager.getInstance().notifyHostAppSessionTime();
                }
                // Resetting and returning before the increment restarts the cycle: with an
                // interval of 30 the count runs 0 to 30, so the report happens every 31 ticks.
                this.owner.count.set(0);
                return;
            }
            this.owner.count.incrementAndGet();
        } else {
            this.activity.finish();
            cancel();
        }
    }

    @Override
    public void onFinish() {
        try {
            // The flag is cleared before finishing so any later check of showhowDigitalCardInfo
            // sees the details as hidden.
            this.owner.setShowDigitalCardInfo(false);
            this.activity.finish();
        } catch (DigitalCardInfo$ParseException ignored) {
        }
    }
}
