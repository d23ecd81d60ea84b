package com.beltera.mcs.views.dynamiclink;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.beltera.mcs.R;
import com.beltera.mcs.TextCipher;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebView;

/**
 * The page of a dynamic link: its url in a web view with the page bridge, under the link's title.
 */
public class DynamicLinkDetailWebView extends BaseActivity {

    protected DynamicLinkWebView webView;

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {
        View content = getLayoutInflater().inflate(R.layout.activity_dynamic_link_web_view, null);
        setContentView2(content);

        // The extras are read under the names that BaseActivity.openDynamicLinkInWebView writes
        Intent intent = getIntent();
        String url = intent.getStringExtra(TextCipher.toCodePt(5, ""));
        String title = intent.getStringExtra(TextCipher.toCodePt(91, ""));
        setupTitleBarWithOptions(true, false, false, title == null ? "" : title);

        webView = new DynamicLinkWebView(this);
        ((ViewGroup) content.findViewById(R.id.web_view_container)).addView(webView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    // The link's action is done: its result goes back to the screen that opened the page
    public void onDynamicLinkResult(String data) {
        Intent result = new Intent();
        result.putExtra(TextCipher.toCodePt(5, ""), data);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    // A screen that this page opened has returned: the page is shown again from its url
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && webView != null) {
            webView.reload();
        }
    }
}
