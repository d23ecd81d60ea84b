package components;

import dagger.hilt.internal.Preconditions;

/**
 * The state and argument checks of the Hilt entry points; each hands on to Hilt's
 * {@link Preconditions}.
 */
public final class ArgChecks {
    private ArgChecks() {
    }

    public static void checkState(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }

    public static void check(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }

    public static void checkArgument(boolean expression, String message) {
        Preconditions.checkArgument(expression, message);
    }

    public static void require(boolean expression, String message) {
        Preconditions.checkArgument(expression, message);
    }
}
