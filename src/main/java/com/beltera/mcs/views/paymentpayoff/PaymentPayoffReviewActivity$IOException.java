/*
 * Unchecked exception that adds no fields or methods to RuntimeException.
 */
package com.beltera.mcs.views.paymentpayoff;

public class PaymentPayoffReviewActivity$IOException extends RuntimeException {
}
