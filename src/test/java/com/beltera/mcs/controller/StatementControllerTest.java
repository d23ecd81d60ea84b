package com.beltera.mcs.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The statements screen's requests (its controller is made as StatementListActivity makes it): the
 * statements of a card and the switch to paperless statements go to the card API stand-in, and its
 * answer comes back to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementControllerTest {

    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    @Test
    public void theStatementsOfTheCardAreAskedForAndAnswered() throws Exception {
        CardApiStandIn.Screen screen = new CardApiStandIn.Screen();
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("", "4002");
        new StatementController(standIn.activity(), screen, "").sendRequest("", requestData);
        screen.await();

        assertEquals("sendQuery", screen.data.get("operation"));
        List<?> cards = (List<?>) screen.data.get("cards");
        assertEquals(1, cards.size());
        assertEquals("4002", ((Map<?, ?>) cards.get(0)).get("id"));
    }

    @Test
    public void thePaperlessSwitchNamesTheCardOfTheStatements() throws Exception {
        CardApiStandIn.Screen screen = new CardApiStandIn.Screen();
        new StatementController(standIn.activity(), screen, "")
                .sendPaperlessRequest(Robolectric.buildActivity(Activity.class).create().get(), "4001");
        screen.await();

        assertEquals(0, screen.data.get("status"));
        List<?> cards = (List<?>) screen.data.get("cards");
        assertEquals(1, cards.size());
        assertEquals("4001", ((Map<?, ?>) cards.get(0)).get("id"));
        assertTrue(!screen.error);
    }
}
