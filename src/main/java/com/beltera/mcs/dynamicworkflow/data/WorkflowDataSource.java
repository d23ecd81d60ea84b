package com.beltera.mcs.dynamicworkflow.data;

import java.util.Map;

/**
 * Interface declaring methods for fetching key-value pair data.
 */
public interface WorkflowDataSource {

    Map<String, Object> fetchMapById(String mapId);

    Map<String, Object> fetchMap(String mapId);

    Object fetchValue(String mapId, String keyField);

    Map<String, Object> fetchMapByKey(String keyField, String keyValue);

}
