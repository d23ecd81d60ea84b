/*
 * An unchecked exception that declares no members; every instance has a null message and cause.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

public class HybridLinkView$NullPointerException extends RuntimeException {
}
