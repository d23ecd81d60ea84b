/*
 * An unchecked exception type that declares no members beyond what RuntimeException gives.
 */
package com.beltera.mcs.assets;

public class AssetsHandler$ArrayOutOfBoundsException extends RuntimeException {
}
