/*
 * Decides whether card-related rows and a whole card should be shown, combining feature-store
 * lookups, cached-list support checks, click-to-call configuration and per-card capability values
 * read from service maps. A single shared instance keeps the Activity and root View given to
 * attachContext, and every lookup that needs a Context or finds views relies on them, so
 * attachContext has to run before any other method. Most bind methods follow the same order: hide
 * the row, make it visible when the card's dynamic link and a feature check both pass, then give
 * the row and container to DynamicLinkRenderer.placeRow along with a second link check.
 */
package com.beltera.mcs.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkRenderer;
import com.beltera.mcs.views.travelplan.TravelPlanEntry;
import com.beltera.mcs.views.travelplan.TravelPlanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardControlsHelper {
	
	/**
	 * Passed to the feature stores, the click-to-call manager and getString; stays null until
	 * attachContext sets it, and is shared by every caller of the single instance.
	 */
	private Activity activity;
    /**
     * Searched by bindCardControlPreferenceRow for the preference icon and title, so it must hold
     * those views.
     */
    private View rootView;
	
	private static CardControlsHelper instance;
	 
    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls cannot create two
     * instances.
     */
    public static synchronized CardControlsHelper getInstance(){

        if (instance == null) {
        	instance = new CardControlsHelper();
        }
        
        return instance;
    }
    
    /**
     * Replaces the stored Activity and View on each call, so the most recent caller's screen is
     * the one later lookups use.
     */
    public void attachContext(Activity activity, View mainView) {
    	
    	try {
    		this.activity = activity;
            this.rootView = mainView;
    	} catch(NullPointerException e) {
        }
    }

    /**
     * Short-circuit OR: later checks, including card.getPrimary and the click-to-call lookup, run
     * only when every earlier one returned false, and the card is shown as soon as any single
     * check passes.
     */
    public boolean shouldShowCard(OndotCard card, List<Object> services, List<ClickToCallModel> allPhnNumbers) {
        return hasAuthOnlyAccess(card, services) || isPrimaryEnabled()
                || isControlsEnabled() || isAlertsEnabled()
                || checkAccess(card.getPrimary())
                || hasClickToCallAccess(card.getcardId(), allPhnNumbers)
                || isSecondaryEnabled();
    }

    /**
     * True when the card itself is PayPal-eligible, or otherwise when isFlagEnabled passes for the
     * given flag.
     */
    public boolean isPayPalOrFlagEnabled(OndotCard card, boolean isFlagEnabled) {
        return card.isPayPalEligible() || isFlagEnabled(isFlagEnabled);
    }

    /**
     * The result is inverted against the argument: passing true always yields false, and passing
     * false yields true only when both the cached list and the feature store support their decoded
     * keys.
     */
    public boolean isFlagEnabled(boolean isFlagEnabled) {
        if (!isFlagEnabled) {
            if (CachedListStore.getInstance(activity).isSupported(XorStringDecoder.decode("",39-19)) &&
                    SupportedFeatureStore.getInstance(activity).containsFeature(XorStringDecoder.decode("", 549/138))){
                return true;
            }
        }

        return false;
    }

    /**
     * Requires list support and a primary value of 0 or 1; for example primary 2 fails even when
     * supported, and a NullPointerException during the lookup yields false.
     */
    private boolean checkAccess(int primary) {
        try {
            return CachedListStore.getInstance(activity).isSupported(XorIntKeyStringDecoder.decode(-13 -(-41), ""))
                    && (primary == 0 || primary == 1);
        } catch(NullPointerException e) {
            return false;
        }
    }

    /**
     * Passes when the card's auth-read capability matches any of the first key set, or its
     * alert-read capability matches any of the second; a NullPointerException anywhere in either
     * check makes the result false.
     */
    private boolean hasAuthOnlyAccess(OndotCard card, List<Object> services) {
        try {
            return hasCapabilityMatch(card.getAuthReadCapability(), services,
                    XorIntKeyStringDecoder.decode(135,"add"),
                    XorIntKeyStringDecoder.decode(2501,""),
                    XorIntKeyStringDecoder.decode(6, ""),
                    XorIntKeyStringDecoder.decode(6, ""),
                    XorIntKeyStringDecoder.decode(2025, ""),
                    XorIntKeyStringDecoder.decode(20, ""),
                    XorIntKeyStringDecoder.decode(64, "")) ||
                    hasCapabilityMatch(card.getAlertReadCapability(), services,
                            XorIntKeyStringDecoder.decode(1887,""),
                            XorIntKeyStringDecoder.decode(57,""),
                            XorIntKeyStringDecoder.decode(147,""),
                            XorIntKeyStringDecoder.decode(441,""),
                            XorIntKeyStringDecoder.decode(285,""),
                            XorIntKeyStringDecoder.decode(3477,""),
                            XorIntKeyStringDecoder.decode(157,""));
        } catch(NullPointerException e) {
            return false;
        }
    }

    /**
     * Looks up the model for this card once and reuses it for both the primary and the secondary
     * click-to-call checks.
     */
    private boolean hasClickToCallAccess(String cardId, List<ClickToCallModel> allClickToCallValues) {
        ClickToCallModel primaryClickToCallModel = ClickToCallManager.getInstance().findModelForCard(cardId, allClickToCallValues);
        return hasClickToCallFeature(primaryClickToCallModel) || hasSecondaryClickToCallFeature(primaryClickToCallModel);
    }

    /**
     * Both the feature store and the cached list must agree; either one alone is not enough.
     */
    private boolean isControlsEnabled() {
        return (SupportedFeatureStore.getInstance(activity)).containsFeature(XorStringDecoder.decode("",1371/198)) &&
                CachedListStore.getInstance(activity).isSupported(XorStringDecoder.decode("",615/128));
    }

    private boolean isPrimaryEnabled() {
        return SupportedFeatureStore.getInstance(activity).containsFeature(XorStringDecoder.decode("",50-42));
    }

    /**
     * Same two-store requirement as isControlsEnabled, but with its own pair of decoded keys.
     */
    private boolean isSecondaryEnabled() {
        return CachedListStore.getInstance(activity).isSupported(XorStringDecoder.decode("",642/117)) &&
                SupportedFeatureStore.getInstance(activity).containsFeature(XorStringDecoder.decode("",100+70));
    }

    private boolean isAlertsEnabled() {
        return SupportedFeatureStore.getInstance(activity).containsFeature(XorIntKeyStringDecoder.decode(59*25,"")) &&
                CachedListStore.getInstance(activity).isSupported(XorIntKeyStringDecoder.decode(-47-14,""));
    }

    /**
     * All three conditions must hold: primary feature enabled, configured (with a null second
     * argument), and a non-null primary number on the model. A NullPointerException, for instance
     * from a missing model, turns into false.
     */
    private boolean hasClickToCallFeature(ClickToCallModel ctmm){
        try {
            return ClickToCallManager.getInstance().isFeatureEnabled(activity, ClickToCallManager.FEATURE_TYPE.PRIMARY)
                    && ClickToCallManager.getInstance().isFeatureConfigured(activity, null, ClickToCallManager.FEATURE_TYPE.PRIMARY) &&
                    ClickToCallManager.getInstance().getFeatureNumber(ctmm, ClickToCallManager.FEATURE_TYPE.PRIMARY) != null;
        } catch(NullPointerException e) {
            return false;
        }
    }
    
    /**
     * Secondary counterpart of hasClickToCallFeature, checking the SECONDARY feature type; unlike
     * it, this method does not catch exceptions, so they reach the caller.
     */
    private boolean hasSecondaryClickToCallFeature(ClickToCallModel ctmm){
        return ClickToCallManager.getInstance().isFeatureEnabled(activity, ClickToCallManager.FEATURE_TYPE.SECONDARY)
                && ClickToCallManager.getInstance().isFeatureConfigured(activity, null, ClickToCallManager.FEATURE_TYPE.SECONDARY) &&
                ClickToCallManager.getInstance().getFeatureNumber(ctmm, ClickToCallManager.FEATURE_TYPE.SECONDARY) != null;
    }

    /**
     * Visibility is settled in three steps whose order matters: start hidden, show on link plus
     * checkAccess, then hide again when a decoded entry is unsupported and the card has no travel
     * plans, even if the earlier step showed it.
     */
    public void updateTravelPlanVisibility(Context context, OndotCard card, LinearLayout offersMainVw, LinearLayout controlPreferenceRow) {
    	controlPreferenceRow.setVisibility(View.GONE);
        if (DynamicLinkRenderer.getInstance().isLinkEnabled(XorIntKeyStringDecoder.decode(96-44,""),card.getDynamicLinks()) && checkAccess(card.getPrimary())){
        	controlPreferenceRow.setVisibility(View.VISIBLE);
        }
        List<TravelPlanEntry> travelPlanList = new ArrayList<TravelPlanEntry>();
        // Fills travelPlanList in place for this card id; the empty check that follows depends on
        // this call having populated it.
        TravelPlanUtils.loadTravelCards(context, card.getcardId(), travelPlanList, false);
        if(!CachedListStore.getInstance(activity).isSupported(XorIntKeyStringDecoder.decode(5, "")) && travelPlanList.isEmpty())
        {
        	controlPreferenceRow.setVisibility(View.GONE);
        }
        DynamicLinkRenderer.getInstance().placeRow(DynamicLinkRenderer.getInstance().isLinkEnabled(XorIntKeyStringDecoder.decode(-43,""),card.getDynamicLinks()), offersMainVw, controlPreferenceRow);
    }

    public void bindCardControlPreferenceRow(OndotCard card, LinearLayout offersMainVw, LinearLayout controlPreferenceRow, List<Object> services) {

        // Both views come from rootView, not from the row, so attachContext must have supplied a
        // view that contains them.
        ImageView preferenceIcon = (ImageView) rootView.findViewById(R.id.card_control_preferences_icon);
        TextView preferenceTitle = (TextView) rootView.findViewById(R.id.control_preference_title);
        // Resets the row to the combined controls-and-alerts icon and text first, so that a card
        // matching both capability sets keeps the combined title.
        controlPreferenceRow.setVisibility(View.GONE);
        preferenceIcon.setImageResource(R.drawable.control_preference_icon);
        preferenceTitle.setText(activity.getString(R.string.app_cards_controlsAndAlertPreference_text));
        preferenceTitle.setContentDescription(activity.getString(R.string.app_cards_controlsAndAlertPreference_content_description));
        // The row is shown only when the link is enabled and hasAuthOnlyAccess passes; the title
        // is then narrowed depending on which capability set fails to match.
        if (DynamicLinkRenderer.getInstance().isLinkEnabled(XorIntKeyStringDecoder.decode(97-47,""),card.getDynamicLinks()) && hasAuthOnlyAccess(card, services)) {
            controlPreferenceRow.setVisibility(View.VISIBLE);
            // Example: if the alert capability matches none of these keys, the title switches to
            // the controls-only text whatever the auth capability is; the alert branch below is
            // tried only when the alert set does match.
            if(!hasCapabilityMatch(card.getAlertReadCapability(), services, XorIntKeyStringDecoder.decode(116,""),
                            XorIntKeyStringDecoder.decode(1025, ""),
                            XorIntKeyStringDecoder.decode(1767, ""),
                            XorIntKeyStringDecoder.decode(5, ""),
                            XorIntKeyStringDecoder.decode(101, ""),
                            XorIntKeyStringDecoder.decode(-77, ""),
                            XorIntKeyStringDecoder.decode(134, "")))
            {
                preferenceIcon.setImageResource(R.drawable.control_preference_icon);
                preferenceTitle.setText(activity.getString(R.string.app_cards_controlsPreference_text));
                preferenceTitle.setContentDescription(activity.getString(R.string.app_cards_controlsPreference_content_description));
            }
            else if(!hasCapabilityMatch(card.getAuthReadCapability(), services, XorIntKeyStringDecoder.decode(3, ""),
                    XorIntKeyStringDecoder.decode(3,""),
                    XorIntKeyStringDecoder.decode(-45,""),
                    XorIntKeyStringDecoder.decode(146,""),
                    XorIntKeyStringDecoder.decode(3135,""),
                    XorIntKeyStringDecoder.decode(425,""),
                    XorIntKeyStringDecoder.decode(4,""))){
                preferenceIcon.setImageResource(R.drawable.alert_prefernce_icon);
                preferenceTitle.setText(activity.getString(R.string.app_cards_card_control_text));
                preferenceTitle.setContentDescription(activity.getString(R.string.app_cards_alertsPreference_content_description));
            }
        }
        DynamicLinkRenderer.getInstance().placeRow(DynamicLinkRenderer.getInstance().isLinkEnabled(XorIntKeyStringDecoder.decode(1485,""), card.getDynamicLinks()), offersMainVw, controlPreferenceRow);

    }

    /**
     * Shown only when the link is enabled and the card reports PayPal eligibility; the placement
     * check that follows uses a different decoded key.
     */
    public void bindPayPalRow(OndotCard card, LinearLayout offersMainVw, LinearLayout payPalRow) {

        payPalRow.setVisibility(View.GONE);
        if (DynamicLinkRenderer.getInstance().isLinkEnabled(XorIntKeyStringDecoder.decode(626/203,""),card.getDynamicLinks()) && card.isPayPalEligible()) {
            payPalRow.setVisibility(View.VISIBLE);
        }
        DynamicLinkRenderer.getInstance().placeRow(DynamicLinkRenderer.getInstance().isLinkEnabled(XorIntKeyStringDecoder.decode(4,""),card.getDynamicLinks()), offersMainVw, payPalRow);

    }
    /**
     * Despite the method name, the visibility test uses isSecondaryEnabled.
     */
    public void bindPrimaryRow(LinearLayout offersMainVw, LinearLayout controlPreferenceRow, OndotCard card) {
        
        controlPreferenceRow.setVisibility(View.GONE);
        if (DynamicLinkRenderer.getInstance().isLinkEnabled(XorStringDecoder.decode("",52+39),card.getDynamicLinks()) && isSecondaryEnabled()) {
            controlPreferenceRow.setVisibility(View.VISIBLE);
        }
        DynamicLinkRenderer.getInstance().placeRow(DynamicLinkRenderer.getInstance().isLinkEnabled(XorStringDecoder.decode("",-57-28), card.getDynamicLinks()), offersMainVw, controlPreferenceRow);
    }

    /**
     * Because isFlagEnabled inverts its argument, this row can become visible only when
     * isFlagEnabled is false.
     */
    public void bindFlaggedRow(OndotCard card, LinearLayout offersMainVw, LinearLayout controlPreferenceRow, boolean isFlagEnabled) {
        controlPreferenceRow.setVisibility(View.GONE);
        if (DynamicLinkRenderer.getInstance().isLinkEnabled(XorStringDecoder.decode("",27*27),card.getDynamicLinks()) && isFlagEnabled(isFlagEnabled)){
        	controlPreferenceRow.setVisibility(View.VISIBLE);
        }
        DynamicLinkRenderer.getInstance().placeRow(DynamicLinkRenderer.getInstance().isLinkEnabled(XorStringDecoder.decode("",-36-(-40)), card.getDynamicLinks()), offersMainVw, controlPreferenceRow);
    }
    
    /**
     * Works the opposite way from the other bind methods: the row is hidden when the link and flag
     * are both true and shown in every other case, and placeRow is not called. A
     * NullPointerException leaves visibility unchanged.
     */
    public void bindDynamicFlaggedRow(OndotCard card, LinearLayout offersMainVw, LinearLayout controlPreferenceRow, boolean isFlagEnabled) {
    	try{
            if(DynamicLinkRenderer.getInstance().isLinkEnabled(XorIntKeyStringDecoder.decode(385,""), card.getDynamicLinks()) && isFlagEnabled){
                controlPreferenceRow.setVisibility(View.GONE);
            }
            else {
                controlPreferenceRow.setVisibility(View.VISIBLE);
            }
    	}catch(NullPointerException e) {
        }
    }

    /**
     * Shows the row when the link is enabled and either the full primary click-to-call service is
     * available or the primary feature-store check passes.
     */
    public void bindClickToCallRow(OndotCard card, List<ClickToCallModel> allClickToCallValues, LinearLayout offersMainVw, LinearLayout controlPreferenceRow) {
        
        controlPreferenceRow.setVisibility(View.GONE);
        ClickToCallModel primaryClickToCallModel = ClickToCallManager.getInstance().findModelForCard(card.getcardId(), allClickToCallValues);
        // both feature checks are evaluated before combining them
        boolean isFeatureEnabled = ClickToCallManager.getInstance().isFeatureEnabled(activity, ClickToCallManager.FEATURE_TYPE.PRIMARY);
        // Computed eagerly, so both manager calls run even when the link check below will fail.
        boolean isFeatureConfigured = ClickToCallManager.getInstance().isFeatureConfigured(activity, null, ClickToCallManager.FEATURE_TYPE.PRIMARY);
        // Requires a non-null primary number on the model found for this card in addition to the
        // enabled and configured flags.
        boolean isClickToCallServiceEnabled = isFeatureEnabled && isFeatureConfigured &&
                ClickToCallManager.getInstance().getFeatureNumber(primaryClickToCallModel, ClickToCallManager.FEATURE_TYPE.PRIMARY) != null;
        if (DynamicLinkRenderer.getInstance().isLinkEnabled(XorIntKeyStringDecoder.decode(120+20,""),card.getDynamicLinks()) && (isClickToCallServiceEnabled||isPrimaryEnabled())) {
            controlPreferenceRow.setVisibility(View.VISIBLE);
        }
        DynamicLinkRenderer.getInstance().placeRow(DynamicLinkRenderer.getInstance().isLinkEnabled(XorIntKeyStringDecoder.decode(-32,""), card.getDynamicLinks()), offersMainVw, controlPreferenceRow);
    }
    
    /**
     * The model is looked up once and then checked only for the SECONDARY feature type.
     */
    public void bindSecondaryClickToCallRow(OndotCard card, List<ClickToCallModel> allClickToCallValues, LinearLayout offersMainVw, LinearLayout controlPreferenceRow) {
        controlPreferenceRow.setVisibility(View.GONE);
        ClickToCallModel primaryClickToCallModel = ClickToCallManager.getInstance().findModelForCard(card.getcardId(), allClickToCallValues);
        if (DynamicLinkRenderer.getInstance().isLinkEnabled(XorIntKeyStringDecoder.decode(122-56,""),card.getDynamicLinks()) && hasSecondaryClickToCallFeature(primaryClickToCallModel)){
        	controlPreferenceRow.setVisibility(View.VISIBLE);
        }
        DynamicLinkRenderer.getInstance().placeRow(DynamicLinkRenderer.getInstance().isLinkEnabled(XorIntKeyStringDecoder.decode(2205,""), card.getDynamicLinks()), offersMainVw, controlPreferenceRow);
    }

    /**
     * Visible only when the link is enabled and isAlertsEnabled passes both store checks.
     */
    public void bindAlertsRow(OndotCard card, LinearLayout offersMainVw, LinearLayout controlPreferenceRow) {
        controlPreferenceRow.setVisibility(View.GONE);
        if (DynamicLinkRenderer.getInstance().isLinkEnabled(XorIntKeyStringDecoder.decode(-11-(-10),""),card.getDynamicLinks()) && isAlertsEnabled()){
            controlPreferenceRow.setVisibility(View.VISIBLE);
        }
        DynamicLinkRenderer.getInstance().placeRow(DynamicLinkRenderer.getInstance().isLinkEnabled(XorIntKeyStringDecoder.decode(33,""), card.getDynamicLinks()), offersMainVw, controlPreferenceRow);

    }

    // Builds a key -> value map from the service entries and checks the capability against any of the given keys
    private static boolean hasCapabilityMatch(int value, List<Object> servicesList, String... attributeKey) {
        // Later entries that have the same key overwrite earlier ones, so for duplicate keys the
        // last entry in the list decides.
        HashMap<String, Integer> attributesMap = new HashMap<String, Integer>();
        // A null or empty services list returns false before any key is examined.
        if(servicesList!=null && !servicesList.isEmpty()) {
            for(Object service : servicesList) {
                int itemValue = 0;
                // Each element is cast to a map; an element of any other type throws
                // ClassCastException, which this method does not catch.
                Map<String, Object> serviceMap = (Map<String, Object>)service;
                String itemKey;
                // Chooses between two entry layouts, each with its own decoded field names for the
                // key and the value.
                if(serviceMap.get(XorStringDecoder.decode("",34)).toString().contains("")) {
                    // Parses as a double and truncates toward zero, so "3.0" gives 3 and "2.7"
                    // gives 2.
                    itemValue = (int)Double.parseDouble(serviceMap.get(XorStringDecoder.decode("",194)).toString());
                    itemKey = serviceMap.get(XorStringDecoder.decode("",4)).toString();
                } else {
                    itemKey = serviceMap.get(XorStringDecoder.decode("",94)).toString();
                    // Integer.valueOf accepts only integer text here; a value such as "3.0" throws
                    // NumberFormatException, which reaches the caller.
                    itemValue = Integer.valueOf(serviceMap.get(XorStringDecoder.decode("",64-14)).toString());
                }
                attributesMap.put(itemKey, itemValue);
            }
        } else {
            return false;
        }

        // Keys are tried in the order given, and keys missing from the map are skipped; the first
        // present key whose value passes hasCapability against the card's value returns true.
        for(String key : attributeKey) {
            if(attributesMap.get(key) != null) {
                if(OnDotApiUtils.hasCapability(value, attributesMap.get(key)))
                    return true;
            }
        }

        // Reached when no given key is present or none of the present keys passes the capability
        // test.
        return false;
    }
}
