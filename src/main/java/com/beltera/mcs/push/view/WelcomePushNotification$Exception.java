/*
 * An unchecked exception type that adds no fields, constructors or methods.
 */
package com.beltera.mcs.push.view;

public class WelcomePushNotification$Exception extends RuntimeException {
}
