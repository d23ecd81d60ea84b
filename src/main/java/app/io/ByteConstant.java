package app.io;

/** A fixed run of bytes that a file must hold at a place, such as a format's magic number. */
public final class ByteConstant {

    private final byte[] bytes;

    public ByteConstant(byte... bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte get(int index) {
        return bytes[index];
    }
}
