package com.beltera.mcs.api.connector;

/** Which {@link Connector} carries a {@link ConnectorRequestModel} out. */
public enum ConnectorId {
    HTTP_CALL,
    HTTP_POST,
    STUB
}
