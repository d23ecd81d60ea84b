/*
 * Checks that the boot receiver schedules location work again only when sharing is switched on.
 * Each test starts with no work records, stores the sharing flag in the app's preferences, then
 * calls the receiver's onReceive directly with a boot-completed intent. Since enqueued jobs stay
 * ENQUEUED, the unique works can then be looked up by name.
 */
package com.beltera.mcs.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executors;

/** After the device starts, location sharing that the user turned on is scheduled again. */
@RunWith(RobolectricTestRunner.class)
public class AutoStartServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUpWorkManager() throws Exception {
        MCSApplicationInstance.setApplicationContext(app);
        // The work is never run, so that what was scheduled can be read back.
        if (!WorkManager.isInitialized()) {
            // WorkManager.initialize throws if it is called a second time in the process, so the
            // guard lets later tests reuse the instance that the first test made.
            WorkManager.initialize(app, new Configuration.Builder().setTaskExecutor(Executors.newSingleThreadExecutor())
                    .setExecutor(work -> { }).build());
        }
        // Cancelling and then pruning deletes records left by an earlier test, so each lookup sees
        // only this test's work; get() blocks until each operation has finished.
        WorkManager.getInstance(app).cancelAllWork().getResult().get();
        WorkManager.getInstance(app).pruneWork().getResult().get();
    }

    /**
     * Blocks until WorkManager returns the infos for one unique name; an empty list means nothing
     * was ever enqueued under it.
     */
    private List<WorkInfo> work(String name) throws Exception {
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
    }

    private void boot(boolean locationSharing) {
        // The preference file and key names come from the decoder at run time; apply updates the
        // in-memory preferences at once, so a read made right after sees the new flag.
        app.getSharedPreferences(XorIntKeyStringDecoder.decode(0x9B, "|pr|~lqpfbZmbmyUdbaah\u007fdf"), 0).edit()
                .putBoolean(XorIntKeyStringDecoder.decode(0x187, "N[VFDOLZF__M@QG@^[\\ETR"), locationSharing).apply();
        new AutoStartService().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
    }

    @Test
    public void locationSharingIsScheduledAgainWithAFirstFixNow() throws Exception {
        boot(true);
        // With sharing on there must be both a periodic work and an immediate one, each checked
        // through the first info under its unique name.
        assertEquals(WorkInfo.State.ENQUEUED, work("mcs-location-periodic").get(0).getState());
        assertEquals(WorkInfo.State.ENQUEUED, work("mcs-location-now").get(0).getState());
    }

    @Test
    public void nothingIsScheduledWhenLocationSharingIsOff() throws Exception {
        boot(false);
        // With sharing off the periodic name has no record at all.
        assertTrue(work("mcs-location-periodic").isEmpty());
    }
}
