/*
 * Runs the screen where a signed-in user can turn on biometric login, or first view and accept
 * terms or privacy pages in a WebView. loadData reads the launch extras and picks the visible
 * layout. Button taps and biometric callbacks dispatch requests through the shared controller, and
 * each response comes back to onData. onData branches on the request code, stores or clears
 * biometric credentials, and then hands off to a result, a login request, a provisioning check or
 * the landing-page decision. The flags userCancelled, awaitingAuthRetry and
 * fingerprintPromptEnabled are shared between onClick, the biometric callbacks and
 * onWindowFocusChanged, and they decide whether the prompt is shown again.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.CardAppCore;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.ButtonActionController;
import com.beltera.mcs.dynamicworkflow.data.model.McsResponseStatus;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.views.utils.ViewUtils;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.login.LoginIntentFactory;
import com.beltera.mcs.login.LoginManager;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.internal.CardAppLauncher;
import com.beltera.mcs.sdk.internal.ServerConfig;
import com.beltera.mcs.sdk.internal.SessionManager;
import com.beltera.mcs.sdk.internal.api.request.ApiRequestContext;
import com.beltera.mcs.sdk.internal.helper.CardAppLaunchHelper;
import com.beltera.mcs.sdk.internal.helper.ProvisioningStatusHelper;
import com.beltera.mcs.sdk.internal.utils.SdkUtils;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.CryptoUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.cards.CardCursorReader;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.multichannel.MultiChannelBitPositionProvider;
import com.beltera.mcs.views.multichannel.PersonalInfoScreen;
import com.beltera.mcs.views.usermigration.UserMigrationSetup;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Acts as its own click listener and biometric callback, so every button tap and every biometric
 * result is routed back into this activity's shared flags.
 */
public class LoginFingerprint extends BaseActivity implements View.OnClickListener, CardAppBiometricCallback
{
	/**
	 * Opened in loadData; saveFingerprintPreferences writes through it, so loadData must have run
	 * before any save.
	 */
	SharedPreferences sharedPrefs;
	protected Button nextButton;
	protected Button cancelButton;
	protected TextView skipFingerprintText;
	protected Button acceptFingerprintButton;
	private RelativeLayout confirmationLayout;
	private LinearLayout termsLayout;
	private WebView webView;
	/**
	 * Holds a map from page key to URL path, taken from the launch extra or from a response item.
	 * It can be null after loadData, and it is sent back with the accept and login-state requests.
	 */
	private HashMap<String, Object> pageParams = new HashMap<String, Object>();
	/**
	 * Set from the launch extra and overwritten by a response item's value; sent with the accept
	 * request from the next button.
	 */
	private String pendingSubscriberId = null;
	/**
	 * Updated on every page-key iteration, so it ends up holding the value for the last key
	 * processed; showErrorDialog reads it to choose its message.
	 */
	private String currentPageKey;
	/**
	 * Set from the launch extra, recomputed by shouldShowFingerprintLogin and
	 * checkFingerprintOnStart, and cleared after each enrolment response.
	 */
	private boolean fingerprintLoginEnabled = false;
	protected boolean returnResultRequested = false;
	private boolean launchedForResult = false;
	/**
	 * Set when the user skips or the biometric prompt reports error code 105. While it is set,
	 * onWindowFocusChanged does not re-prompt.
	 */
	private boolean userCancelled;
	private boolean autoNavigate = false;
	/**
	 * The value that saveFingerprintPreferences encrypts and stores after a successful enrolment.
	 */
	private String intentKey;
	/**
	 * While true, regaining window focus starts a new biometric prompt; success and any error
	 * other than 106 clear it.
	 */
	private boolean awaitingAuthRetry;
	/**
	 * Cleared once the prompt succeeds, fails or is skipped, so checkFingerprintOnStart will not
	 * show the confirmation layout again.
	 */
	protected boolean fingerprintPromptEnabled = true;


