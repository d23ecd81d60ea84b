/*
 * Exposes the boxed Boolean true and false values as shared static constants.
 */
package com.torrator.android.dyscan;

/** Shared Boolean.TRUE / Boolean.FALSE constants. */
public final class BooleanConstants {
    public static final Boolean TRUE_VALUE  = Boolean.TRUE;
    public static final Boolean FALSE_VALUE = Boolean.FALSE;
}
