/*
 * An empty unchecked exception type, built only through the implicit no-argument constructor.
 */
package com.beltera.mcs.sdk.internal;

public class CardAppServerConfigManager$NullPointerException extends RuntimeException {
}
