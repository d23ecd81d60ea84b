/*
 * An unchecked exception that declares no members; its only constructor is the implicit
 * no-argument one.
 */
package com.beltera.mcs.dynamicworkflow.core;

public class WorkFlowIntent$ArrayOutOfBoundsException extends RuntimeException {
}
