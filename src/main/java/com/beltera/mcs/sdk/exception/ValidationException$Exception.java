/*
 * An unchecked exception type with no members beyond the implicit no-argument constructor.
 */
package com.beltera.mcs.sdk.exception;

public class ValidationException$Exception extends RuntimeException {
}
