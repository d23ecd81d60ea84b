/*
 * Despite its name, this extends RuntimeException rather than NullPointerException, and it
 * declares no members.
 */
package com.beltera.mcs.views.cardonfile;

public class COFMerchantTypePagerAdapter$NullPointerException extends RuntimeException {
}
