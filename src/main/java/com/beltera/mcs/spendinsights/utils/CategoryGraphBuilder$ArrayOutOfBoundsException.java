/*
 * Unchecked exception with no members beyond those RuntimeException already supplies.
 */
package com.beltera.mcs.spendinsights.utils;

public class CategoryGraphBuilder$ArrayOutOfBoundsException extends RuntimeException {
}
