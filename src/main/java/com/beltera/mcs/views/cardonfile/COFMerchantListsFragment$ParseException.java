/*
 * An unchecked exception with no members of its own, so only the default no-argument constructor
 * exists.
 */
package com.beltera.mcs.views.cardonfile;

public class COFMerchantListsFragment$ParseException extends RuntimeException {
}
