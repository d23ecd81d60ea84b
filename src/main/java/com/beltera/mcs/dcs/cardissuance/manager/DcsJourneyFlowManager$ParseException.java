/*
 * An unchecked exception with no fields, constructors or methods of its own.
 */
package com.beltera.mcs.dcs.cardissuance.manager;

public class DcsJourneyFlowManager$ParseException extends RuntimeException {
}
