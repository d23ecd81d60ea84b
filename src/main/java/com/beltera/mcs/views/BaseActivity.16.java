package com.beltera.mcs.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.controller.DashboardController;
import com.beltera.mcs.controller.SearchController;
import com.beltera.mcs.controller.ShareController;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceJourneyManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.interfaces.LinkListener;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.PushActionHandler;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.AppStateHelper;
import com.beltera.mcs.utils.FeatureFlags;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import com.beltera.mcs.views.cards.UnmanagedCardsInfoActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.dynamiclink.CardHubWebViewActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkDetailWebView;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkListener;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks, DataListener,
		NavigationView.OnNavigationItemSelectedListener, CardIssuanceListener, ActivityResultHelper.ResultCallback {

	protected BaseController controller;
	boolean isMenuOpen;
	DynamicLinkListener dynamicLinkLayout;
	protected RelativeLayout rootLayout;
	protected FrameLayout contentFrame;

	private BroadcastReceiver sessionReceiver;
	private BroadcastReceiver alertReceiver;
	protected ProgressBar progressBar;
	private View.OnClickListener clickListener;
	protected boolean fromLanding;
	protected boolean finishPending = false;
	protected boolean busy2 = false;
	private boolean flagR;
	protected boolean flagI = false;
	protected boolean isLocked;

	protected boolean isConfigChanging = false;
	protected boolean isPaused2 = false;
	public AppLogger logger = new AppLogger();

	protected boolean isFinishing;

	boolean isBackEnabled = true;
	protected boolean exitOnBack;
	private BroadcastReceiver receiver;
	LoadingDialog helper;
	boolean hasClickToCallIntent;
	boolean dialogSuppressed;
	protected boolean emulatorDetected;
	private ActivityResultHelper dataHelper;
	protected boolean busy = false;
	protected LinkListener callbacks;

	@Override
	public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
		logger.logError(
				XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 454 / 127),
				XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 35 * 7));
		this.isMenuOpen = false;
		String message = null;
		if (requestCode == 1234) {

			if (resultCode == Activity.RESULT_CANCELED) {
				String strTmp = Integer.parseInt("") != 0 ? null : getResources().getString(R.string.msg_google_play_service_required);
				this.showMessage(strTmp, false);

				final String finalStr = XorStringDecoder.decode("", 4);
				try {
					Intent intent = new Intent(XorStringDecoder.decode("", 396 / 66),
							Uri.parse(XorStringDecoder.decode("", 508 / 127) + finalStr));
					// FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
					intent.setFlags(276824064);
					startActivity(intent);
				} catch (ActivityNotFoundException anfe) {
					Intent intent = new Intent(XorStringDecoder.decode("", 793),
							Uri.parse(XorStringDecoder.decode("", 380 / 95) + finalStr));
					intent.setFlags(276824064);
					startActivity(intent);
				}
			}

		} else if (requestCode == 1235) {
			if (resultCode == Activity.RESULT_CANCELED)
				this.showMessage(getResources().getString(R.string.msg_security_provider_not_uptodate), false);
		} else if (requestCode == 1020) {
			if (resultCode == 100) {
				this.showMessage(data.getStringExtra(XorStringDecoder.decode("", 165)), true);
			}
		} else if (requestCode == 1007) {
			if (this instanceof LandingPageActivity) {
				if (resultCode != Activity.RESULT_OK)
					finish();
			} else if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(XorStringDecoder.decode("", -20), false)) {
				if (PushActionHandler.getSharedInstance().isNavigatingViaPush()) {
					PushActionHandler.getSharedInstance().sendBroadCast(this);
				}
			}
		} else if (resultCode == 1013) {
			if (this instanceof UnmanagedCardsInfoActivity) {
				((UnmanagedCardsInfoActivity) this).onCallBackResult();
				return;
			}

			if (data.getExtras() == null || !data.getExtras().containsKey(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 53 * 25))) {
				return;
			} else {
				hasClickToCallIntent = true;
				boolean isInitCall = ClickToCallManager.getInstance().isCallInitiated(this);
				if (isInitCall && controller instanceof DashboardController) {
					this.sendEmptyRequest();
				}

				if (this.controller != null && (this.controller instanceof SearchController || this.controller instanceof DashboardController)) {
					this.postDeviceInfo();
				}

				message = data.getStringExtra(XorStringDecoder.decode("", 55));

				if (TextUtils.isEmpty(message)) {
					return;
				}
			}
		} else if (resultCode == 1014 || resultCode == 1017 || resultCode == 1017) {
			if (data.getExtras() != null && data.getExtras().containsKey(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 9 + 36))) {
				message = data.getStringExtra(XorStringDecoder.decode("", 91));
				if (!TextUtils.isEmpty(message)) {
					final boolean needToBackToMyCards = data.getBooleanExtra(XorStringDecoder.decode("", 135), false);
					if (needToBackToMyCards) {
						showErrorDialog(message);
						return;
					}
					showOkDialog(message, false, true);
				}
			}
			return;
		} else if (resultCode == 10101) {
			controller = new ShareController(this, this);
			controller.register();
			controller.dispatch(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 403 / 71), null);
			return;
		} else if (resultCode != 1016) {
			if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
				final String phoneNumber = data.getStringExtra(XorStringDecoder.decode("", -50 - 23));
				this.onLinkHandled(this.extractDigits(Integer.parseInt("") != 0 ? null : phoneNumber));
				return;
			}
			if (requestCode == 1012) {
				if (this instanceof DynamicLinkDetailWebView) {
					((DynamicLinkDetailWebView) this).onReceiveActivityResult(requestCode, resultCode, data);
				} else if (this instanceof CardHubWebViewActivity) {
					((CardHubWebViewActivity) this).onReceiveActivityResult(requestCode, resultCode, data);
				}
			}
			return;
		} else {
			message = data.getStringExtra(XorStringDecoder.decode("", 735));
			if (TextUtils.isEmpty(message))
				return;
		}
		if (message != null) {
			this.showAlertDialog((DialogCallback) null, this.getString(R.string.app_appName_value), message, this.getString(R.string.app_global_ok_text), (String) null, (String) null);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		try {
			this.unregisterAllReceivers();
		} catch (java.lang.Exception e) {
			logger.logDebug(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 22 + 101), e.getMessage());
		}
	}

	@Override
	protected void onPostResume() {
		try {
			super.onPostResume();
			Runnable runnable;
			if (Integer.parseInt("") != 0) {
				runnable = null;
			} else {
				runnable = () -> this.requestInitialFocus();
			}
			Executors.newSingleThreadScheduledExecutor().schedule(runnable, 500L, TimeUnit.MILLISECONDS);
		} catch (BaseActivity.Exception e) {
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		try {
			super.onRestoreInstanceState(savedInstanceState);
			this.dialogSuppressed = savedInstanceState.getBoolean(XorIntKeyStringDecoder.decode(139, ""));
		} catch (BaseActivity.Exception e) {
		}
	}

	@Override
	protected void onResume() {
		if (FeatureFlags.isActive()) {
			System.exit(5);
		}
		if(FeatureFlags.isEnabled()) {
			System.exit(-5);
		}

		super.onResume();

		if (this.isFinishing || emulatorDetected) {
			return;
		}

		if (this.helper != null && this.helper.isShowing()) {
			this.helper.dismiss();
		}

		if (!(this instanceof CardDetailFragmentActivity) && !(this instanceof CardHubWebViewActivity)) {
			DynamicLinkManager.getInstance().setViewListener(dynamicLinkLayout);
		}
		this.busy = false;

		if (this.getResources().getBoolean(R.bool.app_global_googleAppVerify_enabled))

			this.setLoadingState(true);
		else {
			this.onResumeCheck();

			BaseActivity activity = null;
			if (Integer.parseInt("") == 0) {
				this.registerLogoutReceiver();
				activity = this;
			}
			AppRatingPromptHandler.getInstance((Context) activity).setActivity(this);

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		try {
			super.onSaveInstanceState(outState);

			outState.putBoolean(XorIntKeyStringDecoder.decode(3, ""), true);
		} catch (BaseActivity.Exception e) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (!this.busy) {
			AppStateHelper.broadcastAppState(this);
			this.busy = true;
		}

		try {
			if (this.controller != null) {
				this.controller.unregister();
			}
			unregisterAllReceivers();
		} catch (java.lang.Exception e) {
			logger.logDebug(XorIntKeyStringDecoder.decode(35 * 57, Integer.parseInt("") != 0 ? null : ""), e.getMessage());
		}
	}

	@Override
	public void onError() {
		Context context = null;
		if (Integer.parseInt("") == 0) {
			this.isLocked = false;
			context = this;
		}
		this.showMessage(context.getString(R.string.app_global_serverUnreachable_text), false);
		if (this instanceof CardDetailFragmentActivity) {
			if (this.isPaused2) {
				((CardDetailFragmentActivity) this).onServerUnreachable();
				this.isPaused2 = false;
			}
		}
	}

	@Override
	public void onNetworkError(String message) {
	}

	@Override
	public void onReady() {
	}

	@Override
	public void onQuit() {
		if (this.controller != null) {
			this.controller.reset();
		}
	}

	@Override
	public void onUpdateComplete(String message) {
		try {
			this.updateProgressView(View.VISIBLE, View.GONE, View.VISIBLE, null);
		} catch (BaseActivity.Exception e) {
		}
	}

	@Override
	public void onUpdateProgress() {
		if (!isConfigChanging && !finishPending) {
			if (!(this instanceof LoginFingerprint))
				this.updateProgressView(View.GONE, View.VISIBLE, View.VISIBLE, null);

		}
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		try
		{
			int itemId = item.getItemId();
			if(this instanceof HomeCountryEditActivity && callbacks.isActive()){
				callbacks.onMenuItemSelected(itemId);
				return true;
			}
			return this.handleMenuItem(itemId);
		}
		catch (BaseActivity.Exception exception)
		{
			return false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean processed = true;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (this.fromLanding && !OnDotAppUtils.isMenuDisabled()) {
				this.toggleDrawer();
			}
		} else {
			processed = super.onKeyDown(keyCode, event);
		}

		return processed;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data){ try{onLoadFinished2(loader,(Cursor) data);}catch(BaseActivity.Exception ex){}}

	@Override
	public void onLoaderReset(Loader loader) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 1111:
				boolean locationPermissionStatus = false;
				boolean validLocationPermissions = false;
				for (int i = 0; i < permissions.length; i++) {
					if (!validLocationPermissions) {
						validLocationPermissions = shouldDisableLocation(permissions[i], grantResults[i]);
					}

					if (!locationPermissionStatus) {
						locationPermissionStatus = permissionGrantedStatus(permissions[i], grantResults[i]);
					}

				}

				if (validLocationPermissions && locationPermissionStatus) {
					this.notifyListener(true);
					this.checkLocationPermissions(false, true);
				} else {
					if (Integer.parseInt("")==0){
						this.notifyListener(false);
						this.clearStoredSession();}

					for (int i = 0; i < permissions.length; i++) {
						if (grantResults[i] == -1
								&& !shouldShowRequestPermissionRationale(permissions[i])) {
							this.showLoadingDialog();
						}
					}
				}
				break;
			case 1114:
				for (int i = 0; i < permissions.length; i++) {
					if (permissions[i].equalsIgnoreCase(XorStringDecoder.decode("",  -60 / -15)) || permissions[i].equalsIgnoreCase(XorStringDecoder.decode("", -27))) {
						CardIssuanceJourneyManager.getInstance().beginFlow(this, grantResults[i] == 0);
					}
				}
				break;
			case 1115:
				if (grantResults.length > 0) {
					switch (grantResults[0]) {
						case 0:
							break;

						case -1:
							if (shouldShowRequestPermissionRationale(XorStringDecoder.decode("", Integer.parseInt("") == 0 ? 81 - 76 : 1))) {
								new AppLogger().logError(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 636 / 199), XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 30 - 59));
							} else {
								new AppLogger().logError(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 55 * 61), XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", -26 - -49));
							}
							break;
					}
				}
				break;
			default:
				break;
		}
	}
}
