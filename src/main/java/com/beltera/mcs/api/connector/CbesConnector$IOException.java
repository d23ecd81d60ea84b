/*
 * An unchecked exception type that adds no fields, constructors or message.
 */
package com.beltera.mcs.api.connector;

public class CbesConnector$IOException extends RuntimeException {
}
