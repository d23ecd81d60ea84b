/*
 * Builds a LocationCluster on a background thread from an already parsed response map and a list
 * of centroid requests. doInBackground calls load, which calls buildCluster. buildCluster takes
 * the first element of a list in the response and turns each entry of its nested map into a
 * LocationClusterData using Jackson. It then matches each entry by key to a request and copies the
 * centroid levels onto a LocationCentroid that is stored under every transaction reference id of
 * that request. onPostExecute hands the result, which may be null, to the listener before calling
 * the base class.
 */
package com.beltera.mcs.spendinsights.database;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.LocationCentroid;
import com.beltera.mcs.spendinsights.model.LocationCluster;
import com.beltera.mcs.spendinsights.model.LocationClusterData;
import com.beltera.mcs.utils.OnDotAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class CentroidLoadTask extends OnDotAsyncTask {
    private final CentroidLoadListener listener;
    /**
     * Set once in the constructor and may be null; indexRequestsById treats null as no requests.
     */
    private List<CentroidRequest> centroidRequests;
    /**
     * Raw response map that buildCluster reads but never writes.
     */
    private final Map<String, Object> responseData;

    public CentroidLoadTask(List<CentroidRequest> centroidRequests, Map<String, Object> responseData, CentroidLoadListener listener) {
        this.centroidRequests = centroidRequests;
        this.responseData = responseData;
        this.listener = listener;
    }

    /**
     * Returns an empty LocationCluster with no centroids set when the list is null or empty, or
     * when the nested data map is null. If the outer key is absent, clusterData stays empty and
     * the result gets an empty centroid map. Returns null if a LocationClusterException reaches
     * the catch.
     */
    private LocationCluster buildCluster(Map<String, Object> responseData, List<CentroidRequest> centroidRequests) {
        try {
            LocationCluster locationCluster = new LocationCluster();

            // Parse cluster data
            List<LocationClusterData> clusterData = new ArrayList<>();

            if (responseData.containsKey(XorIntKeyStringDecoder.decode(125, ""))) {
                List<Map<String, Object>> objectAP = (ArrayList) responseData.get(XorIntKeyStringDecoder.decode(969, ""));

                if (objectAP == null || objectAP.isEmpty())
                    return locationCluster;

                // Only the first list element is read; any later elements are ignored.
                Map<String, Object> responseDataList = objectAP.get(0);

                if (responseDataList != null && responseDataList.containsKey(XorIntKeyStringDecoder.decode(4, ""))) {
                    Map<String, Object> data = (Map<String, Object>) responseDataList.get(XorIntKeyStringDecoder.decode(583, ""));

                    if (data == null)
                        return locationCluster;

                    fillClusterData(clusterData, data);
                }
            }

            // Convert centroid requests into map for easier lookup
            Map<String, CentroidRequest> centroidRequestMap = indexRequestsById(centroidRequests);
            // Keyed by transaction reference id, not by cluster id, so one centroid can appear
            // under many keys.
            Map<String, LocationCentroid> centroidMap = new HashMap<>();

            // Assign centroid data to the transactions of each matching request
            assignCentroids(clusterData, centroidRequestMap, centroidMap);

            locationCluster.setCentroids(centroidMap);
            return locationCluster;
        } catch (LocationClusterException ignored) {
            return null;
        }
    }

    /**
     * Each entry key becomes the LocationClusterData id, which assignCentroids later matches
     * against CentroidRequest ids. Every value must itself be a map for the cast to succeed.
     */
    private void fillClusterData(List<LocationClusterData> clusterData, Map<String, Object> data) {
        for (Map.Entry<String, Object> element : data.entrySet()) {
            Map<String, Object> elementData = (Map<String, Object>) element.getValue();

            LocationClusterData locationClusterData = parseClusterData(elementData);
            locationClusterData.setId(element.getKey());
            clusterData.add(locationClusterData);
        }
    }

    /**
     * Clusters with no request of the same id are skipped, and the centroid created for them is
     * dropped. For example, cluster "A" matched to a request with ids {"t1","t2"} stores one
     * shared LocationCentroid under both "t1" and "t2". A transaction id that appears in two
     * matched requests keeps the centroid written last.
     */
    private void assignCentroids(List<LocationClusterData> clusterData, Map<String, CentroidRequest> centroidRequestMap, Map<String, LocationCentroid> centroidMap) {
        for (LocationClusterData data : clusterData) {
            LocationCentroid centroid = new LocationCentroid();

            CentroidRequest request = centroidRequestMap.get(data.getId());
            if (request != null) {
                Set<String> ids = request.getTransactionReferenceIds();

                // Each level is copied only when non-null, so a missing level keeps whatever
                // default LocationCentroid has.
                applyCityCentroid(centroid, data);
                applyPostalCodeCentroid(centroid, data);
                applyStateCentroid(centroid, data);
                applyCountryCentroid(centroid, data);

                for (String id : ids) {
                    centroidMap.put(id, centroid);
                }
            }
        }
    }

    private void applyCountryCentroid(LocationCentroid centroid, LocationClusterData data) {
        if (data.getCountryCentroid() != null)
            centroid.setCountryCentroid(data.getCountryCentroid());
    }

    private void applyStateCentroid(LocationCentroid centroid, LocationClusterData data) {
        if (data.getStateCentroid() != null)
            centroid.setStateCentroid(data.getStateCentroid());
    }

    private void applyPostalCodeCentroid(LocationCentroid centroid, LocationClusterData data) {
        if (data.getPostalCodeCentroid() != null)
            centroid.setPostalCodeCentroid(data.getPostalCodeCentroid());
    }

    private void applyCityCentroid(LocationCentroid centroid, LocationClusterData data) {
        if (data.getCityCentroid() != null)
            centroid.setCityCentroid(data.getCityCentroid());
    }

    /**
     * Requests with a duplicate id overwrite earlier ones in the map. A null list yields an empty
     * map, so no centroids are assigned.
     */
    private Map<String, CentroidRequest> indexRequestsById(List<CentroidRequest> centroidRequests) {
        try {
            Map<String, CentroidRequest> centroidRequestMap = new HashMap<>();
            if (centroidRequests != null) {
                for (CentroidRequest centroidRequest : centroidRequests) {
                    centroidRequestMap.put(centroidRequest.getId(), centroidRequest);
                }
            }
            return centroidRequestMap;
        } catch (LocationClusterException ignored) {
            return null;
        }
    }

    /**
     * A new mapper is built on each call. Unknown properties are turned off as failures, so extra
     * keys in the element map do not stop the conversion into bean properties.
     */
    private LocationClusterData parseClusterData(Map<String, Object> clusterData) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

        return objectMapper.convertValue(clusterData, LocationClusterData.class);
    }

    /**
     * The varargs are ignored; the task's fields supply all input.
     */
    protected LocationCluster load(Void... voids) {
        LocationCluster locationCluster = null;

        try {
            locationCluster = buildCluster(responseData, centroidRequests);
        } catch (LocationClusterException ignored) {}

        return locationCluster;
    }

    /**
     * The listener runs before the base class's onPostExecute and is skipped when null.
     */
    protected void deliverResult(LocationCluster data) {
        CentroidLoadListener listener = this.listener;
        if (listener != null) {
            listener.onCentroidsLoaded(data);
        }

        super.onPostExecute(data);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Object result = null;

        try {
            result = load((Void[]) params);
        } catch (LocationClusterException ignored) {}

        return result;
    }

    /**
     * The result is either a LocationCluster or null, so the cast holds.
     */
    @Override
    protected void onPostExecute(Object result) {
        try {
            deliverResult((LocationCluster) result);
        } catch (LocationClusterException ignored) {}
    }

    /**
     * Receives null when the cluster could not be built.
     */
    public interface CentroidLoadListener {
        void onCentroidsLoaded(LocationCluster data);
    }
}
