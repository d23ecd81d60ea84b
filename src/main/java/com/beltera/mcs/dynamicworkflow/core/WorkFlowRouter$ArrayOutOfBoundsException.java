/*
 * An unchecked exception with no members of its own, built only through the implicit constructor.
 */
package com.beltera.mcs.dynamicworkflow.core;

public class WorkFlowRouter$ArrayOutOfBoundsException extends RuntimeException {
}
