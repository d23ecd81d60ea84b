/*
 * Extends RuntimeException, not NullPointerException, and adds nothing to it.
 */
package com.beltera.mcs.views.controlsalerts;

public class ControlAlertDiffUtilCallback$NullPointerException extends RuntimeException {
}
