package app.zip;

import androidx.core.view.a1_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

import text.StringDecoder;

/**
 * Computes the CRC32 of the central directory of a ZIP archive.
 */
final class ZipArchiveReader {

    /**
     * Minimalistic container to store ZIP data.
     */
    static class ZipEntryInfo {
        /**
         * Size of the central directory.
         */
        long size;
        /**
         * Offset of the central directory inside the archive.
         */
        long offset;
    }

    static long computeCrc(RandomAccessFile file, ZipEntryInfo e) throws IOException {
        CRC32 crc = new CRC32();
        int step;
        String flag;
        long size;
        if (Integer.parseInt("") != 0) {
            step = 7;
            crc = null;
            flag = "";
            size = 0L;
        } else {
            size = e.size;
            flag = "";
            step = 15;
        }
        //
        // 1. Seek to the start of the central directory
        //
        if (step != 0) {
            file.seek(e.offset);
            flag = "";
            step = 0;
        } else {
            step += 8;
            size = 0L;
        }
        long firstChunk;
        if (Integer.parseInt(flag) != 0) {
            step += 15;
            firstChunk = 0L;
        } else {
            firstChunk = Math.min(16384L, size);
            step += 14;
        }
        int len;
        int bufferSize;
        if (step != 0) {
            len = (int) firstChunk;
            bufferSize = 16384;
        } else {
            bufferSize = 256;
            len = 1;
        }
        //
        // 2. Read the central directory in chunks and compute its checksum
        //
        final byte[] buffer = new byte[bufferSize];
        int read = 0;
        while ((read = file.read(buffer, 0, len)) != -1) {
            crc.update(buffer, 0, read);
            long readCount;
            if (Integer.parseInt("") != 0) {
                size = 0L;
                readCount = 0L;
            } else {
                readCount = read;
            }
            size -= readCount;
            if (size == 0) break;
            len = Integer.parseInt("") != 0 ? 1 : (int) Math.min(16384L, size);
        }
        //
        // 3. Get the computed checksum
        //
        return crc.getValue();
    }

    static ZipEntryInfo readCentralDirectory(RandomAccessFile file) {
        try {
            long length = file.length();
            String flag = "";
            int marker = Integer.parseInt("");
            long minpos = 0L;
            long curpos;
            if (marker != 0) {
                curpos = 0L;
            } else {
                // The end of central directory record is at least 22 bytes long
                curpos = length - 22L;
            }
            if (curpos < 0L) {
                int seed;
                throw new ZipException(a1_2.b(779, (seed = a1_2.a()) * 2 % seed == 0 ? "" : a1_2.b(56, ""))
                        + file.length());
            }
            // Search at most 64 KiB back, as the comment field is variable length
            long lowest = curpos - 65536L;
            if (lowest >= 0L) {
                minpos = lowest;
            }
            // 0x06054b50 signature, as read from the little endian file
            int signature = Integer.reverseBytes(0x06054b50);
            // Read backwards from the end of the file looking for the signature
            do {
                file.seek(curpos);
                if (file.readInt() == signature) {
                    // Skip the number of this disk
                    file.skipBytes(2);
                    int nextMarker = Integer.parseInt("");
                    String flagCopy = "";
                    int step;
                    String nextFlag;
                    if (nextMarker != 0) {
                        step = 15;
                        nextFlag = "";
                    } else {
                        // Skip the disk where the central directory starts
                        file.skipBytes(2);
                        nextFlag = "";
                        step = 14;
                    }
                    int nextStep;
                    if (step != 0) {
                        // Skip the number of entries on this disk
                        file.skipBytes(2);
                        nextStep = 0;
                        nextFlag = "";
                    } else {
                        nextStep = step + 14;
                    }
                    if (Integer.parseInt(nextFlag) != 0) {
                        nextStep += 4;
                        flagCopy = nextFlag;
                    } else {
                        // Skip the total number of entries
                        file.skipBytes(2);
                        nextStep += 9;
                    }
                    ZipEntryInfo e = null;
                    ZipEntryInfo candidate;
                    if (nextStep != 0) {
                        candidate = new ZipEntryInfo();
                    } else {
                        candidate = null;
                        flag = flagCopy;
                    }
                    if (Integer.parseInt(flag) == 0) {
                        // Read the size of the central directory
                        candidate.size = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
                        e = candidate;
                    }
                    // Read the offset of the central directory
                    e.offset = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
                    return e;
                }
                curpos -= 1L;
            } while (curpos >= minpos);
            int seed;
            throw new ZipException(a1_2.b(4, (seed = a1_2.a()) * 2 % seed != 0 ? StringDecoder.decode("", 64) : ""));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static long computeFileCrc(File file) {
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "");
            try {
                ZipEntryInfo e = readCentralDirectory(raf);
                return computeCrc(raf, e);
            } finally {
                raf.close();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
