/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.beltera.mcs.utils;

public class DeviceUtils {
}
