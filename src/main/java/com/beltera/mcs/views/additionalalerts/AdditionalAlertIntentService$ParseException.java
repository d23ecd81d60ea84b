/*
 * Unchecked exception type adding nothing beyond what RuntimeException provides.
 */
package com.beltera.mcs.views.additionalalerts;

public class AdditionalAlertIntentService$ParseException extends RuntimeException {
}
