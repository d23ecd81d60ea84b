/*
 * Holds one process-wide session object, created lazily on the first getInstance call, that
 * records the most recently registered region index, label and centroid request list together with
 * a current cluster. registerRequests replaces those three values and also adds a cache slot for
 * the region, leaving slots that already exist untouched. Getters return the stored references
 * directly.
 */
package com.beltera.mcs.spendinsights.controller;

import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.LocationCentroid;
import com.beltera.mcs.spendinsights.model.LocationCluster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClusterSession {

    private static ClusterSession instance = null;
    private HashMap<String,List<LocationCentroid>> centroidCache = new HashMap<>();
    private LocationCluster cluster = new LocationCluster();
    private int regionIndex;
    private String regionLabel;
    private List<CentroidRequest> requests = new ArrayList<>();

    private ClusterSession(){
    }

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static ClusterSession getInstance(){
        if(instance == null){
            instance = new ClusterSession();
        }
        return instance;
    }

    public List<CentroidRequest> getRequests(){
        return this.requests;
    }

    public void registerRequests(int regionIndex, String regionLabel, List<CentroidRequest> requests){

        this.regionIndex = regionIndex;
        this.regionLabel = regionLabel;
        this.requests = requests;

        // The key is the decimal index followed directly by the label, e.g. index 3 and label
        // "North" give "3North".
        String key = regionIndex + regionLabel;

        // Only a new key gets a slot, holding a null list; a key already present keeps whatever
        // list it holds.
        if(!centroidCache.containsKey(key)) {
            centroidCache.put(key, null);
        }
    }

    public void setCluster(LocationCluster cluster){
        try {
            this.cluster = cluster;
        }
        catch(Exception ignored){}
    }

    public LocationCluster getCluster(){
        return this.cluster;
    }

    public String getRegionLabel(){
        return this.regionLabel;
    }

    public int getRegionIndex() {
        return regionIndex;
    }
}
