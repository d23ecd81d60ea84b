package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.views.travelplan.TravelPlanEntry;
import com.beltera.mcs.views.travelplan.TravelPlanUtils;
import java.util.ArrayList;
import java.util.Map;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, LocationToggleListener {

	LinearLayout alertTypeLayout;
	LinearLayout alertTypeInternationalLayout;
	private ImageView iconView;
	private ArrayList<OndotSubscriberRegion> regions;
	private boolean checkedValue;
	private boolean awaitingPermission = false;

	ArrayList<TravelPlanEntry> adapterItems = new ArrayList<TravelPlanEntry>();


    private boolean canReadAuthAlert = false;
	private boolean canWriteAuthAlert = false;
	private boolean canReadRegionAlert = false;

	private int alertMode = -1;
	String selectedValue = "";

	@Override
	public void onRefreshRequested() {
		refreshSettings();
	}

	/**
	 * Ask to confirm the deletion of the region
	 */
	private void showDeleteRegionDialog(final View view){
		OndotSubscriberRegion entry = regions.get(Integer.parseInt(view.getTag().toString()));
		String regionName = entry != null ? entry.getName() : "";

		DialogCallback dialogCallback = new DialogCallback() {
			@Override
			public void onConfirm() {

				sendRegionRequest(Integer.valueOf(Integer.parseInt(view.getTag().toString())));
			}
		};

		showAlertDialog(
    		dialogCallback,
    		getString(R.string.app_appName_value),
    		String.format(getString(R.string.app_region_confirmDelete_text), regionName),
    		getString(R.string.app_global_yes_text),
    		getString(R.string.app_global_no_text),
    		null
		);
	}

	/**
	 * Shows the tips menu
	 */
	private void showTipsMenu(View v){
		final ArrayList<Tip> tipList = new ArrayList<Tip>();

		PopupMenu popupMenu;
		Menu menu;

		popupMenu = new PopupMenu(this, v, Gravity.END);
		menu = popupMenu.getMenu();
		menu.add(Menu.FIRST, R.id.menu_learn_more, 0, getString(R.string.menu_tell_me_more));
		final ArrayList<Tip> tips = tipList;
		PopupMenu.OnMenuItemClickListener onMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
			Tip mylocationTip, myregionTip, mycountryTip;
			@SuppressLint("StringFormatMatches")
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (alertMode == 5) {
					mylocationTip = new Tip(getString(R.string.title_tips_alert_pref_location_mylocation), getString(R.string.tips_alert_pref_location_mylocation));
					myregionTip = new Tip(getString(R.string.title_tips_alert_pref_location_myregion), String.format(getString(R.string.tips_alert_pref_location_myregion), getResources().getInteger(R.integer.app_cards_maxAllowedRegions_value)));
					mycountryTip = new Tip(getString(R.string.title_tips_alert_pref_location_mycountry), getString(R.string.tips_alert_pref_location_mycountry));
				} else {
					mylocationTip = new Tip(getString(R.string.title_tips_control_pref_location_mylocation), getString(R.string.tips_control_pref_location_mylocation));
					myregionTip = new Tip(getString(R.string.title_tips_control_pref_location_myregion), String.format(getString(R.string.tips_control_pref_location_myregion), getResources().getInteger(R.integer.app_cards_maxAllowedRegions_value)));
					mycountryTip = new Tip(getString(R.string.title_tips_control_pref_location_mycountry), getString(R.string.tips_control_pref_location_mycountry));
				}
				if (canReadAuthAlert) {
					tips.add(mylocationTip);
				}
				if (canWriteAuthAlert) {
					tips.add(myregionTip);
				}
				if (canReadRegionAlert && !hasPermissionFlags()) {
						tips.add(mycountryTip);
				}
				if (! tips.isEmpty()) {
					showTips(tips);
				}
				return false;
			}
		};
		popupMenu.setOnMenuItemClickListener(onMenuItemClickListener);
		popupMenu.show();
	}

	private void buildOptionViews( boolean forOtherUser) {
		View rowView;
		String[] listArray;
		if (forOtherUser) {
			listArray = alertMode == 5 ? getResources().getStringArray(R.array.app_cards_locationAlertListForOtherUser_values) :
					getResources().getStringArray(R.array.app_cards_locationControlListForOtherUser_values);
		} else {
			listArray = alertMode == 5 ? getResources().getStringArray(R.array.app_cards_alertListArray_values) :
					getResources().getStringArray(R.array.app_cards_controlListArray_values);
		}
		alertTypeLayout.removeAllViews();
		alertTypeInternationalLayout.removeAllViews();
		findViewById(R.id.country_layout).setVisibility(View.GONE);
		// loop through the card types, adding rows to the appropriate areas for each section
		for(String string : listArray){
			if(string.equalsIgnoreCase(getString(R.string.my_location))){
				rowView = createRow(XorIntKeyStringDecoder.decode(85+98, "VT\\HOCIGO\u0005"), string, 0);
				alertTypeLayout.addView(rowView);
			} else if (string.equalsIgnoreCase(getString(R.string.my_location_different_user))) {
				rowView = createRow(XorIntKeyStringDecoder.decode(18+-16, "COAWRX\\PZN"), string, 3);
				alertTypeLayout.addView(rowView);
			} else if(string.equalsIgnoreCase(getString(R.string.my_region))){
				rowView = createRow(XorIntKeyStringDecoder.decode(33*47, "N\\T@GKAOG]"), string, 2);
				alertTypeLayout.addView(rowView);
			} else if(string.equalsIgnoreCase(getString(R.string.international)) || string.equalsIgnoreCase(getString(R.string.international_transactions))) {
				rowView = createRow(XorIntKeyStringDecoder.decode(406 / 82, "EICU\\V^R\\H"), string, 1);
				alertTypeInternationalLayout.addView(rowView);
			}
		}
	}

	/**
	 * Looks up a value in the asset map of the default group; returns "" when the map is missing
	 * and null when the key is missing.
	 */
	public String getAssetValue(String key) {
		String groupId = getApplicationContext().getString(R.string.app_default_group_id);
		Map map = AssetStrings.getInstance().loadValues(this, XorStringDecoder.decode("BqqnBpjo{xdaaS~g}`goDlxnno", 300 / 80), groupId);
		if (map == null) {
			return "";
		}
		return map.get(key) != null ? map.get(key).toString() : null;
	}

	protected void loadTravelPlanEntries(String value) {
		TravelPlanUtils.loadEntries(this, value, adapterItems, false);
	}

}
