/*
 * Builds HTTP request bodies from strings or byte arrays. The static create methods go through the
 * Companion, which encodes strings to bytes and checks the offset and count against the array. It
 * then returns an anonymous subclass that reports the given media type and byte count and writes
 * exactly that slice to an OutputBuffer. Other subclasses supply the length, type and writing
 * themselves, and duplex and one-shot both default to false unless overridden.
 */
package app.http;

import androidx.core.view.a1_2;

import io.bytes.OutputBuffer;

import charsets.Charsets;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;

import text.StringDecoder;

import util.Util;

public abstract class RequestBody {
    /**
     * Single shared companion holding the factory logic that the static create overloads delegate
     * to.
     */
    public static final Companion Companion = new Companion(null);

    public static final RequestBody create(String content, MediaType mediaType) {
        return Companion.stringToRequestBody(content, mediaType);
    }

    public static final RequestBody create(byte[] content, MediaType mediaType) {
        return Companion.bytesToRequestBody(content, mediaType);
    }

    /**
     * For bodies built by the companion this is the slice length byteCount, not the full array
     * length.
     */
    public abstract long contentLength();

    public abstract MediaType contentType();

    public boolean isDuplex() {
        return false;
    }

    public boolean isOneShot() {
        return false;
    }

    public abstract void writeTo(OutputBuffer outputBuffer);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultMarker) {
            this();
        }

        private Companion() {
        }

        // Applies default arguments for the bits set in mask.
        public static RequestBody bytesToRequestBodyDefaults(Companion companion, byte[] content, MediaType mediaType, int offset, int byteCount, int mask, Object marker) {
            // Bit 1 clears mediaType, bit 2 sets offset to 0, and bit 4 sets byteCount to the
            // whole array. For example, mask 6 from bytesToRequestBody keeps the caller's media
            // type and covers content from index 0 to content.length.
            if ((mask & 1) != 0) {
                mediaType = null;
            }
            if ((mask & 2) != 0) {
                offset = 0;
            }
            if ((mask & 4) != 0) {
                // Reads content.length, so content must be non-null whenever bit 4 is set.
                byteCount = content.length;
            }
            return companion.bytesToRequestBodyRange(content, mediaType, offset, byteCount);
        }

        public final RequestBody stringToRequestBody(String content, MediaType mediaType) {
            int seed = a1_2.a();
            Intrinsics.checkNotNullParameter(content, a1_2.b(69, seed * 3 % seed != 0 ? a1_2.b(45, "") : ""));
            // UTF-8 is the encoding used when no media type is given, or when the given one
            // declares no charset.
            Charset charset = Charsets.UTF_8;
            int factor = 1;
            byte[] encoded = null;
            // A media type that declares a charset supplies the encoding. One without a charset
            // gets a suffix appended to its own text and is parsed again through toMediaType,
            // while the bytes stay UTF-8.
            if (mediaType != null) {
                Charset charset$default = MediaType.charset$default(mediaType, null, 1, null);
                if (charset$default == null) {
                    int step;
                    String number;
                    MediaType.Companion mediaTypeCompanion;
                    StringBuilder builder;
                    if (Integer.parseInt("") != 0) {
                        step = 4;
                        number = "";
                        mediaTypeCompanion = null;
                        builder = null;
                    } else {
                        mediaTypeCompanion = MediaType.Companion;
                        builder = new StringBuilder();
                        number = "";
                        step = 9;
                    }
                    int shift;
                    if (step != 0) {
                        builder.append(mediaType);
                        shift = 59;
                        number = "";
                    } else {
                        shift = 0;
                    }
                    int suffixSeed;
                    if (Integer.parseInt(number) != 0) {
                        shift = 1;
                        suffixSeed = 1;
                    } else {
                        shift += 126;
                        suffixSeed = a1_2.a();
                    }
                    mediaType = mediaTypeCompanion.toMediaType(builder.append(a1_2.b(shift,
                            suffixSeed * 3 % suffixSeed == 0 ? "" : a1_2.b(38, ""))).toString());
                } else {
                    charset = charset$default;
                }
            }
            // The string is encoded once here; the body then carries these bytes rather than the
            // string.
            byte[] bytes = content.getBytes(charset);
            int parseInt = Integer.parseInt("");
            int dividend = 256;
            int step;
            byte[] checkedBytes;
            int divisor;
            if (parseInt != 0) {
                step = 8;
                checkedBytes = null;
                divisor = 256;
            } else {
                dividend = 950;
                checkedBytes = bytes;
                divisor = 212;
                step = 13;
            }
            int messageSeed;
            int shift;
            if (step != 0) {
                shift = dividend / divisor;
                messageSeed = a1_2.a();
                factor = messageSeed;
            } else {
                messageSeed = 1;
                shift = 1;
            }
            String message = a1_2.b(shift, factor * 2 % messageSeed != 0 ? StringDecoder.decode("", 119) : "");
            Companion companion;
            if (Integer.parseInt("") != 0) {
                companion = null;
            } else {
                Intrinsics.checkNotNullExpressionValue(checkedBytes, message);
                encoded = bytes;
                companion = this;
            }
            // The whole encoded array, from offset 0 to its length, becomes the body, with the
            // possibly rebuilt media type.
            return companion.bytesToRequestBodyRange(encoded, mediaType, 0, encoded.length);
        }

        public final RequestBody bytesToRequestBody(byte[] content, MediaType mediaType) {
            int seed = a1_2.a();
            Intrinsics.checkNotNullParameter(content, a1_2.b(-22, seed * 4 % seed != 0 ? StringDecoder.decode("", 45) : ""));
            // Mask 6 makes the defaults method replace offset with 0 and byteCount with
            // content.length. The body therefore spans the whole array while keeping mediaType.
            return bytesToRequestBodyDefaults(this, content, mediaType, 0, 0, 6, null);
        }

        public final RequestBody bytesToRequestBodyRange(byte[] content, MediaType mediaType, int offset, int byteCount) {
            int seed = StringDecoder.modulus();
            Intrinsics.checkNotNullParameter(content, StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 60), 151));
            int parseInt = Integer.parseInt("");
            long start = 0L;
            int step;
            long size;
            if (parseInt != 0) {
                step = 11;
                size = 0L;
            } else {
                size = content.length;
                step = 12;
            }
            int count;
            if (step != 0) {
                start = offset;
                count = byteCount;
            } else {
                count = 1;
            }
            // The range is checked against the array length before any body is created, so a bad
            // offset or count is reported at construction rather than when the body is written.
            Util.checkOffsetAndCount(size, start, count);
            // The anonymous body captures content, mediaType, offset and byteCount. The array is
            // held by reference, so changes made to it after creation show up in later writes.
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return mediaType;
                }

                @Override
                public long contentLength() {
                    // Reports byteCount, so a body built from offset 2 and count 3 of a 10-byte
                    // array reports 3.
                    return byteCount;
                }

                @Override
                public void writeTo(OutputBuffer outputBuffer) {
                    int writeSeed = a1_2.a();
                    Intrinsics.checkNotNullParameter(outputBuffer, a1_2.b(-111, writeSeed * 5 % writeSeed == 0 ? "" : StringDecoder.decode("", 37)));
                    // Writes the same captured slice on every call, so the body can be written
                    // more than once.
                    outputBuffer.write(content, offset, byteCount);
                }
            };
        }
    }
}
