/*
 * Lazily creates and returns one shared settings object whose constructor sets the inherited
 * errorMessage field from a decoded string.
 */
package com.beltera.mcs.utils;

import com.beltera.mcs.XorStringDecoder;

public class AppSettingsStore  extends WebViewLoader {

	public AppSettingsStore(){
		errorMessage = XorStringDecoder.decode("", 663);
	}

	private static AppSettingsStore instance;


	public static AppSettingsStore getInstance(){
		if(instance == null){
			instance = new AppSettingsStore();
		}
		return instance;
	}

	
}
