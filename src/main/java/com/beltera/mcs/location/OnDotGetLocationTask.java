/*
 * Background task that looks up location data either by a search string or by coordinates through
 * the OnDotAppUtils helpers, then hands the resulting JSON to a listener on completion. The
 * constructor used decides the mode: a non-null search string selects text search, otherwise the
 * stored latitude and longitude are used.
 */
package com.beltera.mcs.location;

import android.app.Activity;
import android.content.Context;

import com.beltera.mcs.interfaces.GetLocationListener;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotAsyncTask;

import org.json.JSONObject;

public class OnDotGetLocationTask extends OnDotAsyncTask<Context, Void, JSONObject>
{
	private Double latitude;
	private Double longitude;
	private String searchString;

	private GetLocationListener getLocationInterface;


	public OnDotGetLocationTask(GetLocationListener callbackInterface, Double latitude, Double longitude)
	{
		this.getLocationInterface = callbackInterface;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public OnDotGetLocationTask(GetLocationListener callbackInterface, String searchString)
	{
		this.getLocationInterface = callbackInterface;
		this.searchString = searchString;
	}

	@Override
	protected JSONObject doInBackground(Context... params)
	{
		JSONObject retval;
		if(searchString != null)
		{
			// With no Context passed to execute, the listener itself is cast to Activity, so in
			// that case it must be an Activity or a ClassCastException follows.
			retval = OnDotAppUtils.searchLocation(searchString, params.length > 0 ? params[0] : (Activity)getLocationInterface);
		}
		else
		{
			// Coordinate lookup needs a Context as the first execute argument; an empty argument
			// array throws here.
			retval = OnDotAppUtils.getLocationByCoordinates(latitude, longitude, params[0]);
		}

		return retval;
	}

	@Override
	protected void onPostExecute(JSONObject result)
	{
		super.onPostExecute(result);

		// The search string is passed back too, null for coordinate lookups, so the listener can
		// tell which kind of request finished.
		getLocationInterface.onLocationResult(result, searchString);
	}
}
