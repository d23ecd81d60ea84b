/*
 * Declares an unchecked exception that adds nothing to RuntimeException.
 */
package com.beltera.mcs.database.operation;

public class SubscriberListOperation$IOException extends RuntimeException {
}
