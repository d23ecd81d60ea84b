/*
 * A memberless runtime exception, thrown without a throws clause on the thrower.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

public class PushProvisioningViewController$Exception extends RuntimeException {
}
