/*
 * An unchecked exception type with no members declared in its body.
 */
package com.beltera.mcs.controller;

public class BaseViewController$NullPointerException extends RuntimeException {
}
