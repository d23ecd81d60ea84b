/*
 * An unchecked exception type with no members; instances are made without a message.
 */
package com.beltera.mcs.sdk.internal;

public class CardAppDeviceConfigManager$NullPointerException extends RuntimeException {
}
