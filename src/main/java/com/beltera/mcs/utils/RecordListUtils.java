/*
 * Turns cursor rows of card data into a sorted list of display records and maps status text to
 * numeric codes. buildRecordList fetches a group of display maps from AssetStrings. For each row
 * it finds the map keyed by the row's card value, sets two flags to false, and keeps the map when
 * its type value is zero or more. Kept maps get the status text, its code from toStatusCode and
 * one more column value. The cursor is then closed and the list sorted with MapFieldComparator.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.database.Cursor;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.assets.AssetStrings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordListUtils
{
	// helper class to compare fields in maps. The field being compared may be Integer or String (String will be parsed to Integer). If the fields are equal, another field in the map is checked and compared as secondary.
	public static class MapFieldComparator implements Comparator<Object> {
		private final String fieldKey;
		private final String secondaryKey;
		/**
		 * AORD affects only the secondary comparison; the primary field always sorts ascending.
		 */
		private boolean AORD = true;


		//set up the comparator. Set AORD when setting up. true = Ascending
		public MapFieldComparator(String field, String secondaryKey, boolean AORD) {
			this.fieldKey = field;
			this.secondaryKey = secondaryKey;
			this.AORD = AORD;
		}

		/**
		 * List elements are cast to string-keyed maps before comparing.
		 */
		@Override
		public int compare(Object objectOne, Object objectTwo) {
			try {
				return compareMaps((Map<String, Object>) objectOne, (Map<String, Object>) objectTwo);
			}catch(CardsAttributeHelper$ParseException e){
				return 0;
			}
		}

		/**
		 * An Integer value is used as is; any other non-null value is turned into text, parsed as
		 * a double and truncated, so "2.7" counts as 2, and text that is not a number makes
		 * parseDouble throw NumberFormatException. A null map or a missing primary value returns
		 * 0.
		 */
		public int compareMaps(Map<String, Object> one, Map<String, Object> two){
			if(one != null && two != null) {
				Integer fieldOne = null;
				Integer fieldTwo = null;

				if(one.get(fieldKey) instanceof Integer){
					fieldOne = (Integer) one.get(fieldKey);
				}else if(one.get(fieldKey) != null && one.get(fieldKey).toString().contains("")){
					fieldOne = (int)Double.parseDouble(one.get(fieldKey).toString());
				}

				if(two.get(fieldKey) instanceof Integer){
					fieldTwo = (Integer) two.get(fieldKey);
				}else if(two.get(fieldKey) != null && two.get(fieldKey).toString().contains("")){
					fieldTwo = (int)Double.parseDouble(two.get(fieldKey).toString());
				}

				if (fieldOne != null && fieldTwo != null) {
					int compareok = fieldOne.compareTo(fieldTwo);
					// A primary difference settles the order; only a tie goes on to the secondary
					// key.
					if(compareok != 0){
						return compareok;
					}


					if(one.get(secondaryKey) instanceof Integer){
						fieldOne = (Integer) one.get(secondaryKey);
					}else if(one.get(secondaryKey) != null && one.get(secondaryKey).toString().contains("")){
						fieldOne = (int)Double.parseDouble(one.get(secondaryKey).toString());
					}

					if(two.get(secondaryKey) instanceof Integer){
						fieldTwo = (Integer) two.get(secondaryKey);
					}else if(two.get(secondaryKey) != null && two.get(secondaryKey).toString().contains("")){
						fieldTwo = (int)Double.parseDouble(two.get(secondaryKey).toString());
					}

					if (fieldOne != null && fieldTwo != null){
						if (AORD)  // sort Ascending
						{
							return fieldOne.compareTo(fieldTwo);
						}else       // sort Descending
						{
							return fieldTwo.compareTo(fieldOne);
						}

					}

				}

			}
			return 0;
		}


	}

	// translate status text to its status code; null or unknown text gives 8.
	 public static Integer toStatusCode(Object statusObj){
        Integer result =8;
        if(statusObj  == null){
            return 8;
        }
        String status = statusObj.toString();
        // match by hash first, then by the exact text
        switch(status.hashCode()){
            // A hash hit whose text differs breaks out to the default 8, and equals makes the
            // match case-sensitive.
            case -1668647655:
                if (status.equals(XorIntKeyStringDecoder.decode(1887, ""))) {
                    return 1;
                }
                break;
            case 99098593:
                if (status.equals(XorIntKeyStringDecoder.decode(1715, ""))) {
                    return 2;
                }
                break;
            case -92939639:
                if (status.equals(XorIntKeyStringDecoder.decode(70, ""))) {
                    return 3;
                }
                break;
            case -1898886909:
                if (status.equals(XorIntKeyStringDecoder.decode(3, ""))) {
                    return 4;
                }
                break;
            case -2018830280:
                if (status.equals(XorIntKeyStringDecoder.decode(361, ""))) {
                    return 5;
                }
                break;
            case 2015952:
                if (status.equals(XorIntKeyStringDecoder.decode(25, ""))) {
                    return 6;
                }
                break;
            case 2185677:
                if (status.equals(XorIntKeyStringDecoder.decode(31, ""))) {
                    return 7;
                }
                break;
            default:
                break;
        }
        return result;

    }

	// build and return a list of Maps that contain Card Data and Display params
	 public static List<HashMap<String,Object>> buildRecordList(Context context, Cursor cardTransactionCursor, String filterText){
    // A null cursor, or a null or empty asset group, returns an empty list; in the empty-group
    // case the cursor is not closed here.
    List<HashMap<String,Object>> recordList = new ArrayList<HashMap<String,Object>>();

    if(cardTransactionCursor == null){
		return recordList;
    }

		// get the display params for later
		Map<String, Object> recordDisplayInfo = AssetStrings.getInstance().getGroup(context, XorIntKeyStringDecoder.decode(3, ""), filterText);

		if(recordDisplayInfo == null || recordDisplayInfo.size() == 0){
			return recordList;
		}


		// Reading starts from the cursor's current position, so rows it has already passed are
		// skipped.
		while(cardTransactionCursor.moveToNext()){

			String cardNumber = (cardTransactionCursor.getString(cardTransactionCursor.getColumnIndex(XorIntKeyStringDecoder.decode(1265, ""))));
			String statusText;
			if(Integer.parseInt("") != 0){
				statusText = cardNumber;
				cardNumber = null;
			} else {
				statusText = cardTransactionCursor.getString(cardTransactionCursor.getColumnIndex(XorIntKeyStringDecoder.decode(27, "")));
			}

			// Rows with no display map for their card value, or with a null status, are skipped.
			if(recordDisplayInfo.containsKey(cardNumber) && statusText != null){


				// The puts below change the map held in recordDisplayInfo itself rather than a
				// copy of it.
				HashMap<String, Object> record = (HashMap<String, Object>) recordDisplayInfo.get(cardNumber);
				Boolean includeRecord = false;
				Integer recordType = -1;
				{
					if(Integer.parseInt("") == 0){
						record.put(XorIntKeyStringDecoder.decode(-7, ""), false);
					}
					record.put(XorIntKeyStringDecoder.decode(715, ""), false);
					if(Integer.parseInt("") == 0)
					{
						// The type value must be a non-null Integer, or the cast or the unboxing
						// in the check below throws.
						recordType = (Integer) record.get(XorIntKeyStringDecoder.decode(3, ""));
					}
					// Only a type of 0 or more keeps the record; a negative type leaves
					// includeRecord false.
					if(recordType >= 0)
					{
						includeRecord = true;
					}
				}

				if(includeRecord )	{
					record.put(XorIntKeyStringDecoder.decode(6, ""), statusText);
					if(Integer.parseInt("") == 0){
						// The code comes from the status text just stored, so unknown text gives
						// 8.
						record.put(XorIntKeyStringDecoder.decode(-32, ""), toStatusCode(record.get(XorIntKeyStringDecoder.decode(6, ""))));
					}
					record.put(XorIntKeyStringDecoder.decode(37, ""), cardTransactionCursor.getString(cardTransactionCursor.getColumnIndex(XorIntKeyStringDecoder.decode(5, ""))));
					recordList.add(record);
				}

			}
		}

		// The cursor is closed here after the loop, so callers must not read from it afterwards.
		if(!cardTransactionCursor.isClosed()){
			cardTransactionCursor.close();
		}

		// Sorts ascending by the primary key, with ascending tie-breaks on the secondary key.
		Collections.sort(recordList, new MapFieldComparator(XorIntKeyStringDecoder.decode(71, ""),
				XorIntKeyStringDecoder.decode(-2, ""), true));


    return recordList;
  }
}
