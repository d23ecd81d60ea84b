package com.beltera.mcs.widgets;

public class CameraChangeHandler {
}
