package app.image.jpeg;

import androidx.core.view.a1_2;

import app.data.source.ByteSource;
import app.io.ByteConstant;
import app.io.ImageTask;
import app.io.MappedFile;
import app.io.UserCredentials;
import errors.InvalidImageException;
import logging.DebugLog;
import strings.StringDecoder;

import java.io.InputStream;
import java.nio.ByteOrder;

public class JpegReader extends MappedFile {

    public interface SegmentVisitor {
        /**
         * @param marker  the segment marker
         * @param markerBytes the two marker bytes
         * @param segmentLengthBytes the segment's length, in bytes, as declared in the JPEG file
         * @param segmentBytes the two bytes holding the declared segment length
         * @param segmentData Segment data. This has length <code>segmentLengthBytes - 2</code> as it excludes the
         *                    length cells.
         * @return <code>true</code> to continue scanning the file.
         */
        boolean onSegment(int marker, byte[] markerBytes, int segmentLengthBytes, byte[] segmentBytes, byte[] segmentData);

        /**
         * This method is invoked when marker 0xFFD9 or 0xFFDA is encountered.
         *
         * @param marker  the marker
         * @param markerBytes the two marker bytes
         * @param scanData everything following the marker
         */
        void onMarkerData(int marker, byte[] markerBytes, byte[] scanData);

        /**
         * @return <code>true</code> to read the data following marker 0xFFD9 or 0xFFDA.
         */
        boolean shouldContinue();
    }

    public JpegReader() {
        setByteOrder(ByteOrder.BIG_ENDIAN);
    }

    public void readSegments(ByteSource source, SegmentVisitor visitor) {
        try (InputStream is = source.openStream()) {
            final ByteConstant segmentType = JpegSegmentType.MAGIC_NUMBER;
            // stream should start with the JPEG magic number
            int magicKey = StringDecoder.key();
            ImageTask.readAndVerifyBytes(is, segmentType,
                    StringDecoder.decode(magicKey * 4 % magicKey == 0 ? ""
                    : StringDecoder.decode("",
                    91), 14));

            for(int segmentNumber = 0; true; segmentNumber++) {
                byte[] segmentLength = new byte[2];
                byte current;
                byte previous;
                int mask;
                int segmentLengthBytes2;
                // skip bytes until 0xFF is followed by a byte other than 0xFF
                do {
                    segmentLengthBytes2 = 1;
                    segmentLength[0] = segmentLength[1];
                    int nameKey = StringDecoder.key();
                    String name = StringDecoder.decode(nameKey * 3 % nameKey != 0
                            ? StringDecoder.decode("",
                            61) : "", 4);
                    int messageKey = StringDecoder.key();
                    current = segmentLength[1] = ImageTask.readByte(name, is,
                            StringDecoder.decode(messageKey * 5 % messageKey == 0 ? "" : StringDecoder.decode("", 22), 5));
                    previous = segmentLength[0];
                    mask = 255;
                } while ((previous & 0xff) != 255 || (current & 0xff) == 255);

                // combine the two bytes into the marker
                String numberText;
                int highByte;
                int branch;
                if (Integer.parseInt("") != 0) {
                    numberText = "";
                    highByte = 1;
                    branch = 5;
                } else {
                    highByte = (previous & 0xff) << 8;
                    branch = 11;
                    numberText = "";
                }
                byte lowByte;
                if (branch != 0) {
                    lowByte = segmentLength[1];
                    numberText = "";
                } else {
                    mask = 256;
                    lowByte = 0;
                }
                int marker;
                if (Integer.parseInt(numberText) != 0) {
                    marker = 1;
                } else {
                    marker = highByte | lowByte & mask;
                }

                if(marker == 0xFF_D9 || marker == 0xFF_DA) {
                    if(!visitor.shouldContinue()) {
                        break;  // early exit
                    }
                    byte[] scanData = ImageTask.readRemaining(is);
                    visitor.onMarkerData(marker, segmentLength, scanData);
                    StringBuilder builder = new StringBuilder();
                    if (Integer.parseInt("") == 0) {
                        builder.append(segmentNumber);
                        segmentLengthBytes2 = StringDecoder.key();
                    }
                    DebugLog.log(builder.append(StringDecoder.decode(segmentLengthBytes2 * 5 % segmentLengthBytes2 != 0 ? a1_2.b(110, "")
                            : "", 429)).toString());

                    break; // no more segments
                } else {
                    // next two bytes contain the type-specific data length (including these two length bytes)
                    int lengthNameKey = StringDecoder.key();
                    String lengthName = StringDecoder.decode(lengthNameKey * 3 % lengthNameKey == 0 ? "" : a1_2.b(74, ""),
                            2295);
                    int lengthMessageKey = StringDecoder.key();
                    byte[] segmentLengthBytes = ImageTask.readBytes(lengthName, is, 2,
                            StringDecoder.decode(lengthMessageKey * 4 % lengthMessageKey == 0 ? "" : StringDecoder.decode("", 114), 6));
                    if (Integer.parseInt("") != 0) {
                        segmentLengthBytes = null;
                    } else {
                        segmentLengthBytes2 = UserCredentials.toUnsignedShort(segmentLengthBytes, getByteOrder());
                    }
                    if (segmentLengthBytes2 < 2) {
                        int errorKey = StringDecoder.key();
                        throw new InvalidImageException(StringDecoder.decode(errorKey * 3 % errorKey == 0 ? ""
                                : StringDecoder.decode("", 78), 5));
                    }

                    // read the segment data, not including the 4 bytes we've already read
                    // for the marker type and data length
                    int dataNameKey = StringDecoder.key();
                    String dataName = StringDecoder.decode(dataNameKey * 5 % dataNameKey == 0 ? ""
                            : a1_2.b(90, ""), 111);
                    int dataMessageKey = StringDecoder.key();
                    byte[] segmentBytes = ImageTask.readBytes(dataName, is, segmentLengthBytes2 - 2,
                            StringDecoder.decode(dataMessageKey * 3 % dataMessageKey != 0 ? StringDecoder.decode("", 108)
                            : "", 4));

                    if (!visitor.onSegment(marker, segmentLength, segmentLengthBytes2, segmentLengthBytes, segmentBytes)) {
                        break;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
