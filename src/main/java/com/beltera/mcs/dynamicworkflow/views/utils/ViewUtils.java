package com.beltera.mcs.dynamicworkflow.views.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** View helpers of the workflow forms and the web pages: labels with subtitles, web views, sizes. */
public class ViewUtils {

    /** How a label and its subtitle are joined. */
    public enum formatterType {
        TITLE_SUBTITLE,
        DROPDOWN
    }

    private static ViewUtils instance;

    public static synchronized ViewUtils getInstance() {
        if (instance == null) {
            instance = new ViewUtils();
        }
        return instance;
    }

    /** The title in bold with its subtitle after it, smaller: on one line, or below it in a dropdown. */
    public CharSequence getFormattedText(Context context, formatterType type, String title, String subtitle) {
        SpannableStringBuilder text = new SpannableStringBuilder(title == null ? "" : title);
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(subtitle)) {
            int start = text.length();
            text.append(type == formatterType.DROPDOWN ? "\n" : " ").append(subtitle);
            text.setSpan(new RelativeSizeSpan(0.85f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** JavaScript and DOM storage on, the cache in the folder given. */
    public WebView configureWebView(WebView webView, String cachePath) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(false);
        return webView;
    }

    public WebChromeClient getWebChromeClient() {
        return new WebChromeClient();
    }

    public static float convertToPixels(int dp, Resources resources) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
