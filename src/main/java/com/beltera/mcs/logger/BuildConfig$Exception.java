/*
 * Declares an unchecked exception type with no members of its own.
 */
package com.beltera.mcs.logger;

public class BuildConfig$Exception extends RuntimeException {
}
