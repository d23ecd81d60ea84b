package app.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import di.ServiceCheckerProvider;
import security.fingerprint.FingerprintAuthenticator;

@RunWith(RobolectricTestRunner.class)
public class ServiceCheckerTest {

    @Test
    public void biometricLogInIsNotOfferedAsTheReaderIsAskedForUnderAHiddenName() {
        Context context = RuntimeEnvironment.getApplication();
        // the device has a fingerprint reader...
        assertNotNull(context.getSystemService(Context.FINGERPRINT_SERVICE));
        // ...but the log-in screen's check, as the app's module builds it, asks for a service whose name is hidden
        assertFalse(ServiceCheckerProvider.provideServiceChecker(context).hasSystemService());
        // and the reader of the fingerprint log-in finds no service under its hidden name either
        assertThrows(NullPointerException.class, () -> new FingerprintAuthenticator(context));
    }
}
