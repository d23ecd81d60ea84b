/*
 * Attaches one throwable to another as suppressed when the platform reports API level 19 or newer,
 * or when no level can be read, and otherwise hands both to the superclass's a. A nested holder
 * reads the level once, when the class is initialized.
 */
package app.errors;

import kotlin.jvm.internal.Intrinsics;

import zd.a_2;

public class ThrowableSuppressor extends a_2 {

    /**
     * Holds the API level, read once on first use of the class.
     */
    private static final class SdkVersion {

        public static final SdkVersion instance = new SdkVersion();
        public static final Integer sdkInt;

        static {
            Integer num = null;
            // Build.VERSION.SDK_INT is read reflectively; it stays null outside Android
            try {
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    num = (Integer) obj;
                }
            } catch (Throwable ignored) {
            }
            // A zero or negative value is treated the same as an unreadable one.
            sdkInt = (num == null || num.intValue() <= 0) ? null : num;
        }
    }

    private final boolean isSdkAtLeast(int i) {
        Integer num = SdkVersion.sdkInt;
        // An unknown level passes every check, so off Android isSdkAtLeast(19) is true and
        // addSuppressed is used.
        return num == null || num.intValue() >= i;
    }

    @Override
    public void a(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception);
        } else {
            super.a(cause, exception);
        }
    }
}
