package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.controller.LoginController;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Log-in: the screen makes its log-in controller where it sets up its views (the screen itself is not attached, see
 * BaseActivity), so the log-in request has a controller to go through (README says where it stops); after the
 * fingerprint screen, the next screen is opened once.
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

    /** The fingerprint screen, attached without the language look-up; location onboarding is due. */
    public static class FingerprintHost extends LoginFingerprint {
        @Override
        protected void attachBaseContext(Context newBase) {
            ReflectionHelpers.setField(ContextWrapper.class, this, "mBase", newBase);
        }

        @Override
        protected boolean shouldShowLocationOnboarding() {
            return true;
        }
    }

    @Test
    public void afterTheFingerprintScreenLocationOnboardingOpensOnce() {
        MCSApplicationInstance.setApplicationContext(RuntimeEnvironment.getApplication());
        CardAppSDK.setNavigationType(0); // the card services open their screens themselves
        FingerprintHost screen = Robolectric.buildActivity(FingerprintHost.class).get();
        // the landing page decider answers with the next page (its own look-up stops at a hidden string, README)
        ReflectionHelpers.callInstanceMethod(LoginFingerprint.class, screen, "proceedToNextScreen",
                ClassParameter.from(LandingPageDecider.NextPage.class, LandingPageDecider.NextPage.DASHBOARD),
                ClassParameter.from(boolean.class, false));

        assertEquals(OnboardingSetupScreeen.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
