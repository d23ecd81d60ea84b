package components;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Casts a Hilt entry point to the type its injector takes; hands on to Hilt's {@link UnsafeCasts}.
 */
public final class InjectorLookup {
    private InjectorLookup() {
    }

    public static <T> T cast(Object instance) {
        return UnsafeCasts.unsafeCast(instance);
    }

    public static <T> T find(Object instance) {
        return UnsafeCasts.unsafeCast(instance);
    }
}
