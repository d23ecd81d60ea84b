/*
 * Collects a card number, expiry and phone, sends them through DashboardController, and returns
 * the resulting card id to the caller. loadData inflates the form and must run before setupViews,
 * which creates the controller only once and pre-fills any card number passed in the launching
 * Intent. A submit tap strips spaces and rejects numbers shorter than 12 characters with a field
 * error; otherwise it dispatches the three values. Any call to onData closes the screen with
 * RESULT_OK.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.controller.DashboardController;

import java.util.HashMap;
import java.util.Map;

import util.AgentHooks;

/**
 * Adds a card to the user: card number, expiry and phone are sent to the server; the screen
 * closes with RESULT_OK and the card's id once the card is registered.
 */
public class UserRegistrationActivity extends BaseActivity implements View.OnClickListener {

    /** Where the registration was started: first card, or another card from the card screen. */
    public enum RegistrationState { INITIAL, FROM_CARD_DETAIL }

    private EditText cardNumberView;
    private EditText expiryView;
    private EditText phoneView;

    @Override
    public void loadData() {
        View content = getLayoutInflater().inflate(R.layout.activity_user_registration, null);
        setContentView2(content);
        cardNumberView = content.findViewById(R.id.registration_card_number);
        expiryView = content.findViewById(R.id.registration_expiry);
        phoneView = content.findViewById(R.id.registration_phone);
        AgentHooks.setOnClickListener(content.findViewById(R.id.registration_submit), this);
    }

    @Override
    public void setupViews() {
        if (controller == null) {
            controller = new DashboardController(this, this);
        }
        String cardNumber = getIntent().getStringExtra(XorIntKeyStringDecoder.decode(1591, ""));
        if (cardNumber != null) {
            cardNumberView.setText(cardNumber);
        }
    }

    @Override
    public void onClick(View v) {
        // Spaces are removed before the length check, so "1234 5678 9012" counts as 12 characters
        // and passes. Other separators, such as dashes, are kept and counted.
        String cardNumber = cardNumberView.getText().toString().replace(" ", "");
        if (cardNumber.length() < 12) {
            cardNumberView.setError(getString(R.string.app_registration_invalidCard_text));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The phone and expiry are sent exactly as typed, with no checks of their own.
        params.put(XorIntKeyStringDecoder.decode(95, ""), phoneView.getText().toString());
        params.put(XorIntKeyStringDecoder.decode(533, ""), expiryView.getText().toString());
        params.put(XorIntKeyStringDecoder.decode(1591, ""), cardNumber);
        controller.dispatch(XorIntKeyStringDecoder.decode(315, ""), params);
    }

    @Override
    public void onData(Map<String, Object> data) {
        super.onData(data);
        // A null map or a missing entry still closes the screen with RESULT_OK, just with a null
        // card id extra. A non-String id is passed on through toString.
        Object cardId = data == null ? null : data.get(XorIntKeyStringDecoder.decode(6, ""));
        Intent result = new Intent();
        result.putExtra(XorIntKeyStringDecoder.decode(6, ""), cardId == null ? null : cardId.toString());
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
