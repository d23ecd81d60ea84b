package com.beltera.mcs.views;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.CryptoUtils;
import com.beltera.mcs.utils.JsonUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SupportedFeatureStore;
import com.beltera.mcs.views.travelplan.workflow.TravelDestinationHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, LocationToggleListener {

	//Variables
	private boolean awaitingToggleChange;
	private ImageView statusIcon;
	private ArrayList<OndotSubscriberRegion> regions;
	private String regionCode;
	private boolean checkedValue;
	private boolean secondaryControlEnabled = false;
	boolean isDefaultAlert = false;
	private boolean controlEnabled = false;
	private boolean canReadLocation = false;
	private boolean canReadAuthAlert = false;
	private boolean canReadRegionAlert = false;
	private boolean canWriteLocation = false;
	private boolean canWriteAuthAlert = false;
	private boolean canWriteRegionAlert = false;
	private int alertMode = -1;
	String displayText = "";
	private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();
	private int alertId = -1;
	boolean isMapReady = false;


	@Override
	public void onLoadFinished2(n0.c_2<Cursor> loader, Cursor cursor) {
		super.onLoadFinished2(loader, cursor);
		if (cursor != null) {
			switch (loader.j()) {
				case 0:
					if (regions == null) {
						regions = new ArrayList<>();
					}
					regions.clear();
					while (cursor.moveToNext()) {
						OndotSubscriberRegion region = new OndotSubscriberRegion();
						region.setCardId(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 12))));
						region.setRegionId(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -45))));
						region.setRegionType(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 2009))));
						region.setRegionName(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 29))));
						region.setCountryId(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 3))));
						region.setStateCode(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 6))));
						region.setLatitude(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 61))));
						region.setLongitude(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 6))));
						region.setRadiusOfCircle(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 131))));
						region.setPoligonData(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 567))));
						regions.add(region);
					}
					try {
						int[] queryIds = new int[1];
						queryIds[0] = 2;
						initLoadersWithArgs(queryIds, new Bundle());
						return;
					} catch (Exception e) {
						AppLogger appLogger = this.logger;
						String tag = XorStringDecoder.decode("", 848 / 246);
						appLogger.logDebug(tag, e.getMessage());
						return;
					}
				case 1:
					while (cursor.moveToNext()) {
						if (cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -3))) != null) {
							this.displayText = CryptoUtils.decryptString(null, cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 1485))), this);
						}
					}
					break;
				case 2:
					awaitingToggleChange = false;
					while (cursor.moveToNext()) {
						String status = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 57)));
						String cardReference = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -79)));
						String cardLabel = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 1159)));
						regionCode = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 35)));
						alertId = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 1239)));
						int statusFlags = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 149)));
						int controlFlags = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 437)));
						int alertWriteFlags = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", -96)));
						int authWriteFlags = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 3)));
						int alertReadFlags = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 1197)));
						int authReadFlags = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", -1)));

						String featureJson = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 1827)));
						if (featureJson != null) {
							try {
								Map map = JsonUtils.jsonToMap(featureJson);
								ArrayList list = (ArrayList) map.get(XorStringDecoder.decode("", -44));
								SupportedFeatureStore.getInstance(this).updateFeatures(list);
							} catch (IOException e) {
								logger.logDebug(XorStringDecoder.decode("", -46), e.getMessage());
							}
						}

						String alertCode = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 5)));
						if (!TextUtils.isEmpty(alertCode) && OnDotAppUtils.isAlertCodeEnabled(Integer.parseInt(alertCode))) {
							isDefaultAlert = true;
						}

						// Capabilities are checked against the alert bitmaps in mode 5, otherwise against the auth bitmaps
						if (alertMode == 5) {
							Resources resources = getResources();
							int readBitmap = resources.getInteger(R.integer.app_supportedfeature_AlertReadCapabilityBitmap_value);
							int writeBitmap = getResources().getInteger(R.integer.app_supportedfeature_AlertWriteCapabilityBitmap_value);
							canWriteAuthAlert = hasWriteCapability(alertWriteFlags, writeBitmap, XorStringDecoder.decode("", 30));
							canWriteLocation = hasWriteCapability(alertWriteFlags, writeBitmap, XorStringDecoder.decode("", 217));
							canWriteRegionAlert = hasWriteCapability(alertWriteFlags, writeBitmap, XorStringDecoder.decode("", 4));
							canReadAuthAlert = hasReadCapability(alertReadFlags, readBitmap, XorStringDecoder.decode("", 435));
							canReadLocation = hasReadCapability(alertReadFlags, readBitmap, XorStringDecoder.decode("", 6));
							canReadRegionAlert = hasReadCapability(alertReadFlags, readBitmap, XorStringDecoder.decode("", 64));
							controlEnabled = OnDotApiUtils.isBitSet(statusFlags, 2);
							if (productType.equalsIgnoreCase(XorStringDecoder.decode("", 1125))) {
								controlEnabled = OnDotApiUtils.isBitSet(controlFlags, 2);
							} else {
								String statusText = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 57)));
								controlEnabled = statusText != null
										&& statusText.equalsIgnoreCase(XorStringDecoder.decode("", 735));
								secondaryControlEnabled = OnDotApiUtils.isBitSet(controlFlags, 2);
							}
						} else {
							Resources resources = getResources();
							int readBitmap = resources.getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
							int writeBitmap = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);
							canWriteAuthAlert = hasWriteCapability(authWriteFlags, writeBitmap, XorStringDecoder.decode("", 46));
							canWriteLocation = hasWriteCapability(authWriteFlags, writeBitmap, XorStringDecoder.decode("", -42));
							canWriteRegionAlert = hasWriteCapability(authWriteFlags, writeBitmap, XorStringDecoder.decode("", 3));
							canReadAuthAlert = hasReadCapability(authReadFlags, readBitmap, XorStringDecoder.decode("", -43));
							canReadLocation = hasReadCapability(authReadFlags, readBitmap, XorStringDecoder.decode("", -30));
							canReadRegionAlert = hasReadCapability(authReadFlags, readBitmap, XorStringDecoder.decode("", 6));
							if (productType.equalsIgnoreCase(XorStringDecoder.decode("", 45))) {
								controlEnabled = OnDotApiUtils.isBitSet(controlFlags, 2);
							} else {
								String statusText = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 113)));
								controlEnabled = statusText != null && statusText.equalsIgnoreCase(XorStringDecoder.decode("", 4));
								secondaryControlEnabled = OnDotApiUtils.isBitSet(controlFlags, 2);
							}
						}
						refreshControls();
						updateStatus(status);
						String cardCategory = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 4)));
						String cardDetails = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 173)));
						try {
							int[] flags = new int[6];
							flags[0] = statusFlags;
							flags[1] = controlFlags;
							flags[2] = alertWriteFlags;
							flags[3] = authWriteFlags;
							flags[4] = alertReadFlags;
							flags[5] = authReadFlags;
							bindAlertSettings(cardReference, cardLabel, cardCategory, flags, controlEnabled, cardDetails);
						} catch (NullPointerException e) {
							logger.logDebug(XorStringDecoder.decode("", -87), e.getMessage());
						}
					}
					break;
				case 3:
					if (travelPlans == null) {
						travelPlans = new ArrayList<>();
					}
					travelPlans.clear();
					while (cursor.moveToNext()) {
						OndotSubscriberTravelPlan travelPlan = new OndotSubscriberTravelPlan();
						travelPlan.setCardId(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 226))));
						travelPlan.setTravelPlanId(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -47))));
						travelPlan.setStatus(getStoredValue(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -34)))));
						travelPlan.setStartDate(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 1425))));
						travelPlan.setEndDate(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 10))));
						travelPlan.setContactPhonenumber(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 45))));
						travelPlan.setMessageCode(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 53))));
						TravelDestinationHelper.loadDestinations(this, travelPlan, this.isMapReady);
						travelPlans.add(travelPlan);
					}

					if (!CachedListStore.getInstance(getApplicationContext()).isSupported(XorStringDecoder.decode("", 43))) {
						Collections.sort(travelPlans, (travelPlan1, travelPlan2) -> compareByCountry(travelPlan1, travelPlan2));
					}
					try {
						int[] queryIds2 = new int[1];
						queryIds2[0] = 2;
						initLoadersWithArgs(queryIds2, new Bundle());
					} catch (Exception e2) {
						logger.logDebug(XorStringDecoder.decode("", 115), e2.getMessage());
					}
					break;
				default:
					break;
			}
		}
	}


}
