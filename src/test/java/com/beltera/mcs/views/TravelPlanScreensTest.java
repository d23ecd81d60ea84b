package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.beltera.mcs.controller.LocationController;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.views.travelplan.TravelPlanDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Travel plans and location alerts: the screens are made without being attached (BaseActivity, README);
 * their requests go to a controller that keeps what it was asked to send.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelPlanScreensTest {

    /** Keeps the requests instead of sending them. */
    static class SentRequests extends LocationController {
        final List<Map<String, Object>> sent = new ArrayList<>();

        SentRequests(Activity screen, DataListener callback) {
            super(screen, callback);
        }

        @Override
        public void dispatch(String cmd, Map<String, Object> data) {
            sent.add(data);
        }
    }

    @Test
    public void datesEnteredForAPlanWithoutACountryIdAreRead() throws Exception {
        // the screen was opened without a country id, so no country's time zone was looked up
        InternationalTravelPlan screen = new InternationalTravelPlan();
        ReflectionHelpers.setField(screen, "dateFormatPattern", "MM/dd/yyyy");

        assertTrue(screen.parseDate("07/04/2030") > screen.parseDate("07/01/2030"));
    }

    @Test
    public void aLocationToggleIsSentAgainOnceTheFirstRequestHasBeenAnswered() {
        LocationAlertActivity screen = new LocationAlertActivity();
        SentRequests controller = new SentRequests(screen, screen);
        screen.controller = controller;
        ReflectionHelpers.setField(screen, "accountNumber", "4111");

        screen.handleLocationToggle(null, 1, false, false, false);
        // the answer (an error here) reaches the screen; its own code stops after, at a hidden string (README)
        assertThrows(NumberFormatException.class, screen::onError);
        screen.handleLocationToggle(null, 1, true, false, false);

        assertEquals(2, controller.sent.size());
    }

    @Test
    public void deletingAPlanTheScreenWasNotGivenSendsTheRequest() {
        TravelPlanDetailActivity screen = new TravelPlanDetailActivity();
        SentRequests controller = new SentRequests(screen, screen);
        screen.controller = controller;
        ReflectionHelpers.setField(screen, "travelPlanId", "77");

        screen.sendPlanRequest();

        assertEquals(1, controller.sent.size());
    }
}
