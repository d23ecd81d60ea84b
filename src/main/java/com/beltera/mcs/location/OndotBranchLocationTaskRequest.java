/*
 * Holds the parameters of a branch or ATM location search: a search type, a radius, a
 * location-awareness flag, and either a map position or an address text. Each constructor sets one
 * of map position and address and leaves the other null. Only the five-argument constructor sets
 * the ATM search key. Every field also has a setter.
 */
package com.beltera.mcs.location;

import com.google.android.gms.maps.model.LatLng;

public class OndotBranchLocationTaskRequest 
{
	private String searchType;
	private String address;
	private LatLng mapLocation;
	/**
	 * Package-private, unlike the other fields, so classes in this package can read or set it
	 * directly as well as through the accessors.
	 */
	boolean isLocationAware;
	private int radius;

	/**
	 * Stays null unless the five-argument constructor or its setter supplies it.
	 */
	private String strAtmSearchKey;


	public OndotBranchLocationTaskRequest(String searchType,
			LatLng mapLocation, boolean isLocationAware, int radius) {
		super();
		this.searchType = searchType;
		// Explicitly nulled so a coordinate-based request carries no address when built.
		this.address = null;
		this.isLocationAware = isLocationAware;
		this.mapLocation = mapLocation;
		this.radius = radius;
	}

	public OndotBranchLocationTaskRequest(String searchType,
			String address, boolean isLocationAware, int radius) {
		super();
		this.searchType = searchType;
		this.address = address;
		this.isLocationAware = isLocationAware;
		// An address-based request carries no map position, so the two constructor modes can be
		// told apart by which of the two is null.
		this.mapLocation = null;
		this.radius = radius;
	}

	public OndotBranchLocationTaskRequest(String searchType,
			String address, boolean isLocationAware, int radius,
			String strAtmSearchKey) {
		super();
		this.searchType = searchType;
		this.address = address;
		this.isLocationAware = isLocationAware;
		this.mapLocation = null;
		this.radius = radius;
		this.strAtmSearchKey = strAtmSearchKey;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public LatLng getMapLocation() {
		return mapLocation;
	}

	public boolean isLocationAware() {
		return isLocationAware;
	}

	/**
	 * Setting a map position here does not clear the address, so after setter calls both may be
	 * non-null.
	 */
	public void setMapLocation(LatLng mapLocation) {
		this.mapLocation = mapLocation;
	}

	public void setLocationAware(boolean isLocationAware) {
		this.isLocationAware = isLocationAware;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public String getStrAtmSearchKey() {
		return strAtmSearchKey;
	}

	public void setStrAtmSearchKey(String strAtmSearchKey) {
		this.strAtmSearchKey = strAtmSearchKey;
	}

}
