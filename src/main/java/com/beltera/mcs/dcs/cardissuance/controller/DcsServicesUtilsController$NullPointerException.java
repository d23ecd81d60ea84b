/*
 * An unchecked exception with no fields, methods or constructors of its own.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

public class DcsServicesUtilsController$NullPointerException extends RuntimeException {
}
