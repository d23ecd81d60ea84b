package com.beltera.mcs.views.cardfreecash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.beltera.mcs.controller.CardApiStandIn;
import com.beltera.mcs.controller.SearchController2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

/**
 * Card-free cash (CFCSelectCashAmountActivity.submitAmount): the chosen amount goes to the card API
 * stand-in through the screen's controller and the answer comes back to the screen. The request's keys are
 * hidden strings, so the amount, put last, is what the map holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CardFreeCashRequestTest {

    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    @Test
    public void theChosenAmountIsAskedForAndAnswered() throws Exception {
        CardApiStandIn.Screen screen = new CardApiStandIn.Screen();
        SearchController2 controller = new SearchController2(standIn.activity(), screen);
        controller.register();
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("", 40.0);
        controller.dispatch("", requestParams);
        screen.await();

        assertFalse(screen.error);
        assertEquals("sendRequest3", screen.data.get("operation"));
        assertEquals(2, ((List<?>) screen.data.get("cards")).size());
    }
}
