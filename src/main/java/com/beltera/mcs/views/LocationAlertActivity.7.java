package com.beltera.mcs.views;

import android.app.Activity;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.utils.AppStateHelper;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.travelplan.TravelPlanEntry;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, LocationToggleListener {
	LinearLayout addRegionLayout;
	LinearLayout addTravelPlanLayout;
	private LinearLayout countryLayout;
	private LinearLayout footerLayout;
	private LinearLayout adContainer;
	protected TextView countryCodeView;
	private ArrayList<OndotSubscriberRegion> regions;
	private boolean checkedValue;
	private boolean awaitingPermission = false;
	private int pendingIndex = -1;
	ArrayList<TravelPlanEntry> adapterItems = new ArrayList<TravelPlanEntry>();
	private boolean canReadLocation = false;
	private boolean canReadAuthAlert = false;
	private boolean canWriteAuthAlert = false;
	private boolean myLocationEnabled = false;
	private boolean canReadAlertBitmap = false;
	private boolean internationalEnabled = false;
	private String accountNumber = XorStringDecoder.decode("", 6);
	private int alertMode = -1;
	private boolean needsReload = false;
	String extraText = "";

	protected void showConfirmDialog(final int index, String message, final boolean checkedValue) {
		try {
			this.showAlertDialog(new ConfirmDialogCallback(this, index, checkedValue), getString(R.string.app_appName_value), message, getString(R.string.app_global_ok_text), null, getString(R.string.app_global_cancel_text));
		} catch (IOException e) {
		}
	}

	protected void showYesNoDialog(int index, String messageText, final boolean checkedValue, final boolean yesNoButton, final String existingId, boolean isExpand) {
		try {
			DialogCallback cb = new OutOfVicinityCallback(this, checkedValue, existingId, isExpand, index, yesNoButton);
			String positiveButtonText, negativeButtonText, neutralButtonText;
			if (checkedValue) {
				positiveButtonText = getString(R.string.app_global_yes_text);
				neutralButtonText = null;
				negativeButtonText = getString(R.string.app_global_no_text);
			} else {
				positiveButtonText = null;
				neutralButtonText = getString(R.string.app_global_ok_text);
				negativeButtonText = getString(R.string.app_global_cancel_text);
			}
			OnDotDialogUtils.showDialog(this, cb, getString(R.string.app_appName_value), messageText, positiveButtonText, neutralButtonText, negativeButtonText);
		} catch (IOException e) {
		}
	}

	protected void sendLocationRequest(int index, boolean toggleValue) {
		ensureController();
		Map<String, Object> serviceParameters = new HashMap<String, Object>();

		serviceParameters.put(XorIntKeyStringDecoder.decode(27, ""), new BigInteger(accountNumber));
		serviceParameters.put(XorIntKeyStringDecoder.decode(-110, ""), OnDotApiUtils.toBitmask(new int[]{alertMode}));
		Map<String, Object> bodyParameters = new HashMap<String, Object>();
		if (index == 0) {
			if (alertMode == 5) {
				bodyParameters.put(XorIntKeyStringDecoder.decode(42, ""), OnDotApiUtils.toBitmask(new int[]{2}));
				if (!toggleValue)
					bodyParameters.put(XorIntKeyStringDecoder.decode(48, ""), 0);
				else
					bodyParameters.put(XorIntKeyStringDecoder.decode(39, ""), OnDotApiUtils.toBitmask(new int[]{2}));

			} else {
				if (!pendingMessage.equalsIgnoreCase(XorIntKeyStringDecoder.decode(90, ""))) {
					bodyParameters.put(XorIntKeyStringDecoder.decode(41, ""), OnDotApiUtils.toBitmask(new int[]{2}));
					bodyParameters.put(XorIntKeyStringDecoder.decode(4, ""), toggleValue);
				} else {
					bodyParameters.put(XorIntKeyStringDecoder.decode(-118, ""), OnDotApiUtils.toBitmask(new int[]{2}));
					if (!toggleValue)
						bodyParameters.put(XorIntKeyStringDecoder.decode(62, ""), 0);
					else
						bodyParameters.put(XorIntKeyStringDecoder.decode(-25, ""), OnDotApiUtils.toBitmask(new int[]{2}));
				}

			}
		} else if (index == 2) {
			putRequestParams(bodyParameters, toggleValue, 5);
		} else if (index == 1) {
			putRequestParams(bodyParameters, toggleValue, 7);
		} else {
			return;
		}
		serviceParameters.put(alertMode == 5 ? XorIntKeyStringDecoder.decode(5, "") : XorIntKeyStringDecoder.decode(4, ""), bodyParameters);
		controller.sendRequest(XorIntKeyStringDecoder.decode(819, ""), serviceParameters);

	}

	public void showGpsDisabledDialog(final Activity activity, final int id, final boolean isChecked, final boolean dismiss) {

		Resources resources = getResources();
		String description = resources.getString(R.string.app_global_gpsDisabledDesc_text);

		showAlertDialog(new DialogCallback() {
			@Override
			public void onNegativeClick() {
				try {
					requestLocation(activity);
				} catch (IOException e) {
				}
			}

			@Override
			public void onPositiveClick() {
				if (!dismiss) {
					handleLocationToggle(null, 0, true, true, true);
				}
			}
		}, getString(R.string.app_global_gpsDisableTitle_text), description, getString(R.string.app_global_later_text), getString(R.string.app_global_gotoSettingButton_text), null);
	}

	public void handleLocationToggle(View view, int id, boolean isChecked, boolean viewEnabled, boolean fromGpsDialog) {
		if (viewEnabled) {
			if ((id == 0 && !myLocationEnabled) || (id == 2 && !canReadAlertBitmap) || (id == 1 && !internationalEnabled)) {
				showMessage(getString(R.string.app_location_noWriteCapability_text), false);
				return;
			}
		}

		if (isChecked) {
			if (alertMode == 6 && viewEnabled) {
				if (id == 0) {
					awaitingPermission = true;
					logger.logError(XorIntKeyStringDecoder.decode(153, ""), XorIntKeyStringDecoder.decode(-44, ""));
					if (!AppStateHelper.isLocationEnabled(this) && !fromGpsDialog) {
						applyAlertState(this, id, false, false);
						return;
					}
					if (isSetByAnotherUser()) {
						showConfirmDialog(id, getString(R.string.app_location_myLocationSetByAnotherUser_text), false);
						return;
					}
					showConfirmDialog(id,
							getString(adapterItems.isEmpty() ? R.string.app_location_tranactionInVicinity_text : R.string.app_location_sharedCardImpact_text), false);
					return;
				}
				if (id != 3 && !adapterItems.isEmpty()) {
					showYesNoDialog(id, getString(R.string.app_location_sharedCardImpact_text), false, false, "", false);
					return;
				}
				if (id == 1 && (hasPermissionFlags() || hasStoredFlag())) {
					showAlertDialog((DialogCallback) null,
							getString(R.string.app_appName_value),
							getString(R.string.app_location_decoupled_travel_plan_popup_text),
							getString(R.string.app_global_ok_text), (String) null, (String) null);
				}
			} else if (alertMode == 5 && viewEnabled && id == 0) {
				if (!AppStateHelper.isLocationEnabled(this) && !fromGpsDialog) {
					applyAlertState(this, id, false, false);
				} else {
					showConfirmDialog(id, getString(R.string.app_location_tranactionInVicinity_text), false);
				}
				return;
			}
		} else {
			if (alertMode == 6 && viewEnabled && !adapterItems.isEmpty() && id != 0) {
				showYesNoDialog(id, getString(R.string.app_location_sharedCardImpact_text), false, false, "", true);
				return;
			}
		}
		// only one request at a time
		if (needsReload) return;
		if (view != null) view.setEnabled(false);
		needsReload = true;

		sendLocationRequest(id, isChecked);
	}

	public void dimDisabledViews(ViewGroup viewToEnable, int index) {
		try {
			String textFromRes = "";
			if (index == 1 && viewToEnable == null) {
				viewToEnable = addTravelPlanLayout;
				if ((canReadAuthAlert && canWriteAuthAlert)) {
					textFromRes = getString(R.string.sub_title_disable_international);
				} else if (canReadLocation) {
					textFromRes = getString(R.string.sub_title_disable_international_myloc);
				} else if (canWriteAuthAlert) {
					textFromRes = getString(R.string.sub_title_disable_international_myregion);
				}
				if (textFromRes.length() > 0) {
					setHintForTag(addTravelPlanLayout, 1, SpannableString.valueOf(textFromRes));
				}
			} else if (index != 1 && viewToEnable == null) {
				viewToEnable = addRegionLayout;
				if (canReadAuthAlert && canWriteAuthAlert) {
					textFromRes = getString(R.string.sub_title_disable_myloc_myregion);
				}
				if (textFromRes.length() > 0) {
					setHintForTag(addTravelPlanLayout, 1, SpannableString.valueOf(textFromRes));
				}
			}
			for (int x = 0; x < viewToEnable.getChildCount(); x++) {
				final View child = viewToEnable.getChildAt(x);
				if (child instanceof ViewGroup) {
					dimDisabledViews((ViewGroup) child, index);
				} else {
					if (child instanceof ToggleButton) {
						ToggleButton tb = (ToggleButton) child;
						tb.setChecked(false);
						tb.setEnabled(false);
						tb.setAlpha(0.5f);
					}
					if (child instanceof TextView && !(child instanceof ToggleButton) && child.getTag() == null) {
						((TextView) child).setAlpha(0.5f);
					}
				}
			}

		} catch (IOException e) {
		}
	}

	public void setHintForTag(ViewGroup viewToEnable, int findTagValue, SpannableString hintValue) {

		for (int x = 0; x < viewToEnable.getChildCount(); x++) {
			final View child = viewToEnable.getChildAt(x);
			if (child instanceof ViewGroup) {
				setHintForTag((ViewGroup) child, findTagValue, hintValue);
			} else {

				if (child instanceof TextView && !(child instanceof ToggleButton) && child.getTag() != null && (Integer) ((TextView) child).getTag() == findTagValue) {
					if (hintValue != null) {
						((TextView) child).setVisibility(View.VISIBLE);
						((TextView) child).setText(hintValue);
						((TextView) child).setMovementMethod(LinkMovementMethod.getInstance());
					} else {
						((TextView) child).setVisibility(View.GONE);
					}

				}
			}

		}
	}

	public void setToggleCheckedForTag(ViewGroup viewToEnable, int findTagValue, boolean checkedValue) {

		for (int x = 0; x < viewToEnable.getChildCount(); x++) {
			final View child = viewToEnable.getChildAt(x);
			if (child instanceof ViewGroup) {
				setToggleCheckedForTag((ViewGroup) child, findTagValue, checkedValue);
			} else {
				if (child instanceof ToggleButton && ((Integer) child.getTag()) == findTagValue) {
					((ToggleButton) child).setChecked(checkedValue);
				}
			}

		}
	}

	protected void sendRegionRequest(Integer tag) {
		ensureController();
		Map<String, Object> serviceParameters = new HashMap<String, Object>();
		serviceParameters.put(XorStringDecoder.decode("", 5), new BigInteger(accountNumber));
		serviceParameters.put(XorStringDecoder.decode("", 95), OnDotApiUtils.toBitmask(new int[]{alertMode}));
		Map<String, Object> bodyParameters = new HashMap<String, Object>();
		ArrayList<Object> regionItems = new ArrayList<Object>();
		if (alertMode == 5) {
			bodyParameters.put(XorStringDecoder.decode("", 87), OnDotApiUtils.toBitmask(new int[]{5}));
			bodyParameters.put(XorStringDecoder.decode("", -91), OnDotApiUtils.toBitmask(new int[]{5}));
		} else {
			bodyParameters.put(XorStringDecoder.decode("", 159), OnDotApiUtils.toBitmask(new int[]{5}));
			bodyParameters.put(XorStringDecoder.decode("", 3), OnDotApiUtils.toBitmask(new int[]{5}));
		}
		OndotSubscriberRegion region = regions.get(tag);
		if (region != null) {
			Map<String, Object> regionParameters = new HashMap<String, Object>();
			regionParameters.put(XorStringDecoder.decode("", 3), region.getRegionId());
			regionParameters.put(XorStringDecoder.decode("", 124), XorStringDecoder.decode("", 69));
			regionItems.add(regionParameters);

			bodyParameters.put(XorStringDecoder.decode("", -15), regionItems);

			if (alertMode == 5)
				serviceParameters.put(XorStringDecoder.decode("", 162), bodyParameters);
			else
				serviceParameters.put(XorStringDecoder.decode("", 1), bodyParameters);

			pendingIndex = region.getRegionId();
		}
		controller.sendRequest(XorStringDecoder.decode("", 3), serviceParameters);
	}
}
