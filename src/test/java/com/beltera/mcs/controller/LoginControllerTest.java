package com.beltera.mcs.controller;

import static org.junit.Assert.assertEquals;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Log-in: the log-in screen's request goes through its controller to the card API stand-in, and the answer comes back to the screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginControllerTest {

    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    @Test
    public void theLogInAnswerReachesTheScreen() throws Exception {
        CardApiStandIn.Screen screen = new CardApiStandIn.Screen();
        Map<String, Object> credentials = new HashMap<>();
        credentials.put("", "user1");

        new LoginController(standIn.activity(), screen).dispatch("", credentials);
        screen.await();

        assertEquals("sendRequest", screen.data.get("operation"));
        assertEquals("sub-1001", screen.data.get("subscriber"));
    }
}
