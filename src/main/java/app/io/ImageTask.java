/*
 * Static helpers for a binary-file parser that take bytes from an InputStream: one byte, an exact
 * count, a check against a ByteConstant, or everything left. A stream that ends early raises
 * IOException with the caller's message, and a mismatch in readAndVerifyBytes raises
 * InvalidImageException with it.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import errors.InvalidImageException;

/** Reads of bytes from a stream of a binary file; a file that ends early or holds other bytes fails with the given message. */
public final class ImageTask {

    private ImageTask() {
    }

    public static byte readByte(String name, InputStream is, String exception) throws IOException {
        int read = is.read();
        if (read < 0) {
            throw new IOException(exception);
        }
        return (byte) read;
    }

    public static byte[] readBytes(String name, InputStream is, int length, String exception) throws IOException {
        byte[] bytes = new byte[length];
        int done = 0;
        // read may deliver fewer bytes than asked, so the loop continues at offset done; length 10
        // served as 6 then 4 ends with done 10, and length 0 returns an empty array without
        // reading.
        while (done < length) {
            int n = is.read(bytes, done, length - done);
            if (n < 0) {
                throw new IOException(exception);
            }
            done += n;
        }
        return bytes;
    }

    public static void readAndVerifyBytes(InputStream is, ByteConstant expected, String exception) throws IOException {
        for (int i = 0; i < expected.size(); i++) {
            int read = is.read();
            // An early end counts as a mismatch too; the int from read is cast to byte first, so
            // 255 matches a stored (byte) -1.
            if (read < 0 || (byte) read != expected.get(i)) {
                throw new InvalidImageException(exception);
            }
        }
    }

    /** All the bytes left in the stream. */
    public static byte[] readRemaining(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = is.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