	/**
	 * loads the page url to the web view
	 * 
	 */
	private void loadWebPage(final String url)
	{
		// A new WebViewClient is created on every load, so the auth retry counter starts again at
		// zero for each page.
		webView = ViewUtils.getInstance().configureWebView(webView, getCacheDir().getAbsolutePath());

		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		webView.setWebChromeClient(ViewUtils.getInstance().getWebChromeClient());

		webView.setWebViewClient(new FingerprintWebViewClient());

		// When online, cached content is used first and the network after it. When offline, only
		// the cache is used, so an uncached page fails and reaches the error path.
		if (OnDotAppUtils.isOnline(this))
		{
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		else
		{
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
		}

		// The buttons stay hidden until onPageFinished or onReceivedError decides which labels to
		// show.
		cancelButton.setVisibility(View.GONE);

		nextButton.setVisibility(View.GONE);

		AgentHooks.onLoadUrl(webView);
		webView.loadUrl(url);

	}


	public class FingerprintWebViewClient extends WebViewClient
	{
		/**
		 * Counts the credential answers given during one page load; after three, the request falls
		 * through to the default handling.
		 */
		private int authRetryCount = 0;

		@Override
		public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, String host, String realm)
		{

			try
			{
				// Credentials are supplied only for a host that matches, case-insensitively, the
				// host of the configured base URL; every other host gets the default behaviour.
				if (this.authRetryCount < 3 && host.equalsIgnoreCase(Uri.parse(OnDotAppUtils.getBaseUrl(getApplicationContext())).getHost()))
				{
					this.authRetryCount++;

					if (handler != null)
					{
						// Both the user name and the password come from string resources passed
						// through CryptoUtils.encryptAlternate.
						handler.proceed(CryptoUtils.encryptAlternate(getString(R.string.app_authHeadersKey), getApplicationContext(), true), CryptoUtils.encryptAlternate(getString(R.string.app_authHeadersValue), getApplicationContext(), true));
					}
				}
				else
				{
					super.onReceivedHttpAuthRequest(view, handler, host, realm);
				}
			}
			catch (LoginFingerprint$IOException e)
			{

			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{

			// The buttons are reset to Cancel and Refresh while a page loads, so an Accept label
			// left from an earlier page cannot be tapped in the meantime.
			updateProgressView(View.GONE, View.VISIBLE, View.VISIBLE, null);
			LoginFingerprint.this.cancelButton.setVisibility(View.GONE);
			LoginFingerprint.this.nextButton.setVisibility(View.GONE);
			LoginFingerprint.this.cancelButton.setText(getString(R.string.app_global_cancel_text));
			LoginFingerprint.this.nextButton.setText(getString(R.string.app_registration_refresh_text));

			super.onPageStarted(view, url, favicon);

		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			AgentHooks.onPageFinished(this, view, url);

			// The title is lowercased before matching, and a missing view or title is treated as a
			// failed load.
			String title = (null != view) && (null != view.getTitle()) ? view.getTitle().toLowerCase() : null;

			// A page counts as loaded only when its lowercased title contains the privacy or terms
			// resource text. The resource strings therefore have to match in lowercase, and any
			// other title, including a server error page, takes the failure branch.
			if ((null != title) && (title.contains(LoginFingerprint.this.getString(R.string.privacy_policy)) || title.contains(LoginFingerprint.this.getString(R.string.terms_conditions))))
			{
				LoginFingerprint.this.cancelButton.setVisibility(View.VISIBLE);
				LoginFingerprint.this.nextButton.setVisibility(View.VISIBLE);
				LoginFingerprint.this.cancelButton.setText(getString(R.string.app_registration_decline_text));
				// The next button's label decides what onClick does: the Accept label sends the
				// acceptance request, while the Refresh label reloads the page.
				LoginFingerprint.this.nextButton.setText(getString(R.string.register_button_accept));

			}
			else
			{
				LoginFingerprint.this.cancelButton.setVisibility(View.VISIBLE);
				LoginFingerprint.this.nextButton.setVisibility(View.VISIBLE);
				LoginFingerprint.this.cancelButton.setText(getString(R.string.app_global_cancel_text));
				LoginFingerprint.this.nextButton.setText(getString(R.string.app_registration_refresh_text));

				// Shows the same Cancel and Refresh state as showRetryButtons, plus the
				// load-failure dialog.
				showErrorDialog();
			}

			updateProgressView(View.GONE, View.GONE, View.VISIBLE, null);

			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
		{

			try
			{
				// On the Android versions that use this overload, it runs for a failed
				// sub-resource as well as the main page, and either case shows the retry state.
				super.onReceivedError(view, request, error);
				showRetryButtons();
			}
			catch (LoginFingerprint$IOException ex)
			{
			}
		}

		private void showRetryButtons()
		{
			updateProgressView(View.GONE, View.GONE, View.VISIBLE, null);

			showErrorDialog();

			LoginFingerprint.this.cancelButton.setVisibility(View.VISIBLE);
			LoginFingerprint.this.nextButton.setVisibility(View.VISIBLE);
			LoginFingerprint.this.cancelButton.setText(getString(R.string.app_global_cancel_text));
			LoginFingerprint.this.nextButton.setText(getString(R.string.app_registration_refresh_text));

		}

		private void showErrorDialog()
		{
			String error = getString(R.string.app_global_serverUnreachable_text);
			// The message defaults to the unreachable-server text. It is replaced according to
			// currentPageKey, and when both checks match, the second one wins.
			if (LoginFingerprint.this.currentPageKey != null && LoginFingerprint.this.currentPageKey.equalsIgnoreCase(XorIntKeyStringDecoder.decode(-21, "")))
			{
				error = getString(R.string.app_registration_failedToLoadTermsAndConditions_text);
			}

			if (LoginFingerprint.this.currentPageKey != null && LoginFingerprint.this.currentPageKey.equalsIgnoreCase(XorIntKeyStringDecoder.decode(131, "")))
			{
				error = getString(R.string.app_registration_failedToLoadPrivacyPolicy_text);
			}
			showAlertDialog((DialogCallback) null, getString(R.string.app_appName_value), error, getString(R.string.app_global_ok_text), null, null);
		}
	}


	/**
	 * The key must be present in pageParams, because its value's toString is called directly. The
	 * path is prefixed with the stored base URL before loading.
	 */
	private void showPageForKey(String key)
	{
		confirmationLayout.setVisibility(View.GONE);
		findViewById(R.id.layoutAppNameAndLogo).setVisibility(View.GONE);
		termsLayout.setVisibility(View.VISIBLE);
		loadWebPageOnUiThread(appendStoredValue(pageParams.get(key).toString()));
	}


	private void showNoFingerprintDialog()
	{
		String appName = getString(R.string.app_appName_value);
		String errorText = getString(R.string.app_global_noFingerprintAvailable_text);
		// The format string receives accountName twice, lowercased first and as-is second, so the
		// resource can use either form.
		Object[] params = new Object[2];
		params[0] = accountName.toLowerCase();
		params[1] = accountName;
		errorText = String.format(errorText, params);

		showAlertDialog((DialogCallback) null, appName, errorText, getString(R.string.app_global_ok_text), null, null);
	}


	/**
	 * Checks whether the fingerprint login screen should be offered for the current subscriber.
	 */
	private boolean shouldShowFingerprintLogin()
	{
		// The value is recomputed only when the companion-app resource flag is true; otherwise the
		// field is returned exactly as it was last set.
		int companionAppEnabled = R.bool.app_isCompanionApp_enabled;
		if (getResources().getBoolean(companionAppEnabled) || getResources().getBoolean(companionAppEnabled) && getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled))
		{
			String subscriberId = MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials();
			String attemptedSubscriberId = MCSUserModel.getSharedInstance(this).getFingerPrintAttemptedSubscriberId();

			// All four conditions are required: the cached feature list contains the entry,
			// biometrics are available, an attempted subscriber id exists, and that id differs
			// from the current one. launchAndFinish and clearFingerprintCredentials set the
			// attempted id to the current subscriber, so this returns false for that subscriber
			// afterwards.
			fingerprintLoginEnabled = CachedListStore.getInstance(getApplicationContext()).contains(XorIntKeyStringDecoder.decode(7, "")) && getBiometricManager().isBiometricAvailable() && (attemptedSubscriberId != null) && !attemptedSubscriberId.equals(subscriberId);
		}
		return fingerprintLoginEnabled;
	}


	@Override
	public void setupViews()
	{
		// Other entry points repeat this lazy creation, because they can run before setupViews has
		// created the controller.
		if (null == controller)
		{
			controller = new ButtonActionController(this, this);
		}
	}


	/**
	 * Concatenates the stored prefix with the path and adds no separator. For example, a prefix
	 * "A/" and a path "terms" give "A/terms". When no prefix is stored, the configured server URL
	 * is used instead.
	 */
	protected String appendStoredValue(String dataIn)
	{
		StringBuilder sb = new StringBuilder();
		SharedPreferences prefs = getSharedPreferences(XorIntKeyStringDecoder.decode(66, ""), Context.MODE_PRIVATE);
		String pInfo = prefs.getString(XorIntKeyStringDecoder.decode(81, ""), ServerConfig.getInstance().getServerUrl());
		sb.append(pInfo);
		sb.append(dataIn);

		return sb.toString();
	}


	/**
	 * Callers pass the result to getMapValueAsString, which yields an empty string unless the
	 * value is a HashMap.
	 */
	public Object getStoredValue(String key)
	{
		try
		{
			return AssetStrings.getInstance().getPrefixedString(this, key, getApplicationContext().getString(R.string.app_default_group_id));
		}
		catch (LoginFingerprint$IOException ex)
		{

		}
		return null;
	}


	public void loadWebPageOnUiThread(final String url)
	{
		try
		{
			// WebView calls must run on the UI thread, so loads requested from controller
			// callbacks are posted there.
			runOnUiThread(() -> loadWebPage(url));
		}
		catch (LoginFingerprint$IOException ex)
		{

		}
	}


	@SuppressWarnings("unchecked")
	@Override
	public void loadData()
	{

		LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("", -52));
		View view = inflater.inflate(R.layout.layout_login_fingerprint, null);
		setContentView2(view);

		setupTitleBarWithOptions(false, false, false, getResources().getString(R.string.app_fingerprint_text));

		sharedPrefs = getSharedPreferences(XorStringDecoder.decode("", 4), Context.MODE_PRIVATE);

		Intent intent = getIntent();
		// The cast is unchecked; a missing extra leaves pageParams null, and the else branch at
		// the end of loadData covers that case.
		pageParams = (HashMap<String, Object>) intent.getSerializableExtra(XorStringDecoder.decode("", 155));

		Intent intent1 = getIntent();
		pendingSubscriberId = intent1.getStringExtra(XorStringDecoder.decode("", 1003));

		Intent intent2 = getIntent();
		intentKey = intent2.getStringExtra(XorStringDecoder.decode("", 152));

		Intent intent3 = getIntent();
		// Every boolean extra read here defaults to false when it is missing.
		fingerprintLoginEnabled = intent3.getBooleanExtra(XorStringDecoder.decode("", 4), false);

		Intent intent4 = getIntent();
		returnResultRequested = intent4.getBooleanExtra(XorStringDecoder.decode("", 15), false);

		Intent intent5 = getIntent();
		launchedForResult = intent5.getBooleanExtra(XorStringDecoder.decode("", 2709), false);

		Intent intent6 = getIntent();
		autoNavigate = intent6.getBooleanExtra(XorStringDecoder.decode("", 841), false);

		// Only the presence of the key matters; the extra's value is never read.
		biometricEnabled = (null != getIntent().getExtras()) && getIntent().getExtras().containsKey(XorStringDecoder.decode("", 113));

		skipFingerprintText = (TextView) view.findViewById(R.id.skip_finger_print);
		skipFingerprintText.setVisibility(View.VISIBLE);

		// All four controls are routed through AgentHooks to onClick, which tells them apart by
		// identity.
		AgentHooks.setOnClickListener(skipFingerprintText, this);
		acceptFingerprintButton = (Button) view.findViewById(R.id.button_accept_fingerprint);
		AgentHooks.setOnClickListener(acceptFingerprintButton, this);
		cancelButton = (Button) findViewById(R.id.button_cancel);
		AgentHooks.setOnClickListener(cancelButton, this);
		nextButton = (Button) findViewById(R.id.button_login_next);
		AgentHooks.setOnClickListener(nextButton, this);

		((TextView) view.findViewById(R.id.text_fingerprint_login_description)).setText(String.format(getString(R.string.app_fingerprint_description_text1), accountName));
		((TextView) findViewById(R.id.fingerprint_login_title)).setText(String.format(getString(R.string.app_fingerprint_loginTitle_text), accountName, getString(R.string.app_appName_value)));

		// The initial state shows the confirmation layout with the web area hidden; the key loop
		// below may switch that to a web page.
		confirmationLayout = (RelativeLayout) findViewById(R.id.confirmation_layout);
		confirmationLayout.setVisibility(View.VISIBLE);

		termsLayout = (LinearLayout) findViewById(R.id.layout_terms_and_conditions);
		termsLayout.setVisibility(View.GONE);

		webView = (WebView) findViewById(R.id.webview);

		findViewById(R.id.layoutAppNameAndLogo).setVisibility(View.GONE);
		loadBiometricIcon();
		loadBankLogo();

		// Each key can change the visible layout and start a page load, so the last matching key
		// decides what stays on screen.
		if (null != pageParams)
		{
			Iterator<String> iter = pageParams.keySet().iterator();
			while (iter.hasNext())
			{
				String key = iter.next();
				Object object = getStoredValue(key);
				currentPageKey = getMapValueAsString(object, XorStringDecoder.decode("", 6));

				// The display mode is read from the stored entry for the key: one value opens the
				// privacy page, another opens the terms page, and a third keeps the confirmation
				// layout.
				if (getMapValueAsString(object, XorStringDecoder.decode("", -54)).equalsIgnoreCase(XorStringDecoder.decode("", 1363)))
				{
					showPageForKey(key);
					setupTitleBarWithOptions(true, false, false, getResources().getString(R.string.app_privacypolicy_privacyPolicyTitle_text));
				}
				else if (getMapValueAsString(object, XorStringDecoder.decode("", 783)).equalsIgnoreCase(XorStringDecoder.decode("", 54)))
				{
					showPageForKey(key);
					setupTitleBarWithOptions(true, false, false, getResources().getString(R.string.app_terms_termsAndConditionTitle_text));
				}
				else if (getMapValueAsString(object, XorStringDecoder.decode("", 1037)).equalsIgnoreCase(XorStringDecoder.decode("", 182)))
				{
					showConfirmationLayout();
				}
			}
		}
		else
		{
			// Without page parameters, the confirmation layout is applied only when the launch
			// extra enabled biometric login.
			if (fingerprintLoginEnabled)
			{
				showConfirmationLayout();
			}
		}
	}


	private void showConfirmationLayout()
	{
		confirmationLayout.setVisibility(View.VISIBLE);
		findViewById(R.id.layoutAppNameAndLogo).setVisibility(View.GONE);
		termsLayout.setVisibility(View.GONE);
	}


	/**
	 * Sends the request with an empty map rather than null; its response arrives in onData.
	 */
	@Override
	public void sendEmptyRequest()
	{
		HashMap<String, Object> params = new HashMap<String, Object>();
		controller.dispatch(XorIntKeyStringDecoder.decode(28, ""), params);
	}


	/**
	 * Handles the responses delivered by the controller.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onData(Map<String, Object> data)
	{

		// When the device has biometrics but no strong biometric, the response is dropped and a
		// dialog is shown. The buttons are not re-enabled on this path.
		if (isWeakBiometricOnly() && !userCancelled)
		{
			showNoFingerprintDialog();
			return;
		}

		// A null or empty response is ignored, and the buttons stay in whatever enabled state they
		// are in.
		if ((null != data) && (data.size() != 0))
		{
			// The request code selects a branch; the branches are tested in order and only the
			// first match runs.
			String requestCode = getDynamicLinkValue(data);
			int dataStatus = -1;
			String dataStatusDescription = "";

			if (requestCode.equalsIgnoreCase(XorStringDecoder.decode("", 5)))
			{
				loadConfig(false);
				return;
			}
			else if (requestCode.equalsIgnoreCase(XorStringDecoder.decode("", 6)) && !SessionCookieManager.getSessionId(this).equalsIgnoreCase(""))
			{
				if (ClickToCallManager.getInstance().isClickToCallRequired(this))
				{
					sendEmptyRequest();
				}
				else
				{
					checkFingerprintOnStart();
				}
				// requestDefault runs after either of the two calls above.
				requestDefault();
			}
			else if (requestCode.equalsIgnoreCase(XorStringDecoder.decode("", 5)))
			{
				if (data.containsKey(XorStringDecoder.decode("", 20)))
				{
					// A missing status key leaves dataStatus at -1, which the next check treats as
					// failure. A present key whose map is null returns without setting a result.
					Map<String, Object> statusMap = (Map<String, Object>) data.get(XorStringDecoder.decode("", 1215));
					if (null == statusMap)
					{
						return;
					}
					dataStatus = getIntValue(statusMap);
					dataStatusDescription = extractResponseValue(statusMap);
				}

				// Any non-zero status, including the -1 default, ends the screen with result code
				// 101, and the description goes in the extra. For example, a response with no
				// status key returns 101 with an empty description.
				if (dataStatus != 0)
				{
					Intent intent = new Intent();
					intent.putExtra(XorStringDecoder.decode("", 5), dataStatusDescription);
					setResult(101, intent);
					finish();
					return;
				}

				if (hasValue(data, XorStringDecoder.decode("", 11)))
				{
					ArrayList<HashMap<String, Object>> items = (ArrayList<HashMap<String, Object>>) data.get(XorStringDecoder.decode("", 187));
					if (null == items)
					{
						return;
					}
					for (HashMap<String, Object> item : items)
					{
						if (!((null == item) || (item.size() <= 0)))
						{
							if (null != item.get(XorStringDecoder.decode("", 5)))
							{
								// The subscriber id from the item replaces the launch value and is
								// sent with later accept requests.
								pendingSubscriberId = item.get(XorStringDecoder.decode("", -11)).toString();
							}

							if (item.containsKey(XorStringDecoder.decode("", 3)) && (item.get(XorStringDecoder.decode("", 3)) != null))
							{
								// For a matching item, setup is completed and the rest of that
								// item, including its page parameters, is skipped.
								if (item.get(XorStringDecoder.decode("", 3)).toString().equalsIgnoreCase(XorStringDecoder.decode("", 6)))
								{
									if (dataStatus != 0)
									{
										showMessage(dataStatusDescription, false);
									}
									else
									{
										completeFingerprintSetup();
									}
									continue;
								}
							}

							if ((null != item.get(XorStringDecoder.decode("", 6))))
							{
								// The item's page map replaces pageParams, so the next button and
								// the login-state fallback send these values from now on.
								pageParams = (HashMap<String, Object>) item.get(XorStringDecoder.decode("", 6));
								for (Map.Entry<String, Object> entry : pageParams.entrySet())
								{
									String key = entry.getKey();
									Object object = getStoredValue(key);
									// getMapValueAsString never returns null, so the comparisons
									// below cannot throw even when the stored entry is missing.
									currentPageKey = getMapValueAsString(object, XorStringDecoder.decode("", 2209));

									if (currentPageKey.equalsIgnoreCase(XorStringDecoder.decode("", 6)))
									{
										showPageForKey(entry.getKey());
										setupTitleBarWithOptions(true, false, false, getResources().getString(R.string.app_terms_termsAndConditionTitle_text));
									}
									else if (currentPageKey.equalsIgnoreCase(XorStringDecoder.decode("", 3)))
									{
										showPageForKey(entry.getKey());
										setupTitleBarWithOptions(true, false, false, getResources().getString(R.string.app_privacypolicy_privacyPolicyTitle_text));
									}
									else if (currentPageKey.equalsIgnoreCase(XorStringDecoder.decode("", -56)))
									{
										// Passes the whole response, not only this item, to the
										// login flow.
										performLogin(data);
									}
									else if (currentPageKey.equalsIgnoreCase(XorStringDecoder.decode("", 3)))
									{
										confirmationLayout.setVisibility(View.VISIBLE);
										findViewById(R.id.layoutAppNameAndLogo).setVisibility(View.GONE);
										termsLayout.setVisibility(View.GONE);
									}
								}
							}
						}
					}
				}
			}
			else if (requestCode.equalsIgnoreCase(XorStringDecoder.decode("", -50)))
			{
				if (data.containsKey(XorStringDecoder.decode("", 154)))
				{
					Map<String, Object> statusMap = (Map<String, Object>) data.get(XorStringDecoder.decode("", -32));
					if ((null != statusMap) && (statusMap.get(XorStringDecoder.decode("", -38)) != null))
					{
						// parseInt throws NumberFormatException if the status value is not a plain
						// integer.
						dataStatus = Integer.parseInt(statusMap.get(XorStringDecoder.decode("", 32)).toString());
					}
				}

				ArrayList<HashMap<String, Object>> dataSet = (ArrayList<HashMap<String, Object>>) data.get(XorStringDecoder.decode("", 167));
				if (null == dataSet)
				{
					return;
				}

				HashMap<String, Object> dataMap = null;
				// Only the last item in the list is kept; an empty list leaves dataMap null.
				for (HashMap<String, Object> item : dataSet)
				{
					dataMap = item;
				}

				if (dataStatus == 0)
				{
					MCSUserModel.getSharedInstance(getApplicationContext()).shouldFingerprintOptionEnabled(true);

					// On success with no data item, the method returns before
					// fingerprintLoginEnabled is cleared, before navigation and before the buttons
					// are re-enabled.
					if (null == dataMap)
					{
						return;
					}
					if (dataMap.get(XorStringDecoder.decode("", -84)) != null)
					{
						// The token and subscriber values are stored only when they are present;
						// an absent value leaves the earlier stored value in place.
						MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAuthToken(dataMap.get(XorStringDecoder.decode("", 141)).toString());
					}

					if (dataMap.get(XorStringDecoder.decode("", 4)) != null)
					{
						MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintForSub(dataMap.get(XorStringDecoder.decode("", 10)).toString());
					}

					saveFingerprintPreferences();
				}
				else
				{
					// On failure, the option is disabled and the stored token and subscriber are
					// cleared, so no stale biometric credentials remain.
					MCSUserModel.getSharedInstance(getApplicationContext()).shouldFingerprintOptionEnabled(false);
					MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAuthToken(null);
					MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintForSub(null);
				}

				fingerprintLoginEnabled = false;

				// Next step in priority order: the caller gets RESULT_OK on success, then the
				// landing-page decision when auto-navigating, then a login request when cards
				// exist, and otherwise a provisioning check that requests login whatever its
				// outcome.
				if (launchedForResult && (dataStatus == 0))
				{
					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
				}
				else if (autoNavigate)
				{
					decideLandingPage();
				}
				else if (CardCursorReader.hasCards())
				{
					requestFingerprintLogin();
				}
				else
				{
					checkProvisioningStatus();
				}
			}
			else if (requestCode.equalsIgnoreCase(XorStringDecoder.decode("", 4)))
			{
				checkFingerprintOnStart();
			}

			// Re-enables the controls that submitFingerprintRequest disabled, for every branch
			// that did not return early.
			skipFingerprintText.setEnabled(true);
			acceptFingerprintButton.setEnabled(true);
		}
	}


	/**
	 * Builds the result by concatenating with an empty string, so a missing key gives the text
	 * "null", and a value that is not a HashMap gives "".
	 */
	public String getMapValueAsString(Object value, String key)
	{
		String retVal = "";
		if (value instanceof HashMap)
		{
			HashMap apiResponseMap = (HashMap) value;

			StringBuilder retString = (new StringBuilder()).append("").append(apiResponseMap.get(key));
			retVal = retString.toString();
		}

		return retVal;
	}


	/**
	 * Back navigation is disabled on this screen.
	 */
	@Override
	public void onBackPressed()
	{

	}


	private void decideLandingPage()
	{

		String sharedPrefName = XorStringDecoder.decode("", 65);

		SharedPreferences sharedPreferences = getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE);
		// The flag is stored per subscriber: the preference key is a fixed prefix followed by the
		// current subscriber's credentials.
		boolean mSentUserToUpdateServer = sharedPreferences.getBoolean(XorStringDecoder.decode("", 131) + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), false);

