/*
 * An unchecked exception; methods that throw it need no throws clause.
 */
package com.beltera.mcs.dcs.cardissuance.views.fragment.pushprovisioning;

public class SelectDigitalWalletFragmentException extends RuntimeException {
}
