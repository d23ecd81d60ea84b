/*
 * An unchecked exception type with no fields; its constructor takes no message.
 */
package com.beltera.mcs.sdk.internal.api.response;

public class ResponseStatus$ArrayOutOfBoundsException extends RuntimeException {
}
