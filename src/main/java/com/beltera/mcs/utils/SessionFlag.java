/*
 * Lazily created shared holder of one boolean, set by setFromMode from a case-insensitive
 * comparison of mode with one fixed string; its other two arguments are unused.
 */
package com.beltera.mcs.utils;

import android.text.TextUtils;

import com.beltera.mcs.XorStringDecoder;

/**
 * Singleton holding a flag that is set from a mode string.
 */
public class SessionFlag {
    private static SessionFlag instance;
    private boolean active = false;

    public static SessionFlag getInstance() {
        if (instance == null) {
            instance = new SessionFlag();
        }

        return instance;
    }

    public void setFromMode(String mode, String one, String two ) {
        if (TextUtils.isEmpty(mode)) {
             // Null or empty mode clears the flag.
             this.active = false;
        } else {
             this.active = ( mode.equalsIgnoreCase(XorStringDecoder.decode("", -49)) );
        }
    }

    public void setActive(boolean active) {

    }

    public boolean isActive() {
        return active;
    }
}
