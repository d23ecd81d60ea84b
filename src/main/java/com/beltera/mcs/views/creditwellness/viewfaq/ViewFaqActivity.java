package com.beltera.mcs.views.creditwellness.viewfaq;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.views.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The questions and answers about the credit score. Its page can ask to stop the credit score
 * service; once the user confirms, the request goes to the server.
 */
public class ViewFaqActivity extends BaseActivity {

    // The name under which the page reaches FaqJavascriptInterface
    private static final String FAQ_INTERFACE = "FaqInterface";

    @Override
    public void setupViews() {
        if (controller == null) {
            controller = new ViewFaqController(this, this);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void loadData() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_view_faq, null);
        setContentView2(view);
        setupTitleBarWithOptions(true, false, false, getString(R.string.app_view_faq_title_text));
        setupViews();

        WebView webView = view.findViewById(R.id.webview_faq);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new FaqJavascriptInterface(this, new DialogCallback() {
            @Override
            public void onPositiveClick() {
            }

            // The dialog's second button says yes to stopping the service
            @Override
            public void onNegativeClick() {
                optOut();
            }
        }), FAQ_INTERFACE);
        webView.loadDataWithBaseURL(null, getString(R.string.app_credit_score_faq_html), "text/html", "UTF-8", null);
    }

    private void optOut() {
        Map<String, Object> data = new HashMap<>();
        // The action that ViewFaqController sends as a service call
        controller.dispatch(XorStringDecoder.decode("", 4), data);
    }

    @Override
    public void onData(Map<String, Object> data) {
        super.onData(data);
        finish();
    }
}
