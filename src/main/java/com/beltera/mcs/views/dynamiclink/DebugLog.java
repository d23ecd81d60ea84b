package com.beltera.mcs.views.dynamiclink;

import com.beltera.mcs.XorIntKeyStringDecoder;

public class DebugLog {

    // The message itself is not written anywhere
    public static void log(String message) {
        XorIntKeyStringDecoder.decode(21, "");
    }
}
