package com.beltera.mcs.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The statements screen's requests (its controller is made as StatementListActivity makes it): the statements of
 * a card and the switch to paperless statements go to the card API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementControllerTest {

    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    @Test
    public void theStatementsOfTheCardAreAskedFor() throws Exception {
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("", "4002");
        new StatementController(standIn.activity(), new CardApiStandIn.Screen(), "").sendRequest("", requestData);

        assertEquals("4002", standIn.taken("sendQuery").request.get(""));
    }

    @Test
    public void thePaperlessSwitchNamesTheStatement() throws Exception {
        new StatementController(standIn.activity(), new CardApiStandIn.Screen(), "")
                .sendPaperlessRequest(Robolectric.buildActivity(Activity.class).create().get(), "4001");

        assertEquals("4001", standIn.taken("sendQuery").request.get("statementId"));
    }
}
