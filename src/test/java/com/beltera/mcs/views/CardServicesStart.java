package com.beltera.mcs.views;

import com.beltera.mcs.MCSApplication;
import com.beltera.mcs.multilingual.LanguageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the card services on their own the way the device does (StartScreen): their application,
 * MCSApplication, is attached, the manifest's providers (CardAppInitProvider among them) are created
 * and its onCreate runs; then their launcher, LandingPageActivity, is started. Prints each step and
 * where it stopped, the texts that the screen shows and, when a screen was made, draws it to
 * target/card-services-start.png.
 * Run (README): mvn -B test -Dtest=CardServicesStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardServicesStart {

    @Test
    public void start() throws Exception {
        MCSApplication app = (MCSApplication) StartScreen.createApplication(MCSApplication.class);
        if (StartScreen.startActivity(LandingPageActivity.class, "card-services-start.png") == null) {
            // BaseActivity.attachBaseContext drops what its language look-up throws, leaving no base context
            StartScreen.step("  BaseActivity.attachBaseContext's LanguageManager.getCurrentLanguage",
                    () -> LanguageManager.getInstance().getCurrentLanguage(app));
        }
    }
}
