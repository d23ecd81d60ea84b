/*
 * Registers a counting launch listener on the CardAppLaunchHelper instance, calls navigate once,
 * then requires that the listener fired exactly once and that the helper holds the very params
 * object passed in.
 */
package com.beltera.mcs.utils.landingpagedecider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.internal.CardAppLauncher;
import com.beltera.mcs.sdk.internal.helper.CardAppLaunchHelper;

import org.junit.Test;

/**
 * With the host app's own navigation, the decider hands the screen to the host's launch listener.
 */
public class LandingPageDeciderTest {

    @Test
    public void navigateHandsTheScreenToTheHost() {
        // A one-slot array, so the anonymous listener can raise a count that the test reads
        // afterwards; a plain local int could not be changed from inside it.
        int[] launches = new int[1];
        CardAppLaunchHelper.getInstance().setListener(new CardAppLauncher.LaunchListener() {
            @Override
            public void onSessionReset() {
            }

            @Override
            public void onLaunch() {
                launches[0]++;
            }
        });
        CardAppScreenParams params = new CardAppScreenParams(3);

        LandingPageDecider.navigate(params);

        assertEquals(1, launches[0]);
        // assertSame rather than assertEquals, so the helper must keep this exact object, not an
        // equal copy.
        assertSame(params, CardAppLaunchHelper.getInstance().getScreenParams());
    }
}
