/*
 * Inflates the account-management layout into the base activity and titles it with the
 * show/hide-cards text. It fills in the managed-card count and wires the add-card button.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.views.cards.CardCursorReader;

import util.AgentHooks;

/**
 * The drawer's manage-portfolio page: how many cards the card services manage, and adding one.
 */
public class AccountManagement extends BaseActivity {

    @Override
    public void loadData() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_account_management, null);
        setContentView2(view);
        setupTitleBarWithOptions(true, true, false, getString(R.string.show_hide_cards_link));
        TextView count = view.findViewById(R.id.managed_cards_count);
        // The number comes from CardCursorReader.countCards and is formatted into the count
        // string.
        count.setText(getString(R.string.managed_cards_count_text, CardCursorReader.countCards(this)));
        // The traced listener opens UserRegistrationActivity, from which a new card is added.
        AgentHooks.setTracedClickListener(view.findViewById(R.id.button_add_card),
                v -> startActivity(new Intent(this, UserRegistrationActivity.class)));
    }

    @Override
    public void setupViews() {
    }
}
