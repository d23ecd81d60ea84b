/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package com.beltera.mcs.interfaces;

public interface AlertDialogListener {
}
