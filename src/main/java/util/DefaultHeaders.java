/*
 * Builds, once at class load, a read-only map of two header names, each mapped to a one-element
 * value list. getDefaults returns that same shared map to every caller.
 */
package util;

import androidx.core.view.a1_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text.StringDecoder;

public class DefaultHeaders
{
	/**
	 * Capacity 2 fits the two entries; the field is then replaced by an unmodifiable view so
	 * callers cannot change it.
	 */
	private static Map<String, List<String>> defaults = new HashMap<>(2);

	static
	{
		int seed;
		defaults.put(StringDecoder.decode((seed = StringDecoder.seed()) * 5 % seed != 0 ? a1_2.b(70, "") : "", -63), Collections.singletonList(StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed == 0 ? "" : a1_2.b(106, ""), 4)));
		defaults.put(StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed != 0 ? a1_2.b(21, "") : "", 21), Collections.singletonList(StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed == 0 ? "" : a1_2.b(100, ""), 171)));
		defaults = Collections.unmodifiableMap(defaults);
	}

	public static Map<String, List<String>> getDefaults()
	{
		return defaults;
	}
	
}
