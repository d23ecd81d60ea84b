/*
 * Reads a whole file into memory, returning null when the file is null, does not exist or reading
 * throws an IOException.
 */
package com.beltera.mcs.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {
    public static byte[] readFileBytes(File file) {
        byte[] bytes = null;
        if (file != null && file.exists()) {
            // The array is sized from the file length cast to int, then filled by a single read
            // call.
            bytes = new byte[(int)file.length()];
            try (BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file))) {
                buf.read(bytes, 0, bytes.length);
            } catch (IOException ignored) {
                bytes = null;
            }
        }
        return bytes;
    }
}
