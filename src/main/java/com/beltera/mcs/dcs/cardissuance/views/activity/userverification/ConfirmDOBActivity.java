/*
 * Collects a date of birth, checks it when the next button is tapped, and passes the text to the
 * presenter for user verification. The presenter is given this activity for both of its arguments,
 * so its results come back through onErrorCode, onComplete and the other callbacks here. Error
 * codes 105 and 100 open the info screen, and any other code shows a message. The date field is
 * masked, accepts only a fixed key set, and hides its inline error on every edit. Each resume
 * clears the field.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.userverification;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.controller.CardIssuancePresenter;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceJourneyManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.info.DcsInfoActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.journey.JourneyNavigator;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ActionListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.VoidCallback;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsFieldValidator;
import com.beltera.mcs.dcs.cardissuance.views.utils.MaskedTextWatcher;
import com.beltera.mcs.widgets.CustomEditText;
import com.beltera.mcs.widgets.CustomTextInputFieldWithInlineError;

import util.AgentHooks;

import java.util.Map;

public class ConfirmDOBActivity extends DcsBaseActivity implements ActionListener, View.OnClickListener, VoidCallback {

    private CardIssuancePresenter controller;
    private Button nextButton;
    private CustomEditText dobInput;
    private TextView errorView;

    @Override
    public void setUpScreen() {
        this.controller = new CardIssuancePresenter(this, this);
        // The service name is decoded at run time, and the result is cast to LayoutInflater, so
        // that name must select the layout inflater service or the cast throws.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(XorStringDecoder.decode("", 32));
        // With a null root, the layout's own root layout parameters are not applied; the base
        // class places the view through setDcsContentView.
        View containerLayout = inflater.inflate(R.layout.dcs_activity_confirm_dob, null);
        setDcsContentView(containerLayout);
        setUpHeader(this.getString(R.string.dcs_confirm_dob_title), DCS_DISCARD_POPUP.SHOW);
        showBackNavigation(true);
        this.setupDobForm();
    }

    private void setupDobForm() {
        // Mask pattern for the date input; also bounds the field length
        String dobMask = XorStringDecoder.decode("", 901);
        CustomTextInputFieldWithInlineError dobInputField = this.findViewById(R.id.text_input_dob);
        dobInputField.setMaximumLength(dobMask.length());
        TextInputLayout hintLayout = (TextInputLayout) dobInputField.findViewById(R.id.dynamicFormLabel);
        hintLayout.setHint(this.getString(R.string.dcs_confirm_dob_hint_text));
        hintLayout.setContentDescription(this.getString(R.string.dcs_confirm_dob_hint_ada_text));
        this.dobInput = (CustomEditText) dobInputField.findViewById(R.id.dynamicFormTextEdit);
        // setInputType replaces the field's key listener, so the digits-only listener must be set
        // after it or the restriction would be lost.
        this.dobInput.setInputType(android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        this.dobInput.setKeyListener(DigitsKeyListener.getInstance(XorStringDecoder.decode("", 21)));
        // The watcher hides the inline error before the mask logic runs, so a new edit clears an
        // earlier validation message. It uses errorView, which is assigned a few lines below, so
        // no text change may happen before that assignment.
        this.dobInput.addTextChangedListener(new MaskedTextWatcher(dobMask) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ConfirmDOBActivity.this.errorView.setVisibility(View.GONE);
                super.onTextChanged(s, start, before, count);
            }
        });
        this.errorView = dobInputField.findViewById(R.id.dynamicErrorMessage);
        this.errorView.setVisibility(View.GONE);
        this.nextButton = this.findViewById(R.id.button_next);
        AgentHooks.setTracedClickListener(this.nextButton, this);
    }

    /**
     * Code 102 skips the empty-reason fallback and shows the reason as it arrived. Any other code
     * besides 105 and 100 shows the reason, or unknown_error if the reason is null or empty. For
     * example, code 7 with reason "" shows unknown_error.
     */
    @Override
    public void onErrorCode(int code, String reason) {
        String message = reason;

        // Code 102 shows the given reason as is
        if (code != 102) {
            if (code == 105) {
                Intent intent = new Intent(this, DcsInfoActivity.class);
                intent.putExtra(XorIntKeyStringDecoder.decode(1197, ""), XorIntKeyStringDecoder.decode(53, ""));
                this.startActivity(intent);
                // The navigator decides whether this screen is finished after the info screen
                // starts; the return keeps showMessage from running on top of the redirect.
                JourneyNavigator.finishUnlessResumable(this);
                return;
            }
            if (code == 100) {
                Intent intent = new Intent(this, DcsInfoActivity.class);
                intent.putExtra(XorIntKeyStringDecoder.decode(3, ""), XorIntKeyStringDecoder.decode(6, ""));
                this.startActivity(intent);
                JourneyNavigator.finishUnlessResumable(this);
                return;
            }
            if (message == null || message.isEmpty()) {
                message = this.getString(R.string.unknown_error);
            }
        }

        this.showMessage(message);
    }

    @Override
    public void onRetryRequested() {
        try {
            // A retry request is passed to the journey manager's onClose, with this activity given
            // for both arguments.
            CardIssuanceJourneyManager.getInstance().onClose(this,this);
        }catch(ConfirmDOBActivity$IOException ex) {
        }
    }

    @Override
    public void onComplete() {
        // The presenter reports completion here, which removes the loading overlay whether or not
        // verification succeeded.
        this.dismissDcsLoadingView();
    }

    @Override
    public void onClick(View v) {
        if (v == this.nextButton) {
            // The validator returns a raw Map whose status entry must be present and a String,
            // otherwise the cast or equalsIgnoreCase below throws.
            Map dobStatus = DcsFieldValidator.validateDate(this,this.dobInput);
            if (((String) dobStatus.get(XorStringDecoder.decode("",-99))).equalsIgnoreCase(XorStringDecoder.decode("",871 / 149))) {
                this.submitDob(this.dobInput.getText().toString());
            } else {
                // The message entry of the same map is shown inline and stays visible until the
                // next edit triggers the watcher.
                this.errorView.setText((CharSequence) dobStatus.get(XorStringDecoder.decode("", 178)));
                this.errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void submitDob(String dobText) {

        try {

            // The text is sent exactly as typed, including any separators the mask inserted.
            this.controller.verifyUser(dobText);
        }catch(ConfirmDOBActivity$IOException ex) {
        }
    }

    @Override
    public void onDismissRequested() {

    }
    public void onRetry() {

    }

    @Override
    protected void onResume() {

        try {
            super.onResume();
            // dobInput stays null until setupDobForm runs, hence the check. Clearing the field
            // also fires the watcher, which hides any leftover error.
            if (this.dobInput != null && !TextUtils.isEmpty(this.dobInput.getText().toString())) {
                this.dobInput.setText("");
            }
        }catch(ConfirmDOBActivity$IOException ex) {
        }
    }

}
