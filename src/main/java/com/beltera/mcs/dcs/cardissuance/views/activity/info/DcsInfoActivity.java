package com.beltera.mcs.dcs.cardissuance.views.activity.info;

import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;

/** A page of information within the journey: the title and text it is opened with. */
public class DcsInfoActivity extends DcsBaseActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void setUpScreen() {
        setDcsContentView(getLayoutInflater().inflate(R.layout.activity_dcs_info, null));
        setUpHeader(getIntent().getStringExtra(EXTRA_TITLE), DCS_DISCARD_POPUP.SHOW);
        showBackNavigation(true);
        ((TextView) findViewById(R.id.txt_information)).setText(getIntent().getStringExtra(EXTRA_MESSAGE));
    }
}
