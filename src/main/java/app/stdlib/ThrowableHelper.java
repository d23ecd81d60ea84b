package app.stdlib;

import platform.PlatformSupport;

import runtime.Preconditions;

class ThrowableHelper {

    public static void addSuppressed(Throwable receiver, Throwable exception) {
        Preconditions.checkParameterNotNull(receiver, "<this>");
        Preconditions.checkParameterNotNull(exception, "exception");

        if (receiver != exception) {
            PlatformSupport.INSTANCE.addSuppressed(receiver, exception);
        }
    }
}
