package providers;

import dagger.internal.Preconditions;

/**
 * Checks the value a provide method returned, under the names the generated providers use; each
 * hands on to Dagger's {@link Preconditions}.
 */
public final class ProvidersUtil {
    private ProvidersUtil() {
    }

    public static <T> T requireNonNull(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }

    public static <T> T checkProvided(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }

    public static <T> T wrap(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }
}
