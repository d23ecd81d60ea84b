/*
 * Turns Serializable objects into strings and back using Java serialization. Each byte is written
 * as two letters from 'a' to 'p', high nibble first. A null object encodes to "", and null or
 * empty text decodes to null. Failures are rethrown through WrappedIOException, with a decoded
 * prefix added to the message.
 */
package com.beltera.mcs.utils;

import com.beltera.mcs.XorStringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectHexCodec {
    // Method to serialize an object into a letter-encoded string
    static String serializeToHex(Serializable obj) throws IOException {
        if (obj == null) {
            return "";
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // Closing flushes the object stream, so baos holds every byte before toByteArray.
            oos.close();
            return encodeBytes(baos.toByteArray());
        } catch (Exception ex) {
            throw WrappedIOException.wrap(XorStringDecoder.decode("", 903) + ex.getMessage(), ex);
        }
    }

    // Method to convert bytes into a string with one letter 'a'-'p' per 4 bits
    private static String encodeBytes(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Byte 0x3C gives 3→'d' and 12→'m', so "dm". Byte -1 sign-extends, but masking
                // with 0xF leaves 15 for each nibble, giving "pp".
                hex.append((char) ((b >> 4 & 0xF) + 0x61)).append((char) ((b & 0xF) + 0x61));
            }
            return hex.toString();
        } catch (ObjectSerializer$IOException e) {
            return null;
        }
    }

    // Method to convert a letter-encoded string back into bytes
    private static byte[] decodeBytes(String hexString) {
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length(); i += 2) {
            // Subtraction binds before the shift. For "dm", ('d'-'a')<<4 = 48, and adding 12 gives
            // 60 (0x3C). Odd-length input fails at charAt(i + 1).
            bytes[i / 2] = (byte) (hexString.charAt(i) - 0x61 << 4);
            bytes[i / 2] += (byte) (hexString.charAt(i + 1) - 0x61);
        }
        return bytes;
    }

    // Method to deserialize an object from a letter-encoded string
    static Object deserializeFromHex(String hexString) throws IOException {
        if (hexString == null || hexString.length() == 0
        ) {
            return null;
        }
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(decodeBytes(hexString));
            return new ObjectInputStream(bais).readObject();
        } catch (Exception ex) {
            throw WrappedIOException.wrap(XorStringDecoder.decode("", 146) + ex.getMessage(), ex);
        }
    }
}
