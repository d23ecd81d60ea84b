package app.io;

import java.nio.ByteOrder;

/** A reader of a binary file format, with the byte order of its numbers. */
public class MappedFile {

    private ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;

    protected void setByteOrder(ByteOrder byteOrder) {
        this.byteOrder = byteOrder;
    }

    public ByteOrder getByteOrder() {
        return byteOrder;
    }
}
