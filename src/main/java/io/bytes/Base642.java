/*
 * Encodes bytes to Base64 text through a 64-entry byte table and decodes Base64 text back to
 * bytes. encode chooses between a caller's table and a table built once at class load, then hands
 * off to encodeWithTable. That method turns each full 3-byte group into four symbols and pads any
 * remaining one or two bytes with '='. decode trims trailing padding and whitespace, reads both
 * '+'/'/' and '-'/'_' as values 62/63, skips inner whitespace, and returns null on any other
 * character or on a lone leftover symbol.
 */
package io.bytes;

import androidx.core.view.a1_2;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

import java.util.Arrays;

public final class Base642 {
    public static final String encodeWithTable(byte[] data, byte[] alphabet) {
        int key = a1_2.a();
        Intrinsics.checkNotNullParameter(data, a1_2.b(5, key * 5 % key == 0 ? "" : StringDecoder.decode("", 126)));
        int key2 = a1_2.a();
        Intrinsics.checkNotNullParameter(alphabet, a1_2.b(663, key2 * 2 % key2 != 0 ? a1_2.b(77, "") : ""));
        byte[] table = alphabet;
        // Output size is four symbols per started 3-byte group, e.g. 5 bytes gives (7 / 3) * 4 =
        // 8.
        byte[] output = new byte[((data.length + 2) / 3) * 4];
        // Largest multiple of 3 not above the length, e.g. 5 becomes 3, so the loop reads only
        // whole groups and the switch handles the rest.
        int inputLength = data.length - (data.length % 3);
        int pos = 0;
        int j = 0;
        while (pos < inputLength) {
            int next = pos + 1;
            byte b0 = data[pos];
            pos = next + 1;
            byte b1 = data[next];
            next = pos + 1;
            byte b2 = data[pos];
            // The 24 group bits split into four 6-bit indices; & 0xFF stops negative bytes from
            // sign-extending, e.g. 0x4D 0x61 0x6E gives indices 19, 22, 5, 46.
            output[j++] = table[(b0 & 0xFF) >> 2];
            output[j++] = table[((b0 & 0x03) << 4) | ((b1 & 0xFF) >> 4)];
            output[j++] = table[((b1 & 0x0F) << 2) | ((b2 & 0xFF) >> 6)];
            output[j++] = table[b2 & 0x3F];
            pos = next;
        }
        // A remainder of 0 needs no tail, since the loop already filled the output.
        switch (data.length - inputLength) {
        // One leftover byte carries 8 bits, enough for two symbols with the low bits zero-filled,
        // so two '=' complete the group.
        case 1:
            byte b = data[pos];
            output[j++] = table[(b & 0xFF) >> 2];
            output[j++] = table[(b & 0x03) << 4];
            output[j++] = (byte) 61; // '='
            output[j] = (byte) 61; // '='
            break;
        // Two leftover bytes carry 16 bits, which make three symbols and one '='.
        case 2:
            int next = pos + 1;
            byte b0 = data[pos];
            byte b1 = data[next];
            output[j++] = table[(b0 & 0xFF) >> 2];
            output[j++] = table[((b0 & 0x03) << 4) | ((b1 & 0xFF) >> 4)];
            output[j++] = table[(b1 & 0x0F) << 2];
            output[j] = (byte) 61; // '='
            break;
        }
        return Strings.fromBytes(output);
    }

    // bit 2 of mask (alphabet omitted) selects the standard alphabet instead of the given one
    public static String encode(byte[] data, byte[] alphabet, int mask, Object marker) {
        // marker is not read.
        return encodeWithTable(data, (mask & 2) != 0 ? standardAlphabet : alphabet);
    }

    /**
     * Table that encode uses when bit 2 of mask is set; both tables are filled by the static block
     * below.
     */
    private static final byte[] standardAlphabet;
    private static final byte[] urlSafeAlphabet;

