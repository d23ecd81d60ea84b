/*
 * Fills a StateModel with two parameters and passes it to PaymentPayoffPresenter.submit, with a
 * screen that ignores loading changes. It then reads the submitPayload exchange recorded by the
 * class rule, to check both the values sent and the account in the answer.
 */
package com.beltera.mcs.views.paymentpayoff;

import static org.junit.Assert.assertEquals;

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
 * The payoff review's pay button (PaymentPayoffReviewActivity.onSubmitClicked): the workflow state's values go
 * through the presenter to the card API stand-in, which pays the amount on the card's account.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPayoffPresenterTest {

    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    /**
     * The presenter takes a PayoffListener. This screen adds empty showLoading and hideLoading
     * methods to the rule's Screen, so submit runs with no UI behind it.
     */
    static class ReviewScreen extends CardApiStandIn.Screen implements PayoffListener {
        public void showLoading() { }
        public void hideLoading() { }
    }

    @Test
    public void theAmountIsPaidOnTheCardsAccount() throws Exception {
        StateModel state = new StateModel();
        List<StateParameterModel> parameters = new ArrayList<>();
        // Each pair is a key followed by its value. The request must therefore carry
        // CARD_REFERENCE_ID as "4002" and PAYMENT_AMOUNT as "100.00", both as strings.
        for (String[] pair : new String[][] {{"CARD_REFERENCE_ID", "4002"}, {"PAYMENT_AMOUNT", "100.00"}}) {
            StateParameterModel parameter = new StateParameterModel();
            parameter.setStateParamKey(pair[0]);
            parameter.setValue(pair[1]);
            parameters.add(parameter);
        }
        state.setStateParameterList(parameters);
        new PaymentPayoffPresenter(standIn.activity(), new ReviewScreen()).submit(state);

        CardApiStandIn.Exchange payment = standIn.taken("submitPayload");
        assertEquals(Arrays.asList("4002", "100.00"), Arrays.asList(payment.request.get("CARD_REFERENCE_ID"),
                payment.request.get("PAYMENT_AMOUNT")));
        Map<?, ?> account = (Map<?, ?>) ((List<?>) payment.answer.get("accounts")).get(0);
        // The answer's first account must have id "7002" and balance -210.4. The literal is boxed
        // to a Double, so the balance in the map must be a Double for equals to match.
        assertEquals(Arrays.asList("7002", -210.4), Arrays.asList(account.get("id"), account.get("balance")));
    }
}
