/*
 * An empty unchecked exception that relies entirely on its parent class.
 */
package com.beltera.mcs.widgets;

public class PagerContainer$IOException extends RuntimeException {
}
