/*
 * Provides one lazily created WebViewLoader for the privacy policy page; its constructor sets the
 * failure message that the loader reports to the activity.
 */
package com.beltera.mcs.utils;

import com.beltera.mcs.XorIntKeyStringDecoder;

public class PrivacyPolicyWebLoader extends WebViewLoader
{
	private static PrivacyPolicyWebLoader instance = null;

	private PrivacyPolicyWebLoader()
	{		

		this.errorMessage = XorIntKeyStringDecoder.decode(715,"");
	}
	
	public static PrivacyPolicyWebLoader getInstance() 
	{
		if (instance == null)
		{
			instance = new PrivacyPolicyWebLoader();
		}
		return instance;
	}
	

}
