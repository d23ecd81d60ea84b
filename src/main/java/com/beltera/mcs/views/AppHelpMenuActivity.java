/*
 * Inflates the help layout into the base activity and gives it a legal-and-help title. Each of its
 * three rows opens a screen through a traced click listener.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.beltera.mcs.R;

import util.AgentHooks;

/**
 * The drawer's legal and help page: the app tour, the learn-more video and contact us.
 */
public class AppHelpMenuActivity extends BaseActivity {

    @Override
    public void loadData() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_app_help_menu, null);
        setContentView2(view);
        setupTitleBarWithOptions(true, true, false, getString(R.string.legal_and_help_link));
        AgentHooks.setTracedClickListener(view.findViewById(R.id.help_app_tour), v -> open(AppTourActivity.class));
        AgentHooks.setTracedClickListener(view.findViewById(R.id.help_learn_more_video), v -> open(UserGuideVideoPlay.class));
        // Contact us goes through the base activity's openContactUs instead of a direct Intent.
        AgentHooks.setTracedClickListener(view.findViewById(R.id.help_contact_us), v -> openContactUs(false));
    }

    @Override
    public void setupViews() {
    }

    /**
     * Starts the given screen class with a plain explicit Intent and no extras.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }
}
