/*
 * Writes an account-sync response into local content provider tables. syncAll reads the response
 * status, gathers the accounts into a map, and for each account calls helpers that update the
 * account row and insert its attributes, fund transfer, messages and card-account mappings,
 * depending on which keys the account holds. Each helper stamps its rows with the subscriber's
 * credentials and the current time. updateAccount adds every non-null account id to the inherited
 * keys collection, and syncAll later uses those ids as bind arguments for a delete against the
 * account provider. The shared InsertionCounter is reset when the task is built, then given a
 * pending count and a running insert count while accounts are processed.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.database.AccountAttributeProvider;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.database.CardAccountMappingProvider;
import com.beltera.mcs.database.FundTransferProvider;
import com.beltera.mcs.database.InsertionCounter;
import com.beltera.mcs.database.MessageProvider;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.PlaceholderUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json2.MapSerializer;

public class DataSyncTask extends DatabaseOperation {

	/**
	 * Stores the request parameters, the parsed response and the callback listener in the
	 * inherited fields for the later run.
	 */
	public DataSyncTask(String operationKey, Map<String, Object> params, Map<String, Object> response, ApiConnector listener) {
        this.params = params;
        this.response = response;
        this.listener = listener;
        this.operationKey = operationKey;
    	
        // Clears the shared insertion counter so this task's pending and insert counts start fresh
        // rather than carrying over from an earlier task.
        InsertionCounter.getInstance().reset();
    }
	
	/**
	 * Use the message data to create and execute the insertion of multiple messages into the ContentProvider collection.
	 * 
	 * @param context    The context containing the receiver.
	 * @param messages   The message values to be parsed.
	 * @param groupId    The group id to link the messages to.
	 */
	private void insertMessages(Context context, List<Object> messages, String groupId) {
		AppLogger logger = new AppLogger();
		logger.logError("", XorStringDecoder.decode("", 60) + groupId);
		if (messages != null && !messages.isEmpty()) {
			List<ContentValues> contentList = new ArrayList<ContentValues>();
			ContentValues contentValue;
			Map<String, Object> message;
			
			for (Object m : messages) {
                contentValue = new ContentValues();
                message = (Map<String, Object>) m;
				
                // Every message row is tagged with the subscriber credentials from the shared user
                // model.
                contentValue.put(XorStringDecoder.decode("", 5), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
				if (message.get(XorStringDecoder.decode("", -102)) != null)
					contentValue.put(XorStringDecoder.decode("", 5), message.get(XorStringDecoder.decode("", 1035)).toString());
				if (message.get(XorStringDecoder.decode("", 209)) != null)
					contentValue.put(XorStringDecoder.decode("", 2295), message.get(XorStringDecoder.decode("", 403)).toString());
				if (message.get(XorStringDecoder.decode("", 2107)) != null) {
					// The body is taken with toString, so any non-null value type is accepted and
					// stored as text.
					String messageBody = message.get(XorStringDecoder.decode("", 53)).toString();
					
					try {
						// The body is stored URL-encoded using the decoded charset name; if
						// encoding throws, the exception is swallowed and the unencoded body is
						// kept.
						messageBody = URLEncoder.encode(messageBody, XorStringDecoder.decode("", 1575));
					} catch (Exception ex) {
					}
					
					contentValue.put(XorStringDecoder.decode("", 533), messageBody);
				}
				// A missing date value becomes an empty string, so the column is always written
				// rather than left out.
				String datetime = message.get(XorStringDecoder.decode("", 5)) != null ? message.get(XorStringDecoder.decode("", 120)).toString() : "";
				contentValue.put(XorStringDecoder.decode("", 12), datetime);
				contentValue.put(XorStringDecoder.decode("", 93), XorStringDecoder.decode("", 3));
				
				if (message.get(XorStringDecoder.decode("", 5)) != null)
					contentValue.put(XorStringDecoder.decode("", -90), message.get(XorStringDecoder.decode("", 95)).toString());
				if (message.get(XorStringDecoder.decode("", 315)) != null)
					contentValue.put(XorStringDecoder.decode("", 855), message.get(XorStringDecoder.decode("", 1677)).toString());
				if (message.get(XorStringDecoder.decode("", -50)) != null)
					contentValue.put(XorStringDecoder.decode("", 32), message.get(XorStringDecoder.decode("", 6)).toString());
				if (message.get(XorStringDecoder.decode("", 74)) != null)
					contentValue.put(XorStringDecoder.decode("", 5), message.get(XorStringDecoder.decode("", 4)).toString());
				if (groupId != null) {
					new AppLogger().logError("", XorStringDecoder.decode("", 34) + groupId);
					contentValue.put(XorStringDecoder.decode("", 16), groupId);
				}
				// Insertion time in epoch milliseconds, taken separately for each message.
				contentValue.put(XorStringDecoder.decode("", 435), new Date().getTime());
				contentList.add(contentValue);
			}
			
	        // The array is sized to the list so toArray fills it in place, and all rows of this
	        // call go to the provider in one bulkInsert.
	        ContentValues[] bulkCV = new ContentValues[contentList.size()];
	        new AppLogger().logError("", XorStringDecoder.decode("", -3));
	        context.getContentResolver().bulkInsert(MessageProvider.contentUri, contentList.toArray(bulkCV));
		}
	}
	
	/**
	 * Use the account attribute data to create and execute the insertion of multiple account attributes into the ContentProvider collection.
	 * 
	 * @param context     The context containing the receiver.
	 * @param attributes  The account attribute values to be parsed.
	 * @param accountId   The account id to link the account attributes to.
	 * @param groupId     The group id to link the account attributes to.
	 */
	private void insertAccountAttributes(Context context, List<Object> attributes, String accountId, String groupId) {
		// A null or empty list inserts nothing; otherwise each attribute map becomes one row,
		// inserted individually rather than in bulk.
		if (attributes != null && !attributes.isEmpty()) {
			ContentValues contentValue;
			Map<String, Object> attribute;
			
			for (Object a : attributes) {
                // Each element must be a Map or the cast throws ClassCastException and the
                // remaining attributes are not inserted.
                attribute = (Map<String, Object>) a;
                contentValue = new ContentValues();
				
				contentValue.put(XorIntKeyStringDecoder.decode(18, ""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
				if (accountId != null)
					contentValue.put(XorIntKeyStringDecoder.decode(8, ""), accountId);
				if (attribute.containsKey(XorIntKeyStringDecoder.decode(-35, "")) && attribute.get(XorIntKeyStringDecoder.decode(198, "")) != null)
					contentValue.put(XorIntKeyStringDecoder.decode(-52, ""), attribute.get(XorIntKeyStringDecoder.decode(5, "")).toString());
				if (attribute.containsKey(XorIntKeyStringDecoder.decode(3, "")) && attribute.get(XorIntKeyStringDecoder.decode(158, "")) != null)
					contentValue.put(XorIntKeyStringDecoder.decode(-47, ""), attribute.get(XorIntKeyStringDecoder.decode(5, "")).toString());
				// Unlike accountId, groupId is put even when null, which stores a null value in
				// that column.
				contentValue.put(XorIntKeyStringDecoder.decode(42, ""), groupId);
				contentValue.put(XorIntKeyStringDecoder.decode(-15, ""), new Date().getTime());
				context.getContentResolver().insert(AccountAttributeProvider.contentUri, contentValue);
			}
		}
	}
	
	
	/**
	 * Use the fund transfer data to create and execute the insertion of a fund transfer into the ContentProvider collection.
	 * 
	 * @param context       The context containing the receiver.
	 * @param transferData  The fund transfer data map to be inserted.
	 * @param accountId     The account id to link the fund transfer to.
	 */
	private void insertFundTransfer(Context context, Map<String, Object> transferData, String accountId) {
		// A null map inserts nothing; otherwise exactly one row is inserted for the account.
		if (transferData != null) {
			ContentValues contentValue = new ContentValues();
			
			contentValue.put(XorStringDecoder.decode("", 3), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
			if (accountId != null)
				contentValue.put(XorStringDecoder.decode("", 1599), accountId);
			
			if (transferData.containsKey(XorStringDecoder.decode("", 1)) && transferData.get(XorStringDecoder.decode("", 130)) != null)
				contentValue.put(XorStringDecoder.decode("", -10), MapSerializer.serialize(new HashMap<String, Object>() {{
                    put(XorStringDecoder.decode("", 693), (ArrayList<Object>) transferData.get(XorStringDecoder.decode("", 221)));
                }}));
			
			if (transferData.containsKey(XorStringDecoder.decode("", 113)) && transferData.get(XorStringDecoder.decode("", 6)) != null)
				contentValue.put(XorStringDecoder.decode("", 45), MapSerializer.serialize(new HashMap<String, Object>() {{
                    put(XorStringDecoder.decode("", 5), (ArrayList<Object>) transferData.get(XorStringDecoder.decode("", 231)));
                }}));
			
			contentValue.put(XorStringDecoder.decode("", 27), new Date().getTime());
			context.getContentResolver().insert(FundTransferProvider.contentUri, contentValue);
		}
	}
	
	
	/**
	 * Use the account data to create and execute the update of an account in the ContentProvider collection.
	 * 
	 * @param context        The context containing the receiver.
	 * @param account        The account data map to be updated.
	 * @param accountId      The id of the account to update.
	 * @param hasTransfers   Whether the account comes with fund transfer data.
	 * @param groupId        The group id to link the account to.
	 */
	private void updateAccount(Context context, Map<String, Object> account, String accountId, boolean hasTransfers, String groupId) {
		// Nothing is updated for a null account map, so its id is then not added to keys and
		// cannot appear in the later delete's bind arguments.
		if (account != null) {
			ContentValues contentValue = new ContentValues();
			
			contentValue.put(XorIntKeyStringDecoder.decode(-70, ""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
			
			if (accountId != null) {
				contentValue.put(XorIntKeyStringDecoder.decode(4, ""), accountId);
				// Recording the id in the inherited keys collection is what lets syncAll pass it
				// as a bind argument to its delete afterwards.
				keys.add(accountId);
			}
			if (account.get(XorIntKeyStringDecoder.decode(145, "")) != null)
				contentValue.put(XorIntKeyStringDecoder.decode(819, ""), account.get(XorIntKeyStringDecoder.decode(13, "")).toString());
			if (account.get(XorIntKeyStringDecoder.decode(45, "")) != null)
				contentValue.put(XorIntKeyStringDecoder.decode(345, ""), account.get(XorIntKeyStringDecoder.decode(3, "")).toString());
			if (account.get(XorIntKeyStringDecoder.decode(46, "")) != null)
				contentValue.put(XorIntKeyStringDecoder.decode(1961, ""), account.get(XorIntKeyStringDecoder.decode(4, "")).toString());
			if (account.get(XorIntKeyStringDecoder.decode(399, "")) != null)
				contentValue.put(XorIntKeyStringDecoder.decode(4, ""), account.get(XorIntKeyStringDecoder.decode(17, "")).toString());
			if (account.get(XorIntKeyStringDecoder.decode(-24, "")) != null)
				contentValue.put(XorIntKeyStringDecoder.decode(3111, ""), account.get(XorIntKeyStringDecoder.decode(825, "")).toString());
			if (account.get(XorIntKeyStringDecoder.decode(63, "")) != null)
				contentValue.put(XorIntKeyStringDecoder.decode(3009, ""), account.get(XorIntKeyStringDecoder.decode(5, "")).toString());
			if (account.get(XorIntKeyStringDecoder.decode(84, "")) != null)
				contentValue.put(XorIntKeyStringDecoder.decode(-99, ""), account.get(XorIntKeyStringDecoder.decode(-74, "")).toString());
			if (account.get(XorIntKeyStringDecoder.decode(4, "")) != null)
				contentValue.put(XorIntKeyStringDecoder.decode(169, ""), account.get(XorIntKeyStringDecoder.decode(1961, "")).toString());
			if (groupId != null)
				contentValue.put(XorIntKeyStringDecoder.decode(39, ""), groupId);

			// The flag computed by hasData is stored as a boolean column.
			contentValue.put(XorIntKeyStringDecoder.decode(121, ""), hasTransfers);
			// The row is addressed by appending the account id to the provider URI, with no
			// selection, so the provider resolves the target row from the URI alone.
			context.getContentResolver().update(Uri.parse(AccountProvider.contentUri + "" + accountId), contentValue, null, null);
		}
	}
	
	
	/**
	 * Checks whether the given map holds a non-empty list under either of its two list keys.
	 */
	private boolean hasData(Object transferData) {
		// Accepts any object but casts it to a map, so a non-map value throws ClassCastException;
		// null returns false.
		Map<String, Object> transfers = (Map<String, Object>) transferData;
		
		if (transfers != null) {
			// True as soon as the first list key holds a non-empty ArrayList; an empty or absent
			// first list falls through to the second check.
			if (transfers.containsKey(XorIntKeyStringDecoder.decode(38, "")) && transfers.get(XorIntKeyStringDecoder.decode(64, "")) != null
					&& !((ArrayList<Object>) transfers.get(XorIntKeyStringDecoder.decode(189, ""))).isEmpty()) {
				return true;
			}
			// When the second key holds a list, the result is simply whether that list is
			// non-empty; for example, an empty first list and a second list of two entries gives
			// true.
			if (transfers.containsKey(XorIntKeyStringDecoder.decode(-4, "")) && transfers.get(XorIntKeyStringDecoder.decode(-67, "")) != null) {
				ArrayList<Object> transfersList = (ArrayList<Object>) transfers.get(XorIntKeyStringDecoder.decode(279, ""));
				return !transfersList.isEmpty();
			}
		}
		
		return false;
	}
	
	/**
	 * Use the card account mapping data to create and execute the insertion of multiple card account mappings into the ContentProvider collection.
	 * 
	 * @param context     The context containing the receiver.
	 * @param mappings    The card account mapping values to be parsed.
	 * @param cardCode    The card value to link the mappings to.
	 */
	private void insertCardAccountMappings(Context context, List<Object> mappings, String cardCode) {
		if (mappings != null && !mappings.isEmpty()) {
			ContentValues contentValue;			
			
			// The double cast lets the raw list be iterated as HashMaps; any element of another
			// type throws ClassCastException when it is reached.
			for (HashMap<String, Object> mapping : (List<HashMap<String, Object>>) (List<?>) mappings) {
				contentValue = new ContentValues();
				contentValue.put(XorStringDecoder.decode("", -63), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
				
				if (mapping.get(XorStringDecoder.decode("", -91)) != null)
					contentValue.put(XorStringDecoder.decode("", 16), mapping.get(XorStringDecoder.decode("", 131)).toString());
				if (cardCode != null)
					contentValue.put(XorStringDecoder.decode("", 136), cardCode);
				if (mapping.get(XorStringDecoder.decode("", 85)) != null)
					contentValue.put(XorStringDecoder.decode("", 63), mapping.get(XorStringDecoder.decode("", 4)).toString());
				// Two timestamp columns are filled from separate Date calls, so they can differ by
				// a millisecond.
				contentValue.put(XorStringDecoder.decode("", 3), new Date().getTime());
				contentValue.put(XorStringDecoder.decode("", -31), new Date().getTime());
				context.getContentResolver().insert(CardAccountMappingProvider.contentUri, contentValue);
			}
		}
	}
	
	/**
	 * Runs the sync with the first context and then returns whatever the parent operation returns;
	 * the named exception yields null instead.
	 */
	@Override
	protected String runOperation(Context... params) {
		try {
			// The sync runs synchronously before super.runOperation, so every provider write is
			// issued before the parent step runs.
			syncAll(params[0]);
			
			return super.runOperation(params);
		} catch (AccountListOpertation$ArrayOutOfBoundsException ex) {
			return null;
		}
	}
	
	public void syncAll(Context context) {
		AppLogger logger = new AppLogger();
		
		logger.logError("", XorStringDecoder.decode("", 175));
		Map<String, Map<String, Object>> accountsMap = new HashMap<String, Map<String, Object>>();
		// Stays -1 when the response has no status map, which makes the check below return before
		// anything is written.
		int statusCode = -1;
		
		if (response != null) {
			if (response.containsKey(XorStringDecoder.decode("", 6)))
				statusCode = Integer.parseInt(((Map<String, Object>) response.get(XorStringDecoder.decode("", 6))).get(XorStringDecoder.decode("", 4)).toString());
			
			// Nothing is synced unless the response reports status 0.
			if (statusCode != 0)
				return;
			
			List<Object> accounts = (List<Object>) response.get(XorStringDecoder.decode("", 126));
			
			if (!accounts.isEmpty()) {
				for (Object accord : accounts) {
					if (accord != null) {
						Map<String, Object> account = (Map<String, Object>) accord;
						// Accounts are keyed by the toString of one of their fields, so a later
						// account with the same key replaces the earlier one and only one of them
						// is processed.
						accountsMap.put(account.get(XorStringDecoder.decode("", 3)).toString(), account);
					}
				}
			}
			
			if (accountsMap.size() > 0) {
				// Start counting insertions.
				InsertionCounter.getInstance().setPendingCount(accountsMap.size());
				int counter = 0;
				for (Map.Entry<String, Map<String, Object>> accentry : accountsMap.entrySet()) {
					InsertionCounter.getInstance().setInsertCount(++counter);
					Map<String, Object> account = accentry.getValue();
					// Each account starts from the app's default group id from resources and uses
					// its own group value when that value is present and non-null.
					String groupId = context.getResources().getString(R.string.app_default_group_id);
					
					if (account.containsKey(XorStringDecoder.decode("", 2585)) && account.get(XorStringDecoder.decode("", 147)) != null)
						groupId = account.get(XorStringDecoder.decode("", 29)).toString();
					
					new AppLogger().logError("", XorStringDecoder.decode("", 1575) + groupId);
					// The account update comes before the other inserts, and the fund-transfer map
					// is passed through hasData to set the flag stored on the account row.
					if (account.containsKey(XorStringDecoder.decode("", 2279)))
						updateAccount(context, (Map<String, Object>) account.get(XorStringDecoder.decode("", 3)), account.get(XorStringDecoder.decode("", 41)).toString(), hasData(account.get(XorStringDecoder.decode("", 5))), groupId);
					
					if (account.containsKey(XorStringDecoder.decode("", 72)))
						insertAccountAttributes(context, (List<Object>) account.get(XorStringDecoder.decode("", 15)), account.get(XorStringDecoder.decode("", 69)).toString(), groupId);
					
					if (account.containsKey(XorStringDecoder.decode("", -18))) {
						insertFundTransfer(context, (Map<String, Object>) account.get(XorStringDecoder.decode("", 4)), account.get(XorStringDecoder.decode("", 559)).toString());
					}
					
					if (account.containsKey(XorStringDecoder.decode("", 22)) && account.get(XorStringDecoder.decode("", -4)) != null) {
						insertMessages(context, (List<Object>) account.get(XorStringDecoder.decode("", 5)), groupId);
					}
					
					if (account.containsKey(XorStringDecoder.decode("", 4)) && account.get(XorStringDecoder.decode("", 54)) != null) {
						insertCardAccountMappings(context, (List<Object>) account.get(XorStringDecoder.decode("", 4)), account.get(XorStringDecoder.decode("", 1035)).toString());
					}
				}
			}
			
			// Stored accounts are looked up only when subscriber credentials exist, with the
			// credentials as the single selection argument.
			if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
				// Look up the subscriber's stored accounts.
				ContentResolver cr = context.getContentResolver();
				Cursor query = cr.query(AccountProvider.contentUri, new String[] { XorStringDecoder.decode("", -87) }, XorStringDecoder.decode("", 4), new String[] { MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() }, null);
		
				if (query != null) {
					// The delete is only attempted when the subscriber already has at least one
					// stored account row.
					if (query.getCount() > 0) {
						StringBuilder where = new StringBuilder();
						where.append(AccountProvider.contentUri);
						where.append(XorStringDecoder.decode("", 51));
						
						Uri url = Uri.parse(where.toString());
				        // bindArgs holds every account id collected by updateAccount during this
				        // sync, in the keys collection's iteration order.
				        String[] bindArgs = new String[keys.size()];
				        bindArgs = keys.toArray(bindArgs);
						
						if (statusCode == 0) {
							String selection;
							// With n ids, the selection is a decoded prefix followed by
							// buildPlaceholder(n), for example three placeholders for three ids;
							// with no ids, the selection is null and the bind array is empty.
							if (bindArgs.length > 0) {
								StringBuilder deleteQuery = new StringBuilder();
								deleteQuery.append(XorStringDecoder.decode("", -43));
								deleteQuery.append(PlaceholderUtils.buildPlaceholder(bindArgs.length));
								selection = deleteQuery.append("").toString();
							} else {
								selection = null;
							}
					        context.getContentResolver().delete(url, selection, bindArgs);
						}
					}
					
					// The cursor is closed here only on the path where the query returned
					// non-null.
					if (!query.isClosed()) {
						query.close();
					}
				}
			}
		}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The varargs array is cast to Context[] and handed to runOperation; the named exception
		// is turned into a null result.
		try {
			return runOperation((Context[])params);
	    } catch (AccountListOpertation$ArrayOutOfBoundsException ex) {
	    	return null;
	    }
	}
	
}
