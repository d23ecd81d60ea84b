/*
 * An unchecked exception type that adds no fields, constructors or methods.
 */
package com.beltera.mcs.push.creator;

public class DynamicLinkIntentCreator$IOException extends RuntimeException {
}
