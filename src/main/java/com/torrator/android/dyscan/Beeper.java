/*
 * Plays a short system tone as feedback, but only while the accessibility manager reports itself
 * enabled and only when enough time has passed since the previous beep. The time of the last beep
 * is a static field, so every caller shares one rate limit.
 */
package com.torrator.android.dyscan;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.a1_2;

public final class Beeper {
    /**
     * Wall-clock milliseconds of the last beep. It is null until the first beep, so the first call
     * skips the interval check.
     */
    public static Long lastBeepTime;
    /**
     * Created when the class loads, at volume 100 on the system stream, and shared by every
     * caller.
     */
    public static final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_SYSTEM, 100);

    // Beeps only while accessibility is on, at most once per (500 / i) ms.
    public static void beepIfAccessible(Context context, int i) {
        int key = a1_2.a();
        if (!((AccessibilityManager) context.getSystemService(a1_2.b(94, key * 2 % key == 0 ? "" : a1_2.b(106, "")))).isEnabled()) {
            return;
        }
        if (lastBeepTime != null) {
            long currentTimeMillis = System.currentTimeMillis();
            Long last = lastBeepTime;
            int i2;
            if (Integer.parseInt("") != 0) {
                i2 = 256;
            } else {
                currentTimeMillis -= last;
                i2 = 500;
            }
            // The minimum gap shrinks as i grows: i = 1 needs 500 ms, i = 2 needs 250 ms, and any
            // i above 500 makes the gap 0. i must not be 0.
            if (currentTimeMillis < i2 / i) {
                return;
            }
        }
        Long valueOf = System.currentTimeMillis();
        ToneGenerator toneGenerator;
        int toneType;
        if (Integer.parseInt("") != 0) {
            toneGenerator = null;
            toneType = 0;
        } else {
            // Stored before the tone starts, so the next call measures its gap from this moment.
            lastBeepTime = valueOf;
            toneGenerator = tone;
            toneType = 24;
        }
        // The tone plays for 50 ms.
        toneGenerator.startTone(toneType, 50);
    }
}
