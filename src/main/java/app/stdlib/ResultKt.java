/*
 * Creates failure results and unwraps them by rethrowing the stored exception.
 */
package app.stdlib;

import kotlin.jvm.internal.Intrinsics;

public final class ResultKt {

    public static final Object failure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    /**
     * Success values, including null, return normally; a Failure's exception is thrown as the same
     * object, without wrapping, even when it is checked.
     */
    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).exception;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // throws a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
