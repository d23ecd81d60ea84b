package com.beltera.mcs.views.cards;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.UserRegistrationActivity;

import util.AgentHooks;

/**
 * Tells the user that some of their cards are not managed in this app yet, and offers to add a
 * card; a card added (result 1013) closes the page.
 */
public class UnmanagedCardsInfoActivity extends BaseActivity {
    private static final int REQUEST_ADD_CARD = 1014;

    public static Intent createIntent(Context context) {
        return new Intent(context, UnmanagedCardsInfoActivity.class);
    }

    @Override
    public void loadData() {
        View content = getLayoutInflater().inflate(R.layout.activity_unmanaged_cards_info, null);
        setContentView2(content);
        AgentHooks.setOnClickListener(content.findViewById(R.id.unmanaged_cards_add), v -> getNavigationHelper()
                .launch(new Intent(this, UserRegistrationActivity.class), REQUEST_ADD_CARD, this));
    }

    @Override
    public void setupViews() {
    }

    /** A card was added: the page has done its work. */
    public void onCallBackResult() {
        setResult(RESULT_OK);
        finish();
    }
}
