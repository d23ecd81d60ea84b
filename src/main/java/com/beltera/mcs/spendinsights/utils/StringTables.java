/*
 * Builds three fixed string tables once, at class initialization, by passing each entry through
 * XorStringDecoder.decode with a string and an integer key, then exposes them through static
 * getters. A caught decoding exception can leave some or all tables null, so getter callers must
 * handle null.
 */
package com.beltera.mcs.spendinsights.utils;

import com.beltera.mcs.XorStringDecoder;

public class StringTables {
	protected static final String[] mainStrings;
	protected static final String[] altStrings;
	private static final String[] extraStrings;

	static {
		// Temporaries are needed because each static final field must be assigned exactly once on
		// every path, which assigning inside the try could not guarantee after the catch.
		String[] tmpStrings = null;
		String[] tmpAltStrings = null;
		String[] tmpExtraStrings = null;
		// A decoding failure leaves all tables null
		try {
			// Fifty entries, indices 0 to 49. Each temporary is set only after its whole array is
			// built, so a failure here leaves all three null, while a failure in a later array
			// keeps the earlier ones.
			tmpStrings = new String[] //: mainStrings
			{XorStringDecoder.decode("", 91),
XorStringDecoder.decode("", 6),
XorStringDecoder.decode("", 78),
XorStringDecoder.decode("", 75),
XorStringDecoder.decode("", 44),
XorStringDecoder.decode("", 6),
XorStringDecoder.decode("", 76),
XorStringDecoder.decode("", -5),
XorStringDecoder.decode("", 59),
XorStringDecoder.decode("", 1457),
XorStringDecoder.decode("", 1711),
XorStringDecoder.decode("", 209),
XorStringDecoder.decode("", 34),
XorStringDecoder.decode("", 65),
XorStringDecoder.decode("", 1881),
XorStringDecoder.decode("", 98),
XorStringDecoder.decode("", 5),
XorStringDecoder.decode("", 6),
XorStringDecoder.decode("", 4),
XorStringDecoder.decode("", 6),
XorStringDecoder.decode("", 41),
XorStringDecoder.decode("", 33),
XorStringDecoder.decode("", 795),
XorStringDecoder.decode("", 27),
XorStringDecoder.decode("", 81),
XorStringDecoder.decode("", -3),
XorStringDecoder.decode("", 1271),
XorStringDecoder.decode("", 5),
XorStringDecoder.decode("", 3),
XorStringDecoder.decode("", 5),
XorStringDecoder.decode("", 305),
XorStringDecoder.decode("", -36),
XorStringDecoder.decode("", 1591),
XorStringDecoder.decode("", 6),
XorStringDecoder.decode("", 1881),
XorStringDecoder.decode("", 4),
XorStringDecoder.decode("", 1107),
XorStringDecoder.decode("", 9),
XorStringDecoder.decode("", 175),
XorStringDecoder.decode("", 39),
XorStringDecoder.decode("", 5),
XorStringDecoder.decode("", 645),
XorStringDecoder.decode("", 98),
XorStringDecoder.decode("", 5),
XorStringDecoder.decode("", 34),
XorStringDecoder.decode("", -58),
XorStringDecoder.decode("", 6),
XorStringDecoder.decode("", -85),
XorStringDecoder.decode("", 1325),
XorStringDecoder.decode("", 4),
			};

			tmpAltStrings = new String[] //: altStrings
				{XorStringDecoder.decode("", 403),
XorStringDecoder.decode("", 185),
XorStringDecoder.decode("", 88),
			};

			tmpExtraStrings = new String[]  //: extraStrings
			{
XorStringDecoder.decode("", 145),
XorStringDecoder.decode("", 5),
XorStringDecoder.decode("", 855),
XorStringDecoder.decode("", -25),
XorStringDecoder.decode("", 5),
XorStringDecoder.decode("", 1287),
XorStringDecoder.decode("", 51),
XorStringDecoder.decode("", 88),
XorStringDecoder.decode("", 6),
XorStringDecoder.decode("", 5),
XorStringDecoder.decode("", 123),
XorStringDecoder.decode("", 6),
XorStringDecoder.decode("", 4),
			};
		} catch(MySpendConstants$ParseException e) {}
		mainStrings = tmpStrings;
		altStrings = tmpAltStrings;
		extraStrings = tmpExtraStrings;
	}

	/**
	 * Returns the shared array itself, not a copy, so element changes are seen by every caller; it
	 * holds 13 entries or is null.
	 */
	public static String[] getExtraStrings() {
		return extraStrings;
	}
	
	/**
	 * Three entries or null; the protected field is also readable directly within the package and
	 * by subclasses.
	 */
	public static String[] getAltStrings() {
		return altStrings;
	}
	
	public static String[] getMainStrings() {
		return mainStrings;
	}
}
