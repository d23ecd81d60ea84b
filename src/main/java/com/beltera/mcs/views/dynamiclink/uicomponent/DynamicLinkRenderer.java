package com.beltera.mcs.views.dynamiclink.uicomponent;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkGroup;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;

import java.util.List;

/**
 * Puts the dynamic links of a screen into its layout: a row (or banner, for a link with a
 * description) per link of a group, or an overlay over a card.
 */
public class DynamicLinkRenderer {

    private static DynamicLinkRenderer instance;

    public static synchronized DynamicLinkRenderer getInstance() {
        if (instance == null) {
            instance = new DynamicLinkRenderer();
        }
        return instance;
    }

    /**
     * Adds the views of the group's links to the container, from the given index on.
     *
     * @param boldRows  rows with bold labels instead of icon rows
     * @param clearFirst empties the container first
     */
    public void render(Context context, int index, boolean boldRows, boolean clearFirst, ViewGroup container,
                       DynamicLinkGroup group, DynamicLinkClickListener listener) {
        if (group == null || group.getLinks() == null) {
            return;
        }
        if (clearFirst) {
            container.removeAllViews();
        }
        int position = Math.max(0, Math.min(index, container.getChildCount()));
        for (DynamicLink link : group.getLinks()) {
            DynamicLinkComponent component;
            DynamicLinkComponentListener clickListener = clickListener(listener);
            if (!TextUtils.isEmpty(link.getLinkDescription())) {
                component = new DynamicLinkBannerPanelComponent(context, link, clickListener);
            } else if (boldRows) {
                component = new DynamicLinkActionRow(context, link, clickListener);
            } else {
                component = new DynamicLinkActionRowComponent(context, link, clickListener);
            }
            container.addView(component.createView(), position++);
        }
    }

    // Shows the link as an overlay at the given index of the card view
    public void render(Context context, int index, ViewGroup parent, DynamicLink link, DynamicLinkClickListener listener) {
        if (link == null) {
            return;
        }
        View view = new DynamicLinkOverlayComponent(context, link, clickListener(listener)).createView();
        parent.addView(view, Math.max(0, Math.min(index, parent.getChildCount())));
    }

    private DynamicLinkComponentListener clickListener(final DynamicLinkClickListener listener) {
        return (link, component) -> {
            DynamicLinkManager.getInstance().setCurrentLink(link, component);
            if (listener != null) {
                listener.onDynamicLinkClicked(link);
            }
        };
    }

    // The link of the named group with the given display key (any key when empty)
    public DynamicLink findLink(String groupName, String displayKey, List<DynamicLinkGroup> groups) {
        DynamicLinkGroup group = findGroup(groupName, groups);
        if (group == null || group.getLinks() == null) {
            return null;
        }
        for (DynamicLink link : group.getLinks()) {
            if (TextUtils.isEmpty(displayKey) || displayKey.equalsIgnoreCase(link.getLinkDisplayKey())) {
                return link;
            }
        }
        return null;
    }

    public boolean isLinkEnabled(String groupName, List<DynamicLinkGroup> groups) {
        DynamicLinkGroup group = findGroup(groupName, groups);
        return group != null && group.isEnabled();
    }

    // Moves the row into the container when its link is enabled
    public void placeRow(boolean enabled, ViewGroup container, View row) {
        if (!enabled || row.getParent() == container) {
            return;
        }
        if (row.getParent() != null) {
            ((ViewGroup) row.getParent()).removeView(row);
        }
        container.addView(row);
    }

    private DynamicLinkGroup findGroup(String groupName, List<DynamicLinkGroup> groups) {
        if (groups == null || groupName == null) {
            return null;
        }
        for (DynamicLinkGroup group : groups) {
            if (group != null && groupName.equalsIgnoreCase(group.getName())) {
                return group;
            }
        }
        return null;
    }
}
