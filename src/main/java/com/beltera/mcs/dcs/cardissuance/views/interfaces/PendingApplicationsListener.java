/*
 * Callbacks for a pending applications list: one entry selected, or a refresh requested.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;

public interface PendingApplicationsListener {
    void onPendingApplicationSelected(CheckPendingApplicationsResponse.PendingApplicationInfo pendingApplicationInfo);
    void onRefresh();
}
