package com.beltera.mcs.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * A screen's request from its controller through the dispatcher and the HTTP layer to the card API stand-in; its
 * answer goes on to the storage step, and an error back to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CardApiRequestTest {

    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    @Test
    public void theTransactionsOfTheCardAreAskedFor() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("", 4002);
        new TransactionController(standIn.activity(), new CardApiStandIn.Screen()).dispatch("", params);

        assertEquals(4002, standIn.taken("sendTransactionRequest").request.get(""));
    }

    @Test
    public void anUnreachableServerIsAnErrorForTheScreen() throws Exception {
        CardApiStandIn.Screen screen = new CardApiStandIn.Screen();
        new TransactionController(CardApiStandIn.activity("http://127.0.0.1:" + CardApiStandIn.freePort() + "/mcs"), screen)
                .dispatch("", new HashMap<>());
        CardApiStandIn.await(() -> screen.error);
        assertTrue(screen.error);
    }
}
