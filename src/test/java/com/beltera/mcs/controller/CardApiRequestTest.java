package com.beltera.mcs.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A screen's request from its controller through the dispatcher and the HTTP layer to the card API stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class CardApiRequestTest {

    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    private static CardApiStandIn.Screen dispatch(String endPoint, Map<String, Object> params) throws InterruptedException {
        CardApiStandIn.Screen screen = new CardApiStandIn.Screen();
        new TransactionController(CardApiStandIn.activity(endPoint), screen).dispatch("", params);
        return screen.await();
    }

    @Test
    public void theTransactionsOfTheCardAskedForReachTheScreen() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("", 4002);
        CardApiStandIn.Screen screen = dispatch(standIn.endPoint, params);
        assertEquals("sendTransactionRequest", screen.data.get("operation"));
        List<?> transactions = (List<?>) screen.data.get("transactions");
        assertEquals(1, transactions.size());
        assertEquals("Rail Tickets", ((Map<?, ?>) transactions.get(0)).get("merchant"));
    }

    @Test
    public void anUnreachableServerIsAnErrorForTheScreen() throws Exception {
        CardApiStandIn.Screen screen = dispatch("http://127.0.0.1:" + CardApiStandIn.freePort() + "/mcs", new HashMap<>());
        assertTrue(screen.error);
    }
}
