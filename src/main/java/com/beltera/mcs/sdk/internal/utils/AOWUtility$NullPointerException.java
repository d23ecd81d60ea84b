/*
 * An empty unchecked exception type that carries no message.
 */
package com.beltera.mcs.sdk.internal.utils;

public class AOWUtility$NullPointerException extends RuntimeException {
}
