/*
 * An unchecked exception type with no fields; it takes no constructor arguments.
 */
package com.beltera.mcs.sdk.internal;

public class CardAppUserConfigManager$IOException extends RuntimeException {
}
