package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.TextView;

/**
 * TextViewCompat under its shrunk name, with the call the code makes; hands on to
 * {@link TextViewCompat}.
 */
public final class k_2 {
    private k_2() {
    }

    /** setCompoundDrawableTintList(textView, one colour). */
    public static void n(TextView textView, int color) {
        TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(color));
    }
}
