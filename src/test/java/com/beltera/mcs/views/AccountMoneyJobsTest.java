package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;

import com.beltera.mcs.controller.CardApiStandIn;
import com.beltera.mcs.controller.NotificationController;
import com.beltera.mcs.controller.SimpleController;
import com.beltera.mcs.utils.OnDotAppUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The account screens' requests, with their controllers made as the screens make them, to the card API stand-in.
 * The screens' keys are hidden strings, so each request map holds the value put last under the blank key.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountMoneyJobsTest {

    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    /** AccountThresholdActivity.saveThreshold: the low-balance alert, on, with the amount typed. */
    @Test
    public void theLowBalanceThresholdTypedIsSent() throws Exception {
        Map<String, Object> on = Collections.singletonMap("", "true");
        Map<String, Object> amount = Collections.singletonMap("", OnDotAppUtils.parseAmount("$150") + "");
        Map<String, Object> data = new HashMap<>();
        data.put("", "7001");
        data.put("", Arrays.asList(on, amount));
        new SimpleController(standIn.activity(), new CardApiStandIn.Screen()).dispatch("", data);

        List<?> alerts = (List<?>) standIn.taken("reportEvent").request.get("");
        assertEquals(Arrays.asList(on, Collections.singletonMap("", "150.0")), alerts);
    }

    /** FundTransferActivity.submitTransfer: the transfer's amount field's text is sent. */
    @Test
    public void aFundTransferSendsTheAmountTyped() throws Exception {
        HashMap<String, Object> data = new HashMap<>();
        data.put("", "7002");
        data.put("", new SpannableStringBuilder("25.00"));
        new NotificationController(standIn.activity(), new CardApiStandIn.Screen()).dispatch("", data);

        assertEquals("25.00", standIn.taken("sendRequestSafely").request.get(""));
    }
}
