/*
 * An empty RuntimeException subclass that behaves exactly like its parent class.
 */
package com.beltera.mcs.views.scancard;

public class ScannedCardDetails$Exception extends RuntimeException {
}
