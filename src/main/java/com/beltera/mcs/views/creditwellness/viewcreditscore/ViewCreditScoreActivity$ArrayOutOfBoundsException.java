/*
 * Extends RuntimeException directly and adds no fields, constructors or methods.
 */
package com.beltera.mcs.views.creditwellness.viewcreditscore;

public class ViewCreditScoreActivity$ArrayOutOfBoundsException extends RuntimeException {
}
