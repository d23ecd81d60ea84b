package com.torrator.android.dyscan;

public final class SequenceUtils {
    public static final int[] ONE_TO_THREE = {1, 2, 3};

    public static int[] copyPrefix(int n) {
        int[] dest = new int[n];
        System.arraycopy(ONE_TO_THREE, 0, dest, 0, n);
        return dest;
    }
}
