/*
 * Confirmation screen after a forgot-username request: shows where the username was sent, a
 * contact-us link and a button back to login. The masked email comes from an intent extra, but a
 * non-empty value from the workflow StateModel in the same extras replaces it. Both links start
 * another activity and then finish this one, so it does not stay on the back stack.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dynamicworkflow.core.WorkflowIntents;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;

import util.AgentHooks;

public class ForgotUsernameStatusActivity extends CardDetailBaseActivity {

    /**
     * Starts true and is not changed in this class, so the contact-us link is normally clickable.
     */
    private boolean contactUsEnabled = true;

    @Override
    public void loadData() {
        View view = ((LayoutInflater) getSystemService(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 0 : 111, ""))).inflate(R.layout.activity_forgot_username_status, null);
        setContentView2(view);
        if (getIntent() != null && getIntent().getExtras() != null) {
            String maskedMail = getIntent().getStringExtra(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 203, ""));
            StateModel stateModel = WorkflowIntents.getStateModelFromBundle(getIntent().getExtras());
            if (stateModel != null) {
                if (!TextUtils.isEmpty(stateModel.getMaskedMail())) {
                    maskedMail = stateModel.getMaskedMail();
                }
            }

            if (!TextUtils.isEmpty(maskedMail)) {
                // The resource string is a format template; the masked email fills its
                // placeholder, and the label is left unchanged when no email is known.
                String emailLabel = String.format(getString(R.string.forgot_username_email_selected), maskedMail);
                ((TextView) findViewById(R.id.result_email_label)).setText(emailLabel);
            }
        }
        TextView contactUs = findViewById(R.id.txt_contact_us);
        // Kept in the base class's field so shared code can reach the same view.
        contactUsView = contactUs;
        if (contactUsEnabled) {
            AgentHooks.setTracedClickListener(contactUs, this::openContactUs);
        } else {
            // When disabled, the link only gets a different color and no click listener.
            contactUs.setTextColor(ContextCompat.getColor(this, R.color.contact_us_info));
        }
        String title = "";
        if (!Boolean.parseBoolean("")) {
            title += (getString(R.string.app_forgot_forgotUsername_text));
        }
        setupTitleBarWithAction(true, false, title, null, null);

        Button btnLogint = (Button) view.findViewById(R.id.button_landing_login);
        AgentHooks.setTracedClickListener(btnLogint, this::openLogin);
    }

    private void openContactUs(View view) {
        Intent intent = new Intent(this, ContactUs.class);
        // parseBoolean("") is false, so the extra with value 0 is always added.
        if (!Boolean.parseBoolean("")) {
            intent.putExtra(XorIntKeyStringDecoder.decode(-77, ""), 0);
        }
        startActivity(intent);
        // Finishing here means back from ContactUs does not return to this screen.
        finish();
    }

    private void openLogin(View view) {
        try {
            // Opens the login screen and finishes this one.
            startActivity(new Intent(this.getApplicationContext(), LoginActivity.class));
            finish();
        } catch (ForgotUsernameStatusActivity$NullPointerException ignored) {
        }
    }
}
