/*
 * Declares an unchecked exception type with no members of its own.
 */
package com.beltera.mcs.http;

public class OndotVolleyHttpHandler$IOException extends RuntimeException {
}
