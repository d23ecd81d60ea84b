package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.SpannableStringBuilder;

import com.beltera.mcs.controller.CardApiStandIn;
import com.beltera.mcs.controller.NotificationController;
import com.beltera.mcs.controller.SimpleController;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The account screens' requests, with their controllers made as the screens make them, to the card
 * API stand-in and back to the screen. The screens' keys are hidden strings, so each request map
 * holds the value put last under the blank key.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountMoneyJobsTest {

    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    /** AccountThresholdActivity.refreshAccount after a threshold is saved: the account it names comes back. */
    @Test
    public void theThresholdScreenRefreshesEachAccountItNames() throws Exception {
        for (String accountId : new String[] {"7001", "7002"}) {
            CardApiStandIn.Screen screen = new CardApiStandIn.Screen();
            Map<String, Object> data = new HashMap<>();
            data.put("", Collections.singletonList(accountId));
            new SimpleController(standIn.activity(), screen).dispatch("", data);
            screen.await();

            List<?> accounts = (List<?>) screen.data.get("accounts");
            assertEquals(1, accounts.size());
            assertEquals(accountId, ((Map<?, ?>) accounts.get(0)).get("id"));
        }
    }

    /** FundTransferActivity.submitTransfer: the transfer (its amount field's text) is sent and the accounts come back. */
    @Test
    public void aFundTransferIsSentAndTheAccountsComeBack() throws Exception {
        CardApiStandIn.Screen screen = new CardApiStandIn.Screen();
        HashMap<String, Object> data = new HashMap<>();
        data.put("", new SpannableStringBuilder("25.00"));
        new NotificationController(standIn.activity(), screen).dispatch("", data);
        screen.await();

        assertFalse(screen.error);
        assertEquals("sendRequestSafely", screen.data.get("operation"));
        assertEquals(2, ((List<?>) screen.data.get("accounts")).size());
    }
}
