/*
 * Hosts a WebView that loads only URLs passing an allow list, and reports page progress and
 * failures to the host through WebPageListener. The WebView is built in onCreateView;
 * onViewCreated then tells the host it may call loadUrl or loadWithInterface. Each load is checked
 * by isAllowedUrl against the base URL, two contact links and the default group's asset entries.
 * The inner WebViewClient switches to a fixed offline page on load errors, answers HTTP auth
 * challenges from the base host with app credentials, and forwards start and finish events. The
 * chrome client confirms JavaScript alerts automatically.
 */
package com.beltera.mcs.views.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.dynamicworkflow.views.utils.ViewUtils;
import com.beltera.mcs.utils.CryptoUtils;
import com.beltera.mcs.utils.OnDotAppUtils;

import util.AgentHooks;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class WebViewFragment extends Fragment {

  /**
   * Set in onAttach only when the host implements WebPageListener; every callback checks for null,
   * so a host that doesn't implement it receives no events.
   */
  private WebPageListener listener;

  private int cacheVersion;
  /**
   * Assigned in setupWebView during onCreateView; loadUrl and the client's methods dereference it,
   * so they must run after the view is created.
   */
  private WebView webView;
  /**
   * Hidden at view creation and made visible only by showOfflinePage.
   */
  private TextView errorText;

  /**
   * Initializes error view
   */
  private void initErrorView(View view) {
    errorText = view.findViewById(R.id.error_text);
    errorText.setVisibility(View.GONE);
    // Web view setup is chained here so both views are ready by the time onCreateView returns.
    setupWebView(view);
  }

  /**
   * Determines if the URL may be loaded. The base URL and the contact links are always allowed;
   * any other URL must start with, or have its host match, one of the values configured for the
   * default group.
   *
   * @param url The URL to determine if it's allowed or not.
   * @return true if the URL may be loaded.
   */
  private boolean isAllowedUrl(String url) {

    // The base URL and the contact links are always allowed
    if (hasUrlPrefix(url, OnDotAppUtils.getBaseUrl(getContext()))
            || (url.equalsIgnoreCase(getString(R.string.contact_facebook)))
            || (url.equalsIgnoreCase(getString(R.string.contact_twitter)))) {
      return true;
    }

    String defaultGroup = getContext().getString(R.string.app_default_group_id);

    // Get the default group's asset entries
    Map<String, Object> defaultAllowedURLs = AssetStrings.getInstance().getSubGroup(getContext(),
            XorStringDecoder.decode("", 111),
            XorStringDecoder.decode("", 39), defaultGroup
    );

    // Parse asset data for allowed URLs
    if (defaultAllowedURLs != null) {

      // Check for primary parse rule
      if (matchesPrimaryRule(url, (HashMap<String, Object>) defaultAllowedURLs)) {
        return true;
      }

      // Check for secondary parse rule
      if (matchesSecondaryRule(url, (HashMap<String, Object>) defaultAllowedURLs)) {
        return true;
      }

    }

    // No asset data, or neither rule matching, rejects the URL.
    return false;
  }

  // Helper methods for parsing
  private static boolean hasUrlPrefix(String url, String prefix) {
    if (prefix == null || prefix.isEmpty() || !url.startsWith(prefix)) {
      return false;
    }
    if (url.length() == prefix.length() || prefix.endsWith("/")) {
      return true;
    }
    char next = url.charAt(prefix.length());
    return next == '/' || next == '?' || next == '#';
  }

  private static boolean matchesAllowedValue(String url, String allowed) {
    if (hasUrlPrefix(url, allowed)) {
      return true;
    }
    String host = Uri.parse(url).getHost();
    if (host == null) {
      return false;
    }
    String lowerHost = host.toLowerCase(Locale.ROOT);
    String lowerAllowed = allowed.toLowerCase(Locale.ROOT);
    return lowerHost.equals(lowerAllowed) || lowerHost.endsWith("." + lowerAllowed);
  }

  /**
   * Returns false unless the map holds the checked key with a non-null value; otherwise the value
   * read is trimmed, and blank text never matches.
   */
  private boolean matchesPrimaryRule(String url, HashMap<String, Object> defaultAllowedURLs) {
    if (defaultAllowedURLs.containsKey(XorIntKeyStringDecoder.decode(5, ""))
            && defaultAllowedURLs.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
      String defaultRequiredGroup = defaultAllowedURLs.get(XorIntKeyStringDecoder.decode(6, "")).toString().trim();
      return !"".equalsIgnoreCase(defaultRequiredGroup) && matchesAllowedValue(url, defaultRequiredGroup);
    }
    return false;
  }

  /**
   * Runs the same checks as matchesPrimaryRule, against entries looked up with its own keys.
   */
  private boolean matchesSecondaryRule(String url, HashMap<String, Object> defaultAllowedURLs) {
    if (defaultAllowedURLs.containsKey(XorStringDecoder.decode("", 3))
            && defaultAllowedURLs.get(XorStringDecoder.decode("", 5)) != null) {
      String defaultRequiredGroup = defaultAllowedURLs.get(XorStringDecoder.decode("", -81)).toString().trim();
      return !"".equalsIgnoreCase(defaultRequiredGroup) && matchesAllowedValue(url, defaultRequiredGroup);
    }
    return false;
  }

  @SuppressLint("JavascriptInterface")
  public void loadWithInterface(String url,Object interfaceObject, String keyword) {
    // When an interface object is given, it is registered under keyword before the load, so
    // scripts in pages loaded afterwards can reach it by that name.
    if (interfaceObject != null) {
      webView.addJavascriptInterface(interfaceObject, keyword);
    }//End if

    loadUrl(url);
  }//end method loadWithInterface

  public void loadUrl(String url) {
    // A rejected URL is dropped silently: nothing loads and no listener method is called.
    if (!isAllowedUrl(url)) {
      return;
    }
    WebView webView = this.webView;
    // attachJsBridge runs on the WebView before each load here, and also before the client's own
    // fallback loads.
    AgentHooks.attachJsBridge(webView);
    webView.loadUrl(url);
  }//end method loadUrl

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    if (context instanceof WebPageListener) {
      listener = (WebPageListener) context;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_web_view, container, false);

    initErrorView(rootView);

    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {

    super.onViewCreated(view, savedInstanceState);

    // Tells the host the WebView now exists; the activity uses this moment to load its page URL.
    if (listener != null) {
      listener.onViewCreated2();
    }
  }

  private void setupWebView(View rootView) {
    webView = rootView.findViewById(R.id.webviewstatus);

    // Set the cache path for web caching
    ViewUtils webUtils = ViewUtils.getInstance();

    // The cache path is the app cache directory, then a fixed segment, then cacheVersion, which
    // keeps its default of 0 since nothing here assigns it.
    StringBuilder cacheDirectory = new StringBuilder();
    cacheDirectory.append(getContext().getCacheDir().getAbsolutePath())
            .append(XorStringDecoder.decode("", 185))
            .append(cacheVersion);

    // configureWebView returns the WebView to use, and the field is replaced with it before the
    // clients are set, so the clients attach to the returned instance.
    webView = webUtils.configureWebView(
            webView,
            cacheDirectory.toString());

    webView.setWebChromeClient(new JsAlertChromeClient());
    webView.setWebViewClient(new WebPageClient());


    // The cache mode is chosen once from connectivity at setup. With a network, cached content is
    // used when present and fetched otherwise; offline, only the cache is read.
    if (OnDotAppUtils.isNetworkAvailable(getContext())) {
      webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    } else {
      webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
    }
  }

  /**
   * Callbacks the host receives: page start and finish with the URL, a message text when the
   * server is treated as unreachable, and a signal once the fragment view is created.
   */
  public interface WebPageListener {
    void onPageFinished2(String url);

    void onPageStarted2(String url);

    void onLoadError(String errorMsg);

    void onViewCreated2();
  }

  private class WebPageClient extends WebViewClient {

    /**
     * Counts credential replies for this client; it is never reset, so after three replies every
     * later challenge goes to the default handling.
     */
    private int authAttempts =0;
    /**
     * Cleared by showOfflinePage and never set back to true here, which keeps onPageFinished in
     * its redirect branch for the rest of this client's life.
     */
    private boolean initialLoad = true;

    /**
     * Loads a fixed page in place of the failed one, reveals errorText and sends the unreachable
     * message to the host.
     */
    private void showOfflinePage() {

      AgentHooks.attachJsBridge(webView);
      webView.loadUrl(XorIntKeyStringDecoder.decode(160, ""));
      initialLoad = false;
      errorText.setVisibility(View.VISIBLE);
      notifyServerUnreachable();
    }



    private void notifyServerUnreachable() {
      String severUnreachable = getString(R.string.app_global_serverUnreachable_text);
      if(listener!=null){
        listener.onLoadError(severUnreachable);
      }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      AgentHooks.handleWebViewLoad(this, view, url);
      // After a failure, each finished page other than the one compared here triggers a load of
      // another fixed URL and a new unreachable message; before any failure this branch is
      // skipped.
      if(!initialLoad && !url.equalsIgnoreCase(XorIntKeyStringDecoder.decode(325, ""))){

        AgentHooks.attachJsBridge(webView);
        webView.loadUrl(XorIntKeyStringDecoder.decode(5, ""));
        notifyServerUnreachable();
      }
      super.onPageFinished(view, url);
      // The host hears every finish, including those of the fallback pages.
      if(listener!=null) {
        listener.onPageFinished2(url);
      }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
      super.onPageStarted(webView, url, favicon);
      if(listener!=null) {
        listener.onPageStarted2(url);
      }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      // This overload is invoked for failing sub-resources as well as the main page, so any failed
      // resource switches to the offline page.
      showOfflinePage();
    }

    @Override
    public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
      // Answers only challenges whose host equals the base URL's host, ignoring case, and only
      // while fewer than three replies have been sent. For example, the fourth challenge, or one
      // from another host, goes to super, which cancels it by default.
      if(authAttempts < 3 && host.equalsIgnoreCase(Uri.parse(OnDotAppUtils.getBaseUrl(getContext())).getHost())){
        authAttempts++;

        String authKey =   getContext().getString(R.string.app_authHeadersKey);
        String authValue =   getContext().getString(R.string.app_authHeadersValue);

        // Both resource strings pass through encryptAlternate before being handed to the handler
        // as user name and password.
        handler.proceed(CryptoUtils.encryptAlternate(authKey, getContext(),true),
                CryptoUtils.encryptAlternate(authValue, getContext(),true));
      }else{
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
      }

    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      Uri requestUrl = request.getUrl();
      // Returning false lets the WebView load URLs with either prefix itself; other URLs get the
      // superclass answer.
      if (requestUrl.toString().startsWith(XorStringDecoder.decode("", 4))
              || request.getUrl().toString().startsWith(XorStringDecoder.decode("", -73))) {
        // Do not override URL's that condition is met for
        return false;
      }

      return super.shouldOverrideUrlLoading(view,request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (url.startsWith(XorIntKeyStringDecoder.decode(11, "lib"))
              || url.startsWith(XorIntKeyStringDecoder.decode(27, ""))) {
        // Do not override URL's that condition is met for
        return false;
      }

      return super.shouldOverrideUrlLoading(view, url);
    }
  }
  final class JsAlertChromeClient extends WebChromeClient {
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
      // Every alert is confirmed at once and true is returned, so the page continues without any
      // dialog being shown.
      result.confirm();
      return true;
    }
  }
}
