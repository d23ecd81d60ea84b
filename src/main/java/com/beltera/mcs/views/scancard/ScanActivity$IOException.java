/*
 * An unchecked exception type that adds no members to RuntimeException.
 */
package com.beltera.mcs.views.scancard;

public class ScanActivity$IOException extends RuntimeException {
}
