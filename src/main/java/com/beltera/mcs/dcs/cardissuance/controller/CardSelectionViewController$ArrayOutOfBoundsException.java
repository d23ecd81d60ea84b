/*
 * An unchecked exception with no members, so it carries no message of its own.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

public class CardSelectionViewController$ArrayOutOfBoundsException extends RuntimeException {
}
