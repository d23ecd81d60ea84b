/*
 * An unchecked exception with nothing beyond RuntimeException; instances carry neither a message
 * nor a cause.
 */
package com.beltera.mcs.dynamicworkflow.core;

public class WorkFlowResponseHandler$NullPointerException extends RuntimeException {
}
