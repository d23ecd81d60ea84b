/*
 * Extends RuntimeException, not an index-bounds exception, and declares no members.
 */
package com.beltera.mcs.views.creditwellness.termsandconditions;

public class DisplayTermsActivity$ArrayOutOfBoundsException extends RuntimeException {
}
