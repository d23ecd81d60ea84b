/*
 * An unchecked exception with no fields or methods of its own; callers need not declare it.
 */
package com.beltera.mcs.dynamicworkflow.data.utils;

public class MapUtils$ArrayOutOfBoundsException extends RuntimeException {
}
