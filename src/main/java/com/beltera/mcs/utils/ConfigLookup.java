/*
 * Decides whether a capability list allows both a value mask and a position mask for one card
 * index. matchesEntry scans maps for the first whose key field equals cardIndex ignoring case,
 * reads that entry's level as a number, then needs OnDotApiUtils.isBitSet to pass for both masks
 * at that level. The two wrappers return false in place of a CapabilityUtils$ParseException.
 */
package com.beltera.mcs.utils;

import com.beltera.mcs.XorIntKeyStringDecoder;

import java.util.List;
import java.util.Map;

public class ConfigLookup {
	public static boolean matchesEntry(List<Object> feature, int value, int position, String cardIndex) {
		// A null or empty list is rejected without scanning.
		if ((feature == null) || (feature.isEmpty())) {
			return false;
		}
		// -1 means no entry matched, which yields false.
		int level = -1;
		for (Object entry : feature) {
			Map<Object, Object> item = (Map<Object, Object>) entry;
			if (item.get(XorIntKeyStringDecoder.decode(99, "")).toString().equalsIgnoreCase(cardIndex)) {
				if (item.get(XorIntKeyStringDecoder.decode(187, "")).toString().contains("")) {
					// Parsing as double then truncating accepts decimal text: "3.0" and "3.7" both
					// give level 3.
					level = (int) Double.parseDouble(item.get(XorIntKeyStringDecoder.decode(1247, "")).toString());
				}
				else {
					level = Integer.parseInt(item.get(XorIntKeyStringDecoder.decode(6, "")).toString());
				}
				// The first matching entry wins; later entries with the same index are ignored.
				break;
			}
		}
		// Both value and position must pass the check against the matched entry's level.
		if ((level != -1)
				&& (OnDotApiUtils.isBitSet(value, level)
				&& OnDotApiUtils.isBitSet(position, level))) {
			return true;
		}

		return false;
	}

	public static boolean matchesEntrySafely(List<Object> feature, int value, int position, String cardIndex ){
		try {
			return matchesEntry(feature, value, position, cardIndex);
		} catch(CapabilityUtils$ParseException e) {

		}
		return false;
	}

	public static boolean matchesEntryOrFalse(List<Object> feature, int value, int position, String cardIndex) {
		try {
			return matchesEntry(feature, value, position, cardIndex);
		}
		catch (CapabilityUtils$ParseException e) {

		}

		return false;
	}
}
