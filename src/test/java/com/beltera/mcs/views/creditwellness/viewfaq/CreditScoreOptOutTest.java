package com.beltera.mcs.views.creditwellness.viewfaq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltera.mcs.controller.CardApiStandIn;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * Leaving the credit score service from its questions page (ViewFaqActivity.optOut, after the page's opt-out
 * dialog): the screen's controller sends the service call, with no values, to the card API stand-in, which opts
 * the subscriber out.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditScoreOptOutTest {

    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    @Test
    public void theOptOutIsSentAndTheSubscriberOptedOut() throws Exception {
        new ViewFaqController(standIn.activity(), new CardApiStandIn.Screen()).dispatch("", new HashMap<>());

        CardApiStandIn.Exchange optOut = standIn.taken("callService");
        assertTrue(optOut.request.isEmpty());
        assertEquals("OPTED_OUT", optOut.answer.get("creditScore"));
    }
}
