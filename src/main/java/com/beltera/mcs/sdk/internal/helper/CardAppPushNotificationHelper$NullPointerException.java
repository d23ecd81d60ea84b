/*
 * An unchecked exception with no members beyond the implicit constructor.
 */
package com.beltera.mcs.sdk.internal.helper;

public class CardAppPushNotificationHelper$NullPointerException extends RuntimeException {
}
