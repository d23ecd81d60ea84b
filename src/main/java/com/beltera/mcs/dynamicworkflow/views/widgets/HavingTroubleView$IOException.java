/*
 * An unchecked exception that adds nothing to RuntimeException; callers need not declare it.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

public class HavingTroubleView$IOException extends RuntimeException {
}
