/*
 * An unchecked exception whose getMessage returns null, as no constructor sets a message.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

public class InstantIssuanceViewController$IOException extends RuntimeException {
}
