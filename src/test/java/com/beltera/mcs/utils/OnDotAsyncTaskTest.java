/*
 * Runs one OnDotAsyncTask whose background step appends "!" to its argument and whose post-execute
 * step records the value, then polls the Robolectric main looper until that value arrives. The
 * threads captured in each step show where each one ran.
 */
package com.beltera.mcs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A task works off the main thread and hands its result to the main thread. */
@RunWith(RobolectricTestRunner.class)
public class OnDotAsyncTaskTest {

    @Test
    public void theResultOfTheBackgroundWorkComesBackOnTheMainThread() throws Exception {
        // One-element arrays let the anonymous task store values that the test reads afterwards;
        // index 0 holds the background thread and index 1 the post-execute thread.
        final Thread[] threads = new Thread[2];
        final String[] result = new String[1];
        new OnDotAsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                threads[0] = Thread.currentThread();
                return params[0] + "!";
            }

            @Override
            protected void onPostExecute(String value) {
                threads[1] = Thread.currentThread();
                result[0] = value;
            }
        }.execute("done");
        // Up to 200 rounds of idling the main looper and sleeping 10 ms, about two seconds in all;
        // idling is what runs the posted onPostExecute under Robolectric.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("done!", result[0]);
        assertEquals(Looper.getMainLooper().getThread(), threads[1]);
        // The background step must have run on a thread other than the main one.
        assertNotSame(threads[1], threads[0]);
    }
}
