/*
 * Sends the typed code through CardIssuancePresenter and lets the user ask for a new one. The
 * presenter answers through ActionListener. A retry request hands control to the journey manager,
 * whose callback onComplete finishes the step. An error code shows its message, and a dismiss
 * request closes the screen without finishing the journey.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.userverification;

import android.widget.Button;
import android.widget.EditText;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.controller.CardIssuancePresenter;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceJourneyManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ActionListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.VoidCallback;

/** Entry of the verification code sent to the user; a verified code ends this step. */
public class VerificationTokenActivity extends DcsBaseActivity implements ActionListener, VoidCallback {

    private CardIssuancePresenter presenter;
    private EditText tokenInput;

    @Override
    public void setUpScreen() {
        presenter = new CardIssuancePresenter(this, this);
        setDcsContentView(getLayoutInflater().inflate(R.layout.activity_dcs_verification_token, null));
        setUpHeader(getString(R.string.dcs_token_verification_title), DCS_DISCARD_POPUP.SHOW);
        tokenInput = findViewById(R.id.edit_token);
        Button verify = findViewById(R.id.button_verify);
        // The text is read when the button is clicked and sent as typed, with no trimming or empty
        // check here.
        verify.setOnClickListener(v -> presenter.verifyUser(tokenInput.getText().toString()));
        findViewById(R.id.button_resend).setOnClickListener(v -> presenter.requestOtp());
    }

    @Override
    public void onRetryRequested() {
        CardIssuanceJourneyManager.getInstance().onClose(this, this);
    }

    @Override
    public void onErrorCode(int errorCode, String message) {
        // The numeric code is not used; only the message reaches the user.
        showMessage(message);
    }

    @Override
    public void onDismissRequested() {
        finish();
    }

    @Override
    public void onComplete() {
        finishJourney();
    }
}
