package com.beltera.mcs.http;

/** How the card-services server is trusted: not checked, by the system's CAs, or by pinned keys. */
public enum HttpAuthModeEnum {
    NONE(0),
    SSL(1),
    PUBLIC_KEY_PINNING(2);

    private final int value;

    HttpAuthModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