		// The migration screen is opened only when the network is available and this subscriber
		// has not been sent yet; otherwise the decider picks the page and calls
		// proceedToNextScreen.
		if (OnDotAppUtils.isNetworkAvailable(this) && !mSentUserToUpdateServer)
		{
			Intent intent = new Intent(this, UserMigrationSetup.class);
			launchAndFinish(intent);
		}
		else
		{
			LandingPageDecider.getInstance(RequestDispatcher.getInstance()).decide(this, true, this::proceedToNextScreen);
		}
	}


	/**
	 * Called by the landing page decider with the page to show next.
	 *
	 * @param page the page chosen by the decider
	 * @param isMigrationFinished flag passed by the decider
	 */
	private void proceedToNextScreen(LandingPageDecider.NextPage page, boolean isMigrationFinished)
	{
		// The login-completed onboarding event is sent only when the app is not a companion app.
		if (!getResources().getBoolean(R.bool.app_isCompanionApp_enabled))
		{
			AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getAppContext()).onEvent(AppLocationOnBoardingHandler.AppOnBoardingEvents.LOGIN_COMPLETED);
		}

		Intent intent = null;

		if (shouldShowLocationOnboarding())
		{
			AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getAppContext()).onOnBoardingShown();

			// With SDK navigation, the onboarding screen is reached through navigate and no intent
			// is built.
			if (CardAppSDK.isNavigationSupported())
			{
				LandingPageDecider.navigate(new CardAppScreenParams(3));
			}
			else
			{
				intent = new Intent(this, OnboardingSetupScreeen.class);
			}
		}
		else if (OnDotAppUtils.shouldUseSdkNavigation(this) && CardAppSDK.isNavigationSupported())
		{
			CardAppScreenParams rerouteParams = new CardAppScreenParams(1);
			rerouteParams.addParams(XorStringDecoder.decode("", 2835), Boolean.TRUE);
			rerouteParams.addParams(XorStringDecoder.decode("", 8), Boolean.TRUE);
			// The screen parameters carry whether the decider chose the dashboard.
			rerouteParams.addParams(XorStringDecoder.decode("", 1701), (page == LandingPageDecider.NextPage.DASHBOARD));
			LandingPageDecider.navigate(rerouteParams);

		}
		else
		{
			String key = XorStringDecoder.decode("", 21);
			SharedPreferences preferences = getSharedPreferences(key, Context.MODE_PRIVATE);
			// A missing value defaults to -1, which has every bit set in two's complement.
			int channelBits = preferences.getInt(XorStringDecoder.decode("", 5), -1);

			Context context = MCSApplicationInstance.getAppContext();
			boolean isValidReachable = OnDotApiUtils.isBitSet(channelBits, MultiChannelBitPositionProvider.getInstance(context).getEmailBitPosition());
			context = MCSApplicationInstance.getAppContext();
			boolean isValidNonReachable = OnDotApiUtils.isBitSet(channelBits, MultiChannelBitPositionProvider.getInstance(context).getSmsBitPosition());

			// Both flags default to true, so when no preferences are stored the home screen is
			// chosen.
			boolean isReachable = preferences.getBoolean(XorStringDecoder.decode("", 5), true);
			boolean isUserInDiscoveredCountry = preferences.getBoolean(XorStringDecoder.decode("", -9), true);

			// The personal-info screen is opened only when the user is outside the discovered
			// country, both cached entries exist, either the email or the SMS channel bit is set,
			// and the user is marked not reachable.
			if (!isUserInDiscoveredCountry &&
					CachedListStore.getInstance(getApplicationContext()).contains(XorStringDecoder.decode("", 32)) &&
					CachedListStore.getInstance(getApplicationContext()).contains(XorStringDecoder.decode("", 138)) &&
					(isValidReachable || isValidNonReachable) && !isReachable)
			{
				intent = new Intent(this, PersonalInfoScreen.class);
				intent.putExtra(XorStringDecoder.decode("", 4), true);
			}
			else
			{
				intent = OnDotAppUtils.getHomeIntent(this);
				intent.putExtra(XorStringDecoder.decode("", 3), true);
				intent.putExtra(XorStringDecoder.decode("", 1457), true);
				intent.putExtra(XorStringDecoder.decode("", 236), (page == LandingPageDecider.NextPage.DASHBOARD));
				// CLEAR_TOP removes any activities above an existing home instance.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
		}

		// The built intent is started only when SDK navigation is unsupported; launchAndFinish
		// ignores a null intent.
		if (!CardAppSDK.isNavigationSupported())
		{
			launchAndFinish(intent);
		}

		// The SDK listener is notified only when the SDK is enabled and the card app was not the
		// launcher.
		if (OnDotAppUtils.isSdkEnabled() && !isLaunchedFromCardApp())
		{
			CardAppLaunchHelper.getInstance().notifyListener();
		}
	}


	/**
	 * Marks the current subscriber as attempted, so shouldShowFingerprintLogin stays false for
	 * them, then disables the option and clears the stored token and subscriber.
	 */
	private void clearFingerprintCredentials()
	{
		MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAttemptedSubscriberId(MCSUserModel.getSharedInstance(getApplicationContext()).getUniqueSubscriberCredentials());
		MCSUserModel.getSharedInstance(getApplicationContext()).shouldFingerprintOptionEnabled(false);
		MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAuthToken(null);
		MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintForSub(null);
	}


	/**
	 * A null intent does nothing, so the screen stays open. Otherwise the next screen starts, the
	 * subscriber is marked as attempted, this activity finishes, and two package broadcasts are
	 * sent.
	 */
	private void launchAndFinish(Intent intent)
	{
		if (null != intent)
		{
			startActivity(intent);
			// Setting the attempted sub id to last used subscriber id to prevent re-displaying the fingerprint screen
			MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAttemptedSubscriberId(MCSUserModel.getSharedInstance(getApplicationContext()).getUniqueSubscriberCredentials());
			finish();
			sendPackageBroadcast(XorIntKeyStringDecoder.decode(885, ""));
			sendPackageBroadcast(XorIntKeyStringDecoder.decode(715, ""));
		}
	}


	/**
	 * Shows the loading dialog and dispatches with null parameters; the response returns through
	 * onData.
	 */
	private void requestFingerprintLogin()
	{
		try
		{

			showLoading(this);

			if (null == controller)
			{
				controller = new ButtonActionController(this, this);
			}
			controller.dispatch(XorStringDecoder.decode("", 80), null);

		}
		catch (LoginFingerprint$IOException ex)
		{

		}
	}


	private boolean isWeakBiometricOnly()
	{
		try
		{
			// Returns true only when the device has biometric hardware but no strong biometric;
			// any exception counts as false.
			return (getBiometricManager().isDeviceBiometricCapable()) && !getBiometricManager().isStrongBiometricAvailable();
		}
		catch (LoginFingerprint$IOException ex)
		{

		}
		return false;
	}


	private boolean isLaunchedFromCardApp()
	{
		return OnDotAppUtils.isSdkEnabled() && CardAppLauncher.getInstance().getLauncherType() == CardAppLauncher.LauncherType.CARD_APP;
	}


	/**
	 * Saves the preferences first, then chooses between a login request and a provisioning check.
	 * The SDK session is updated afterwards when the SDK is enabled.
	 */
	private void completeFingerprintSetup()
	{
		saveFingerprintPreferences();

		if (CardCursorReader.hasCards())
		{
			requestFingerprintLogin();
		}
		else
		{
			checkProvisioningStatus();
		}

		if (OnDotAppUtils.isSdkEnabled())
		{
			SessionManager.getInstance().updateSession(this);
		}
	}


	private void saveFingerprintPreferences()
	{
		// commit writes synchronously, so the flag is stored before the encrypted value is
		// written.
		sharedPrefs.edit().putBoolean(XorIntKeyStringDecoder.decode(165, ""), true).commit();

		String strBytesNew;

		String strBytes = null;

		// The core cipher is used when it exists. CryptoUtils is the fallback when there is no
		// cipher or it returns null, and its output is trimmed.
		if (null != CardAppCore.getInstance().getCipher(this))
		{
			strBytes = CardAppCore.getInstance().getCipher(this).encrypt(intentKey);
		}

		if (null == strBytes)
		{
			strBytes = CryptoUtils.encryptString(intentKey, this).trim();
		}

		strBytesNew = strBytes;
		sharedPrefs.edit().putString(XorIntKeyStringDecoder.decode(855, ""), strBytesNew).commit();
	}


	private void submitFingerprintRequest()
	{

		if (null == controller)
		{
			controller = new ButtonActionController(this, this);
		}

		// Both controls stay disabled until onData or onError re-enables them, which blocks a
		// second submission while the request is pending.
		acceptFingerprintButton.setEnabled(false);
		skipFingerprintText.setEnabled(false);
		controller.dispatch(XorStringDecoder.decode("", 19), null);
	}


	private String extractResponseValue(Map<String, Object> statusMap)
	{
		String responseStatus = null;
		try
		{
			// Passes a null key, which a HashMap accepts. For a map without a null key, the result
			// is the text "null", and that text becomes the description in the 101 result.
			responseStatus = getMapValueAsString(statusMap, null);
		}
		catch (LoginFingerprint$IOException ex)
		{

		}

		return responseStatus;
	}


	private void performLogin(final Map<String, Object> data)
	{

		try
		{
			// The same request context is passed to the intent factory for every state change.
			ApiRequestContext loginRequestContext = new ApiRequestContext(null, null, null, false);

			LoginManager.login(this, data, new LoginManager.LoginListener()
			{
				// Success and failure have no handling here; only state changes move the screen
				// forward.
				@Override
				public void onSuccess()
				{

				}


				@Override
				public void onFailure(McsResponseStatus error)
				{

				}


				@Override
				public void onStateChanged(State state, McsResponseStatus response)
				{
					Intent nextPageIntent = LoginIntentFactory.createIntent(LoginFingerprint.this, state, loginRequestContext);

					if ((nextPageIntent != null))
					{
						// Adds the biometric-login extra to the next screen only when this
						// subscriber still qualifies.
						if (shouldShowFingerprintLogin())
						{
							nextPageIntent.putExtra(XorIntKeyStringDecoder.decode(173, ""), true);
						}

						// SDK navigation is used only when it is supported and the state's page
						// reference matches the configured screen name; otherwise the activity is
						// started directly.
						boolean isScreenNameConfiguredOnWeb =
								CardAppSDK.isNavigationSupported() && (XorIntKeyStringDecoder.decode(86, "")).equalsIgnoreCase(state.getPageReference());

						if (isScreenNameConfiguredOnWeb)
						{
							final CardAppScreenParams params = new CardAppScreenParams(2);
							String stateKey = XorIntKeyStringDecoder.decode(3, "");
							params.addParams(stateKey, state);
							LandingPageDecider.navigate(params);
						}
						else
						{
							startActivity(nextPageIntent);
						}

						sendPackageBroadcast(XorIntKeyStringDecoder.decode(17, ""));
						sendPackageBroadcast(XorIntKeyStringDecoder.decode(4, ""));
						finish();
					}
					else
					{
						// With no screen for the state, the state id and the current page
						// parameters are sent back, and the reply comes to onData.
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put(XorIntKeyStringDecoder.decode(247, ""), String.valueOf(state.getStateId()));
						params.put(XorIntKeyStringDecoder.decode(1175, ""), pageParams);

						controller.dispatch(XorIntKeyStringDecoder.decode(351, ""), params);
					}
				}
			});
		}
		catch (LoginFingerprint$IOException ex)
		{

		}

	}


	private void authenticateWithBiometric()
	{
		// Clears userCancelled and sets awaitingAuthRetry before prompting, so regaining focus can
		// prompt again until a callback ends the loop.
		userCancelled = false;
		setLocked(launchedForResult);
		awaitingAuthRetry = true;
		getBiometricManager().authenticate(this);
	}


	private void finishWithResult()
	{
		if (returnResultRequested)
		{
			Intent intent = new Intent();
			// The extra carries the flag value, which is always true when this runs.
			intent.putExtra(XorIntKeyStringDecoder.decode(183, ""), returnResultRequested);
			setResult(RESULT_OK, intent);
			finish();
		}
	}


	private void checkProvisioningStatus()
	{
		try
		{
			// Both callbacks request login, so a provisioning failure does not stop the flow.
			ProvisioningStatusHelper.getInstance(RequestDispatcher.getInstance()).checkStatus(new ProvisioningStatusHelper.ProvisioningCallback()
			{
				@Override
				public void onSuccess()
				{
					try
					{
						requestFingerprintLogin();
					}
					catch (LoginFingerprint$IOException ex)
					{
					}
				}


				@Override
				public void onError(CardAppError error)
				{
					try
					{
						requestFingerprintLogin();
					}
					catch (LoginFingerprint$IOException ex)
					{
					}
				}
			});
		}
		catch (LoginFingerprint$IOException ex)
		{

		}
	}


	/**
	 * Decides whether to show the fingerprint confirmation, return a result or move on to the landing page.
	 */
	protected void checkFingerprintOnStart()
	{
		// Outside the SDK, this can only switch the flag on, using the same four conditions as
		// shouldShowFingerprintLogin; it never clears it.
		if (!OnDotAppUtils.isSdkEnabled())
		{
			String subscriberId = MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials();
			String attemptedSubscriberId = MCSUserModel.getSharedInstance(this).getFingerPrintAttemptedSubscriberId();

			if (CachedListStore.getInstance(getApplicationContext()).contains(XorStringDecoder.decode("", 4)) && getBiometricManager().isBiometricAvailable()
					&& (attemptedSubscriberId != null) && !attemptedSubscriberId.equals(subscriberId))
			{
				fingerprintLoginEnabled = true;
			}
		}

		// The confirmation is shown only while prompting is still allowed. Otherwise a requested
		// result is returned, and failing that the landing page is decided.
		if (shouldShowFingerprintLogin() && fingerprintPromptEnabled)
		{
			showConfirmationLayout();
		}
		else if (returnResultRequested)
		{
			finishWithResult();
		}
		else
		{
			decideLandingPage();
		}
	}


	@Override
	public void onBiometricError(int errorCode, CharSequence errString)
	{
		// With error code 106, the retry flag stays set, so the prompt appears again when focus
		// returns.
		if (errorCode == 106)
		{
			awaitingAuthRetry = true;
		}
		else
		{
			// Code 105 also marks the user as cancelled, which blocks focus-driven retries and
			// changes how onData treats weak-biometric devices.
			if (errorCode == 105)
			{
				userCancelled = true;
			}

			// Every error other than 106 stops further prompting before the base class handles the
			// code.
			fingerprintPromptEnabled = false;
			awaitingAuthRetry = false;

			handleErrorCode(errorCode);
		}
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// Re-prompting needs focus, no cancellation and a pending retry; the success and error
		// callbacks clear the retry flag to end this loop.
		if (hasFocus && !userCancelled && awaitingAuthRetry)
		{
			authenticateWithBiometric();
		}
	}


	@Override
	public void onBiometricSuccess()
	{
		awaitingAuthRetry = false;
		fingerprintPromptEnabled = false;
		showLoading(this);
		// finishPending is a base-class field set before submitting the enrolment request.
		finishPending = true;
		submitFingerprintRequest();
	}


	@Override
	public void onClick(View clickedView)
	{
		if (clickedView == acceptFingerprintButton)
		{
			// Devices with only weak biometrics get a dialog instead of the prompt.
			if (isWeakBiometricOnly())
			{
				showNoFingerprintDialog();
			}
			else
			{
				authenticateWithBiometric();
			}

		}
		else if (clickedView == skipFingerprintText)
		{
			userCancelled = true;

			// When auto-navigating, the credentials are cleared and the landing-page decision runs
			// directly.
			if (autoNavigate)
			{
				clearFingerprintCredentials();
				decideLandingPage();
				return;
			}

			// Not launched for a result: the credentials are cleared, prompting is stopped, and a
			// login request or provisioning check runs. Launched for a result: the caller gets
			// RESULT_CANCELED.
			if (!launchedForResult)
			{
				clearFingerprintCredentials();

				showLoading(this);

				fingerprintPromptEnabled = false;

				if (CardCursorReader.hasCards())
				{
					requestFingerprintLogin();
					return;
				}
				checkProvisioningStatus();
				return;
			}
			else
			{
				Intent intent = new Intent();
				setResult(RESULT_CANCELED, intent);
			}

			finish();

		}
		else if (clickedView == cancelButton)
		{
			Intent intent = new Intent();
			// Cancel returns result code 202 and also exits the SDK flow when SDK navigation is
			// supported.
			setResult(202, intent);
			
			if (CardAppSDK.isNavigationSupported())
			{
				SdkUtils.exitFlow(this);
			}

			finish();

		}
		else if (clickedView == nextButton)
		{
			// The Refresh label, set by the WebView client on failures, reloads the page instead
			// of sending the acceptance.
			if ((((Button) clickedView).getText().toString()).equalsIgnoreCase(getString(R.string.app_registration_refresh_text)))
			{
				webView.reload();
				return;
			}

			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put(XorStringDecoder.decode("", 63), pendingSubscriberId);
			params.put(XorStringDecoder.decode("", 103), pageParams);

			// Sends the acceptance with the current subscriber id and page parameters; the
			// response is handled in onData.
			controller.dispatch(XorStringDecoder.decode("", 3), params);
		}
	}


	@Override
	public void onError()
	{
		super.onError();
		// Re-enables the controls disabled by submitFingerprintRequest, so the user can try again
		// after a failed request.
		acceptFingerprintButton.setEnabled(true);
		skipFingerprintText.setEnabled(true);
		dismissLoadingDialog();
	}


	@Override
	protected void onPause()
	{
		try
		{
			super.onPause();
			// Dismisses the loading dialog so it does not outlive the visible screen.
			dismissLoadingDialog();
		}
		catch (LoginFingerprint$IOException ex)
		{

		}
	}


	@Override
	protected void onPostResume()
	{
		try
		{
			super.onPostResume();
			super.scheduleFocus(1000L);
		}
		catch (LoginFingerprint$IOException ex)
		{
		}
	}


	/**
	 * Shows the icon that matches the biometric type of the device.
	 */
	protected void loadBiometricIcon()
	{

		ImageView img = (ImageView) findViewById(R.id.fingerprint_icon);

		OnDotAppUtils.Biometric biometric = OnDotAppUtils.getBiometricType(this);

		// A biometric type that matches none of the three values leaves the layout's default icon.
		if (biometric == OnDotAppUtils.Biometric.FINGERPRINT)
		{
			img.setImageDrawable(getDrawable(R.drawable.ic_fingerprint_id));
		}
		else if (biometric == OnDotAppUtils.Biometric.FACE)
		{
			img.setImageDrawable(getDrawable(R.drawable.ic_face_id));
		}
		else if (biometric == OnDotAppUtils.Biometric.FACE_AND_FINGERPRINT)
		{
			img.setImageDrawable(getDrawable(R.drawable.ic_face_and_fingerprint_id));
		}
	}


	/**
	 * Loads the bank logo image if one is stored for the default group.
	 */
	protected void loadBankLogo() {

		String group = getApplicationContext().getString(R.string.app_default_group_id);

		String bankLogo = AssetStrings.getInstance().getPrefixedString(this, getString(R.string.app_login_bankLogoImage_value), group);

		// An empty asset string skips the logo, and a null bitmap leaves the default image in
		// place.
		if (!bankLogo.equalsIgnoreCase(""))
		{
			String bankLogoImage = AssetStrings.getInstance().getPrefixedString(this, getString(R.string.app_login_bankLogoImage_value), group);
			Bitmap logo = loadBitmap(bankLogoImage);
			if (logo != null)
			{
				((ImageView) findViewById(R.id.logo)).setImageBitmap(logo);
			}
		}
	}
}
