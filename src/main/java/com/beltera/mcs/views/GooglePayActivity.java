/*
 * Both buttons route to this activity's onClick. Cancel closes the screen. Any other click copies
 * the card extra into a new intent for InAppPushProvisioningActivity and launches it through the
 * navigation helper.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.StringCipher;
import com.beltera.mcs.XorIntKeyStringDecoder;

import util.AgentHooks;

/**
 * Offers to add the card to the phone's wallet; the adding itself runs in
 * InAppPushProvisioningActivity, whose result this screen hands back.
 */
public class GooglePayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tags the provisioning launch so onReceiveActivityResult can pick its answer out from other
     * requests.
     */
    private static final int REQUEST_PROVISIONING = 201;

    @Override
    public void loadData() {
        View content = getLayoutInflater().inflate(R.layout.activity_wallet_add, null);
        setContentView2(content);
        AgentHooks.setOnClickListener(content.findViewById(R.id.wallet_add_button), this);
        AgentHooks.setOnClickListener(content.findViewById(R.id.wallet_cancel_button), this);
    }

    @Override
    public void setupViews() {
        // The card text shown comes from an extra of the incoming intent, under a key decoded at
        // run time.
        String cardNumber = getIntent().getStringExtra(XorIntKeyStringDecoder.decode(3, ""));
        ((TextView) findViewById(R.id.wallet_card_text)).setText(cardNumber);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wallet_cancel_button) {
            finish();
            return;
        }
        Intent intent = new Intent(this, InAppPushProvisioningActivity.class);
        // Copies one extra of the incoming intent into the outgoing one, reading and writing it
        // under two different decoded keys.
        intent.putExtra(StringCipher.decode("", 585 / 101), getIntent().getStringExtra(XorIntKeyStringDecoder.decode(101, "")));
        getNavigationHelper().launch(intent, REQUEST_PROVISIONING, this);
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        // Called first so the base class still handles every request code.
        super.onReceiveActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROVISIONING) {
            // Any result other than RESULT_OK becomes RESULT_CANCELED; the data intent is passed
            // back as received.
            setResult(resultCode == Activity.RESULT_OK ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
            finish();
        }
    }
}
