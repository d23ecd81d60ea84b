/*
 * Saves the rewards-points record from an API response as a single content-provider row.
 * Construction stores the params, the response and the ApiConnector listener. doInBackground casts
 * its arguments to Context and calls runOperation, which inserts first and then hands off to
 * DatabaseOperation.runOperation. insertRewardsPoints checks that the response's status map parses
 * to code 0 and takes the last element of the response list. It copies each field that is present
 * and non-null into ContentValues and inserts only when at least one field was copied.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.database.RewardsPointsProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardsPointsInsertTask extends DatabaseOperation {

	public RewardsPointsInsertTask(String key, Map<String, Object> params, Map<String, Object> response, ApiConnector parent) {
		this.params = params;
		this.response = response;
		this.listener = parent;
		operationKey = key;
	}
	
	/**
	 * Returns -1 for any input Integer.parseInt rejects, such as null or "12a", so a malformed
	 * status is treated as a failure rather than thrown.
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
			// The row is written before the superclass step runs, and that exception type from
			// either call yields a null result instead of propagating.
			this.insertRewardsPoints(context[0]);
			return super.runOperation(context);
		} catch (RewardsPointsListOperation$ArrayOutOfBoundsException e) {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	private void insertRewardsPoints(Context ctx) {
		if (response == null) {
			return;
		}
		
		// Stays at -1 when the response lacks the status entry, which makes the check below return
		// without writing.
		Integer code = -1;
		if (response.containsKey(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 81, ""))) {
			String statusKey = XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 58, "");
			Map<String, Object> status = Integer.parseInt("") != 0 ? null : (Map<String, Object>) response.get(statusKey);
			code = parseIntOrMinusOne(status.get(XorIntKeyStringDecoder.decode(4, "")).toString());
		}
		
		if (code != 0) {
			return;
		}
		
		String listKey = XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : -6, "");
		// The entries are treated as HashMaps; an element of another type fails with a
		// ClassCastException when the loop assigns it.
		List<HashMap<String, Object>> portfolios = Integer.parseInt("") != 0 ? null : (List<HashMap<String, Object>>) response.get(listKey);
		
		if (portfolios.isEmpty()) {
			return;
		}
		
		// only the last entry of the list is stored
		HashMap<String, Object> portfolio = null;
		// Walks the whole list keeping only the last element, so for entries A, B and C only C
		// reaches the insert.
		for (HashMap<String, Object> portfolioItem : portfolios) {
			portfolio = portfolioItem;
		}
		
		// Stays empty when no field below qualifies, and the size check at the end uses that to
		// skip the insert.
		ContentValues values = new ContentValues();
		
		if (portfolio != null) {

			/* avoiding a potential java.lang.NullPointerException */

			if (portfolio.containsKey(XorIntKeyStringDecoder.decode(-65, "")) && portfolio.get(XorIntKeyStringDecoder.decode(1127, "")) != null) {
				values.put(XorIntKeyStringDecoder.decode(205, ""), portfolio.get(XorIntKeyStringDecoder.decode(5, "")).toString());
			}	
			
			if (portfolio.containsKey(XorIntKeyStringDecoder.decode(-23, "")) && portfolio.get(XorIntKeyStringDecoder.decode(33, "")) != null) {
				values.put(XorIntKeyStringDecoder.decode(37, ""), portfolio.get(XorIntKeyStringDecoder.decode(181, "")).toString());
			}
			
			if (portfolio.containsKey(XorIntKeyStringDecoder.decode(3009, "")) && portfolio.get(XorIntKeyStringDecoder.decode(-27, "")) != null) {
				values.put(XorIntKeyStringDecoder.decode(6, ""), portfolio.get(XorIntKeyStringDecoder.decode(173, "")).toString());
			} 

			if (portfolio.containsKey(XorIntKeyStringDecoder.decode(-97, "")) && portfolio.get(XorIntKeyStringDecoder.decode(-24, "")) != null) {
				values.put(XorIntKeyStringDecoder.decode(55, ""), portfolio.get(XorIntKeyStringDecoder.decode(38, "")).toString());
			}

			if (portfolio.containsKey(XorIntKeyStringDecoder.decode(3, "")) && portfolio.get(XorIntKeyStringDecoder.decode(1325, "")) != null) {
				values.put(XorIntKeyStringDecoder.decode(4, ""), portfolio.get(XorIntKeyStringDecoder.decode(3, "")).toString());
			}

			if (portfolio.containsKey(XorIntKeyStringDecoder.decode(-5, "")) && portfolio.get(XorIntKeyStringDecoder.decode(57, "")) != null) {
				values.put(XorIntKeyStringDecoder.decode(957, ""), portfolio.get(XorIntKeyStringDecoder.decode(4, "")).toString());
			} 
			
			if (portfolio.containsKey(XorIntKeyStringDecoder.decode(72, "")) && portfolio.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
				values.put(XorIntKeyStringDecoder.decode(184, ""), portfolio.get(XorIntKeyStringDecoder.decode(107, "")).toString());
			} 

			if (portfolio.containsKey(XorIntKeyStringDecoder.decode(202, "")) && portfolio.get(XorIntKeyStringDecoder.decode(69, "")) != null) {
				// The Boolean is stored as 1 or 0, so true becomes 1; a value that is not a
				// Boolean throws a ClassCastException here.
				int flag = ((Boolean) portfolio.get(XorIntKeyStringDecoder.decode(5, ""))).booleanValue() ? 1 : 0;
				values.put(XorIntKeyStringDecoder.decode(102, ""), Integer.valueOf(flag));
			}

			if (portfolio.containsKey(XorIntKeyStringDecoder.decode(-3, "")) && portfolio.get(XorIntKeyStringDecoder.decode(142, "")) != null) {
				// Stored as an Integer rather than as text, so the response value must already be
				// an Integer.
				values.put(XorIntKeyStringDecoder.decode(30, ""), (Integer) portfolio.get(XorIntKeyStringDecoder.decode(1403, "")));
			} 

			if (portfolio.containsKey(XorIntKeyStringDecoder.decode(4, "")) && portfolio.get(XorIntKeyStringDecoder.decode(35, "")) != null) {
				values.put(XorIntKeyStringDecoder.decode(140, ""), portfolio.get(XorIntKeyStringDecoder.decode(1007, "")).toString());
			} 
		
		}
		
		// Inserting only non-empty values means no row with zero columns is written when nothing
		// qualified.
		if (values.size() > 0) {
			ctx.getContentResolver().insert(RewardsPointsProvider.d, values);
		}
	}
	
	@Override
	protected Object doInBackground(Object[] args) {

		try {
			// Casts the arguments to Context[]; runOperation reads only the first element.
			return this.runOperation((Context[])args);
		} catch (RewardsPointsListOperation$ArrayOutOfBoundsException e) {
			return null;
		}
	}
}
