package streams;

import kotlin.io.CloseableKt;

import java.io.Closeable;

/**
 * Closes a stream at the end of a Kotlin use block, keeping the block's own failure first; hands
 * on to {@link CloseableKt}.
 */
public final class Closeables {
    private Closeables() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static void close(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
