/*
 * Fills a travel plan with its destinations and reads or writes a few app preferences.
 * loadDestinations queries a content provider for the plan's destination rows and builds one
 * destination per row. For each row it resolves a country name with getCountryName2 and a state
 * name with getStateName. Both scan a list of maps from AssetStrings for an id matching without
 * regard to case. The preference methods use private SharedPreferences under decoded file names
 * and keys, and getUsStates builds id, code and name maps from parallel string-array resources.
 */
package com.beltera.mcs.views.travelplan.workflow;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.database.TravelDestinationProvider;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.model.travelplan.TravelPlanDestination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.secure.StringUtils;

public class TravelDestinationHelper {

    /**
     * Columns requested from the destination provider, built once when the class loads.
     */
    static final String[] PROJECTION;

    static {
        PROJECTION = new String[]{
                XorIntKeyStringDecoder.decode(-59, ""),
                XorIntKeyStringDecoder.decode(-69, ""),
                XorIntKeyStringDecoder.decode(6, "")
        };
    }

    /**
     * Returns the stored int, or defValue when the key is absent.
     */
    public static int getIntPreference(Context context, int defValue){

        String pref = XorStringDecoder.decode("", 3);
        String keyVal = XorStringDecoder.decode("", 3021);

        SharedPreferences prefs = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
        return prefs.getInt(keyVal, defValue);
    }

    /**
     * Walks the asset list, skipping entries that are not maps, and returns the name from the
     * first map whose id entry equals countryId ignoring case. Returns an empty string when no map
     * matches, e.g. for an unknown id.
     */
    public static String getCountryName2(Context context, String countryId) {
        String countryName = "";
        String appGroupId = context.getString(R.string.app_default_group_id);
        List<Object> items =
                AssetStrings.getInstance().getList(context, XorIntKeyStringDecoder.decode(4, ""),
                        XorIntKeyStringDecoder.decode(66, ""),  appGroupId);
        for(Object item : items) {
            if (item instanceof HashMap<?, ?>) {
                HashMap<?, ?> boundsMap = (HashMap<?, ?>) item;
                String key =
                        boundsMap.get(XorIntKeyStringDecoder.decode(5, "")).toString();
                if (key.equalsIgnoreCase(countryId)) {
                    countryName =
                            boundsMap.get(XorIntKeyStringDecoder.decode(-46, "")).toString();
                    break;
                }
            }
        }
        return countryName;
    }

    /**
     * Replaces plan's destinations from the provider. The plan is left unchanged when travel is
     * canceled or expired, since no query is made, or when no rows come back. Names are resolved
     * per row, so every row rescans both asset lists.
     */
    public static void loadDestinations(Context context,
                                        OndotSubscriberTravelPlan plan, boolean isTravelCanceledOrExpired) {

        // the plan's destinations are addressed by appending its id to the provider URI
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(
                TravelDestinationProvider.CONTENT_URI_BASE);
        strBuilder.append(
                plan.getTravelPlanId());
        Uri uri = Uri.parse(strBuilder.toString());

        Cursor cursor = null;

        if (!isTravelCanceledOrExpired) {

            // Queries all rows at the plan's URI with no selection or sort order; a null result
            // skips loading entirely.
            cursor =  context.getContentResolver().query(
                    uri,
                    PROJECTION,
                    null,
                    null,
                    null);
        }

        if (cursor != null) {
            ArrayList<TravelPlanDestination> destinations =
                    new ArrayList<TravelPlanDestination>();

            while (cursor.moveToNext()) {
                String referenceId = cursor.getString(cursor.getColumnIndex(
                        XorIntKeyStringDecoder.decode(3, "")));

                String countryId = cursor.getString(cursor.getColumnIndex(
                        XorIntKeyStringDecoder.decode(-36, "")));

                String stateId = cursor.getString(cursor.getColumnIndex(
                        XorIntKeyStringDecoder.decode(-42, "")));

                TravelPlanDestination destination = new TravelPlanDestination();

                destination.setTravelPlanReferenceId(referenceId);

                destination.setCountryId(countryId);

                // The country name is looked up from the id just set, so an id with no asset match
                // yields an empty name.
                destination.setCountryName(getCountryName2(context,
                        destination.getCountryId()));

                destination.setStateId(stateId);

                String stateName = getStateName(context,
                        destination.getStateId());
                // The decoded suffix is added only to a found name, so a row without a state keeps
                // an empty state name.
                if(!StringUtils.isNullOrEmpty(stateName)){
                    stateName += XorIntKeyStringDecoder.decode(49 * 25, "");
                }
                destination.setStateName(stateName);

                destinations.add(destination);
            }
            // At least one row is needed before the plan changes; e.g. three rows set all three
            // destinations and copy the first row's country id and name onto the plan.
            if (!destinations.isEmpty()) {
                plan.setDestinations(destinations);
                plan.setCountryId(destinations.get(0).getCountryId());
                plan.setCountryName(destinations.get(0).getCountryName());
            }
        }

        // The cursor is closed only when a query was made and it is still open.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

    }

