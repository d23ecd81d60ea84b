package com.beltera.mcs.dcs.api;

/** Kinds of failure reported to a {@link ResponseCallback}. */
public enum ErrorType {
    NETWORK,
    NETWORK_ERROR,
    SERVER_ERROR
}
