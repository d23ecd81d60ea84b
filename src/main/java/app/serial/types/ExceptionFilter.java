package app.serial.types;

import java.lang.reflect.InvocationTargetException;

/** Tells a failed reflective call whose target is just absent or closed (to be ignored) from a failure inside it. */
public final class ExceptionFilter {

    private ExceptionFilter() {
    }

    public static boolean isIgnorable(Exception e) {
        return e instanceof ReflectiveOperationException && !(e instanceof InvocationTargetException);
    }
}
