package com.beltera.mcs.location;

public class PlaceDetailResult {
}
