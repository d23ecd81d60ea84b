/*
 * Unchecked exception type that declares no fields, constructors or methods.
 */
package com.beltera.mcs.spendinsights.utils;

public class ClusterUtility$NullPointerException extends RuntimeException {
}
