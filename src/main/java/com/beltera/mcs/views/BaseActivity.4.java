package com.beltera.mcs.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.KeyStringDecoder;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.constants.LogoutState;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.http.SessionStore;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.interfaces.LinkListener;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.PushActionHandler;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.sdk.internal.SessionManager;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.account.AccountDisabledActivity;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkComponent;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkComponentListener;
import com.beltera.mcs.widgets.BlockingInputDialog;
import com.beltera.mcs.widgets.CustomAlertDialog;
import notification.IntentDispatcher;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements
		LoaderManager.LoaderCallbacks, DataListener,
		NavigationView.OnNavigationItemSelectedListener, CardIssuanceListener, ActivityResultHelper.ResultCallback {

	public static boolean companionMode;
	private BroadcastReceiver finishReceiver;
	private BroadcastReceiver fingerprintReceiver;
	protected boolean navigationEnabled;
	protected boolean isLandingPage;
	protected boolean isLocked;
	protected boolean biometricSetupDone;
	protected boolean fromLanding;
	TextView titleView;
	CustomAlertDialog alertDialog;
	BlockingInputDialog confirmDialog;
	protected RelativeLayout rootLayout;
	protected RelativeLayout bottomLayout;
	protected LinearLayout bottomNavBar;
	protected FrameLayout contentFrame;
	protected ImageView iconView;
	protected ImageView backgroundView;
	protected ImageView actionView;
	private LocationToggleListener dialogListener;
	public TextView messageView;
	private ActivityResultHelper navigationHelper;
	protected TextView homeButtonView;
	protected ProgressBar progressBar;
	LoadingDialog helper;
	private Dialog dialog;
	protected LinkListener callbacks;
	protected Resources resources;
	private BroadcastReceiver logoutReceiver;
	private BroadcastReceiver receiver;
	protected boolean busy = false;
	private boolean skipBroughtToFrontFinish = false;
	protected boolean isPaused = false;
	protected boolean isFinishing = false;
	public AppLogger logger = new AppLogger();
	DialogInterface.OnCancelListener cancelListener;
	private View.OnClickListener clickListener;
	private boolean stateRestored;
	protected final BroadcastReceiver connectivityReceiver;
	DynamicLinkComponent dynamicLinkLayout;
	public DynamicLinkComponentListener dynamicLinkHandler;

	// Handles the find us, contact us and info buttons of the landing screen
	private void handleLandingButtonClick(View view) {
		int id = view.getId();
		String guard = "";
		int parsed = Integer.parseInt("");
		int appNameRes = 1;
		String okText = null;
		MCSUserModel model;
		if (parsed != 0) {
			id = 1;
			model = null;
		} else {
			model = MCSUserModel.getSharedInstance(this);
		}
		String fiToken = model.getFiToken();
		if (id == 0) {
			return;
		}
		int findUsButtonId = R.id.button_landing_find_us_button;
		String nextGuard = "";
		int argIndex = 0;
		String title;
		String message;
		if (id == findUsButtonId) {
			if (!getResources().getBoolean(R.bool.app_landingpage_showFindUsAlertBeforeLogin_enabled)
					|| !fiToken.equals("") && !fiToken.equalsIgnoreCase(XorStringDecoder.decode("", 34))) {
				openAtmLocator(0);
				return;
			}
			int step;
			String stepGuard;
			if (Integer.parseInt("") != 0) {
				step = 14;
				stepGuard = "";
				title = null;
			} else {
				title = getString(R.string.app_appName_value);
				step = 8;
				stepGuard = "";
			}
			int state;
			if (step != 0) {
				message = getString(R.string.contact_message);
				stepGuard = "";
				state = 0;
			} else {
				state = step + 8;
				message = null;
			}
			Object[] formatArgs;
			Object[] argsArray;
			if (Integer.parseInt(stepGuard) != 0) {
				state += 6;
				formatArgs = null;
				nextGuard = stepGuard;
				argsArray = null;
			} else {
				argsArray = new Object[1];
				state += 13;
				formatArgs = argsArray;
			}
			Context context;
			int stage;
			if (state != 0) {
				appNameRes = R.string.app_appName_value;
				context = this;
				stage = 0;
			} else {
				context = null;
				guard = nextGuard;
				stage = state + 10;
				argIndex = 1;
			}
			if (Integer.parseInt(guard) != 0) {
				stage += 6;
			} else {
				argsArray[argIndex] = context.getString(appNameRes);
				message = String.format(message, formatArgs);
				stage += 8;
			}
			if (stage != 0) {
				okText = getString(R.string.app_global_ok_text);
			}
		} else {
			if (id != R.id.button_landing_contact_us_button) {
				if (id == R.id.button_landing_info) {
					Intent intent = new Intent(getApplicationContext(), AppInfo.class);
					getNavigationHelper().startForResult(intent, 0, this);
				}
				return;
			}
			if (!getResources().getBoolean(R.bool.app_landingpage_showContactUsAlertBeforeLogin_enabled)
					|| !fiToken.equals("") && !fiToken.equals(XorStringDecoder.decode("", 3))) {
				openContactUs(false);
				return;
			}
			int step;
			String stepGuard;
			if (Integer.parseInt("") != 0) {
				stepGuard = "";
				title = null;
				step = 5;
			} else {
				title = getString(R.string.app_appName_value);
				step = 10;
				stepGuard = "";
			}
			if (step != 0) {
				message = getString(R.string.contact_message);
				stepGuard = "";
				step = 0;
			} else {
				step += 12;
				message = null;
			}
			Object[] formatArgs;
			if (Integer.parseInt(stepGuard) != 0) {
				step += 10;
				formatArgs = null;
			} else {
				formatArgs = new Object[1];
				step += 4;
				stepGuard = "";
			}
			Context context;
			int stage;
			if (step != 0) {
				appNameRes = R.string.app_appName_value;
				context = this;
				stage = 0;
			} else {
				stage = step + 7;
				guard = stepGuard;
				argIndex = 1;
				context = null;
			}
			if (Integer.parseInt(guard) != 0) {
				stage += 13;
			} else {
				formatArgs[argIndex] = context.getString(appNameRes);
				message = String.format(message, formatArgs);
				stage += 5;
			}
			if (stage != 0) {
				okText = getString(R.string.app_global_ok_text);
			}
		}
		showAlertDialog((DialogCallback) null, title, message, okText, (String) null, (String) null);
	}

	// Consumes the event without further handling
	private static boolean consumeClick(View view) {
		return true;
	}

	private void completeLaunch(boolean layoutFlag) {
		Resources appResources = getResources();
		int step;
		if (Integer.parseInt("") != 0) {
			step = 8;
		} else {
			setCompanionMode(appResources.getBoolean(R.bool.app_isCompanionApp_enabled));
			step = 6;
		}
		Activity activity;
		if (step != 0) {
			checkIntentExtras();
			activity = this;
		} else {
			activity = null;
		}
		activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		// 0x400000 is Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
		if (!skipBroughtToFrontFinish && this instanceof LandingPageActivity && (getIntent().getFlags() & 0x400000) != 0
				&& !getIntent().hasExtra(KeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 3, ""))) {
			finish();
		} else {
			initLayout(layoutFlag);
		}
	}

	private HashMap<String, Object> getLastItem(Map<String, Object> map) {
		try {
			Iterator iterator = ((ArrayList) (Integer.parseInt("") != 0 ? null
					: map.get(XorStringDecoder.decode("", 6)))).iterator();
			HashMap item = null;
			while (iterator.hasNext()) {
				item = (HashMap) iterator.next();
			}
			return item;
		} catch (BaseActivity.Exception e) {
			return null;
		}
	}

	private void toggleHomeButton(int state) {
		try {
			int visibility;
			if (state == 0) {
				if (OnDotAppUtils.isSdkMode()) {
					return;
				}
				visibility = 8;
			} else {
				if (TextUtils.isEmpty(homeButtonView.getText().toString())) {
					return;
				}
				visibility = 0;
			}
			setViewVisibility(visibility, homeButtonView);
		} catch (BaseActivity.Exception e) {}
	}

	private void setHomeButtonVisibility(int visibility) {
		if (OnDotAppUtils.isSdkMode() && getClass() != OnDotAppUtils.getSdkHomeActivity(this).getClass()
				&& !(this instanceof LoginActivity) && navigationEnabled) {
			TextView button = homeButtonView;
			String guard = "";
			int parsed = Integer.parseInt("");
			View target = null;
			button.setText(parsed != 0 ? null : getString(R.string.sdk_home_button_text));
			View buttonView = homeButtonView;
			int parsedAgain = Integer.parseInt("");
			String nextGuard = "";
			int step;
			String stepGuard;
			String description;
			if (parsedAgain != 0) {
				step = 14;
				stepGuard = "";
				description = null;
			} else {
				description = getString(R.string.sdk_home_button_text_desc);
				stepGuard = "";
				step = 2;
			}
			int importance = 0;
			if (step != 0) {
				buttonView.setContentDescription(description);
				buttonView = homeButtonView;
				stepGuard = "";
				step = 0;
			} else {
				step += 10;
			}
			BaseActivity activity;
			if (Integer.parseInt(stepGuard) != 0) {
				step += 7;
				activity = null;
				nextGuard = stepGuard;
			} else {
				buttonView.setVisibility(visibility);
				step += 11;
				activity = this;
			}
			if (step != 0) {
				// 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED
				activity.homeButtonView.sendAccessibilityEvent(8);
			} else {
				guard = nextGuard;
			}
			if (Integer.parseInt(guard) == 0) {
				target = homeButtonView;
				importance = 1;
			}
			target.setImportantForAccessibility(importance);
			homeButtonView.setFocusable(true);
		} else if (!OnDotAppUtils.isSdkMode()) {
			homeButtonView.setVisibility(visibility);
		}
	}

	private void onScreenShown() {
		if (OnDotAppUtils.isAccessibilityEnabled(getApplicationContext())) {
			messageView.requestFocus();
			messageView.sendAccessibilityEvent(8);
		}
		if (!(this instanceof LandingPageActivity) && !(this instanceof LoginActivity)
				&& !(this instanceof LoginFingerprint)) {
			startAppService();
		}
	}

	private void showConfirmDialog() {
		if (!isFinishing()) {
			Dialog confirm = this.confirmDialog;
			if (confirm != null) {
				confirm.show();
			}
		}
	}

	public static void setCompanionMode(boolean companionMode) {
		BaseActivity.companionMode = companionMode;
	}

	private void openLocationServiceIntro() {
		Intent intent = new Intent(getApplicationContext(), LocationServiceIntroductionHelp.class);
		int parsed = Integer.parseInt("");
		ActivityResultHelper resultHelper = null;
		if (parsed != 0) {
			intent = null;
		} else {
			resultHelper = getNavigationHelper();
		}
		resultHelper.startForResult(intent, 1098, this);
	}

	private void openPasscode() {
		Intent intent = new Intent(getApplicationContext(), PasscodeActivity.class);
		String guard = "";
		int parsed = Integer.parseInt("");
		ActivityResultHelper resultHelper = null;
		int step;
		String stepGuard;
		if (parsed != 0) {
			step = 4;
			stepGuard = "";
			intent = null;
		} else {
			// 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
			intent.setFlags(131072);
			stepGuard = "";
			step = 12;
		}
		if (step != 0) {
			intent.putExtra(XorStringDecoder.decode("", 6), 0);
		} else {
			guard = stepGuard;
		}
		(Integer.parseInt(guard) == 0 ? getNavigationHelper() : resultHelper).startForResult(intent, 1007, this);
	}

	private void handlePushTarget(String target) {
		if (!TextUtils.isEmpty(target)) {
			int parsed = Integer.parseInt("");
			ActivityResultHelper resultHelper = null;
			if ((parsed != 0 ? null : KeyStringDecoder.decode(4, "")).equalsIgnoreCase(target)
					&& !SessionStore.getSessionId(this).equalsIgnoreCase("")) {
				Context applicationContext = getApplicationContext();
				CachedListStore store;
				int base;
				int offset;
				if (Integer.parseInt("") != 0) {
					store = null;
					base = 0;
					offset = 0;
				} else {
					store = CachedListStore.getInstance(applicationContext);
					base = 47;
					offset = 56;
				}
				if (store.getBoolean(KeyStringDecoder.decode(base - offset, "")) && isBiometricNotAvailable()) {
					Intent intent = new Intent(getApplicationContext(), PasscodeActivity.class);
					if (!(this instanceof PasscodeActivity)) {
						intent.setFlags(131072);
					}
					intent.putExtra(KeyStringDecoder.decode(135, ""), 0);
					(Integer.parseInt("") == 0 ? getNavigationHelper() : resultHelper).startForResult(intent, 1007, this);
					return;
				}
			}
		}
		if (PushActionHandler.getSharedInstance().isNavigatingViaPush()) {
			PushActionHandler.getSharedInstance().sendBroadCast(this);
		}
	}

	private void onResumeCheck() {
		boolean logoutPending = OnDotAppUtils.isLogoutPending(getApplicationContext());
		String tag = null;
		if (logoutPending) {
			OnDotAppUtils.setLogoutPending(getApplicationContext(), false);
			if (OnDotAppUtils.isSdkMode()) {
				showLoading(this);
				SessionManager.getInstance().endSession(this);
				return;
			}
			openLandingScreen(false, false, null, null);
		} else {
			isLandingPage = this instanceof LandingPageActivity;
			handleLaunchState();
		}
		if (navigationEnabled && !OnDotAppUtils.isSdkMode()) {
			updateNavigationMenu();
		}
		try {
			refreshViews();
		} catch (java.lang.Exception e) {
			int key;
			int step;
			AppLogger appLogger;
			if (Integer.parseInt("") != 0) {
				key = 0;
				step = 5;
				appLogger = null;
			} else {
				appLogger = logger;
				step = 9;
				tag = "";
				key = 33;
			}
			if (step != 0) {
				key += 63;
				tag = XorStringDecoder.decode(tag, key);
			}
			appLogger.error(tag, e.getMessage());
		}
		if (!(this instanceof PasscodeActivity)) {
			setCursorVisibilityRecursive(rootLayout, false);
		}
	}

	private void notifyListener(boolean enabled) {
		LocationToggleListener listener = this.dialogListener;
		if (listener != null) {
			listener.onLocationToggle(enabled);
		}
	}

	private void registerFinishReceiver() {
		try {
			BroadcastReceiver newReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (!BaseActivity.this.isFinishing()) {
						BaseActivity.this.finish();
					}
				}
			};
			IntentDispatcher dispatcher;
			if (Integer.parseInt("") != 0) {
				dispatcher = null;
			} else {
				finishReceiver = newReceiver;
				dispatcher = IntentDispatcher.getInstance(this);
			}
			dispatcher.registerReceiver(finishReceiver, new IntentFilter(KeyStringDecoder.decode(183,
					"")));
		} catch (BaseActivity.Exception e) {}
	}

	private void showAlertIfMessage(String message) {
		try {
			if (!isFinishing() && alertDialog != null && message != null && message.length() > 0) {
				alertDialog.show();
			}
		} catch (BaseActivity.Exception e) {}
	}

	private void registerFingerprintResetReceiver() {
		BroadcastReceiver newReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				try {
					Context activityContext = BaseActivity.this;
					int step;
					String guard;
					MCSUserModel model;
					if (Integer.parseInt("") != 0) {
						step = 13;
						guard = "";
						model = null;
					} else {
						model = MCSUserModel.getSharedInstance(activityContext.getApplicationContext());
						guard = "";
						step = 5;
					}
					Context modelContext;
					if (step != 0) {
						model.setFingerPrintAuthToken(null);
						modelContext = BaseActivity.this;
						guard = "";
					} else {
						modelContext = null;
					}
					(Integer.parseInt(guard) != 0 ? null : MCSUserModel.getSharedInstance(modelContext.getApplicationContext()))
							.setFingerPrintForSub(null);
					if (intent.hasExtra(KeyStringDecoder.decode(211, ""))
							&& intent.getBooleanExtra(KeyStringDecoder.decode(5, ""), false)) {
						String stringExtra = intent.getStringExtra(KeyStringDecoder.decode(96, ""));
						onAccountDisabled(stringExtra);
					} else if (intent.hasExtra(KeyStringDecoder.decode(17, ""))) {
						String stringExtra = intent.getStringExtra(KeyStringDecoder.decode(4, ""));
						BaseActivity activity;
						if (Integer.parseInt("") != 0) {
							activity = null;
							stringExtra = null;
						} else {
							activity = BaseActivity.this;
						}
						activity.showAlertDialog((DialogCallback) null, BaseActivity.this.getString(R.string.app_appName_value),
								stringExtra, BaseActivity.this.getString(R.string.app_global_ok_text), (String) null,
								(String) null);
					}
				} catch (BaseActivity.Exception e) {}
			}
		};
		IntentDispatcher dispatcher;
		if (Integer.parseInt("") != 0) {
			dispatcher = null;
		} else {
			fingerprintReceiver = newReceiver;
			dispatcher = IntentDispatcher.getInstance(this);
		}
		dispatcher.registerReceiver(fingerprintReceiver, new IntentFilter(XorStringDecoder.decode("", 6)));
	}

	private void registerLogoutReceiver() {
		BroadcastReceiver newReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (!(BaseActivity.this instanceof CardDetailFragmentActivity)) {
					if (OnDotAppUtils.isSdkMode()) {
						BaseActivity activity = BaseActivity.this;
						if (Integer.parseInt("") == 0) {
							activity.showLoading(BaseActivity.this);
						}
						SessionManager.getInstance().endSession(context);
						return;
					}
					if (!LogoutState.isInProgress()) {
						boolean defaultFlag = true;
						LogoutState.setInProgress(true);
						int parsed = Integer.parseInt("");
						String noMessage = null;
						PushNavHander navHandler = parsed != 0 ? null : PushNavHander.getSharedInstance(context);
						boolean extraFlag = false;
						navHandler.logoutWhileNavigating(false);
						if (PushNavHander.getSharedInstance(context).isNavigatingViaPush()) {
							PushNavHander.getSharedInstance(context).logoutWhileNavigating(true);
						}
						BaseActivity activity = BaseActivity.this;
						int step;
						if (Integer.parseInt("") != 0) {
							step = 12;
						} else {
							extraFlag = intent.getBooleanExtra(XorStringDecoder.decode("", 3599), false);
							step = 6;
							defaultFlag = false;
						}
						activity.openLandingScreen(defaultFlag, extraFlag,
								step != 0 ? intent.getStringExtra(XorStringDecoder.decode("", -1)) : noMessage,
								intent.getStringExtra(XorStringDecoder.decode("", 72)));
					}
				}
			}
		};
		IntentDispatcher dispatcher;
		if (Integer.parseInt("") != 0) {
			dispatcher = null;
		} else {
			logoutReceiver = newReceiver;
			dispatcher = IntentDispatcher.getInstance(this);
		}
		dispatcher.registerReceiver(logoutReceiver, new IntentFilter(XorStringDecoder.decode("",
				-26)));
	}

	private void onAccountDisabled(String message) {
		if (!getResources().getBoolean(R.bool.app_isCompanionApp_enabled) && !OnDotAppUtils.isSdkMode()) {
			if (this instanceof LoginActivity) {
				dismissLoadingDialog();
				int parsed = Integer.parseInt("");
				BaseActivity activity = null;
				if (parsed == 0) {
					activity = this;
				}
				activity.showAlertDialog((DialogCallback) null, activity.getString(R.string.app_appName_value), message,
						getString(R.string.app_global_ok_text), (String) null, (String) null);
			} else {
				openLandingScreen(false, false, message, "");
			}
		} else {
			MCSUserModel.getSharedInstance(this).resetValues();
			clearUserSession();
			if (!(this instanceof LoginActivity)) {
				sendLocalBroadcast();
			}
			startActivity(AccountDisabledActivity.createIntent(this));
		}
	}
}
