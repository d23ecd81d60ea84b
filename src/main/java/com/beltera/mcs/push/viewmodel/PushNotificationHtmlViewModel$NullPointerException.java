/*
 * An unchecked exception type that adds no fields, constructors or methods.
 */
package com.beltera.mcs.push.viewmodel;

public class PushNotificationHtmlViewModel$NullPointerException extends RuntimeException {
}
