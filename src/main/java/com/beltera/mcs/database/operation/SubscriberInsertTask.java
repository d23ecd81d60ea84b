/*
 * Turns a parsed API response into subscriber rows in the subscriber content provider. The
 * response map is stored at construction and read only when the task runs. runOperation calls
 * insertSubscribers with the first Context and only afterwards hands over to the inherited
 * runOperation. insertSubscribers checks a nested status value, then walks the subscriber list,
 * flattening up to four optional nested maps into one ContentValues per subscriber, encrypting
 * some fields through CryptoUtils and inserting each row at once. Two values go elsewhere: a
 * migration flag on the shared MCSUserModel and a boolean through ResponseParser.saveFlag.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.api.response.ResponseParser;
import com.beltera.mcs.utils.CryptoUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * AsyncTask that inserts subscribers from an API response into DB
 */
public class SubscriberInsertTask extends DatabaseOperation {

	/**
	 * Only stores its arguments in the inherited fields; the response is not read until
	 * insertSubscribers runs.
	 */
	public SubscriberInsertTask(String operationKey, Map<String, Object> response, ApiConnector listener) {
		this.response = response;
		this.listener = listener;
		this.operationKey = operationKey;
	}

	/**
	 * Safely parse an integer from a string, defaulting to -1 on failure.
	 */
	private Integer parseIntOrDefault(String s) {
		// Any exception, including the NumberFormatException Integer.parseInt throws for null or
		// non-numeric text, yields -1, so "0" gives 0 and "abc" gives -1; callers compare against
		// 0 or 1, so -1 passes neither check.
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			return -1;
		}
	}

	@Override
	protected String runOperation(Context... params) {
		try {
			// Rows are inserted before the inherited runOperation is called, so whatever it does
			// runs after the provider already holds the new subscribers.
			insertSubscribers(params[0]);
			return super.runOperation(params);
		} catch (SubscriberListOperation$IOException e) {
			// The listed exception becomes a null result instead of propagating out of the task.
			return null;
		}
	}

	/**
	 * Parses API responce to select values for inserting into DB
	 * @param ctx Context
	 */
	public void insertSubscribers(Context ctx) {
		ContentValues newValues;
		// A null response inserts nothing and returns quietly.
		if (this.response != null) {
			// continue only if the nested value is present and parses to 0
			if (!this.response.containsKey(XorStringDecoder.decode("", -37)) ||
					(parseIntOrDefault(((Map<String, Object>)this.response.get(XorStringDecoder.decode("", 3249))).get(XorStringDecoder.decode("", 3)).toString()).intValue() != 0)) {
				// Returning here skips the list entirely, so a status that parses to -1 or any
				// non-zero number inserts no rows.
				return;
			}
			// Each subscriber becomes one ContentValues and one insert call, so rows for earlier
			// entries are already stored if a later entry fails.
			List<Object> subscribers = (List<Object>)this.response.get(XorStringDecoder.decode("", 78));
			for (Object subObj : subscribers) {
				Map<String, Object> sub = (Map<String, Object>) subObj;
				// A null entry ends the whole method, not just this iteration: subscribers after
				// it are not inserted, while those before it stay inserted.
				if (sub == null) return;
				newValues = new ContentValues();

				// An empty string stands for absent here; the column is put only for non-empty
				// text, so a present but empty value is also left out.
				String entryValue = "";
				if (sub.get(XorStringDecoder.decode("", 1739)) != null) {
					entryValue = sub.get(XorStringDecoder.decode("", 185)).toString();
				}
				if (entryValue.length() > 0) {
					newValues.put(XorStringDecoder.decode("", 1769), entryValue);
				}
				// Each nested group is read only when its key is present and non-null; fields
				// inside are copied with toString, so numbers arrive as their text form.
				if (sub.containsKey(XorStringDecoder.decode("", 33)) && sub.get(XorStringDecoder.decode("", 945)) != null) {
					Map<String, Object> firstGroup = (Map<String, Object>) sub.get(XorStringDecoder.decode("", 3));
					if (firstGroup.get(XorStringDecoder.decode("", 182)) != null) {
						newValues.put(XorStringDecoder.decode("", 45), firstGroup.get(XorStringDecoder.decode("", 3)).toString());
					}
					if (firstGroup.get(XorStringDecoder.decode("", 25)) != null) {
						// The value is encrypted with the supplied Context before it goes into the
						// row.
						newValues.put(XorStringDecoder.decode("", 5), CryptoUtils.encryptString(firstGroup.get(XorStringDecoder.decode("", -66)).toString(), ctx));
					}
					// Unlike the neighbouring fields, this column is always put once the group
					// exists: encrypted text when the value is there, otherwise an empty string.
					String encryptedValue = firstGroup.get(XorStringDecoder.decode("", 945)) != null
							? CryptoUtils.encryptString(firstGroup.get(XorStringDecoder.decode("", -94)).toString(), ctx) : "";
					newValues.put(XorStringDecoder.decode("", 34), encryptedValue);

					//check processor migration state and save it
					if (firstGroup.containsKey(XorStringDecoder.decode("", 39)) &&
							firstGroup.get(XorStringDecoder.decode("", 4)) != null) {

						// Only a parsed value of 1 is saved on the shared MCSUserModel; 0, other
						// numbers and the -1 from unparsable text leave the stored state
						// unchanged.
						Integer flag = this.parseIntOrDefault(firstGroup.get(XorStringDecoder.decode("", 4)).toString());
						if (flag == 1) {
							MCSUserModel.getSharedInstance(ctx).setProcessorMigrationState(flag);
						}
					}

					if (firstGroup.get(XorStringDecoder.decode("", 5)) != null) {
						newValues.put(XorStringDecoder.decode("", 5), firstGroup.get(XorStringDecoder.decode("", 119)).toString());
					}

					if (firstGroup.get(XorStringDecoder.decode("", 325)) != null) {
						newValues.put(XorStringDecoder.decode("", 167), firstGroup.get(XorStringDecoder.decode("", -16)).toString());
					}

					if (firstGroup.get(XorStringDecoder.decode("", 1239)) != null) {
						newValues.put(XorStringDecoder.decode("", 6), firstGroup.get(XorStringDecoder.decode("", 108)).toString());
					}

					if (firstGroup.containsKey(XorStringDecoder.decode("", -84)) && firstGroup.get(XorStringDecoder.decode("", -46)) != null) {
						
						// The value is cast to Boolean, so the response has to carry a real
						// boolean here; a string such as "true" would throw ClassCastException.
						ResponseParser.saveFlag(((Boolean)firstGroup.get(XorStringDecoder.decode("", 35))).booleanValue());
					}
				}

				if (sub.containsKey(XorStringDecoder.decode("", 6)) && sub.get(XorStringDecoder.decode("", 40)) != null) {
					Map<String, Object> secondGroup = (Map<String, Object>)sub.get(XorStringDecoder.decode("", 1311));
					if (secondGroup.get(XorStringDecoder.decode("", 151)) != null) {
						newValues.put(XorStringDecoder.decode("", 3), CryptoUtils.encryptString(secondGroup.get(XorStringDecoder.decode("", 837)).toString(), ctx));
					}
					else {
						// When this field is missing the column gets an empty string rather than
						// being left out, so the row always has a value for it once the group
						// exists.
						newValues.put(XorStringDecoder.decode("", 1911), "");
					}


					if (secondGroup.get(XorStringDecoder.decode("", 3)) != null) {
						newValues.put(XorStringDecoder.decode("", 1617), secondGroup.get(XorStringDecoder.decode("", 79)).toString());
					}
				}

				if (sub.containsKey(XorStringDecoder.decode("", 2491)) && sub.get(XorStringDecoder.decode("", 495)) != null) {
					Map<String, Object> thirdGroup = (Map<String, Object>)sub.get(XorStringDecoder.decode("", 4));
					if (thirdGroup.get(XorStringDecoder.decode("", 6)) != null) {
						newValues.put(XorStringDecoder.decode("", 6), thirdGroup.get(XorStringDecoder.decode("", 113)).toString());
					}
					if (thirdGroup.get(XorStringDecoder.decode("", 3)) != null) {
						newValues.put(XorStringDecoder.decode("", -69), thirdGroup.get(XorStringDecoder.decode("", 69)).toString());
					}
					if (thirdGroup.get(XorStringDecoder.decode("", 54)) != null) {
						newValues.put(XorStringDecoder.decode("", 160), thirdGroup.get(XorStringDecoder.decode("", 8)).toString());
					}
					if (thirdGroup.get(XorStringDecoder.decode("", 507)) != null) {
						newValues.put(XorStringDecoder.decode("", 6), thirdGroup.get(XorStringDecoder.decode("", 3)).toString());
					}
				}

				if (sub.containsKey(XorStringDecoder.decode("", 3)) && sub.get(XorStringDecoder.decode("", 183)) != null) {
					Map<String, Object> fourthGroup = (Map<String, Object>)sub.get(XorStringDecoder.decode("", 459));
					if (fourthGroup.get(XorStringDecoder.decode("", 369)) != null) {
						newValues.put(XorStringDecoder.decode("", 178), fourthGroup.get(XorStringDecoder.decode("", 935)).toString());
					}
					if (fourthGroup.get(XorStringDecoder.decode("", 1023)) != null) {
						newValues.put(XorStringDecoder.decode("", 98), fourthGroup.get(XorStringDecoder.decode("", 64)).toString());
					}
				}
				//currentTime

				newValues.put(XorStringDecoder.decode("", 30), (new Date()).getTime());

				// The insert goes through the ContentResolver, so SubscriberProvider decides how
				// the row is stored; the returned Uri is not used.
				ctx
				.getContentResolver()
				.insert(SubscriberProvider.CONTENT_URI, newValues);
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			// The Object array is cast to Context[] and passed on; the listed exception becomes a
			// null result.
			return this.runOperation((Context[])params);
		} catch (SubscriberListOperation$IOException e) {
			return null;
		}
	}
}
