/*
 * Unchecked exception that adds nothing to RuntimeException; it has only the default constructor.
 */
package com.beltera.mcs.views.fraudalert;

public class FraudAlert$IOException extends RuntimeException {
}
