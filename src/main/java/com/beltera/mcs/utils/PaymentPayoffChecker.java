/*
 * Sends a payment payoff request for each card that has an id and payoff enabled, through one
 * PaymentPayoffController created lazily with this checker as its DataListener. checkCards filters
 * the list and calls requestPayoff for each card. requestPayoff skips the request when the session
 * id is empty and stub data is disabled, then dispatches a one-entry payload holding the card id.
 * Every listener callback is empty, so results and errors are not acted on here.
 */
package com.beltera.mcs.utils;

import android.app.Activity;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.PaymentPayoffController;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.model.OndotCard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentPayoffChecker implements DataListener {

    private PaymentPayoffController payoffController;

    private void requestPayoff(final String cardId, Activity activity) {
        if (SessionCookieManager.getSessionId(activity).equalsIgnoreCase("")
                && !MCSApplicationInstance
                .getInstance()
                .getResources().getBoolean(R.bool.app_isStubData_enabled)) {
            return;
        }

        // The controller is built with the first activity passed in and is reused for later calls,
        // even from other activities.
        if(payoffController == null)
            payoffController = new PaymentPayoffController(activity, this);

        Map<String, Object> payload = new HashMap<>();
        String guard = "";
        int step;
        if (Integer.parseInt("") != 0) {
            step = 4;
            payload = null;
        } else {
            payload.put(XorStringDecoder.decode("", -57), cardId);
            step = 9;
        }

        PaymentPayoffController controller;
        if (step != 0) {
            controller = payoffController;
            step = 0;
        } else {
            step += 8;
            controller = null;
        }

        String key = null;
        int seed = 0;
        int factor;
        if (Integer.parseInt(guard) != 0) {
            step += 11;
            factor = 0;
        } else {
            step += 9;
            key = "";
            seed = 51;
            factor = 47;
        }
        // When the guards parse to 0, step is 9 here, so the request name is decoded rather than
        // passed as the raw key.
        controller.dispatch(step != 0 ? XorStringDecoder.decode(key, seed * factor) : key, payload);
    }

    public void checkCards(List<OndotCard> cards, Activity activity) {

        // A PaymentsDataSync$IOException from any card ends the loop, so later cards in the list
        // get no request.
        try {
            if (cards != null && !cards.isEmpty()) {
                for (OndotCard card : cards) {
                    if (card != null && card.getcardId() != null && card.isPaymentPayOffEnabled()) {
                        requestPayoff(card.getcardId(), activity);
                    }
                }
            }

        } catch (PaymentsDataSync$IOException e) {

        }
    }

    @Override
    public void onData(Map<String, Object> data) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onNetworkError(String message) {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onQuit() {

    }

    @Override
    public void updateApplicationInfo() {

    }

    @Override
    public void onUpdateProgress() {

    }

    @Override
    public void onUpdateComplete(String message) {

    }
}
