/*
 * Parses an ELF file's header when the object is built: it keeps the loadable segments and every
 * function symbol from the symbol tables, then maps a crash's file offset to the function that
 * holds it. lookup turns the file offset into a virtual address through the segment that covers
 * it, and takes the nearest symbol at or below that address. Names are not read up front. name()
 * reads each one from the string table through the file, which stays open, so input must not be
 * closed while lookups still run.
 */
package app.settings;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The function symbols of a mapped native library (an ELF file, 32 or 64 bits, either byte
 * order), read from its symbol tables, to name the function that a crash address lies in.
 */
final class IndexFile {
    final RandomAccessFile input;
    private final boolean wide;
    private final ByteOrder order;
    private final List<long[]> segments = new ArrayList<>();
    private final TreeMap<Long, long[]> functions = new TreeMap<>();

    IndexFile(File file) throws IOException, FormatException {
        input = new RandomAccessFile(file, "r");
        // Bytes 4 and 5 of the ident give the class (1 = 32-bit, 2 = 64-bit) and the byte order (1
        // = little-endian, 2 = big-endian). Any other value rejects the file.
        byte[] ident = read(0, 16).array();
        if (ident[0] != 0x7f || ident[1] != 'E' || ident[2] != 'L' || ident[3] != 'F'
                || ident[4] < 1 || ident[4] > 2 || ident[5] < 1 || ident[5] > 2) {
            // The caller never gets the object when the constructor throws, so the file is closed
            // here.
            input.close();
            throw new FormatException(file.getPath());
        }
        wide = ident[4] == 2;
        order = ident[5] == 1 ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
        ByteBuffer header = read(0, wide ? 64 : 52);
        // e_phoff and e_shoff sit at 0x20 and 0x28 in 64-bit files and at 0x1c and 0x20 in 32-bit
        // ones. The 32-bit words are masked so they stay unsigned.
        long programOffset = wide ? header.getLong(0x20) : header.getInt(0x1c) & 0xffffffffL;
        long sectionOffset = wide ? header.getLong(0x28) : header.getInt(0x20) & 0xffffffffL;
        // e_phentsize starts at 0x36 (64-bit) or 0x2a (32-bit). e_phnum, e_shentsize and e_shnum
        // follow it, two bytes each, read as unsigned.
        int base = wide ? 0x36 : 0x2a;
        int programSize = header.getShort(base) & 0xffff;
        int programCount = header.getShort(base + 2) & 0xffff;
        int sectionSize = header.getShort(base + 4) & 0xffff;
        int sectionCount = header.getShort(base + 6) & 0xffff;

        for (int i = 0; i < programCount; i++) {
            ByteBuffer program = read(programOffset + (long) i * programSize, programSize);
            // Only PT_LOAD headers (type 1) are kept, each as {file offset, virtual address, file
            // size}.
            if (program.getInt(0) == 1) {
                segments.add(wide
                        ? new long[] {program.getLong(8), program.getLong(16), program.getLong(32)}
                        : new long[] {word(program, 4), word(program, 8), word(program, 16)});
            }
        }
        long[][] sections = new long[sectionCount][];
        for (int i = 0; i < sectionCount; i++) {
            ByteBuffer section = read(sectionOffset + (long) i * sectionSize, sectionSize);
            // Each section is kept as {type, file offset, size, link}. For a symbol table, link is
            // the index of the section that holds its names.
            sections[i] = wide
                    ? new long[] {section.getInt(4), section.getLong(24), section.getLong(32), section.getInt(40)}
                    : new long[] {section.getInt(4), word(section, 16), word(section, 20), section.getInt(24)};
        }
        for (long[] section : sections) {
            // Types 2 and 11 are SHT_SYMTAB and SHT_DYNSYM. The link must index an existing
            // section before that section's file offset is used as the base for names.
            if ((section[0] == 2 || section[0] == 11) && section[3] < sectionCount) {
                readFunctions(section, sections[(int) section[3]][1]);
            }
        }
    }

    /** Keeps each function symbol of a symbol table: its address, with its size and name offset. */
    private void readFunctions(long[] table, long namesOffset) throws IOException {
        // In 64-bit entries st_info is at byte 4, the value at 8 and the size at 16. In 32-bit
        // entries they are at 12, 4 and 8. st_name is at byte 0 in both.
        int entrySize = wide ? 24 : 16;
        ByteBuffer symbols = read(table[1], (int) table[2]);
        for (int at = 0; at + entrySize <= table[2]; at += entrySize) {
            int info = symbols.get(at + (wide ? 4 : 12)) & 0xff;
            long value = wide ? symbols.getLong(at + 8) : word(symbols, at + 4);
            long size = wide ? symbols.getLong(at + 16) : word(symbols, at + 8);
            // A low nibble of 2 is STT_FUNC, and symbols with value 0 are skipped. A later symbol
            // at the same address replaces an earlier one in the map.
            if ((info & 0xf) == 2 && value != 0) {
                functions.put(value, new long[] {size, namesOffset + word(symbols, at)});
            }
        }
    }

    /** The function that the address lies in and the offset into it, or null if none is known. */
    AddressResolver.ModuleOffset lookup(AddressResolver.ResolvedAddress sample) throws IOException {
        if (sample.mapping == null) {
            return null;
        }
        // mapping.d is the region's offset into the file, so adding the offset inside the region
        // gives the offset into the file.
        long fileOffset = sample.mapping.d + sample.offset;
        for (long[] segment : segments) {
            if (fileOffset >= segment[0] && fileOffset < segment[0] + segment[2]) {
                // Example: the segment is {0x1000, 0x2000, 0x500} and the file offset is 0x1200.
                // The offset lies in [0x1000, 0x1500), so the address is 0x1200 - 0x1000 + 0x2000
                // = 0x2200.
                long address = fileOffset - segment[0] + segment[1];
                Map.Entry<Long, long[]> function = functions.floorEntry(address);
                // A zero-size symbol counts as one byte, so only its start address matches it.
                // Example: a function at 0x2100 with size 0x80 ends at 0x2180, so address 0x2200
                // gives null.
                if (function == null || address >= function.getKey() + Math.max(function.getValue()[0], 1L)) {
                    return null;
                }
                return new AddressResolver.ModuleOffset(name(function.getValue()[1]), address - function.getKey());
            }
        }
        return null;
    }

    private String name(long offset) throws IOException {
        StringBuilder name = new StringBuilder();
        input.seek(offset);
        // Reading stops at the zero byte that ends the name, or at the end of the file, where read
        // returns -1.
        for (int c = input.read(); c > 0; c = input.read()) {
            name.append((char) c);
        }
        // Each byte became one char, so encoding back as ISO-8859-1 recovers the raw bytes, which
        // then decode as UTF-8.
        return new String(name.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private ByteBuffer read(long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        input.seek(offset);
        input.readFully(bytes);
        // order is still null during the constructor's first 16-byte read, so that read falls back
        // to little-endian. Only single bytes are taken from it.
        return ByteBuffer.wrap(bytes).order(order == null ? ByteOrder.LITTLE_ENDIAN : order);
    }

    private static long word(ByteBuffer buffer, int at) {
        return buffer.getInt(at) & 0xffffffffL;
    }

    /** The file is no ELF file. */
    static final class FormatException extends Exception {
        FormatException(String path) {
            super(path);
        }
    }
}
