/*
 * Picks one value out of a cursor by matching its rows against a group of entries loaded through
 * AssetStrings. Each row adds a key/value pair to a local map, and a row whose key is also in the
 * group adds that group entry to a list. The list is sorted by one entry field. The first entry
 * whose type field equals a decoded string, ignoring case, and whose integer field is zero or more
 * names the key whose cursor value is returned.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.spendinsights.utils.MapValueComparator;

public class CursorLookupUtils
{


	public static String findMatchingValue(Context context, Cursor cursor, String str)
	{

		if (cursor == null)
		{
			return null;
		}

		Map group = AssetStrings.getInstance().getGroup(context, XorStringDecoder.decode("", 680 - 609), str);

		// When the group is null or empty the cursor is neither read nor closed, so the caller
		// still has to close it.
		if (group != null && group.size() > 0)
		{
			ArrayList arrayList = new ArrayList();
			HashMap hashMap = new HashMap();

			while (cursor.moveToNext())
			{
				String string = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 97 - 66)));
				String value;

				if (Integer.parseInt("") != 0)
				{
					value = string;
					string = null;
				}
				else
				{
					value = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 168 - 163)));
				}

				// If several rows share a key, the last row read sets the value in the map.
				hashMap.put(string, value);

				if (group.containsKey(string))
				{
					arrayList.add((HashMap) group.get(string));
				}
			}

			if (!cursor.isClosed())
			{
				cursor.close();
			}

			// The sort order decides which matching entry wins, because the loop below returns at
			// the first entry that qualifies.
			Collections.sort(arrayList, new MapValueComparator(XorStringDecoder.decode("", 205 - 201), true));
			Integer.parseInt("");
			Iterator iterator = arrayList.iterator();
			String string2 = "";

			// Returns the cursor value of the first sorted entry that matches
			while (iterator.hasNext())
			{
				Object next = iterator.next();
				HashMap hashMap2 = Integer.parseInt("") != 0 ? null : (HashMap) next;
				String string3 = hashMap2.get(XorStringDecoder.decode("", 920 - 898)).toString();
				next = hashMap2.get(XorStringDecoder.decode("", 152 - 149));
				String string4 = Integer.parseInt(string2) != 0 ? null : (String) next;
				// This unboxing throws if the entry lacks the field or holds something other than
				// an Integer.
				int intValue = (Integer) hashMap2.get(XorStringDecoder.decode("", 358 - 369));

				if (XorStringDecoder.decode("", 9 * 19).equalsIgnoreCase(string4)
						&& intValue >= 0)
				{
					return (String) hashMap.get(string3);
				}
			}

			// Returns null when no sorted entry passes both tests; the cursor has already been
			// closed by this point.
			return null;
		}

		return null;
	}
}
