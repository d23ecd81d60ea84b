package app.data.source;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Source of bytes, which can be either a file
 * on the disk or byte array.
 */
abstract public class ByteSource {

    /**
     * Name of the source, may be null.
     */
    private final String name;

    public ByteSource(String name) {
        this.name = name;
    }

    /**
     * Read bytes from the source.
     *
     * @param offset Offset
     * @param length Number of bytes
     * @return bytes
     * @throws java.io.IOException if the range lies outside the source
     */
    abstract public byte[] read(long offset, int length);

    /**
     * Open input stream for reading all the bytes from the source.
     *
     * @return input stream
     * @throws FileNotFoundException if the source file can not be opened
     */
    abstract public InputStream openStream() throws FileNotFoundException;

    /**
     * Number of bytes at the source.
     *
     * @return number of bytes
     */
    abstract public long length();

}
