/*
 * An unchecked exception with no members, made only through its implicit constructor.
 */
package com.beltera.mcs.sdk.internal.api.response;

public class GetUserInfoSuccessHandler$ParseException extends RuntimeException {
}
