/*
 * Callback that receives one location cluster together with the index and label of its region.
 */
package com.beltera.mcs.spendinsights.interfaces;

import com.beltera.mcs.spendinsights.model.LocationCluster;

public interface ClusterListener {
    void onClusterLoaded(LocationCluster cluster, int regionIndex, String regionLabel);
}
