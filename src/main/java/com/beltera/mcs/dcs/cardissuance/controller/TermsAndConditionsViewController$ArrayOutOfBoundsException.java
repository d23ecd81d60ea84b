/*
 * A runtime exception with no members, so it carries no message or cause.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

public class TermsAndConditionsViewController$ArrayOutOfBoundsException extends RuntimeException {
}
