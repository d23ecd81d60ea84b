/*
 * An unchecked exception with only the implicit no-argument constructor; it adds no state or
 * behaviour.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

public class NavigationRowView$IOException extends RuntimeException {
}
