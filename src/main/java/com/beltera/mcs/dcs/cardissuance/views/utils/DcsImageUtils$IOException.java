/*
 * An unchecked exception with no members of its own, so it carries no message or cause.
 */
package com.beltera.mcs.dcs.cardissuance.views.utils;

public class DcsImageUtils$IOException extends RuntimeException {
}
