/*
 * An unchecked exception with only the default no-argument constructor.
 */
package com.beltera.mcs.views.creditwellness.userverification;

public class CreditWellnessUserDetailsActivity$ParseException extends RuntimeException {
}
