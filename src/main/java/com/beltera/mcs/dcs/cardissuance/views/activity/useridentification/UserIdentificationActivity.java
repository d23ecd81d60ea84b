/*
 * Asks UserIdentityPresenter for the names once the screen is built, then shows them in a list
 * taken from the resume-menu layout. Tapping a row submits that exact name string, and an empty
 * reply shows a message instead.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.useridentification;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.controller.UserIdentityPresenter;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.StringListListener;

import java.util.List;

/** The user picks their name among those the service knows; the choice identifies them. */
public class UserIdentificationActivity extends DcsBaseActivity implements StringListListener {

    private UserIdentityPresenter presenter;
    private ListView namesList;

    @Override
    public void setUpScreen() {
        presenter = new UserIdentityPresenter(this, this);
        // The resume-menu layout is reused, which is why the list is found by resume_menu_list.
        setDcsContentView(getLayoutInflater().inflate(R.layout.activity_dcs_resume_menu, null));
        setUpHeader(getString(R.string.dcs_user_identification_title), DCS_DISCARD_POPUP.SHOW);
        namesList = findViewById(R.id.resume_menu_list);
        presenter.requestUserIdentification();
    }

    @Override
    public void onStringListLoaded(List<String> list) {
        namesList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list));
        // The lambda captures the delivered list, so a later load replaces both the rows and the
        // names that are submitted.
        namesList.setOnItemClickListener((parent, view, position, id) -> presenter.submitIdentity(list.get(position)));
    }

    @Override
    public void onEmpty() {
        showMessage(getString(R.string.dcs_content_list_is_empty));
    }

}
