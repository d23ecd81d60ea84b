/*
 * Checks that EventLogger.put with encryption requested reports failure and leaves the earlier
 * plain value in place when AndroidStringCipher cannot encrypt. configure names the plain and
 * encrypted preference files, and the test reads the plain file, "values", directly.
 */
package app.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {

    @Test
    public void encryptedPutThatCannotEncryptKeepsTheStoredValueAndReportsFailure() {
        EventLogger store = new EventLogger(RuntimeEnvironment.getApplication(), new AndroidStringCipher());
        store.configure("values", "secureValues");
        // The last argument false stores the value unencrypted, which gives the later failed write
        // something to leave untouched.
        assertTrue(store.put("token", "first", false));

        // the keystore cipher cannot encrypt here, so AndroidStringCipher gives null
        boolean stored = store.put("token", "second", true);

        assertFalse(stored);
        assertEquals("first", RuntimeEnvironment.getApplication()
                .getSharedPreferences("values", Context.MODE_PRIVATE).getString("token", null));
    }
}
