/*
 * Shows the app help tour screen. loadData inflates the tour layout, sets the background colour
 * and fills the label with a welcome message formatted with the app name. The cancel button is
 * wired so that clicking it closes the activity.
 */
package com.beltera.mcs.views;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;

import util.AgentHooks;

public class AppTourActivity extends BaseActivity {

    View.OnClickListener cancelClickListener = v -> onCancelClicked(v);

    @Override
    public void setupViews() {
    }

    /**
     * Checks the view id, so the activity finishes only when the cancel button is the clicked
     * view.
     */
    private void onCancelClicked(View view) {
        if (view.getId() == R.id.button_cancel) {
            finish();
        }
    }

    @Override
    public void loadData() {
        LayoutInflater layoutInflater = (LayoutInflater)
                getSystemService(XorIntKeyStringDecoder.decode(162, ""));
        View rootView = layoutInflater.inflate(R.layout.layout_app_help_tour, null);
        setContentView2(rootView);

        setMainBackground(Color.parseColor(XorIntKeyStringDecoder.decode(4, "")));
        String welcomeMessage = getResources().getString(R.string.app_landingpage_userWelcomeMessage_text);
        // The welcome string is a format pattern, and its placeholder is filled with the app name
        // resource.
        welcomeMessage = String.format(welcomeMessage,
                this.getResources().getString(R.string.app_appName_value));
        TextView textView = (TextView)findViewById(R.id.label);
        textView.setText(welcomeMessage);

        Button cancelButton = (Button) findViewById(R.id.button_cancel);
        AgentHooks.setTracedClickListener(cancelButton, cancelClickListener);
    }
}
