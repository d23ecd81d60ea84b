/*
 * Loads a page into a WebView for an activity and checks that it arrived by looking for an
 * expected keyword in the page title. load reuses the WebView or builds it on the UI thread
 * through startLoading and setupWebView. The inner client retries through execute up to a count
 * read from resources, then reports failure to the activity, which must implement StateListener
 * unless silent is set. The retry counter, the pending page and the silent flag are shared between
 * the loader and its client.
 */
package com.beltera.mcs.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.views.utils.ViewUtils;
import com.beltera.mcs.interfaces.SimpleCallback;
import com.beltera.mcs.interfaces.StateListener;
import com.beltera.mcs.sdk.internal.ServerConfig;
import util.AgentHooks;

import java.io.File;

public class WebViewLoader implements SimpleCallback 
{
	private Activity activity;
	
	/**
	 * Read from resources on each startLoading and set to 0 when that lookup fails, which leaves
	 * no retries and a single failure report.
	 */
	private int maxRetries = 0;
	
	/**
	 * Reset only in setupWebView. It counts retries plus the final failure step, so after a
	 * failure it exceeds maxRetries and further unmatched pages are ignored.
	 */
	private int retryCount = 0;
	
	private WebView webView;
	
	private String titleKeyword;
	
	/**
	 * The last finished page and its URL, stored by onPageFinished so that execute can reload that
	 * page as a retry.
	 */
	private WebView pendingWebView;
	
	private String pendingUrl;
	
	String url;
	
	/**
	 * Failure text sent with onComplete; subclasses such as PrivacyPolicyWebLoader set it.
	 */
	String errorMessage;
	
	/**
	 * When true, the activity gets no StateListener callbacks, and load does not reload or scroll
	 * an existing page.
	 */
	private boolean silent;

	// Only URLs under the configured server URL are loaded
	private boolean shouldLoadUrl(String url) {
		Context context = this.activity;
		String guard = "";
		int parseResult = Integer.parseInt("");
		String fallback = null;
		String prefsName;
		int step;
		int base;
		int offset;
		if (parseResult != 0) {
			step = 5;
			prefsName = null;
			base = 0;
			offset = 0;
		} else {
			base = 52;
			offset = -43;
			step = 7;
			prefsName = "";
		}
		if (step != 0) {
			prefsName = XorStringDecoder.decode(prefsName, base + offset);
			step = 0;
		} else {
			step += 11;
		}
		SharedPreferences sharedPreferences;
		if (Integer.parseInt(guard) != 0) {
			step += 5;
			sharedPreferences = null;
		} else {
			sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			step += 13;
		}
		// A prefix stored in these preferences takes precedence over ServerConfig's server URL;
		// the check is a plain case-sensitive startsWith, with no parsing of the URL.
		return url.startsWith(step != 0
				? sharedPreferences.getString(XorStringDecoder.decode("", 6),
				ServerConfig.getInstance().getServerUrl()) : fallback);
	}

