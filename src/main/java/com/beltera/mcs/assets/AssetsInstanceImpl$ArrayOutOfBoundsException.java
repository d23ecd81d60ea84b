/*
 * An unchecked exception type with an empty body and no custom message.
 */
package com.beltera.mcs.assets;

public class AssetsInstanceImpl$ArrayOutOfBoundsException extends RuntimeException {
}
