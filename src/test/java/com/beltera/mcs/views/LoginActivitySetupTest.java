package com.beltera.mcs.views;

import static org.junit.Assert.assertTrue;

import com.beltera.mcs.controller.LoginController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Log-in: the screen makes its log-in controller where it sets up its views (the screen itself is not attached, see
 * BaseActivity), so the log-in request has a controller to go through (README says where it stops).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivitySetupTest {

    @Test
    public void theLogInScreenMakesItsControllerWhereItSetsUpItsViews() {
        LoginActivity screen = new LoginActivity();
        screen.biometricSetupDone = true;
        screen.setupViews();

        assertTrue(screen.requestController instanceof LoginController);
    }
}