	/**
	 * Must run on the UI thread, as startLoading arranges, because it creates and configures a
	 * WebView.
	 */
	private void setupWebView(final String url) {

		WebView webView = new WebView(this.activity);
		String guard = "";
		int parseResult = Integer.parseInt("");
		String pending = "";
		WebView clientTarget = null;
		int step;
		String text;
		if (parseResult != 0) {
			text = "";
			step = 11;
			webView = null;
		} else {
			// The new WebView is stored in the field before configuration, and configureWebView's
			// result replaces it below, so the field ends up holding the configured instance.
			this.webView = webView;
			step = 2;
			text = "";
		}

		ViewGroup.LayoutParams layoutParams;
		int stage;
		if (step != 0) {
			layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			text = "";
			stage = 0;
		} else {
			stage = step + 11;
			layoutParams = null;
		}

		ViewUtils ui;
		WebViewLoader loader;
		if (Integer.parseInt(text) != 0) {
			stage += 6;
			ui = null;
			loader = null;
		} else {
			webView.setLayoutParams(layoutParams);
			ui = ViewUtils.getInstance();
			stage += 8;
			loader = this;
			text = "";
		}

		StringBuilder cachePath;
		WebView current;
		if (stage != 0) {
			current = this.webView;
			cachePath = new StringBuilder();
			text = "";
			stage = 0;
		} else {
			stage += 14;
			cachePath = null;
			current = null;
		}

		File cacheDir;
		if (Integer.parseInt(text) != 0) {
			stage += 4;
			cacheDir = null;
		} else {
			cacheDir = this.activity.getCacheDir();
			stage += 5;
			text = "";
		}

		int key;
		if (stage != 0) {
			cachePath.append(cacheDir.getAbsolutePath());
			key = 15;
			text = "";
			stage = 0;
		} else {
			stage += 5;
			key = 0;
		}

		String keyText;
		if (Integer.parseInt(text) != 0) {
			stage += 11;
			keyText = null;
			key = 1;
		} else {
			key -= 48;
			stage += 3;
			keyText = "";
			text = "";
		}

		if (stage != 0) {
			cachePath.append(XorIntKeyStringDecoder.decode(key, keyText));
			text = "";
			stage = 0;
		} else {
			stage += 14;
		}

		String cachePathText;
		if (Integer.parseInt(text) != 0) {
			stage += 13;
			cachePathText = null;
			pending = text;
		} else {
			// The cache path is the activity cache directory, then a decoded suffix, then a
			// trailing 0.
			cachePathText = cachePath.append(0).toString();
			stage += 10;
		}

		if (stage != 0) {
			loader.webView = ui.configureWebView(current, cachePathText);
			loader = this;
		} else {
			guard = pending;
		}

		WebViewLoaderClient client;
		if (Integer.parseInt(guard) != 0) {
			client = null;
		} else {
			clientTarget = loader.webView;
			// The client gets this loader as its listener, so its retries call execute.
			client = new WebViewLoaderClient(this);
		}
		clientTarget.setWebViewClient(client);

		if(this instanceof PrivacyPolicyWebLoader){
			this.webView.setWebChromeClient(ViewUtils.getInstance().getWebChromeClient());
		}

		if (OnDotAppUtils.isNetworkAvailable(this.activity)) {

			// WebSettings cache mode 1 uses the cache before the network; when offline, mode 3
			// loads from the cache only.
			this.webView.getSettings().setCacheMode(1);

		} else {

			this.webView.getSettings().setCacheMode(3);

		}

		this.retryCount = 0;

		if (shouldLoadUrl(url)) {
			WebView target = this.webView;
			AgentHooks.attachJsBridge(target);
			target.loadUrl(url);
		}
	}

	// The page title is checked against this text to tell whether the page loaded
	private void loadTitleKeyword() {
		try
		{
			// Any other subclass leaves titleKeyword as it was, null if never set, so no page
			// title can match and every finished page takes the retry path.
			if (this instanceof AppSettingsStore)
			{
				titleKeyword = this.activity.getString(R.string.terms_conditions);
				return;
			}
			else if (this instanceof PrivacyPolicyWebLoader)
			{
				titleKeyword = this.activity.getString(R.string.privacy_policy);
			}																							
			
		} catch (BaseWebViewClientInstance$ParseException e)
		{
			
		}
	}
			
	public WebView load(final Activity activity, final String url, final boolean silent) 
	{						
		this.activity = activity;
		WebViewLoader loader;
		if (Integer.parseInt("") != 0)
		{
			loader = null;
		} else
		{
			loadTitleKeyword();
			loader = this;
		}
		
		loader.silent = silent;
		
		if ((this.webView  == null) && url != null) //not yet loaded --> load
		{
			this.url = url;
			startLoading(this.url);
		} else
		{
			if (!silent && this.webView  != null) //reuse existing page
			{
				if (!this.webView.getUrl().equalsIgnoreCase(url)) //another url requested -> load it
				{
					this.url = url;
					startLoading(this.url);
				}
				this.webView.scrollTo(0, 0);
			}
		}
		// When load runs off the UI thread, runOnUiThread only posts setupWebView, so on the first
		// call the returned WebView can still be null.
		return webView;	
	}

