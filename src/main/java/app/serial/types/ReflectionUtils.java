package app.serial.types;

/** Helpers of the reflective readers: errors that must not be caught, readable names of types. */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /** Lets an Error (out of memory, a broken class) through; any other throwable is left to the caller. */
    public static void handleException(Throwable e) {
        if (e instanceof Error) {
            throw (Error) e;
        }
    }

    public static String describeClass(Class<?> type) {
        return type == null ? "[null]" : "`" + type.getName() + "`";
    }

    public static String describeType(Object type) {
        return type instanceof Class ? describeClass((Class<?>) type) : "`" + type + "`";
    }
}
