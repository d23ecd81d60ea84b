package com.beltera.mcs.views;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.beltera.mcs.controller.LoginController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Log-in: the screen makes its log-in controller where it sets up its views (the screen itself is not attached, see
 * BaseActivity); the log-in request through it stops as it starts, at BaseActivity.updateProgressView's hidden string.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivitySetupTest {

    @Test
    public void theLogInScreenMakesItsControllerWhereItSetsUpItsViews() {
        LoginActivity screen = new LoginActivity();
        screen.biometricSetupDone = true;
        screen.setupViews();

        assertTrue(screen.requestController instanceof LoginController);
        NumberFormatException stop = assertThrows(NumberFormatException.class,
                () -> screen.requestController.dispatch("", new HashMap<>()));
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(at -> at.getMethodName().equals("updateProgressView")));
    }
}
