package app.di3;

import dagger.internal.Preconditions;

/** The null check of the scoped providers; hands on to Dagger's {@link Preconditions}. */
final class SdkEnvironment {
    private SdkEnvironment() {
    }

    static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
