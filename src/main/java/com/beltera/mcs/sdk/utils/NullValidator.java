/*
 * Rejects null arguments by throwing ValidationException instead of returning a flag.
 */
package com.beltera.mcs.sdk.utils;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.sdk.exception.ValidationException;

public final class NullValidator {
    public static void throwIfNull(Object value, String paramName) throws ValidationException {
        if (value == null) {
            // Message is a decoded prefix, the given parameter name, then a decoded suffix.
            throw ValidationException.create(new StringBuilder().append(XorIntKeyStringDecoder.decode(765, "")).append(paramName).append(XorIntKeyStringDecoder.decode(21, "")).toString());
        }
    }
}
