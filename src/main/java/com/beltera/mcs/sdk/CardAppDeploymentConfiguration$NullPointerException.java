/*
 * An unchecked exception type that adds no fields, constructors or methods.
 */
package com.beltera.mcs.sdk;

public class CardAppDeploymentConfiguration$NullPointerException extends RuntimeException {
}
