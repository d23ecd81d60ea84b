package com.beltera.mcs.views.creditwellness.viewfaq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.beltera.mcs.controller.CardApiStandIn;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * Leaving the credit score service from its questions page (ViewFaqActivity.optOut, after the page's
 * opt-out dialog): the screen's controller sends the service call to the card API stand-in and the answer
 * reaches the screen, which then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditScoreOptOutTest {

    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    @Test
    public void theOptOutIsSentAndAnswered() throws Exception {
        CardApiStandIn.Screen screen = new CardApiStandIn.Screen();
        new ViewFaqController(standIn.activity(), screen).dispatch("", new HashMap<>());
        screen.await();

        assertFalse(screen.error);
        assertEquals("callService", screen.data.get("operation"));
        assertEquals(0, screen.data.get("status"));
    }
}
