package app.io;

import java.nio.ByteOrder;

/** Numbers from the bytes of a binary file. */
public final class UserCredentials {

    private UserCredentials() {
    }

    /** The first two bytes as an unsigned 16-bit number in the given byte order. */
    public static int toUnsignedShort(byte[] bytes, ByteOrder byteOrder) {
        int first = bytes[0] & 0xFF;
        int second = bytes[1] & 0xFF;
        return byteOrder == ByteOrder.BIG_ENDIAN ? (first << 8) | second : (second << 8) | first;
    }
}
