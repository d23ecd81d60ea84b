/*
 * Reuses the info layout to show agreement text passed in the intent, under the terms title, with
 * back navigation shown.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.signature;

import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;

/** The text of an agreement that a signature refers to. */
public class SignatureAgreementDetailsActivity extends DcsBaseActivity {

    /**
     * The intent key for the agreement text; a missing extra gives null text.
     */
    public static final String EXTRA_CONTENT = "content";

    @Override
    public void setUpScreen() {
        setDcsContentView(getLayoutInflater().inflate(R.layout.activity_dcs_info, null));
        setUpHeader(getString(R.string.tnc_page_title), DCS_DISCARD_POPUP.SHOW);
        showBackNavigation(true);
        ((TextView) findViewById(R.id.txt_information)).setText(getIntent().getStringExtra(EXTRA_CONTENT));
    }
}
