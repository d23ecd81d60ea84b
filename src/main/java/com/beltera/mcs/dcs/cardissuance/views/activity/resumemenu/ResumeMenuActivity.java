/*
 * Lists the start-menu options of the pending application held by DcsManager, so rows appear only
 * if that was set before this screen opened. Tapping any row hands control to the journey manager,
 * and the chosen option itself is not passed on.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.resumemenu;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceJourneyManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.VoidCallback;

import java.util.ArrayList;
import java.util.List;

/** The options to go on with a pending application; any option takes the journey up again. */
public class ResumeMenuActivity extends DcsBaseActivity implements VoidCallback {

    @Override
    public void setUpScreen() {
        setDcsContentView(getLayoutInflater().inflate(R.layout.activity_dcs_resume_menu, null));
        setUpHeader(getString(R.string.dcs_resume_application_title), DCS_DISCARD_POPUP.SHOW);
        CheckPendingApplicationsResponse.PendingApplicationInfo info = DcsManager.getInstance().getPendingApplication();
        // A missing application or option list gives an empty menu rather than a null adapter
        // list.
        List<String> options = info == null || info.getJourneyStartMenuOptionList() == null
                ? new ArrayList<>() : info.getJourneyStartMenuOptionList();
        ListView list = findViewById(R.id.resume_menu_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, options));
        // The position is ignored, so every row leads to the same onClose call, with this screen
        // as the callback that finishes it.
        list.setOnItemClickListener((parent, view, position, id) -> CardIssuanceJourneyManager.getInstance().onClose(this, this));
    }

    @Override
    public void onComplete() {
        finishJourney();
    }
}
