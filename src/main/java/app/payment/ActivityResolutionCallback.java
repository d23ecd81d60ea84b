/*
 * Turns a bundle reply from the service into an activity result under a fixed request code. The
 * activity is held only weakly, so a collected activity gets nothing. When status.r0() holds,
 * status.t0 is given the activity and request code first; otherwise, or if that throws
 * SendIntentException, a pending result is created and sent.
 */
package app.payment;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

public final class ActivityResolutionCallback extends DefaultCallbacks {
    private final WeakReference<Activity> activityRef;
    private final int requestCode;

    public ActivityResolutionCallback(Activity activity, int val) {
        this.activityRef = new WeakReference<>(activity);
        this.requestCode = val;
    }

    @Override
    public final void onBundleResult(Status status, Bundle bundle) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        if (status.r0()) {
            try {
                status.t0(activity, this.requestCode);
                return;
            } catch (IntentSender.SendIntentException e) {
                // do nothing
            }
        }

        Intent intent = new Intent();
        PendingIntent pendingIntent = activity.createPendingResult(this.requestCode, intent,
                1073741824);
        if (pendingIntent == null) {
            return;
        }

        try {
            // Sends result code -1 when status.s0() holds, else status.p0(); a canceled pending
            // result is ignored.
            pendingIntent.send(status.s0() ? -1 : status.p0());
        } catch (PendingIntent.CanceledException e2) {
        }
    }
}
