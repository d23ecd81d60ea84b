/*
 * Shows an end-user license agreement in a web view with cancel and agree buttons, and records
 * acceptance in private shared preferences. loadData inflates the layout, reads an optional
 * username extra, opens the preferences file, routes both buttons to onClick through AgentHooks
 * and loads the agreement page. Cancel opens a one-button informational dialog. Agree writes
 * boolean flags, keyed per agreement version and username when a username was passed or on general
 * keys otherwise, then finishes with RESULT_OK. The back key is ignored, so it cannot close this
 * screen.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DialogCallback;

import util.AgentHooks;

public class EulaActviity extends BaseActivity implements View.OnClickListener {

    WebView webView;
    Button cancelButton;
    Button nextButton;
    private SharedPreferences preferences;
    /**
     * Stays empty unless the launching intent carries the username extra, and may become null if
     * that extra's value is absent.
     */
    private String username = "";

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {
        View view = ((LayoutInflater) getSystemService(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 363))).inflate(R.layout.layout_eula_ui, null);
        setContentView2(view);
        setupTitleBarWithOptions(true, false, false, getResources().getString(R.string.eula_page_title));
        if(getIntent().hasExtra(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 4))){
            // The null default means a present-but-null extra yields null, which onClick checks
            // before building a per-user key.
            username = getIntent().getExtras().getString(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 28), null);
        }
        // onClick relies on this field, so loadData must have run before any button click.
        preferences = getSharedPreferences(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 0 : 137), MODE_PRIVATE);
        cancelButton = findViewById(R.id.button_cancel);
        cancelButton.setText(getResources().getString(R.string.eula_label_cancel));

        // Both buttons share this activity as listener; onClick tells them apart by view id.
        AgentHooks.setTracedClickListener(cancelButton, this);
        nextButton = findViewById(R.id.button_login_next);
        AgentHooks.setTracedClickListener(nextButton, this);
        nextButton.setText(getResources().getString(R.string.eula_label_agree));
        webView = findViewById(R.id.webview);
        String Url = XorStringDecoder.decode("", -46 - (-59));
        AgentHooks.attachJsBridge(webView);
        webView.loadUrl(Url);
    }

    protected void showCancelDialog() {
        String title = "";
        // parseBoolean("") is false, so each of these branches always runs and the dialog always
        // gets its text.
        if (!Boolean.parseBoolean("")) {
            title += (getString(R.string.app_appName_value));
        }
        String msg = "";
        if (!Boolean.parseBoolean("")) {
            msg += (getString(R.string.eula_canclation_msg));
        }
        String positiveLabel = "";
        if (!Boolean.parseBoolean("")) {
            positiveLabel += (getString(R.string.eula_dialog_back));
        }
        // With a null callback and no negative or neutral label, the dialog only informs and has
        // no effect on this activity.
        showAlertDialog((DialogCallback) null, title, msg, positiveLabel, (String) null, (String) null);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is ignored on this screen.
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_cancel) {
            showCancelDialog();
        } else if (v.getId() == R.id.button_login_next) {

            SharedPreferences.Editor editor = preferences.edit();
            // Committed before the branch, so this flag is cleared whether or not a username is
            // known.
            editor.putBoolean(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : ((Integer.parseInt("") != 0 ? 1 : 13) * (Integer.parseInt("") != 0 ? 1 : 13))), false).commit();
            if (username != null && username.length() > 0) {
                Resources resources = getResources();
                int eulaVersion = Integer.parseInt("") != 0 ? 1 : resources.getInteger(R.integer.app_eulaVersion_value);
                // The key is the decoded prefix followed by the version and the username, so
                // version 3 with username "user1" stores true under prefix + "3user1"; raising the
                // version makes each user accept again.
                preferences.edit().putBoolean(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 29) + eulaVersion + username, true).commit();
            } else {
                // Without a username, acceptance is stored under one general key and a second key
                // is cleared.
                preferences.edit().putBoolean(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 232), true).commit();
                editor = preferences.edit();
                editor.putBoolean(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 2365), false).commit();
            }
            // No data intent is returned; the caller learns of acceptance only from the result
            // code.
            setResult(Activity.RESULT_OK, null);
            finish();
        }
    }
}
