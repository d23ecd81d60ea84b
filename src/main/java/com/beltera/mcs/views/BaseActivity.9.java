package com.beltera.mcs.views;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.interfaces.LinkListener;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.BottomBarItem;
import com.beltera.mcs.model.FraudAlert;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.AppConfig;
import com.beltera.mcs.utils.AppStateHelper;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.DynamicLinkCallback;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import json.JsonMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import util.AgentHooks;
import util2.StringUtils;

public abstract class BaseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, DataListener,
		NavigationView.OnNavigationItemSelectedListener, CardIssuanceListener, ActivityResultHelper.Listener {
	protected boolean biometricEnabled;
	protected LinearLayout bottomNavBar;
	protected TextView titleView2;
	protected ProgressBar progressBar;
	protected TextView connectingText;
	protected LinkListener callbacks;
	protected boolean isBusy = false;
	protected boolean isWaiting = false;
	public AppLogger logger = new AppLogger();
	PushNotificationDialogButtonListener dialogButtonListener;
	private View.OnClickListener clickListener;

	public void openDynamicLink(String url, String type, String name, final DynamicLinkCallback callback) {
		try {
			if (type.equalsIgnoreCase(XorIntKeyStringDecoder.decode(369, ""))
					|| type.equalsIgnoreCase(XorIntKeyStringDecoder.decode(6, ""))) {
				DynamicLinkManager.getInstance().requestLink(type, name, callback);
			} else if (type.equalsIgnoreCase(XorIntKeyStringDecoder.decode(3477, ""))) {
				DynamicLinkManager.getInstance().requestCustomLink(type, name, callback);
			} else if (type.equalsIgnoreCase(XorIntKeyStringDecoder.decode(1, ""))) {
				DynamicLinkManager.getInstance().requestShortLink(type, name, callback);
			} else if (type.equalsIgnoreCase(XorIntKeyStringDecoder.decode(136, ""))
					|| type.equalsIgnoreCase(XorIntKeyStringDecoder.decode(1485, ""))
					|| type.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, ""))) {
				DynamicLinkManager.getInstance().launchLink(type, name, callback);
			} else {
				if (TextUtils.isEmpty(name)) {
					DynamicLinkManager.getInstance().registerCallback(type, name, callback);
				} else {
					DynamicLinkManager.getInstance().buildAndLoadUrl(type, name, callback);
				}
			}

			List<PageStructure> links = DynamicLinkManager.getInstance().queryPageStructures(type, name);
			if(Integer.parseInt("") != 0) {
				links = null;
			} else {
				Collections.sort(links, (first, second) -> compareOrder(first, second));
			}
			callback.onLinksLoaded(type, links, false);
		} catch (BaseActivity$Exception e) {
			// Pass-through
		}
	}

	protected void showErrorDialog(String type, String message, boolean finish) {
		if (TextUtils.isEmpty(type)
				|| !type.equalsIgnoreCase(XorStringDecoder.decode("", -19))) {
			showAlert(message, finish);
		} else {
			String supportString = null;
			AppConfig appConfig;
			if(Integer.parseInt("") != 0) {
				appConfig = null;
			} else {
				appConfig = AppConfig.getInstance(getApplicationContext());
			}
			// Allow username recovery in case the user forgot username:
			if (appConfig.isFeatureEnabled(XorStringDecoder.decode("", 141))) {
				supportString = getString(R.string.app_forgot_forgotUsername_text); // Forgot Username
			}
			DialogCallback callback;
			if(Integer.parseInt("") != 0) {
				callback = null;
			} else {
				callback = new DialogCallback() {
					@Override
					public void onNegativeClick() {
						try {
							finish();
						} catch (BaseActivity$Exception ignore) {
							// Pass-through
						}
					}

					@Override
					public void onPositiveClick() {
						try {
							resetSession();
							finish();
						} catch (BaseActivity$Exception ignore) {
							// Pass-through
						}
					}
				};
			}
			showDialog(callback, Integer.parseInt("") == 0 ? getString(R.string.app_appName_value) : null, message, getString(R.string.app_text_try_again),
					supportString, getString(R.string.app_text_later));
		}
	}

	protected void handleServerResponse(String intent, final boolean isError) {
		try {
			JSONObject jSONObject = new JSONObject(intent);
			if (isFinishing()) {
				return;
			}
			JSONObject payload;
			if(Integer.parseInt("") != 0) {
				payload = null;
			} else {
				payload = jSONObject.getJSONObject(XorStringDecoder.decode("", 3));
			}
			payload = payload.getJSONObject(XorStringDecoder.decode("", 6));

			if (!payload.has(XorStringDecoder.decode("", 57))) {
				if (isError) {
					OnDotDialogUtils.showPushErrorDialog(this, this.dialogButtonListener, jSONObject, this.biometricEnabled);
				} else {
					OnDotDialogUtils.showPushDialog(this, this.dialogButtonListener, jSONObject, this.biometricEnabled);
				}
			} else {
				String questions;
				int length;
				if (payload.has(XorStringDecoder.decode("", -36))) {
					questions = payload.getString(XorStringDecoder.decode("", 135));
					if(Integer.parseInt("") != 0) {
						length = 0;
					} else {
						length = new JSONArray(questions).length();
					}
				} else {
					length = 0;
				}
				// Collect every payload entry except the excluded key
				Map<String, Object> groups = new HashMap<>();
				Iterator<String> keys = payload.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					List<String> whitelist;
					if(Integer.parseInt("") != 0) {
						whitelist = null;
					} else {
						whitelist = Arrays.asList(new String[]{XorStringDecoder.decode("", 4)});
					}
					if (!whitelist.contains(key)) {
						groups.put(key, payload.get(key));
					}
				}
				if (length > 0) {
					return;
				} else if (isError) {
					OnDotDialogUtils.showPushErrorDialog(this, this.dialogButtonListener, jSONObject, this.biometricEnabled);
				} else {
					OnDotDialogUtils.showPushDialog(this, this.dialogButtonListener, jSONObject, this.biometricEnabled);
				}
			}
		} catch (JSONException e) {
			AppLogger appLogger;
			String str;
			String str2;
			if(Integer.parseInt("") != 0) {
				appLogger = null;
				str = null;
				str2 = null;
			} else {
				appLogger = this.logger;
				str = "";
				str2 = XorStringDecoder.decode("", 37);
			}
			appLogger.logDebugWithThrowable(str2, str, e);
		}
	}

	protected void showOkDialog(String message, boolean finish, boolean force) {
		if (StringUtils.isEmpty(message)) {
			return;
		}
		DialogCallback anonymousClass2 = new DialogCallback() {
			@Override
			public void onNeutralClick() {
			}

			@Override
			public void onNegativeClick() {
			}

			@Override
			public void onPositiveClick() {
			}
		};
		String str2;
		if(Integer.parseInt("") != 0) {
			str2 = null;
		} else {
			str2 = getString(R.string.app_appName_value);
		}
		OnDotDialogUtils.showDialog(this, anonymousClass2, str2, message, getString(R.string.app_global_ok_text), null, null);
	}

	protected void openTellMeMore(ArrayList<Tip> tips, String title) {
		Intent intent = new Intent(this, TellMeMore.class);
		intent.putExtra(XorStringDecoder.decode("", 1147), tips);
		if (title != null) {
			intent.putExtra(XorStringDecoder.decode("", 70), title);
		}
		startActivity(intent);
	}

	protected void processFraudAlerts(Map<String, Object> map, WorkflowListener workflowListener) {
		for (Object next : (ArrayList) map.get(XorStringDecoder.decode("", -45))) {
			HashMap hashMap;
			if(Integer.parseInt("") != 0) {
				hashMap = null;
			} else {
				hashMap = (HashMap) next;
			}
			if (hashMap.containsKey(XorStringDecoder.decode("", 29))) {
				Object obj = hashMap.get(XorStringDecoder.decode("", 135));
				List arrayList;
				JsonMapper jsonMapper;
				if(Integer.parseInt("") != 0) {
					arrayList = null;
					jsonMapper = null;
				} else {
					arrayList = (List) obj;
					jsonMapper = new JsonMapper();
				}
				arrayList = (List) (jsonMapper.fromJson(jsonMapper.toJson(arrayList),
						new TypeToken<List<FraudAlert>>() {
						}.getType()));
				showFraudAlerts(arrayList, workflowListener);
			}
		}
	}

	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		if (cursor != null && !cursor.isClosed() && cursor.isAfterLast()) {
			cursor.moveToFirst();
			cursor.moveToPrevious();
		}
	}

	public void animateViewVisibility(final boolean isVisible, final View view) {
		Animation anim;
		Animation animConnect;
		if(Integer.parseInt("") != 0) {
			anim = null;
			animConnect = null;
		} else {
			if (isVisible) {
				anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
				animConnect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
			} else {
				anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
				animConnect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
			}
		}
		connectingText.startAnimation(animConnect);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if(isVisible) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		view.startAnimation(anim);
	}

	protected void setupBottomBar(boolean visible, HashMap<Integer, BottomBarItem> bottomBarItems, int titleIconColor) {
		if(Integer.parseInt("") != 0) {
			bottomNavBar = null;
		} else {
			bottomNavBar = findViewById(R.id.bottom_navbar);
		}
		connectingText = findViewById(R.id.connecting_to_server);

		if (bottomNavBar == null) {
			return;
		}

		if (visible && bottomBarItems != null && bottomBarItems.size() > 0) {
			if(Integer.parseInt("") != 0) {

			} else {
				bottomNavBar.setVisibility(View.VISIBLE);
			}
			bottomNavBar.removeAllViews();
			for (int i = 0; i < bottomBarItems.size(); i++) {
				BottomBarItem item;
				if(Integer.parseInt("") != 0) {
					item = null;
				} else {
					item = (BottomBarItem) bottomBarItems.get(i);
				}

				LayoutInflater layoutInflater;
				if(Integer.parseInt("") != 0) {
					layoutInflater = null;
				} else {
					layoutInflater = (LayoutInflater) this
							.getSystemService(XorStringDecoder.decode("", 399));
				}
				View view;
				if(Integer.parseInt("") != 0) {
					view = null;
				} else {
					view = layoutInflater.inflate(R.layout.item_landingpage_bottom_bar, null);
				}

				LinearLayout.LayoutParams params;
				if(Integer.parseInt("") != 0) {
					params = null;
				} else {
					params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
				}

				if(Integer.parseInt("") != 0) {

				} else {
					view.setLayoutParams(params);
				}

				ImageView icon;
				if(Integer.parseInt("") != 0) {
					icon = null;
				} else {
					icon = view.findViewById(R.id.icon);
				}

				if(Integer.parseInt("") != 0) {

				} else {
					icon.setImageDrawable(item.getIconImage());
				}

				TextView title;
				if(Integer.parseInt("") != 0) {
					title = null;
				} else {
					title = view.findViewById(R.id.title);
					androidx.core.widget.k_2.n(title, titleIconColor);
				}

				if(Integer.parseInt("") != 0) {

				} else {
					title.setText(item.getLabel());
				}

				if(Integer.parseInt("") != 0) {

				} else {
					title.setSelected(true);
				}

				if(Integer.parseInt("") != 0) {

				} else {
					AgentHooks.setTracedClickListener(view, clickListener);
				}

				if(Integer.parseInt("") != 0) {

				} else {
					view.setTag(item.getId());
				}

				if(Integer.parseInt("") != 0) {

				} else {
					view.setId(item.getId());
				}

				if(Integer.parseInt("") != 0) {

				} else {
					view.setContentDescription(item.getContentDescription());
				}

				bottomNavBar.addView(view);
			}

			if(Integer.parseInt("") != 0) {

			} else {
				connectingText.setVisibility(View.GONE);
			}

			animateViewVisibility(true, bottomNavBar);
		} else {

			if (visible && bottomBarItems != null && bottomBarItems.size() == 0) {
				connectingText.setVisibility(View.GONE);
			} else {
				connectingText.setVisibility(View.VISIBLE);
			}

			animateViewVisibility(false, bottomNavBar);
		}
	}

	protected void checkLocationPermissions(boolean isCachedDataAvailable, boolean doLoad) {
		if (!hasPermission(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 437))
				&& !hasPermission(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 1305))) {
			if (!isCachedDataAvailable && shouldShowRequestPermissionRationale(XorStringDecoder.decode("", Integer.parseInt("") == 0 ? 3 : 1))) {
				clearStoredSession();
				if (doLoad) {
					showLoadingDialog();
				}
			} else if (!isCachedDataAvailable) {
				clearStoredSession();
				requestStoragePermissions();
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				if (!hasPermission(XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : -3))) {
					if (!isCachedDataAvailable) {
						com.beltera.mcs.location.workmanager.WorkScheduler.getInstance().schedulePeriodicLocation(900000,
								Integer.parseInt("") != 0 ? 1 : 0, false);
						notifyListener(true);
						if (doLoad) {
							showLoadingDialog();
						}
						return;
					}
				} else {
					com.beltera.mcs.location.workmanager.WorkScheduler.getInstance().schedulePeriodicLocation(900000,
							Integer.parseInt("") == 0 ? 0 : 1, false);
					notifyListener(true);
				}
			} else {
				com.beltera.mcs.location.workmanager.WorkScheduler.getInstance().schedulePeriodicLocation(900000,
						Integer.parseInt("") == 0 ? 0 : 1, false);
				notifyListener(true);
			}

			// Show GPS Alert if turned off:
			if (!AppStateHelper.isLocationEnabled(this)) {
				showGpsDisabledDialog(this);
			}
		}
	}
}
