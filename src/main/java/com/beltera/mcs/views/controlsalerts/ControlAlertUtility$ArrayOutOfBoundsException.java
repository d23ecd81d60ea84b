/*
 * An unchecked exception with no members; it behaves like a plain RuntimeException.
 */
package com.beltera.mcs.views.controlsalerts;

public class ControlAlertUtility$ArrayOutOfBoundsException extends RuntimeException {
}
