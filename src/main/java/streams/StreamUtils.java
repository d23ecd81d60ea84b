package streams;

import kotlin.io.TextStreamsKt;

import java.io.Reader;

/**
 * Reads a whole text stream; hands on to {@link TextStreamsKt}.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static String readAll(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
