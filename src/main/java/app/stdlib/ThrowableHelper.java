/*
 * Adds one exception as suppressed to another through the platform implementation. It skips the
 * call when both are the same object, because Throwable.addSuppressed rejects self-suppression.
 */
package app.stdlib;

import platform.Platforms;

import kotlin.jvm.internal.Intrinsics;

class ThrowableHelper {

    public static void addSuppressed(Throwable receiver, Throwable exception) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");

        if (receiver != exception) {
            Platforms.implementation.addSuppressed(receiver, exception);
        }
    }
}
