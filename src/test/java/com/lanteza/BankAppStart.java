package com.lanteza;

import com.beltera.mcs.views.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the bank app the way the device does: Robolectric creates the application that the
 * manifest names (the tests' default is a plain one) and runs its start-up, then the launcher
 * activity is started. Prints the texts that the screen shows (or where the start stopped) and
 * draws it to target/bank-app-start.png.
 * Run (README): mvn -B test -Dtest=BankAppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchitectApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BankAppStart {

    @Test
    public void start() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        try {
            controller.setup();
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            System.out.println("the start stopped: " + cause);
            for (StackTraceElement frame : cause.getStackTrace()) {
                if (!frame.getClassName().matches("(java|javax|jdk|sun|android|androidx|dagger|org|com\\.google)\\..*")) {
                    System.out.println("  at " + frame);
                    break;
                }
            }
        }
        MainActivity activity = controller.get();
        System.out.println("screen of " + activity.getClass().getName() + ", title: " + activity.getTitle());
        StartScreen.printAndDraw(activity, "bank-app-start.png");
    }
}
