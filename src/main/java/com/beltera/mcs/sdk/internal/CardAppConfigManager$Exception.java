/*
 * An empty unchecked exception type; only the implicit constructor without a message exists.
 */
package com.beltera.mcs.sdk.internal;

public class CardAppConfigManager$Exception extends RuntimeException {
}
