/*
 * An unchecked exception type carrying no fields or constructors of its own.
 */
package com.beltera.mcs.assets;

public class AssetsSingleton$IOException extends RuntimeException {
}
