/*
 * A bare RuntimeException subclass that adds no members.
 */
package com.beltera.mcs.dcs.cardissuance.utils;

public class BuildRequestUtil$NullPointerException extends RuntimeException {
}
