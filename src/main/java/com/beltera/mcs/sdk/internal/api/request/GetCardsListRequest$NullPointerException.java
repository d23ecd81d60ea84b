/*
 * An unchecked exception with no members; only the implicit constructor exists.
 */
package com.beltera.mcs.sdk.internal.api.request;

public class GetCardsListRequest$NullPointerException extends RuntimeException {
}
