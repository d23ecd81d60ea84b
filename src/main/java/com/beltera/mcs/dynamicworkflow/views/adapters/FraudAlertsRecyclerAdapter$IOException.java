/*
 * An unchecked exception that adds nothing, so instances have no message and no cause.
 */
package com.beltera.mcs.dynamicworkflow.views.adapters;

public class FraudAlertsRecyclerAdapter$IOException extends RuntimeException {
}
