package app.bytes;

import java.lang.ref.WeakReference;

/**
 * Keeps the bytes produced by computeBytes() behind a weak reference, so they are
 * computed again only after the garbage collector has dropped them.
 */
abstract class CachedBytes extends ByteArrayBase {
    /**
     * Shared reference whose referent is always null, so the first getBytes call computes the
     * bytes.
     */
    static private final WeakReference emptyRef = new WeakReference(null);
    private WeakReference cachedRef = emptyRef;

    CachedBytes(byte[] value) {
        super(value);
    }

    protected abstract byte[] computeBytes();

    @Override
    final byte[] getBytes() {
        // The lock stops two threads computing and storing at once. A null result is never kept,
        // so it is recomputed on every call.
        synchronized (this) {
            byte[] bytes = (byte[]) cachedRef.get();
            if (bytes == null) {
                bytes = computeBytes();
                cachedRef = new WeakReference(bytes);
            }
            return bytes;
        }
    }
}
