/*
 * Records, for each fixed section of the transaction details screen, its view and whether it was
 * found in the top or the bottom container, then counts how many groups of a given list fall in
 * the top one. One shared instance serves all callers. initialize must run first: it stores the
 * caller's value map and fills it, and getTopSectionCount reads only that map, so before then the
 * count is 0. Both maps belong to the caller and are written into, not copied.
 */
package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.beltera.mcs.R;
import com.beltera.mcs.views.dynamiclink.DynamicLinkGroup;

import java.util.List;
import java.util.Map;

/**
 * Knows the fixed sections of the transaction details screen, so that the server's section list
 * can put them, and its dynamic link sections, in its order above or below the details.
 */
public class TransactionDetailUIHelper {

    /**
     * The container a fixed section was found in; these constant names are the values written to
     * the value map.
     */
    public enum TRANSACTION_DETAILS_VIEW_SECTION {
        TOP, BOTTOM
    }

    /**
     * Each constant carries the view id searched for in both containers; UNKNOWN has id 0, so
     * initialize skips it and never gives it a place.
     */
    public enum TRANSACTION_DETAIL_STATIC_SECTIONS {
        MAP(R.id.mapView),
        MERCHANT(R.id.include_merchant_mapview_switch),
        CONTACTS(R.id.llMerchantContacts),
        DETAILS(R.id.additional_details),
        TAGS(R.id.tag_panel),
        MEMO(R.id.memo_panel),
        UNKNOWN(0);

        final int viewId;

        TRANSACTION_DETAIL_STATIC_SECTIONS(int viewId) {
            this.viewId = viewId;
        }

        /**
         * Matches the constant name ignoring case, so "memo" gives MEMO; a null name or one
         * matching no constant gives UNKNOWN.
         */
        public static TRANSACTION_DETAIL_STATIC_SECTIONS fromName(String name) {
            for (TRANSACTION_DETAIL_STATIC_SECTIONS section : values()) {
                if (section.name().equalsIgnoreCase(name)) {
                    return section;
                }
            }
            return UNKNOWN;
        }
    }

    private static TransactionDetailUIHelper instance;

    /**
     * The caller's map, kept by reference and read by getTopSectionCount; null until initialize
     * runs.
     */
    private Map<String, String> valueCache;

    /**
     * Creates the instance lazily; synchronized so that two threads calling at once cannot each
     * create one.
     */
    public static synchronized TransactionDetailUIHelper getInstance() {
        if (instance == null) {
            instance = new TransactionDetailUIHelper();
        }
        return instance;
    }

    // Keeps each fixed section's view and whether it sits above or below the details
    public void initialize(Activity activity, ViewGroup topContainer, ViewGroup bottomContainer,
                           Map<String, View> viewCache, Map<String, String> valueCache) {
        this.valueCache = valueCache;
        for (TRANSACTION_DETAIL_STATIC_SECTIONS section : TRANSACTION_DETAIL_STATIC_SECTIONS.values()) {
            if (section.viewId == 0) {
                continue;
            }
            // The top container is searched first, so a view present in both containers is
            // recorded as TOP.
            View view = topContainer.findViewById(section.viewId);
            if (view != null) {
                viewCache.put(section.name(), view);
                valueCache.put(section.name(), TRANSACTION_DETAILS_VIEW_SECTION.TOP.name());
                continue;
            }
            // A section found in neither container gets no entry in either map.
            view = bottomContainer.findViewById(section.viewId);
            if (view != null) {
                viewCache.put(section.name(), view);
                valueCache.put(section.name(), TRANSACTION_DETAILS_VIEW_SECTION.BOTTOM.name());
            }
        }
    }

    // How many of the listed sections go above the details
    public int getTopSectionCount(List<DynamicLinkGroup> groups) {
        int count = 0;
        // With no list, or before initialize, the count is 0.
        if (groups == null || valueCache == null) {
            return count;
        }
        for (DynamicLinkGroup group : groups) {
            // A group named "tags" maps to TAGS, whose stored place is "TOP" when the tag panel
            // was found in the top container; null groups and names that match no section give
            // null and are not counted.
            String place = group == null ? null : valueCache.get(TRANSACTION_DETAIL_STATIC_SECTIONS.fromName(group.getName()).name());
            if (TRANSACTION_DETAILS_VIEW_SECTION.TOP.name().equals(place)) {
                count++;
            }
        }
        return count;
    }
}
