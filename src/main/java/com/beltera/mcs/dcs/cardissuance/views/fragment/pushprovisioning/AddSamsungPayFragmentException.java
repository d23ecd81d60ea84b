/*
 * A memberless runtime exception whose getMessage returns null, as nothing sets one.
 */
package com.beltera.mcs.dcs.cardissuance.views.fragment.pushprovisioning;

public class AddSamsungPayFragmentException extends RuntimeException {
}
