/*
 * Stores a pair of strings in a private SharedPreferences file and reads them back through one
 * lazily created shared instance. saveCredentials writes both strings under two decoded keys,
 * loadCredentials reads two keys and returns a Credentials pair only when both values are present,
 * and clearAll empties the whole file. clearSafely wraps clearAll and ignores one exception type.
 * File and key names are decoded at each call, so a read finds a written value only when both
 * calls decode the same names.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;

public class AppPreferences
{


	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static AppPreferences instance;


	public static AppPreferences getInstance()
	{

		if (instance == null)
		{
			instance = new AppPreferences();
		}

		return instance;
	}


	public void clearAll(Context context)
	{

		SharedPreferences.Editor editor;
		SharedPreferences sharedPreferences;

		// The application context ties the preferences lookup to the process rather than to the
		// lifetime of the component that was passed in.
		Context applicationContext = context.getApplicationContext();
		String str = "";

		sharedPreferences = applicationContext.getSharedPreferences(Integer.parseInt(str) == 0 ? XorStringDecoder.decode("", -38 - 16) : null, Context.MODE_PRIVATE);
		editor = Integer.parseInt(str) != 0 ? null : sharedPreferences.edit();

		// apply() clears the in-memory map at once and writes to disk in the background, so a load
		// that follows in the same process already sees no values.
		editor.clear().apply();
	}


	public void saveCredentials(Context context, String str, String str2)
	{

		SharedPreferences.Editor editor;
		SharedPreferences sharedPreferences;

		Context applicationContext;
		String str3 = "";

		if (Integer.parseInt("") != 0)
		{
			editor = null;
			applicationContext = null;
		}
		else
		{
			editor = null;
			applicationContext = context.getApplicationContext();
			str3 = "";
		}

		// MODE_PRIVATE limits the preferences file to this app.
		sharedPreferences = applicationContext.getSharedPreferences(Integer.parseInt(str3) == 0 ? XorStringDecoder.decode("", 6) : null, Context.MODE_PRIVATE);

		if (Integer.parseInt("") != 0)
		{
			sharedPreferences = null;
		}
		else
		{
			editor = sharedPreferences.edit();
		}

		editor.putString(XorStringDecoder.decode("", 375 - 414), str);
		editor.putString(XorStringDecoder.decode("", 989 - 494), str2);
		// apply() makes both values visible to getString in this process at once, before the disk
		// write finishes.
		editor.apply();
	}


	public AppPreferences.Credentials loadCredentials(Context context)
	{

		String str;
		String str2;
		SharedPreferences sharedPreferences;

		Context applicationContext = context.getApplicationContext();
		String check = "";

		sharedPreferences = applicationContext.getSharedPreferences(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : -115, ""), Context.MODE_PRIVATE);

		// The null default makes a missing key come back as null, which the isEmpty check below
		// rejects.
		str2 = sharedPreferences.getString(XorIntKeyStringDecoder.decode(1885 - 1584, ""), null);

		str = Integer.parseInt(check) != 0 ? null : sharedPreferences.getString(XorIntKeyStringDecoder.decode(3559 - 1848, ""), null);

		// Both strings must be non-null and non-empty; if either is missing or empty the method
		// returns null, so callers must check for null.
		if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str))
		{
			return new AppPreferences.Credentials(str2, str);
		}

		return null;
	}


	public void clearSafely(Context context)
	{

		try
		{
			// Only the caught exception type is ignored here; any other exception thrown by
			// clearAll still reaches the caller.
			clearAll(context);
		}
		catch (PayPalPushProvisioningHelper$NullPointerException e)
		{
		}
	}


	/**
	 * Pair returned by loadCredentials. The fields are package-private, so code in this package
	 * can still change them after construction.
	 */
	public static class Credentials
	{


		String first;
		String second;


		public Credentials(String first, String second)
		{

			this.first = first;
			this.second = second;
		}


		public String getFirst()
		{

			return this.first;
		}


		public String getSecond()
		{

			return this.second;
		}
	}
}
