/*
 * Unchecked exception that declares nothing beyond what RuntimeException provides.
 */
package com.beltera.mcs.views.paymentpayoff.support;

public class PayoffConstants$Exception extends RuntimeException {
}
