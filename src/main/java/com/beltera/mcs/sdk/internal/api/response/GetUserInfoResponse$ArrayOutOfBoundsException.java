/*
 * An unchecked exception type with no fields or methods of its own.
 */
package com.beltera.mcs.sdk.internal.api.response;

public class GetUserInfoResponse$ArrayOutOfBoundsException extends RuntimeException {
}
