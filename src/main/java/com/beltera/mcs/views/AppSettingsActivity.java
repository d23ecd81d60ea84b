/*
 * Inflates the settings layout into the base activity. It wires three rows to the passcode, e-mail
 * notification and onboarding-setup screens.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.beltera.mcs.R;

import util.AgentHooks;

/**
 * The drawer's settings page: the app passcode, the e-mail notifications and the location and
 * transaction setup.
 */
public class AppSettingsActivity extends BaseActivity {

    @Override
    public void loadData() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_app_settings, null);
        setContentView2(view);
        setupTitleBarWithOptions(true, true, false, getString(R.string.settings_link));
        AgentHooks.setTracedClickListener(view.findViewById(R.id.settings_passcode), v -> open(PasscodeActivity.class));
        AgentHooks.setTracedClickListener(view.findViewById(R.id.settings_notifications), v -> open(EmailNotificationSettings.class));
        AgentHooks.setTracedClickListener(view.findViewById(R.id.settings_onboarding), v -> open(OnboardingSetupScreeen.class));
    }

    @Override
    public void setupViews() {
    }

    /**
     * Starts the given screen class with a plain explicit Intent and no extras; this activity
     * stays on the back stack.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }
}
