/*
 * Serves bytes from a file on disk. Each read opens the file for random access, checks the range
 * against the file's length at that moment and passes the read to ImageTask.readBytes. openStream
 * returns a buffered stream over the whole file, and length queries the file each time. Nothing is
 * cached, so every call sees the file's current state.
 */
package app.data.source;

import androidx.core.view.a1_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import io.ImageTask;
import text.StringDecoder;

/**
 * File as a source of bytes.
 */
public class FileSource extends ByteSource {

    /**
     * Source file on the disk.
     */
    private File file;

    /**
     * The source has no name, so null goes to ByteSource.
     */
    protected FileSource(File file) {
        super(null);
        this.file = file;
    }

    /**
     * Read bytes from the source.
     */
    @Override
    public byte[] read(long offset, int length) {
        // try-with-resources closes the handle on every path, including the range-check throw.
        try (RandomAccessFile file = new RandomAccessFile(this.file, "")) {
            // The offset stays long, and the negative-sum test guards overflow. For a 100-byte
            // file, offset 90 with length 10 passes, while length 11 fails.
            if (offset < 0 || length < 0
                    || (offset + length) < 0
                    || (offset + length) > file.length()) {
                int seed;
                throw new IOException(a1_2.b(106, (seed = a1_2.a()) * 2 % seed == 0 ? "" : StringDecoder.decode("", 9)) + offset
                        + a1_2.b(-72, (seed = a1_2.a()) * 3 % seed != 0 ? a1_2.b(64, "") : "") + length
                        + a1_2.b(5, (seed = a1_2.a()) * 3 % seed == 0 ? "" : a1_2.b(50, "")) + file.length()
                        + a1_2.b(3, (seed = a1_2.a()) * 4 % seed != 0 ? a1_2.b(67, "") : ""));
            }
            int seed = a1_2.a();
            return ImageTask.readBytes(file, offset, length, a1_2.b(58, seed * 4 % seed == 0 ? "" : a1_2.b(41, "")));
        } catch (Throwable t) {
            // This lets checked exceptions escape a read that declares none.
            throw rethrow(t);
        }
    }

    /**
     * Open input stream for reading all the bytes from the source.
     */
    @Override
    public InputStream openStream() throws FileNotFoundException {
        // FileInputStream throws FileNotFoundException when the file cannot be opened.
        return new BufferedInputStream(new FileInputStream(this.file));
    }

    @Override
    public long length() {
        // File.length returns 0 for a missing file.
        return file.length();
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
