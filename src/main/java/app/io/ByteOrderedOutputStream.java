/*
 * Wraps another stream, writing 16- and 32-bit integers one byte at a time in the byte order given
 * at construction and counting every byte forwarded. Single-byte and whole-array writes rethrow
 * IOException unchecked, so writeShort and writeInt declare nothing.
 */
package app.io;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public class ByteOrderedOutputStream extends OutputStream {
    private final OutputStream out;
    private ByteOrder order;

    /**
     * Bytes forwarded so far; raised only after the wrapped write returns, so a failing write adds
     * nothing.
     */
    private int written;

    public ByteOrderedOutputStream(OutputStream out, ByteOrder order) {
        this.order = ByteOrder.BIG_ENDIAN;

        this.order = order;
        this.out = out;
    }

    
    /**
     * Uses only the low 16 bits: 0x1234 goes out as 0x12, 0x34 in big-endian and 0x34, 0x12
     * otherwise.
     */
    public final void writeShort(int value) {
        // Any order other than BIG_ENDIAN, including null, takes the little-endian branch.
        if(this.order ==ByteOrder.BIG_ENDIAN) {
            this.write(value >> 8 & 255);
            this.write(value & 255);
        } else {
            this.write(value & 255);
            this.write(value >> 8 & 255);
        }

    }

    public final void writeInt(int value) {
        if(this.order ==ByteOrder.BIG_ENDIAN) {
            this.write(value >> 24 & 255);
            this.write(value >> 16 & 255);
            this.write(value >> 8 & 255);
            this.write(value & 255);
        } else {
            this.write(value & 255);
            this.write(value >> 8 & 255);
            this.write(value >> 16 & 255);
            this.write(value >> 24 & 255);
        }

    }
    /** {@inheritDoc} */
    @Override
    public void close() throws IOException {
        out.close();
    }

    /** {@inheritDoc} */
    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void write(int b) {
        try {
            out.write(b);
            written++;
        } catch (IOException e) {
            // The call never returns; the throw only lets the compiler accept the method.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void write(byte[] b) {
        try {
            out.write(b, 0, b.length);
            written += b.length;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        written += len;
    }

    /** Rethrows a checked exception from a method that does not declare it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
