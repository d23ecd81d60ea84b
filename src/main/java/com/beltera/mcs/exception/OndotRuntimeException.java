package com.beltera.mcs.exception;

/** A failure that the card services cannot recover from, with its cause. */
public class OndotRuntimeException extends RuntimeException {

    public OndotRuntimeException(Throwable cause) {
        super(cause);
    }

    public OndotRuntimeException(String message) {
        super(message);
    }
}
