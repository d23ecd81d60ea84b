/*
 * An unchecked exception with no members of its own; its message and cause are always null.
 */
package com.beltera.mcs.dynamicworkflow.views.core;

public class BaseWorkFlowActivity$IOException extends RuntimeException {
}
