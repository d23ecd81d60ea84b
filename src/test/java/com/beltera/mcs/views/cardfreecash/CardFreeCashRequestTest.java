package com.beltera.mcs.views.cardfreecash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltera.mcs.controller.CardApiStandIn;
import com.beltera.mcs.controller.CardFreeCashController;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Card-free cash (CFCSelectCashAmountActivity.submitAmount): the chosen amount goes to the card API stand-in through
 * the screen's controller, and the stand-in issues an access code for it. The request's keys are hidden strings,
 * so the amount, put after the card, is what the map holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CardFreeCashRequestTest {

    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    @Test
    public void anAccessCodeIsIssuedForTheChosenAmount() throws Exception {
        CardFreeCashController controller = new CardFreeCashController(standIn.activity(), new CardApiStandIn.Screen());
        controller.register();
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("", new BigInteger("4001"));
        requestParams.put("", 60.0);
        controller.dispatch("", requestParams);

        CardApiStandIn.Exchange cash = standIn.taken("sendRequest3");
        assertEquals(60.0, cash.request.get(""));
        Map<?, ?> code = (Map<?, ?>) ((List<?>) cash.answer.get("cashCodes")).get(0);
        assertEquals(60.0, code.get("amount"));
        assertTrue(code.get("code").toString().matches("\\d{6}"));
    }
}
