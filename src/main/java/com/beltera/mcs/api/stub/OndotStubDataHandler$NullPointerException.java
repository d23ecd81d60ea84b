/*
 * An unchecked exception type with no fields, constructors or message defined.
 */
package com.beltera.mcs.api.stub;

public class OndotStubDataHandler$NullPointerException extends RuntimeException {
}
