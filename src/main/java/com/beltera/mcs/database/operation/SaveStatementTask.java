package com.beltera.mcs.database.operation;

import com.beltera.mcs.api.connector.ApiConnector;

import java.util.Map;

/**
 * An operation that OperationDispatcher runs for a response; nothing in the code tells what it
 * stores, so it completes the operation with the response as it came.
 */
public class SaveStatementTask extends DatabaseOperation {

	public SaveStatementTask(String operationKey, Map<String, Object> params, Map<String, Object> response, ApiConnector listener) {
		this.params = params;
		this.response = response;
		this.listener = listener;
		this.operationKey = operationKey;
	}
}
