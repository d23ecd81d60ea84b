package com.beltera.mcs.views;

import com.beltera.mcs.MCSApplication;
import com.beltera.mcs.multilingual.LanguageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the card services on their own: Robolectric creates their application, MCSApplication,
 * then their launcher, LandingPageActivity, is started. Prints the texts that the screen shows (or
 * where the start stopped) and, when a screen was made, draws it to target/card-services-start.png.
 * Run (README): mvn -B test -Dtest=CardServicesStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MCSApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardServicesStart {

    @Test
    public void start() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        ActivityController<LandingPageActivity> controller = null;
        try {
            controller = Robolectric.buildActivity(LandingPageActivity.class);
            controller.setup();
        } catch (RuntimeException e) {
            printStop("the start stopped: ", e);
        }
        if (controller == null) {
            // BaseActivity.attachBaseContext drops what its language look-up throws, leaving no base context
            try {
                LanguageManager.getInstance().getCurrentLanguage(RuntimeEnvironment.getApplication());
            } catch (RuntimeException e) {
                printStop("  as BaseActivity.attachBaseContext gave no base context: ", e);
            }
            System.out.println("no screen to draw");
            return;
        }
        LandingPageActivity activity = controller.get();
        System.out.println("screen of " + activity.getClass().getName());
        StartScreen.printAndDraw(activity, "card-services-start.png");
    }

    private static void printStop(String label, Throwable e) {
        Throwable cause = e;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        System.out.println(label + cause);
        for (StackTraceElement frame : cause.getStackTrace()) {
            if (frame.getClassName().startsWith("com.beltera") && !frame.getClassName().equals(CardServicesStart.class.getName())) {
                System.out.println("  at " + frame);
                break;
            }
        }
    }
}
