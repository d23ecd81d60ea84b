/*
 * Extends RuntimeException directly and adds nothing, so it carries no message or cause.
 */
package com.beltera.mcs.views.cardonfile;

public class COFMerchantRecyclerAdapter$Exception extends RuntimeException {
}
