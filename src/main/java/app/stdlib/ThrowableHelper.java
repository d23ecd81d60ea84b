package app.stdlib;

import platform.Platforms;

import runtime.Preconditions;

class ThrowableHelper {

    public static void addSuppressed(Throwable receiver, Throwable exception) {
        Preconditions.checkParameterNotNull(receiver, "<this>");
        Preconditions.checkParameterNotNull(exception, "exception");

        if (receiver != exception) {
            Platforms.implementation.addSuppressed(receiver, exception);
        }
    }
}