    static {
        ByteString.Companion companion = ByteString.Companion;
        int key = StringDecoder.key();
        standardAlphabet = companion.encode(StringDecoder.decode(key * 2 % key != 0 ? StringDecoder.decode("", 57) : "", 285)).getBytes();
        int key2 = StringDecoder.key();
        urlSafeAlphabet = companion.encode(StringDecoder.decode(key2 * 3 % key2 != 0 ? StringDecoder.decode("", 69) : "", 1947)).getBytes();
    }


    public static final byte[] decode(String str) {
        int key = a1_2.a();
        Intrinsics.checkNotNullParameter(str, a1_2.b(8, key * 5 % key == 0 ? "" : a1_2.b(47, "")));
        int inputLength = str.length();
        // Only trailing padding and whitespace is dropped here; whitespace inside the text is
        // skipped in the loop.
        while (inputLength > 0) {
            char c = str.charAt(inputLength - 1);
            if (c != '=' !=false && c != '\n' !=false && c != '\r' !=false && c != ' ' !=false && c != '\t' !=false) {
                break;
            }
            inputLength--;
        }
        // Upper bound of six bits per kept character, computed in long so length * 6 cannot
        // overflow, e.g. "TWFu" gives 4 * 6 / 8 = 3.
        byte[] output = new byte[(int) ((((long) inputLength) * 6) / ((long) 8))];
        int outCount = 0;
        int inCount = 0;
        int word = 0;
        for (int pos = 0; pos < inputLength; pos++) {
            int bits;
            char c = str.charAt(pos);
            // Maps 'A'..'Z' to 0..25, 'a'..'z' to 26..51 (97 - 71 = 26) and '0'..'9' to 52..61 (48
            // + 4 = 52).
            if ('A' <= c && c < '[') {
                bits = c - 65;
            } else if ('a' <= c && c < '{') {
                bits = c - 71;
            } else if ('0' <= c && c < ':') {
                bits = c + 4;
            } else if (c == '+' || c == '-') {
                bits = 62;
            } else if (c == '/' || c == '_') {
                bits = 63;
            } else {
                if (!(c == '\n' || c == '\r' || c == ' ' || c == '\t')) {
                    return null;
                }
                continue;
            }
            // word keeps gaining bits, but after every fourth symbol the three byte casts read
            // only its low 24 bits, which hold exactly those four symbols.
            word = (word << 6) | bits;
            inCount += 1;
            if (inCount % 4 == 0) {
                int outCount2 = outCount + 1;
                output[outCount] = (byte) (word >> 16);
                outCount = outCount2 + 1;
                output[outCount2] = (byte) (word >> 8);
                outCount2 = outCount + 1;
                output[outCount] = (byte) word;
                outCount = outCount2;
            }
        }
        int outCount2;
        // One leftover symbol is 6 bits, too few for a byte, so the input is rejected; two symbols
        // (12 bits) yield one byte and three (18 bits) yield two, dropping the zero padding bits.
        switch (inCount % 4) {
            case 1:
                return null;
            case 2:
                outCount2 = outCount + 1;
                output[outCount] = (byte) ((word << 12) >> 16);
                outCount = outCount2;
                break;
            case 3:
                word <<= 6;
                outCount2 = outCount + 1;
                output[outCount] = (byte) (word >> 16);
                outCount = outCount2 + 1;
                output[outCount2] = (byte) (word >> 8);
                break;
        }
        // The estimate overshoots when inner whitespace was skipped, e.g. "T W F u" reserves 42 /
        // 8 = 5 bytes but fills 3, so the array is cut to outCount.
        if (outCount == output.length) {
            return output;
        }
        byte[] result = Arrays.copyOf(( output), outCount);
        key = a1_2.a();
        Intrinsics.checkNotNullExpressionValue(result, a1_2.b(3, key * 5 % key == 0 ? "" : StringDecoder.decode("", 29)));
        return result;
    }

}
