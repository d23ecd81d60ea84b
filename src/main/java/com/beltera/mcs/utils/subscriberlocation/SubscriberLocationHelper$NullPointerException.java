/*
 * An unchecked exception that adds no fields, constructors or methods.
 */
package com.beltera.mcs.utils.subscriberlocation;

public class SubscriberLocationHelper$NullPointerException extends RuntimeException {
}