	@Override
	public void execute() {
		try {

			WebView webView = this.pendingWebView;

			String url = this.pendingUrl;

			AgentHooks.attachJsBridge(webView);

			webView.loadUrl(url);

		} catch (BaseWebViewClientInstance$ParseException e)
		{
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void startLoading(final String url) 
	{	
		try
		{
			this.maxRetries = activity.getResources().getInteger(R.integer.app_registration_maxRetryWebViewFail_value);	
		} catch (Exception e)
		{
			this.maxRetries = 0;
		}
		
		activity.runOnUiThread(() -> setupWebView(url));
	}

	public String getUrl() {
		return url;
	}

	public class WebViewLoaderClient extends WebViewClient
	{
		/**
		 * Set when a finished page's title contains titleKeyword, and cleared on each page start
		 * or error, so only the current page decides whether a retry is needed.
		 */
		private boolean titleMatched = false;
		
		/**
		 * Counts credential replies for the app host over the client's lifetime; after three, the
		 * default WebViewClient handling applies.
		 */
		private int authAttempts = 0;
		
		private SimpleCallback listener;

		WebViewLoaderClient(SimpleCallback listener)
		{
			this.listener = listener;
		}

		private boolean handleUrl(WebView view, String url)
		{
			// Always returns true, so the WebView never loads a URL on its own. The client loads
			// it only when it passes both prefix checks and shouldLoadUrl, and drops it otherwise.
			if ((!url.startsWith(XorIntKeyStringDecoder.decode(437, ""))
					|| !url.startsWith(XorIntKeyStringDecoder.decode(4, "")))
					&& shouldLoadUrl(url)) {
				AgentHooks.attachJsBridge(view);
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			try {
				return handleUrl(webView, url);
			} catch (BaseWebViewClientInstance$ParseException e) {

				return false;

			}
		}

		@TargetApi(24)
		@Override
		public boolean shouldOverrideUrlLoading(WebView webView,
												WebResourceRequest request) {
			try {
				return handleUrl(webView, request.getUrl().toString());

			} catch (BaseWebViewClientInstance$ParseException e) {

				return false;

			}
		}


		
		@Override
		public void onReceivedError(final WebView webView, WebResourceRequest request, WebResourceError error) {

			super.onReceivedError(webView, request, error);
			
			if (!silent)
			{
				StateListener stateListener;
				boolean failed;
				if (Integer.parseInt("") != 0)
				{
					stateListener = null;
					failed = false;
				} else
				{
					// Unless silent is set, the activity is cast to StateListener and told the
					// load failed, along with errorMessage.
					stateListener = (StateListener) activity;
					failed = true;
				}
				stateListener.onComplete(failed, errorMessage);
			}
			titleMatched = false;
		}
		
		@Override
		public void onReceivedHttpAuthRequest(WebView view,HttpAuthHandler handler, String host, String realm) {
			// Credentials are supplied only for the host of OnDotAppUtils.getBaseUrl, compared
			// ignoring case; other hosts go straight to the default handling.
			if (authAttempts < 3 && host.equalsIgnoreCase(Uri.parse(OnDotAppUtils.getBaseUrl(activity)).getHost()))
			{
				authAttempts = Integer.parseInt("") != 0 ? 1 : authAttempts + 1;
				handler.proceed(CryptoUtils.encryptAlternate(activity.getString(R.string.app_authHeadersKey), activity, true), CryptoUtils.encryptAlternate(activity.getString(R.string.app_authHeadersValue), activity, true));				
			} else 
			{
				super.onReceivedHttpAuthRequest(view, handler, host, realm);
			}
			
		}

		@Override
		public void onPageFinished(final WebView webView, String url) {
			AgentHooks.handleWebViewLoad(this, webView, url);
			int step;
			if (Integer.parseInt("") != 0) {
				step = 12;
			} else {
				pendingWebView = webView;
				step = 4;
			}
			if (step != 0) {
				pendingUrl = url;
			}

			String title = null;
			Activity noActivity = null;
			if (webView.getTitle()!=null)
			{
				title = webView.getTitle();
			}

			// The lower-cased title must contain titleKeyword as given; a match enables the
			// activity through StateListener unless silent is set.
			if (title != null && titleKeyword != null && title.toLowerCase().contains(titleKeyword)) {

					titleMatched = true;

					if (!silent) {

						((StateListener) activity).setEnabled(true);

					}

			}

			// Page not recognised: retry, then give up once the retries are used
			if (!titleMatched) {

				// With maxRetries 2, the first two unmatched finishes call execute as retryCount
				// goes from 0 to 1 and from 1 to 2. The third raises it to 3, loads the decoded
				// error page and reports failure. The error page's own finish then finds
				// retryCount above maxRetries and does nothing.
				if (retryCount < maxRetries) {

					retryCount++;

					if(listener != null)
					{

						(listener).execute();

					}

				} else if (retryCount == maxRetries) {

					retryCount++;

					if (!silent) {

						String afterErrorUrl = XorIntKeyStringDecoder.decode(84, "");

						AgentHooks.attachJsBridge(webView);

						webView.loadUrl(afterErrorUrl);

						((StateListener) (Integer.parseInt("") == 0 ? activity : noActivity)).onComplete(true, errorMessage);


					}

				}
			}

			super.onPageFinished(webView, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			try
			{
				// Cleared before each page so that a previous match cannot carry over.
				titleMatched = false;	
				
				super.onPageStarted(view, url, favicon);
			} catch (BaseWebViewClientInstance$ParseException e)
			{
				
			}
		}
	}

	public void clearWebView() 
	{
		// Dropping the reference makes the next load build a new WebView through startLoading.
		if (webView != null)
		{
			if(!(Integer.parseInt("") != 0))
			{
				webView.clearHistory();
			}
			webView.removeAllViews();
			webView = null;
		}								
	}
}
