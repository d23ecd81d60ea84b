/*
 * An unchecked exception with no fields, constructors or methods of its own.
 */
package com.beltera.mcs.views.scancard;

public class ScanCardManager$ArrayOutOfBoundsException extends RuntimeException {
}
