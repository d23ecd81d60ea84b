/*
 * A memberless runtime exception; only the implicit no-argument constructor can create it.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

public class ClosingPageViewController$Exception extends RuntimeException {
}
