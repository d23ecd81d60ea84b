/*
 * Callback receiving a URL, loaded link groups and a back-button-card flag.
 */
package com.beltera.mcs.views.dynamiclink;

import java.util.List;

public interface LinkListener {
    void onLinksLoaded(String url, List<DynamicLinkGroup> groups, boolean backButtonCard);
}