    /**
     * Returns false when the flag was never stored.
     */
    public static boolean getStoredFlag(Context context) {
        SharedPreferences prefs =
                context.getSharedPreferences(
                        XorStringDecoder.decode("", 3),
                        Context.MODE_PRIVATE);
        return prefs.getBoolean(
                XorStringDecoder.decode("", 107), false);
    }

    /**
     * Same lookup as getCountryName2 but against a state list. A null or empty stateCode returns
     * an empty string without touching the assets. Maps lacking the first checked key are skipped,
     * and the first match ends the scan.
     */
    public static String getStateName(Context context, String stateCode){
        String stateName = "";
        if(!TextUtils.isEmpty(stateCode)) {
            String appGroupId = context.getString(R.string.app_default_group_id);
            List<Object> items =
                    AssetStrings.getInstance().getList(context, XorStringDecoder.decode("", 59),
                            XorStringDecoder.decode("", 179), appGroupId);

            for(Object item : items){
                if (item instanceof HashMap<?, ?>) {
                    HashMap<?, ?> boundsMap = (HashMap<?, ?>) item;

                    if (boundsMap.containsKey(XorStringDecoder.decode("", 2961))) {
                        String key =
                                boundsMap.get(XorStringDecoder.decode("", 1431)).toString();
                        if(key.equalsIgnoreCase(stateCode)){
                            stateName =
                                    boundsMap.get(XorStringDecoder.decode("", 189)).toString();
                            break;
                        }
                    }
                }
            }
        }
        return stateName;
    }

    /**
     * A value of zero or less removes the key instead of storing it; e.g. 0 clears it, while 7 is
     * stored. apply commits the edit in memory at once and writes it to disk in the background.
     */
    public static void saveIntPreference(Context context, int value){
        SharedPreferences pref =
                context.getSharedPreferences(XorStringDecoder.decode("", 5), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if(value  <= 0) {
            editor.remove(XorStringDecoder.decode("", 2 - 47));
        } else {
            String keyValPref = XorStringDecoder.decode("", 57 * 59);
            editor.putInt(keyValPref, value);
        }
        editor.apply();
    }

    /**
     * Returns false when no flag has been saved.
     */
    public static boolean getSavedFlag(Context context) {
        SharedPreferences pref = context.getSharedPreferences(XorIntKeyStringDecoder.decode(6, ""), Context.MODE_PRIVATE);
        return pref.getBoolean(XorIntKeyStringDecoder.decode(3, ""), false);
    }

    /**
     * The setting is stored as a string and parsed here. An absent key yields an empty string,
     * which fails to parse, so the error is logged and 0 is returned. For example, "12" gives 12
     * and "abc" gives 0 with a log entry.
     */
    public static int readIntSetting(Context context, String customKey){
        int intValue = 0;
        SharedPreferences pref = context.getSharedPreferences(XorStringDecoder.decode("", 3), Context.MODE_PRIVATE);
        String strValue = pref.getString(customKey, "");
        try {
            intValue = Integer.parseInt(strValue);
        } catch(Exception ex){
            AppLogger logger = new AppLogger();
            logger.logError(XorStringDecoder.decode("", 31 * 35),
                    XorStringDecoder.decode("", -50 - -58) + ex.getMessage());
        }

        return intValue;
    }

    /**
     * Pairs the three resource arrays by index into one map per state. Returns null when the id or
     * name array is empty or their lengths differ; e.g. 50 ids and 50 names give a list of 50
     * maps.
     */
    public static List<Object> getUsStates(Context context) {
        List<Object> stateList = null;
        Resources res = context.getResources();

        String[] stateIds = res.getStringArray(R.array.usa_state_id);
        String[] stateCodes = res.getStringArray(R.array.usa_state_code);
        String[] stateNames = res.getStringArray(R.array.usa_state_name);

        if (stateIds.length > 0 && stateNames.length > 0 && stateIds.length == stateNames.length) {
            stateList = new ArrayList<Object>();
            HashMap<String, String> stateMap = null;
            for(int index=0; index< stateIds.length; index++)
            {
                // A new map for each index keeps every list entry independent of the others.
                stateMap = new HashMap<String, String>();
                stateMap.put(XorIntKeyStringDecoder.decode(47, ""), stateIds[index]);
                stateMap.put(XorIntKeyStringDecoder.decode(3, ""), stateCodes[index]);
                stateMap.put(XorIntKeyStringDecoder.decode(5, ""), stateNames[index]);
                stateList.add(stateMap);
            }
        }
        return stateList;
    }
}
