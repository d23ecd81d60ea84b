/*
 * Drives the log-in controller with a parameter map built the way the log-in state builds it, then
 * reads back what the CardApiStandIn rule recorded. logIn turns a user name and a password into
 * two StateParameter objects, lets LoginManager.buildParameterMap key them, and dispatches the
 * map. Each test then fetches the recorded sendRequest exchange and checks the request fields "1"
 * and "2", the answer or status, and the screen's error flag.
 */
package com.beltera.mcs.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.login.LoginManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The card services' log-in: the log-in state's values (LoginManager.buildParameterMap, as LoginIntentFactory
 * builds them) go through the log-in screen's controller to the card API stand-in, which takes the subscriber's
 * user name and password; a wrong password comes back to the screen as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginControllerTest {

    /**
     * Declared as a class rule, so one CardApiStandIn serves both tests, and its activity() is
     * what each controller is built against.
     */
    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    private static Map<String, Object> logIn(Activity activity, CardApiStandIn.Screen screen, String userName, String password) {
        List<StateParameter> parameters = new ArrayList<>();
        for (String value : new String[] {userName, password}) {
            StateParameter parameter = new StateParameter();
            // Ids count up from 1 as the list grows, so the user name gets id 1 and the password
            // id 2; the tests expect them back in the request under the keys "1" and "2".
            parameter.setStateParamId(parameters.size() + 1);
            parameter.setValue(value);
            parameters.add(parameter);
        }
        // The third argument is passed as null. The map is both dispatched and returned, so a
        // caller can inspect what was sent.
        Map<String, Object> values = LoginManager.buildParameterMap(activity, parameters, null);
        new LoginController(activity, screen).dispatch("", values);
        return values;
    }

    @Test
    public void theSubscribersUserNameAndPasswordLogIn() throws Exception {
        CardApiStandIn.Screen screen = new CardApiStandIn.Screen();
        logIn(standIn.activity(), screen, "jdoe", "Cards#24");

        CardApiStandIn.Exchange logIn = standIn.taken("sendRequest");
        assertEquals(Arrays.asList("jdoe", "Cards#24"), Arrays.asList(logIn.request.get("1"), logIn.request.get("2")));
        assertEquals(true, ((Map<?, ?>) logIn.answer.get("session")).get("active"));
        assertFalse(screen.error);
    }

    @Test
    public void aWrongPasswordIsRefusedOnTheScreen() throws Exception {
        CardApiStandIn.Screen screen = new CardApiStandIn.Screen();
        logIn(standIn.activity(), screen, "jdoe", "cards#24");
        // The refusal reaches the screen asynchronously, so the test waits until screen.error
        // turns true before asserting.
        CardApiStandIn.await(() -> screen.error);

        assertTrue(screen.error);
        CardApiStandIn.Exchange refused = standIn.taken("sendRequest");
        assertEquals("cards#24", refused.request.get("2"));
        // The refused password differs from the accepted one only in the case of its first letter,
        // and the recorded exchange is expected to carry HTTP status 401.
        assertEquals(401, refused.status);
    }
}
