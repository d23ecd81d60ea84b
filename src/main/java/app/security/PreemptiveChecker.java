/*
 * Runs the SecurityChecks in a fixed order (rooted device, then tampering, then debugger) and
 * posts an AlertResult.Alert on the Otto bus for the first check that returns true. After posting,
 * it schedules an AlertResult.Dismissed event ten seconds later on the shared Timer and keeps that
 * task on a stack so the next alert can cancel it. Only the tampering message goes through
 * ResourceTextResolver.
 */
package app.security;

import com.squareup.otto.Bus;

import android.content.Context;

import com.liberty_bank.imobile.R;

import analytics.DialogButtonStyle;

import app.dialogs.ResourceTextResolver;

import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a series of security checks and reports an alert for the first one that detects a problem.
 */
public final class PreemptiveChecker {

    private final SecurityChecks checks;
    private final Context context;
    private final Bus listener;
    private final Timer timer;
    /**
     * Holds the pending dismissal task; showAlert pops at most one entry before pushing one, so
     * the stack never holds more than one.
     */
    private final Stack<TimerTask> pendingTasks;

    /**
     * @param context
     *            android context.
     */
    public PreemptiveChecker(Context context, Bus listener, Timer timer, SecurityChecks checks) {
        this.context = context;
        this.listener = listener;
        this.timer = timer;
        this.checks = checks;
        this.pendingTasks = new Stack<>();
    }

    private String translate(CharSequence message) {
        return new ResourceTextResolver(this.context).expandResourceReferences(message.toString());
    }


    /**
     * Reports an alert if one of the security checks fails and schedules its dismissal.
     */
    public void showAlert() {
        final AlertResult.Alert alert;
        if (checks.isDeviceRooted()) {
            alert = new AlertResult.Alert(
                    context.getString(R.string.preemptive_title_device_rooted),
                    context.getString(R.string.preemptive_device_rooted),
                    DialogButtonStyle.DEVICE_ROOTED
            );
        } else if (checks.isAppTampered()) {
            alert = new AlertResult.Alert(
                    context.getString(R.string.preemptive_title_app_tampered),
                    translate(context.getString(R.string.preemptive_app_tampered)),
                    DialogButtonStyle.APP_TAMPERED
            );
        } else if (checks.isDebuggerDetected()) {
            alert = new AlertResult.Alert(
                    context.getString(R.string.preemptive_title_debugger_detected),
                    context.getString(R.string.preemptive_debugger_detected),
                    DialogButtonStyle.DEBUGGER_DETECTED
            );
        } else {
            // No issues detected.
            return;
        }

        listener.post(alert);
        if (!pendingTasks.empty()) {
            // Cancels the earlier dismissal so it cannot close this alert early: alerts at 0 s and
            // 6 s would otherwise get a Dismissed at 10 s, only 4 s after the second.
            pendingTasks.pop().cancel();
        }

        // Dismiss the alert after ten seconds, replacing any earlier pending dismissal.
        TimerTask dismissTask = new TimerTask() {
            @Override
            public void run() {
                listener.post(AlertResult.Dismissed.instance);
            }
        };
        // The delay is in milliseconds, so 10_000 is ten seconds; the task runs on the Timer's
        // thread, not the caller's.
        timer.schedule(dismissTask, 10_000);
        pendingTasks.add(dismissTask);
    }
}
