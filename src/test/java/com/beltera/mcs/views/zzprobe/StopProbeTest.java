package com.beltera.mcs.views.zzprobe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.beltera.mcs.MCSApplication.class)
public class StopProbeTest {
    private void probe(Class<? extends android.app.Activity> c) {
        try {
            Robolectric.buildActivity(c).setup();
            System.out.println("PROBE " + c.getSimpleName() + " started");
        } catch (Throwable t) {
            Throwable cause = t; while (cause.getCause() != null) cause = cause.getCause();
            String at = "";
            for (StackTraceElement f : cause.getStackTrace()) if (f.getClassName().startsWith("com.beltera")) { at = f.toString(); break; }
            System.out.println("PROBE " + c.getSimpleName() + " stop " + cause + " at " + at);
        }
    }
    @Test public void all() {
        probe(com.beltera.mcs.views.CardDetailFragmentActivity.class);
        probe(com.beltera.mcs.views.LocationAlertActivity.class);
        probe(com.beltera.mcs.views.TransactionAlertActivity.class);
        probe(com.beltera.mcs.views.travelplan.TravelPlanActivity.class);
        probe(com.beltera.mcs.views.cardonfile.COFMerchantActivity.class);
    }
}
