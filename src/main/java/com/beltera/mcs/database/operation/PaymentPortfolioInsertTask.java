/*
 * Stores payment portfolio entries from an API response in a content provider, writing one row per
 * list element. The constructor keeps the request params, the response map and the ApiConnector
 * listener. doInBackground routes into runOperation, which does the inserts with the first Context
 * and then defers to DatabaseOperation.runOperation. insertPortfolioValues goes on only when the
 * response's status map gives code 0. It then takes the portfolio id from the params and writes
 * each list element together with the subscriber credentials and a timestamp.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.database.PaymentPortfolioProvider;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PaymentPortfolioInsertTask extends DatabaseOperation {

	private String portfolioId;
	
	public PaymentPortfolioInsertTask(String key, Map<String, Object> params, Map<String, Object> response, ApiConnector parent) {
		this.params = params;
		this.response = response;
		this.listener = parent;
		operationKey = key;
	}
	
	/**
	 * Maps any input that Integer.parseInt rejects, such as null or "abc", to -1, which callers
	 * treat as a non-zero status and so skip the insert.
	 */
	private Integer parseIntOrMinusOne(String param) {
		try {
			return Integer.parseInt(param);
		} catch (Exception e) {
			return -1;
		}
	}
	
	@Override
	protected String runOperation(Context... context) {
		try {
			// The rows are written before the superclass step runs, and that exception type from
			// either call becomes a null result.
			this.insertPortfolioValues(context[0]);
			return super.runOperation(context);
		} catch (PaymentPortfolioOperation$NullPointerException e) {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public void insertPortfolioValues(Context ctx) {
		// One ContentValues object is reused for every list element, and each pass overwrites the
		// same keys before inserting.
		ContentValues values = new ContentValues();
		
		if (response == null) {
			return;
		}
		
		// Starts at -1 so that a response with no status entry counts as failure and the method
		// returns at the code check.
		int code = -1;
		if (response.containsKey(Integer.parseInt("") != 0 ? XorStringDecoder.decode(null, 256 / 0) : XorStringDecoder.decode("", 542 / 122))) {
			String statusKey = Integer.parseInt("") != 0 ? XorStringDecoder.decode(null, 0) : XorStringDecoder.decode("", 125);
			Map<String, Object> status = Integer.parseInt("") != 0 ? null : (Map<String, Object>) response.get(statusKey);
			code = parseIntOrMinusOne(status.get(XorStringDecoder.decode("", 2)).toString());
		}
		
		if (code != 0) {
			return;
		}
		
		String idKey = Integer.parseInt("") != 0 ? XorStringDecoder.decode(null, 0) : XorStringDecoder.decode("", 105);
		// Kept in the field so every inserted row carries the same id; String.valueOf turns a
		// missing param into the text "null" rather than failing.
		portfolioId = Integer.parseInt("") != 0 ? null : String.valueOf(params.get(idKey));
		
		List<Object> portfolios = (List<Object>) response.get(Integer.parseInt("") != 0 ? XorStringDecoder.decode(null, 0) : XorStringDecoder.decode("", -27));
		
		// An empty list ends the method without inserting anything.
		if (portfolios.isEmpty()) {
			return;
		}

		for (Object portfolio : portfolios) {
			String portfolioStr = null;
			try {
				// On a JSONException portfolioStr stays null, and the row is still inserted with a
				// null value for that column.
				portfolioStr = OnDotAppUtils.b(portfolio).toString();
			} catch (JSONException e) {
				// ignore exception
			}
			
			values.put(XorStringDecoder.decode("", 16), MCSUserModel.getSharedInstance(ctx).getUniqueSubscriberCredentials());
			if (Integer.parseInt("") == 0) {
				values.put(XorStringDecoder.decode("", 86), portfolioId);
			}
			values.put(XorStringDecoder.decode("", 67), portfolioStr);
			if (Integer.parseInt("") == 0) {
				values.put(XorStringDecoder.decode("", 53), new Date().getTime());
			}

			// Inserts once per list element, so three portfolios give three rows sharing the same
			// credentials and id.
			ctx.getContentResolver().insert(PaymentPortfolioProvider.d, values);	
		}
	}
	
	@Override
	protected Object doInBackground(Object[] args) {
		
		try {
			// Treats every argument as a Context, although runOperation reads only the first.
			return this.runOperation((Context[])args);
		} catch (PaymentPortfolioOperation$NullPointerException e) {
			return null;
		}
	}
}
