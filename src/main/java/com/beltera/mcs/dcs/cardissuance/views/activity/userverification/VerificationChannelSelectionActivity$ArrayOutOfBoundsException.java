/*
 * A runtime exception with no fields or methods; catching it is optional.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.userverification;

public class VerificationChannelSelectionActivity$ArrayOutOfBoundsException extends RuntimeException {
}
