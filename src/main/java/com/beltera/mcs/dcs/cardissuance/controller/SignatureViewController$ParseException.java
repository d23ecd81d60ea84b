/*
 * An unchecked exception with no members, built only by its implicit no-argument constructor.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

public class SignatureViewController$ParseException extends RuntimeException {
}
