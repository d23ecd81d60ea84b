/*
 * A class with no members, so it offers only what Object gives.
 */
package com.beltera.mcs.utils;

public class FeatureSupport {
}
