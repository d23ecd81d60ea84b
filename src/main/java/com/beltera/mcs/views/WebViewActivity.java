/*
 * Shows a terms page in a WebView with accept and decline buttons and returns the answer as the
 * activity result. createIntent packs the page URL, title, program name and code, card status and
 * a source tag under private keys, so callers should launch this screen through it. answer copies
 * every extra of the launching Intent into the result, so the caller gets back the program and
 * card it sent, together with RESULT_OK or RESULT_CANCELED.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltera.mcs.R;
import com.beltera.mcs.model.cfc.CardFreeCashStatus;

import util.AgentHooks;

/**
 * The terms of a program (card-free cash) as a web page, to accept or decline; the program and
 * card it is for go back to the caller with the answer.
 */
public class WebViewActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_PROGRAM_NAME = "programName";
    private static final String EXTRA_PROGRAM_CODE = "programCode";
    private static final String EXTRA_CARD_STATUS = "cardStatus";
    private static final String EXTRA_SOURCE = "source";

    public static Intent createIntent(Context context, String url, String title, String programName, String programCode,
                                      CardFreeCashStatus cardStatus, String sourceTag) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PROGRAM_NAME, programName);
        intent.putExtra(EXTRA_PROGRAM_CODE, programCode);
        intent.putExtra(EXTRA_CARD_STATUS, cardStatus);
        intent.putExtra(EXTRA_SOURCE, sourceTag);
        return intent;
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_web_view, null);
        setContentView2(view);
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        // A missing title extra shows as an empty bar title instead of null.
        setupTitleBarWithOptions(true, false, false, title == null ? "" : title);

        WebView webView = view.findViewById(R.id.webview_terms);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = intent.getStringExtra(EXTRA_URL);
        // With no URL the page stays blank, but both buttons still answer.
        if (url != null) {
            webView.loadUrl(url);
        }
        AgentHooks.setTracedClickListener(view.findViewById(R.id.buttonAccept), v -> answer(Activity.RESULT_OK));
        AgentHooks.setTracedClickListener(view.findViewById(R.id.buttonDecline), v -> answer(Activity.RESULT_CANCELED));
    }

    private void answer(int result) {
        // putExtras copies all the launching extras, including the URL and title, into the result.
        setResult(result, new Intent().putExtras(getIntent()));
        finish();
    }
}
