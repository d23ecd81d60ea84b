/*
 * An unchecked exception type that adds nothing to RuntimeException.
 */
package com.beltera.mcs;

public class MCSApplication$NullPointerException extends RuntimeException {
}
