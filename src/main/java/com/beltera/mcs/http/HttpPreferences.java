/*
 * Declares an empty class with no fields or methods.
 */
package com.beltera.mcs.http;

public class HttpPreferences {
}
