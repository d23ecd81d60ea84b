package app.image.jpeg;

import app.io.ByteConstant;

/** The marks of a JPEG file. */
final class JpegSegmentType {

    private JpegSegmentType() {
    }

    /** The two bytes a JPEG file starts with. */
    static final ByteConstant MAGIC_NUMBER = new ByteConstant((byte) 0xFF, (byte) 0xD8);
}
