/*
 * An unchecked exception with no state; it is built without arguments.
 */
package com.beltera.mcs.sdk.internal.api.request;

public class MessageReadRequest$Exception extends RuntimeException {
}
