/*
 * An unchecked exception; throwers and callers need not declare or catch it.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

public class UserIdentificationViewController$ArrayOutOfBoundsException extends RuntimeException {
}
