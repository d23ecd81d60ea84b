/*
 * An unchecked exception type that adds no fields, constructors or methods.
 */
package com.beltera.mcs.push;

public class PushNotificationManager$Exception extends RuntimeException {
}
