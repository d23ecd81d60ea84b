/*
 * Persists a list of feature entries, each a map, as a hex string of the serialized list in
 * private SharedPreferences, through one lazily created instance. saveEntries writes the whole
 * list under a fixed key; containsFeature reloads that list into the entries field on every call
 * and searches it for a feature whose paired field equals a fixed string. hasMatchingEntry runs a
 * similar fixed-key test over a caller's list, and extractList pulls an array or collection out of
 * a map as a List.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Store the Supported Feature Entries
 *
 */
public class SupportedFeatureStore {
	/**
	 * Built from the first context passed in and kept for the process lifetime.
	 */
	private static SupportedFeatureStore instance;
	Context context;
	private SharedPreferences prefs;
	private String key;
	private ArrayList<Object> entries;

	private SupportedFeatureStore(Context context) {
		new ArrayList<String>();
		new ArrayList<String>();
		key = XorIntKeyStringDecoder.decode(3, "");
		this.context = context;
		entries = new ArrayList<Object>();
		prefs = context.getApplicationContext()
				.getSharedPreferences(XorIntKeyStringDecoder.decode(69, ""), Context.MODE_PRIVATE);
		// Called last because it reads the context field set above.
		loadResourceValues();
	}

	public static SupportedFeatureStore getInstance(Context context) {
		if (instance == null) {
			// Later calls ignore their context argument.
			instance = new SupportedFeatureStore(context);
		}

		return instance;
	}

	public static List<Object> extractList(Map<String, Object> value) {
		if (value == null) {
			// Null is also returned when the key is absent or its value is neither an array nor a
			// Collection.
			return null;
		}
		try {
			Object listObj = value.get(XorStringDecoder.decode("", 315));
			if (listObj != null) {
				if (listObj.getClass().isArray()) {
					// Arrays.asList gives a fixed-size view backed by the array, whereas a
					// Collection is copied into a new ArrayList.
					return Arrays.asList((Object[]) listObj);
				} else if (listObj instanceof Collection) {
					return new ArrayList<Object>((Collection<?>) listObj);
				}
			}
		} catch (CardSupportedConfig$ArrayOutOfBoundsException e) {

		}
		return null;
	}

	/**
	 * Load Resource values
	 */
	private void loadResourceValues() {
		Resources resources = ! (Integer.parseInt("") != 0) ? (context.getResources()) : null;
		resources.getString(R.string.app_supportedfeature_cardLevelSupportedFeature_value);

		if (!(Integer.parseInt("") != 0)) {
			new ArrayList<String>(
					Arrays.asList(context.getResources().getStringArray(R.array.app_supportedfeature_bitmap_values)));
		}
		new ArrayList<String>(
				Arrays.asList(context.getResources().getStringArray(R.array.app_supportedfeature_bitmapPosition_values)));
	}

	/**
	 * Return if the entries contains value.
	 */
	public static boolean hasMatchingEntry(String placeholder, List<Object> entries) {

		for (Object aEntry : entries) {
			if (aEntry == null) {
				// Null elements are skipped; every other element must be a HashMap.
				continue;
			}

			HashMap<String, Object> anEntryMap = (HashMap<String, Object>) aEntry;


			if (!anEntryMap.containsKey(XorIntKeyStringDecoder.decode(399, ""))) {
				continue;
			}

			if (placeholder.equalsIgnoreCase((anEntryMap.get(XorIntKeyStringDecoder.decode(-12, ""))).toString()))  {

				if (!anEntryMap.containsKey(XorIntKeyStringDecoder.decode(119, "")))  {
					continue;
				}
				String expected = !(Integer.parseInt("") != 0) ? XorIntKeyStringDecoder.decode(126, "") : null;
				// Compared ignoring case; the first entry that passes returns true.
				if (expected.equalsIgnoreCase((anEntryMap.get(XorIntKeyStringDecoder.decode(4, ""))).toString())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Save Entries
	 */
	public void saveEntries(List<Object> entries) {
		try {
			// The list must be Serializable; commit writes synchronously and its result is
			// dropped, and an IOException leaves the stored value unchanged.
			prefs.edit().putString(!(Integer.parseInt("") != 0) ? (key) : (null), ObjectHexCodec.serializeToHex((Serializable) entries)).commit();
		} catch (IOException e) {

		}
	}

	/**
	 * Return is the feature exists in the saved entries.
	 */
	public boolean containsFeature(String feature) {
		try {
			// The default is the hex of an empty list, so an unset key decodes to an empty list;
			// on IOException the entries field keeps its previous contents.
			entries = (ArrayList<Object>) ObjectHexCodec.deserializeFromHex( prefs.getString( !(Integer.parseInt("") != 0) ? (key) : (null), ObjectHexCodec.serializeToHex( !(Integer.parseInt("") != 0) ? (new ArrayList<Object>()) : (null) ) ) );
		} catch (IOException e) {

		}

		// Each entry must contain the first key to be considered, then match the feature name
		// ignoring case and contain the second key.
		if (entries != null) {
			for (Object entry : entries) {
				if (entry == null) {
					continue;
				}
				HashMap<String, Object> entryMap = (HashMap<String, Object>) entry;
				if (!entryMap.containsKey(XorIntKeyStringDecoder.decode(693, "")))
					continue;

				if (feature.equalsIgnoreCase((entryMap.get(XorIntKeyStringDecoder.decode(-31, ""))).toString())
				&& entryMap.containsKey(XorIntKeyStringDecoder.decode(9, ""))) {
					String expected = !( Integer.parseInt("") != 0 ) ? XorIntKeyStringDecoder.decode(2961, "") : null;

					if (expected.equalsIgnoreCase((entryMap.get(XorIntKeyStringDecoder.decode(30, ""))).toString())) {
						// Returns on the first entry whose value equals the fixed string ignoring
						// case; otherwise false after the scan.
						return true;
					}
				}
			}
		}
		return false;
	}
}
