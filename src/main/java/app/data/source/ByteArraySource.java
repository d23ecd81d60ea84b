/*
 * Serves bytes from an in-memory array through the ByteSource interface. read copies a
 * bounds-checked range into a new array, openStream streams the whole array, and length reports
 * its size. The constructor keeps the caller's array as given, so later changes to that array show
 * through all three methods.
 */
package app.data.source;

import androidx.core.view.a1_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import text.StringDecoder;

/**
 * Byte array as a source of bytes.
 */
public class ByteArraySource extends ByteSource {

    private final byte[] data;

    /**
     * The name goes to ByteSource and may be null.
     */
    public ByteArraySource(String name, byte[] data) {
        super(name);
        this.data = data;
    }

    public ByteArraySource(byte[] data) {
        this(null, data);
    }

    /**
     * Read bytes from the source.
     *
     * @param offset Offset
     * @param length Number of bytes
     * @return bytes
     * @throws IOException if the range lies outside the array
     */
    @Override
    public byte[] read(long offset, int length) {
        try {
            // The cast keeps only the low 32 bits, so an offset of 2^32 + 5 becomes 5.
            int offset1 = (int) offset;
            // The negative-sum test catches int overflow, such as 2,000,000,000 + 200,000,000. The
            // upper bound is inclusive of the end, so with 10 bytes, offset 4 and length 6 pass.
            if (offset1 < 0 || length < 0
                    || (offset1 + length) < 0
                    || (offset1 + length) > this.data.length) {
                int seed;
                throw new IOException(a1_2.b(59, (seed = a1_2.a()) * 3 % seed == 0 ? "" : a1_2.b(76, "")) + offset1
                        + a1_2.b(-82, (seed = a1_2.a()) * 3 % seed != 0 ? a1_2.b(71, "") : "") + length
                        + a1_2.b(1287, (seed = a1_2.a()) * 3 % seed == 0 ? "" : StringDecoder.decode("", 71)) + data.length
                        + a1_2.b(66, (seed = a1_2.a()) * 5 % seed != 0 ? StringDecoder.decode("", 21) : ""));
            }
            // A new array is used so that the caller gets a copy rather than a view of the stored
            // data.
            byte[] result = new byte[length];
            byte[] source;
            if (Integer.parseInt("") != 0) {
                source = result;
                result = null;
            } else {
                source = this.data;
            }
            System.arraycopy(source, offset1, result, 0, length);
            return result;
        } catch (Throwable t) {
            // This lets the checked IOException leave a method that declares none.
            throw rethrow(t);
        }
    }

    @Override
    public InputStream openStream() {
        // Each call starts a fresh stream at position 0 over the whole array.
        return new ByteArrayInputStream(this.data);
    }

    @Override
    public long length() {
        return data.length;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
