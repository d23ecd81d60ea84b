/*
 * An unchecked exception with no fields or methods of its own.
 */
package com.beltera.mcs.sdk.internal;

public class CardAppDeploymentConfigManager$Exception extends RuntimeException {
}
