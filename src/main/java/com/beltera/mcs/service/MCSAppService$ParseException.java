/*
 * An unchecked exception with no members; only the implicit constructor exists.
 */
package com.beltera.mcs.service;

public class MCSAppService$ParseException extends RuntimeException {
}
