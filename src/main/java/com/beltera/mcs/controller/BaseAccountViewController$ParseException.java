/*
 * An unchecked exception type that adds nothing to RuntimeException.
 */
package com.beltera.mcs.controller;

public class BaseAccountViewController$ParseException extends RuntimeException {
}
