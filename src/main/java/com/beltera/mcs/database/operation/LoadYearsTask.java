package com.beltera.mcs.database.operation;

import com.beltera.mcs.api.connector.ApiConnector;

import java.util.Map;

/**
 * An operation that OperationDispatcher runs for a response; nothing in the code tells what it
 * stores, so it completes the operation with the response as it came.
 */
public class LoadYearsTask extends DatabaseOperation {

	public LoadYearsTask(String operationKey, Map<String, Object> response, ApiConnector listener) {
		this.response = response;
		this.listener = listener;
		this.operationKey = operationKey;
	}
}
