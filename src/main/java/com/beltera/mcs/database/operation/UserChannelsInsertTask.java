/*
 * Turns a parsed API response into rows for the user channels content provider. runOperation calls
 * insertUserChannels with the first Context before handing over to the inherited runOperation.
 * After a nested status check, each non-null channel map becomes one ContentValues, tagged with
 * the subscriber credentials from the shared MCSUserModel, filled with optional fields copied as
 * text, and inserted at once. A list-valued field is stored as a JSON string made by Gson.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.database.UserChannelsProvider;
import com.beltera.mcs.model.MCSUserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

/**
 * AsyncTask that inserts user's channels from an API response into DB
 */
public class UserChannelsInsertTask extends DatabaseOperation {

	/**
	 * Constructor of UserChannelsInsertTask object  
	 * 
	 * @param operationKey Operation key
	 * @param params Params
	 * @param response API responce
	 * @param listener Listener
	 */
	public UserChannelsInsertTask(String operationKey, Map<String, Object> params, Map<String, Object> response, ApiConnector listener) {
		// The extra params map is kept in an inherited field; insertUserChannels does not read it.
		this.params = params;
		this.response = response;
		this.listener = listener;
		this.operationKey = operationKey;
	}

	@Override
	protected String runOperation(Context... params) {
		try {
			// Channels are inserted before the inherited runOperation runs.
			insertUserChannels(params[0]);
			return super.runOperation(params);
		} catch (UserChannelsListOperation$NullPointerException e) {
			return null;
		}
	}

	/**
	 * Parses API responce to select values for inserting into DB
	 * @param ctx Context
	 */
	private void insertUserChannels(Context ctx) {
		// A null response inserts no rows.
		if (this.response != null) {
			// continue only if the nested value is present and parses to 0
			if (!this.response.containsKey(XorStringDecoder.decode("", 156)) || 
					(parseIntOrDefault(((Map<String, Object>)this.response.get(XorStringDecoder.decode("", 637))).get(XorStringDecoder.decode("", 3)).toString()).intValue() != 0)) {
				// A missing status key, or a status that does not parse to 0 (unparsable text
				// gives -1), stops before the channel list is read.
				return;
			}
			List<Map<String, Object>> channels = (ArrayList<Map<String, Object>>)this.response.get(XorStringDecoder.decode("", 735));
			List<ContentValues> userChannelsData = new ArrayList<ContentValues>();
			// Null entries are skipped and the loop goes on to the next channel.
			for (Object ch : channels) {
				if (ch != null) {
					Map<String, Object> channel = (Map<String, Object>) ch;
					ContentValues insertValues = new ContentValues();

					// Every row carries the credentials read from the shared MCSUserModel at
					// insert time, tying each channel to the subscriber that model holds.
					insertValues.put(XorStringDecoder.decode("", 325), MCSUserModel.getSharedInstance(ctx).getUniqueSubscriberCredentials());

					// Each optional field is put only when its key is present with a non-null
					// value; otherwise the column is left out of the row entirely.
					if(channel.containsKey(XorStringDecoder.decode("", 637)) && channel.get(XorStringDecoder.decode("", 90)) != null) {
						insertValues.put(XorStringDecoder.decode("", 4), channel.get(XorStringDecoder.decode("", 435)).toString());
					}

					if(channel.containsKey(XorStringDecoder.decode("", 5)) && channel.get(XorStringDecoder.decode("", -8)) != null) {
						insertValues.put(XorStringDecoder.decode("", 112), channel.get(XorStringDecoder.decode("", 87)).toString());
					}

					if(channel.containsKey(XorStringDecoder.decode("", 12)) && channel.get(XorStringDecoder.decode("", 3233)) != null) {
						insertValues.put(XorStringDecoder.decode("", -23), channel.get(XorStringDecoder.decode("", 221)).toString());
					}

					if(channel.containsKey(XorStringDecoder.decode("", 10)) && channel.get(XorStringDecoder.decode("", 48)) != null) {
						insertValues.put(XorStringDecoder.decode("", 51), channel.get(XorStringDecoder.decode("", 32)).toString());
					}

					if(channel.containsKey(XorStringDecoder.decode("", -48)) && channel.get(XorStringDecoder.decode("", -8)) != null) {
						insertValues.put(XorStringDecoder.decode("", -65), channel.get(XorStringDecoder.decode("", 27)).toString());
					}

					if(channel.containsKey(XorStringDecoder.decode("", 166)) && channel.get(XorStringDecoder.decode("", 41)) != null) {
						insertValues.put(XorStringDecoder.decode("", -119), channel.get(XorStringDecoder.decode("", 4)).toString());
					}

					if(channel.containsKey(XorStringDecoder.decode("", 245)) && channel.get(XorStringDecoder.decode("", -32)) != null) {
						insertValues.put(XorStringDecoder.decode("", 1045), channel.get(XorStringDecoder.decode("", 1575)).toString());
					}

					if(channel.containsKey(XorStringDecoder.decode("", 957)) && channel.get(XorStringDecoder.decode("", 6)) != null) {
						insertValues.put(XorStringDecoder.decode("", 5), channel.get(XorStringDecoder.decode("", -71)).toString());
					} else {
						// Here absence is written as an explicit SQL NULL instead of leaving the
						// column out.
						insertValues.putNull(XorStringDecoder.decode("", 1125));
					}

					if(channel.containsKey(XorStringDecoder.decode("", 103)) && channel.get(XorStringDecoder.decode("", -66)) != null) {
						List<Object> valueList = (List<Object>) channel.get(XorStringDecoder.decode("", 245));

						// The list is serialized with Gson into one JSON array string, so a single
						// text column can hold all of its elements.
						Gson mapper = new Gson();
						insertValues.put(XorStringDecoder.decode("", 82), mapper.toJson(valueList));
					}
					userChannelsData.add(insertValues);
					// Each channel is inserted on its own, so an exception part way through leaves
					// the earlier channels in the provider.
					ctx.getContentResolver().insert(UserChannelsProvider.CONTENT_URI, insertValues);
				}
			}
		}
	}

	/**
	 * Safely parse an integer from a string, defaulting to -1 on failure.
	 */
	private Integer parseIntOrDefault(String s) {
		// Any parse failure, including null input, yields -1, which the status guard treats as a
		// non-zero status.
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			return -1;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			// The Object array is cast to Context[] and forwarded; the listed exception becomes a
			// null result.
			return this.runOperation((Context[]) params);
		} catch (UserChannelsListOperation$NullPointerException e) {
			return null;
		}
	}
}
