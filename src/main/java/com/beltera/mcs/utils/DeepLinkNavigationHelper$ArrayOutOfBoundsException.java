/*
 * Unchecked exception with an empty body and only the implicit constructor.
 */
package com.beltera.mcs.utils;

public class DeepLinkNavigationHelper$ArrayOutOfBoundsException extends RuntimeException {
}
