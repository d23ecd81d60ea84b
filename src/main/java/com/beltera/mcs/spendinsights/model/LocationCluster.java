/*
 * Pairs the centroids, keyed by string, with the list of requests they answer, so a receiver such
 * as ClusterListener can match each result back to its request; both fields start null.
 */
package com.beltera.mcs.spendinsights.model;

import java.util.List;
import java.util.Map;

/** The centroids of the spend locations, by transaction id, with the requests they answer. */
public class LocationCluster {

    private Map<String, LocationCentroid> centroids;
    private List<CentroidRequest> centroidRequestList;

    public Map<String, LocationCentroid> getCentroids() {
        return centroids;
    }

    public void setCentroids(Map<String, LocationCentroid> centroids) {
        this.centroids = centroids;
    }

    public List<CentroidRequest> getCentroidRequestList() {
        return centroidRequestList;
    }

    public void setCentroidRequestList(List<CentroidRequest> centroidRequestList) {
        this.centroidRequestList = centroidRequestList;
    }
}
