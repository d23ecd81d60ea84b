/*
 * Shows a card-free cash welcome screen with two buttons: one opens the enrollment screen and the
 * other closes this one. Callers build the launch intent with createIntent, which puts program,
 * offer, status and currency into extras. loadData inflates the layout, reads the extras through
 * restoreState and falls back to a default currency resource. Enrollment is started through a
 * result launcher registered in the constructor. An OK result also closes this screen, so the user
 * does not land back on the welcome page after enrolling.
 */
package com.beltera.mcs.views.cardfreecash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.cfc.CardFreeCashStatus;
import com.beltera.mcs.views.BaseActivity;

import util.AgentHooks;

public class CFCWelcomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled from the launch intent's extras and passed on unchanged to the enrollment screen; any
     * of them may stay null when its extra is absent.
     */
    private String programId;
    private String currencyCode;
    private String offerId;
    private CardFreeCashStatus cardFreeCashStatus;

    private Button enrollButton;
    private Button laterButton;

    /**
     * AndroidX only lets a result launcher be registered before the activity is created, so it is
     * registered here in the constructor rather than in loadData.
     */
    public CFCWelcomeActivity() {
        resultLauncher2 = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (ActivityResult result) -> onEnrollResult(result));
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {

        String val = "";
        // Builds the content view by hand from a LayoutInflater system service and passes it to
        // setContentView2, so the buttons looked up in setupButtons exist only after this step.
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode(val, Integer.parseInt(val) != 0 ? 1 : 825));
        View view = inflater.inflate(R.layout.activity_cfc_welcome, null);
        setContentView2(view);

        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras; restoreState then leaves every
        // field null, and only the currency gets a fallback below.
        restoreState(extras);

        // TextUtils.isEmpty treats null and "" the same, so a missing or blank currency both
        // become the default currency string.
        if (TextUtils.isEmpty(currencyCode)) {
            currencyCode = getString(R.string.default_currency);
        }

        setupButtons();

        setupTitleBarWithOptions(false, false, false, "");
    }

    private void setupButtons() {
        String val = "";
        enrollButton = Integer.parseInt(val) != 0 ? null : findViewById(R.id.button_how_it_works);
        // onClick tells the buttons apart by reference against these fields, so they must be
        // assigned before the listeners can fire.
        AgentHooks.setTracedClickListener(enrollButton, this);

        String val2 = "";
        laterButton = Integer.parseInt(val2) != 0 ? null : findViewById(R.id.button_later);
        AgentHooks.setTracedClickListener(laterButton, this);
    }

    @Override
    public void onClick(View view) {
        // Any view other than the two buttons is ignored.
        if (view == enrollButton) {
            startEnrollment();
        } else if (view == laterButton) {
            // Closing through the later button sets no result for the caller.
            finish();
        }
    }

    private void startEnrollment() {

        String val = "";
        Intent intent = CFCEnrollActivity.createIntent(
            Integer.parseInt(val) != 0 ? null : this,
            Integer.parseInt(val) != 0 ? null : programId,
            Integer.parseInt(val) != 0 ? null : offerId,
            Integer.parseInt(val) != 0 ? null : cardFreeCashStatus,
            Integer.parseInt(val) != 0 ? null : currencyCode,
            false
        );

        // The enrollment screen's result comes back in onEnrollResult through the callback
        // registered in the constructor.
        resultLauncher2.launch(intent);
    }

    /**
     * The status extra is read back in restoreState with getSerializable.
     */
    public static Intent createIntent(Context context, String programId, String offerId, CardFreeCashStatus status, String currencyCode) {

        String val = "";
        Intent intent = new Intent(context, CFCWelcomeActivity.class);

        intent.putExtra(Integer.parseInt(val) != 0 ? null : XorIntKeyStringDecoder.decode(5, ""), programId);
        intent.putExtra(Integer.parseInt(val) != 0 ? null : XorIntKeyStringDecoder.decode(80, ""), offerId);
        intent.putExtra(Integer.parseInt(val) != 0 ? null : XorIntKeyStringDecoder.decode(583, ""), status);
        intent.putExtra(Integer.parseInt(val) != 0 ? null : XorIntKeyStringDecoder.decode(35, ""), currencyCode);

        return intent;
    }

    private void restoreState(Bundle savedInstanceState) {

        // Each field is assigned only when its key is present, so an absent key keeps the field's
        // current value.
        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey(XorIntKeyStringDecoder.decode(52, ""))) {
                programId = savedInstanceState.getString(XorIntKeyStringDecoder.decode(3, ""));
            }

            if (savedInstanceState.containsKey(XorIntKeyStringDecoder.decode(-53, ""))) {
                currencyCode = savedInstanceState.getString(XorIntKeyStringDecoder.decode(4, ""));
            }

            if (savedInstanceState.containsKey(XorIntKeyStringDecoder.decode(174, ""))) {
                offerId = savedInstanceState.getString(XorIntKeyStringDecoder.decode(5, ""));
            }

            if (savedInstanceState.containsKey(XorIntKeyStringDecoder.decode(108, ""))) {
                cardFreeCashStatus = (CardFreeCashStatus) savedInstanceState.getSerializable(XorIntKeyStringDecoder.decode(-23, ""));
            }
        }
    }

    ActivityResultLauncher<Intent> resultLauncher2;

    private void onEnrollResult(ActivityResult result) {
        // Any other result, such as the user backing out of enrollment, keeps the welcome screen
        // open so they can try again or choose later.
        if (result.getResultCode() == RESULT_OK) {
            finish();
        }
    }
}
