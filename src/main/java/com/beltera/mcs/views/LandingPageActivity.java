/*
 * Wires the log-in button in loadData and builds a three-item bottom bar in setupViews. Each bar
 * item pairs a view id, a label string and an icon.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.model.BottomBarItem;

import java.util.HashMap;

import util.AgentHooks;

/**
 * The card services' start screen: the log-in button, and a bottom bar with find us, contact us and info.
 */
public class LandingPageActivity extends BaseActivity {

    @Override
    public void loadData() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_landing_page, null);
        setContentView2(view);
        // The method reference passes the tapped view to openLogin, which ignores it.
        AgentHooks.setTracedClickListener(view.findViewById(R.id.button_landing_login), this::openLogin);
    }

    @Override
    public void setupViews() {
        // Keys 0, 1 and 2 are the only ordering the items carry, since a HashMap iterates in no
        // set order.
        HashMap<Integer, BottomBarItem> items = new HashMap<>();
        items.put(0, new BottomBarItem(R.id.button_landing_find_us_button, getString(R.string.app_landing_findUs_text),
                ContextCompat.getDrawable(this, R.drawable.ic_landing_find_us)));
        items.put(1, new BottomBarItem(R.id.button_landing_contact_us_button, getString(R.string.app_global_contactUs_text),
                ContextCompat.getDrawable(this, R.drawable.ic_landing_contact_us)));
        items.put(2, new BottomBarItem(R.id.button_landing_info, getString(R.string.app_landing_info_text),
                ContextCompat.getDrawable(this, R.drawable.ic_landing_info)));
        setupBottomBar(true, items, ContextCompat.getColor(this, R.color.color_title_text));
    }

    private void openLogin(View view) {
        // No flags and no finish, so this screen stays beneath the login screen and Back returns
        // to it.
        startActivity(new Intent(this, LoginActivity.class));
    }
}
