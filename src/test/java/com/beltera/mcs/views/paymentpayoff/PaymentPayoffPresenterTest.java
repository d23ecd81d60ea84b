package com.beltera.mcs.views.paymentpayoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.beltera.mcs.controller.CardApiStandIn;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.views.paymentpayoff.support.PaymentPayoffPresenter;
import com.beltera.mcs.views.paymentpayoff.support.PayoffListener;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The payoff review's pay button (PaymentPayoffReviewActivity.onSubmitClicked): the workflow state's values
 * go through the presenter to the card API stand-in, which pays off the card's account, and the answer
 * comes back to the screen, which shows and hides its loading dialog around it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPayoffPresenterTest {

    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    static class ReviewScreen extends CardApiStandIn.Screen implements PayoffListener {
        int loading;

        public void showLoading() { loading++; }
        public void hideLoading() { loading--; }
    }

    private static ReviewScreen pay(String cardId, String amount) throws Exception {
        StateModel state = new StateModel();
        List<StateParameterModel> parameters = new ArrayList<>();
        for (String[] pair : new String[][] {{"CARD_REFERENCE_ID", cardId}, {"PAYMENT_AMOUNT", amount}}) {
            StateParameterModel parameter = new StateParameterModel();
            parameter.setStateParamKey(pair[0]);
            parameter.setValue(pair[1]);
            parameters.add(parameter);
        }
        state.setStateParameterList(parameters);
        ReviewScreen screen = new ReviewScreen();
        new PaymentPayoffPresenter(standIn.activity(), screen).submit(state);
        screen.await();
        return screen;
    }

    @Test
    public void theCreditCardIsPaidOffAndACardThatOwesNothingIsRefused() throws Exception {
        ReviewScreen credit = pay("4002", "310.40");
        assertFalse(credit.error);
        assertEquals(0, credit.loading);
        assertEquals(0, credit.data.get("status"));
        Map<?, ?> account = (Map<?, ?>) ((List<?>) credit.data.get("accounts")).get(0);
        assertEquals(Arrays.asList("7002", 0.0), Arrays.asList(account.get("id"), account.get("balance")));

        ReviewScreen debit = pay("4001", "10.00");
        assertEquals(1, debit.data.get("status"));
        assertEquals(0, debit.loading);
    }
}
