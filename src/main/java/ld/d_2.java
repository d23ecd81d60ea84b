package ld;

import dagger.hilt.internal.Preconditions;

/** Null check under its shortened names; hands on to Hilt's {@link Preconditions}. */
public final class d_2 {
    private d_2() {
    }

    public static <T> T b(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
