/*
 * A memberless runtime exception, created only through the implicit no-argument constructor.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

public class UserVerificationViewController$Exception extends RuntimeException {
}
