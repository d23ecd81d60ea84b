package com.torrator.android.dyscan;

import androidx.core.view.a1_2;

import text.StringDecoder;

public final class ModeUtils {
    public static int parseMode(String mode) {
        if (mode == null) {
            throw new NullPointerException(a1_2.b(155, ""));
        }

        if (mode.equals(a1_2.b(4, ""))) {
            return 1;
        } else if (mode.equals(a1_2.b(93, ""))) {
            return 2;
        } else if (mode.equals(a1_2.b(5, ""))) {
            return 3;
        }

        throw new IllegalArgumentException(
                a1_2.b(171, "") + mode
        );
    }

    public static String modeName(int mode) {
        switch (mode) {
            case 1:
                return StringDecoder.decode("", -49);
            case 2:
                return StringDecoder.decode("", 243);
            case 3:
                return StringDecoder.decode("", 3135);
        }
        throw null;
    }

    public static boolean isPrimaryMode(int mode) {
        switch (mode) {
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return false;
        }
        throw null;
    }

    public static boolean isEnabledMode(int mode) {
        switch (mode) {
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return false;
        }
        throw null;
    }

    public static String modeLabel(int mode) {
        switch (mode) {
            case 1:
                return a1_2.b(3, "");
            case 2:
                return a1_2.b(5, "");
            case 3:
                return a1_2.b(75, "");
        }
        throw null;
    }
}
