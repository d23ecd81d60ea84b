/*
 * A runtime exception with no members, created only by its implicit no-argument constructor.
 */
package com.beltera.mcs.dcs.cardissuance.views.utils;

public class DcsCardDotAnimationUtils$Exception extends RuntimeException {
}
