package com.lanteza;

import com.beltera.mcs.views.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the bank app the way the device does (StartScreen): ArchitectApplication, as the manifest
 * names it, is attached, the manifest's providers are created and its start-up runs; then the launcher,
 * MainActivity, is started. Prints each step and where it stopped, the texts that the screen shows
 * and, when a screen was made, draws it to target/bank-app-start.png.
 * Run (README): mvn -B test -Dtest=BankAppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BankAppStart {

    @Test
    public void start() throws Exception {
        StartScreen.createApplication(ArchitectApplication.class);
        StartScreen.startActivity(MainActivity.class, "bank-app-start.png");
    }
}
