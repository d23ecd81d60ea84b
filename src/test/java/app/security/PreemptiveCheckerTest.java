/*
 * Checks PreemptiveChecker.showAlert against the device checks. Each run builds a bus with an
 * Alerts subscriber, so the returned list holds the AlertResult events in the order they were
 * posted. ImmediateTimer runs the scheduled dismissal at once, so a raised alert is followed
 * straight away by Dismissed. ShadowBuild tags select the rooted case, and the debuggable flag on
 * the application info selects the tampered case.
 */
package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import analytics.DialogButtonStyle;

@RunWith(RobolectricTestRunner.class)
public class PreemptiveCheckerTest {

    public static final class Alerts {
        final List<AlertResult> seen = new ArrayList<>();

        @Subscribe
        public void onAlert(AlertResult result) {
            seen.add(result);
        }
    }

    /** Runs the alert's dismissal at once instead of ten seconds later. */
    private static final class ImmediateTimer extends Timer {
        /**
         * Runs the task on the caller's thread inside schedule, so Dismissed is posted before
         * showAlert returns.
         */
        @Override
        public void schedule(TimerTask task, long delay) {
            task.run();
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Uses a new bus and subscriber on each call, so events from one check never mix with
     * another's.
     */
    private List<AlertResult> check() {
        Bus bus = new Bus(ThreadEnforcer.ANY);
        Alerts alerts = new Alerts();
        bus.register(alerts);
        new PreemptiveChecker(context, bus, new ImmediateTimer(), new DeviceChecks(context)).showAlert();
        return alerts.seen;
    }

    @Test
    public void aCleanDeviceRaisesNoAlert() {
        ShadowBuild.setTags("release-keys");
        assertTrue(check().isEmpty());
    }

    @Test
    public void aTestKeysSystemIsReportedAsRootedAndTheAlertIsDismissed() {
        ShadowBuild.setTags("test-keys");
        List<AlertResult> seen = check();
        assertEquals(2, seen.size());
        AlertResult.Alert alert = (AlertResult.Alert) seen.get(0);
        assertSame(DialogButtonStyle.DEVICE_ROOTED, alert.getType());
        assertEquals(context.getString(com.liberty_bank.imobile.R.string.preemptive_device_rooted), alert.getMessage());
        // assertSame holds because Dismissed is one shared instance.
        assertSame(AlertResult.Dismissed.instance, seen.get(1));
    }

    @Test
    public void aDebuggableBuildIsReportedAsTampered() {
        ShadowBuild.setTags("release-keys");
        // The flag is set on the application's live ApplicationInfo; with release-keys tags ruling
        // out the test-keys case, the alert seen comes from this flag.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        AlertResult.Alert alert = (AlertResult.Alert) check().get(0);
        assertSame(DialogButtonStyle.APP_TAMPERED, alert.getType());
    }
}
