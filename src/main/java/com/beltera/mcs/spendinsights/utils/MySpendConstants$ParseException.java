/*
 * Unchecked exception with no members, so it carries no message or cause.
 */
package com.beltera.mcs.spendinsights.utils;

public class MySpendConstants$ParseException extends RuntimeException {
}
