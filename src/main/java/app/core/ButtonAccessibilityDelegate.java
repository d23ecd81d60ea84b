/*
 * Reports the host view to accessibility services with Button's class name, after checking both
 * arguments for null through Intrinsics and running the default node setup, so a plain view is
 * treated as a button.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import androidx.core.view.a1_2;

import kotlin.jvm.internal.Intrinsics;

import text.StringDecoder;

public final class ButtonAccessibilityDelegate extends View.AccessibilityDelegate {
    ButtonAccessibilityDelegate() {
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        int hostSeed = a1_2.a();
        Intrinsics.checkNotNullParameter(host, a1_2.b(1083, hostSeed * 2 % hostSeed == 0 ? "" : a1_2.b(101, "7)(<")));
        int infoSeed = a1_2.a();
        Intrinsics.checkNotNullParameter(info, a1_2.b(184, infoSeed * 2 % infoSeed == 0 ? "" : StringDecoder.decode("", 120)));
        // Parsing "0" gives 0, so the default initialisation always runs before the class name is
        // set.
        if (Integer.parseInt("0") == 0) {
            super.onInitializeAccessibilityNodeInfo(host, info);
        }
        // Accessibility services announce the view as a button
        info.setClassName(Button.class.getName());
    }
}
