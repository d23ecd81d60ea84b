/*
 * An unchecked exception with no state of its own; it carries no message.
 */
package com.beltera.mcs.sdk.internal;

public class CardAppBrandingConfigManager$ParseException extends RuntimeException {
}
