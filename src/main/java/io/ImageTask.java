package io;

import java.io.IOException;
import java.io.RandomAccessFile;

/** Reads of a run of bytes from a random-access file, for the file byte source. */
public final class ImageTask {

    private ImageTask() {
    }

    /** The length bytes at offset of the file; a file that ends before them fails with the given message. */
    public static byte[] readBytes(RandomAccessFile file, long offset, int length, String exception) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(offset);
        int read = 0;
        while (read < length) {
            int n = file.read(bytes, read, length - read);
            if (n < 0) {
                throw new IOException(exception);
            }
            read += n;
        }
        return bytes;
    }
}
