/*
 * An unchecked exception type that declares no members of its own.
 */
package com.beltera.mcs.api.connector;

public class ConnectorRequestModel$ArrayOutOfBoundsException extends RuntimeException {
}
