package app.settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** A named entry of {@link EntryResolver}'s store, with its bytes. */
final class CachedEntry {
    final String name;
    final byte[] data;

    /** Reads the entry's bytes from its file, and closes it. */
    CachedEntry(String name, InputStream in) {
        this.name = name;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        this.data = bytes.toByteArray();
    }
}
