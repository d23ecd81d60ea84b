/*
 * Turns crash data into plain holder objects. parseDump reads a fixed-layout binary header from a
 * ByteBuffer, then seeks to the process-map, thread and attribute sections by their recorded
 * offsets and parses each one as text. parseHeader takes two version numbers from a file's name
 * and one timestamped record per line of its contents, which it loads through readFile. The nested
 * classes only hold public fields and render them in toString. Nothing in this class assigns the
 * reports or headers lists.
 */
package app.settings;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import logging.Logger;

/**
 * Crash report parser.
 */
public final class ReportParser {
    public List<ReportData> reports;

    public List<ReportHeader> headers;

    /**
     * Properties holder for a report entry
     */
    public static final class ReportEntry {
        /**
         * Parsed from decimal text with Long.parseLong in parseThreads, so hexadecimal text would
         * fail.
         */
        public long address;

        public String name;

        public ReportEntry() {
        }

        @Override
        public final String toString() {
            // Renders the address, a fixed separator, then the name.
            final StringBuilder report = new StringBuilder();
            report.append(address);
            report.append("");
            report.append(name);

            return report.toString();
        }
    }

    /**
     * Properties holder for native crash reports
     */
    public static final class ReportData {
        /**
         * Built last in parseDump from the name table and procMap, and only once the end marker
         * has matched.
         */
        public AddressResolver mapping;

        public long timestamp;

        public long endTime;

        public int version;

        public int flags;

        public int size;

        public int offset;

        public int count;

        /**
         * Held as an unsigned 64-bit value through toUnsigned, so a raw long of -1 becomes
         * 18446744073709551615.
         */
        public BigInteger base;

        /**
         * Its length is the module count read from the dump, with one unsigned value per module.
         */
        public BigInteger[] moduleBases;

        public String buildId;

        public String osName;

        public String osVersion;

        public String deviceModel;

        public String appVersion;

        public String appName;

        public String processName;

        public String threadName;

        public int pageSize;

        public ProcMapInfo procMap;

        public ReportEntry[] threads;

        /**
         * Values are grouped by type; entries under Date.class hold Long values, not Date objects,
         * and the whole map is null if attribute parsing failed.
         */
        public Map<Class, Map<String, Object>> attributes;

        public ReportData() {
        }

        @Override
        public final String toString() {
            // Each field follows its own label, and each string field is followed by a closing
            // quote character.
            final StringBuilder report = new StringBuilder(androidx.core.view.a1_2.b(3, ""));
            report.append(timestamp);

            report.append(androidx.core.view.a1_2.b(3009, ""));
            report.append(endTime);

            report.append(androidx.core.view.a1_2.b(799, ""));
            report.append(version);

            report.append(androidx.core.view.a1_2.b(151, ""));
            report.append(flags);

            report.append(androidx.core.view.a1_2.b(32, ""));
            report.append(size);

            report.append(androidx.core.view.a1_2.b(101, ""));
            report.append(offset);

            report.append(androidx.core.view.a1_2.b(116, ""));
            report.append(count);

            report.append(androidx.core.view.a1_2.b(261, ""));
            report.append(base);

            report.append(androidx.core.view.a1_2.b(57, ""));
            report.append(Arrays.toString(moduleBases));

            report.append(androidx.core.view.a1_2.b(1, ""));
            report.append(mapping);

            report.append(androidx.core.view.a1_2.b(103, ""));
            report.append(buildId);
            report.append('\'');

            report.append(androidx.core.view.a1_2.b(3, ""));
            report.append(osName);
            report.append('\'');

            report.append(androidx.core.view.a1_2.b(77, ""));
            report.append(osVersion);
            report.append('\'');

            report.append(androidx.core.view.a1_2.b(1849, ""));
            report.append(deviceModel);
            report.append('\'');

            report.append(androidx.core.view.a1_2.b(35, ""));
            report.append(appVersion);
            report.append('\'');

            report.append(androidx.core.view.a1_2.b(1591, ""));
            report.append(appName);
            report.append('\'');

            report.append(androidx.core.view.a1_2.b(5, ""));
            report.append(processName);
            report.append('\'');

            report.append(androidx.core.view.a1_2.b(5, ""));
            report.append(threadName);
            report.append('\'');

            report.append(androidx.core.view.a1_2.b(84, ""));
            report.append(pageSize);

            report.append(androidx.core.view.a1_2.b(4, ""));
            report.append(procMap);

            report.append(androidx.core.view.a1_2.b(2, ""));
            report.append(Arrays.toString(threads));

            report.append(androidx.core.view.a1_2.b(559, ""));
            report.append(attributes);

            report.append('}');

            return report.toString();
        }
    }

    /**
     * Properties holder for a record composed of a timestamp and an arbitrary label
     */
    public static final class TimedRecord {
        public long timestamp;

        public String label;

        /**
         * One formatter, built once at class load with the default locale, is shared by every
         * instance.
         */
        private static SimpleDateFormat dateFormat;

        static {
            dateFormat = new SimpleDateFormat(
                    androidx.core.view.a1_2.b(33, ""),
                    Locale.getDefault());
        }

        @Override
        public final String toString() {
            final StringBuilder record = new StringBuilder();
            // The timestamp goes to Date, which reads it as milliseconds since the epoch.
            record.append(dateFormat.format(new Date(timestamp)));
            record.append(androidx.core.view.a1_2.b(87, ""));
            record.append(label);

            return record.toString();
        }
    }

    /**
     * Properties holder for an enriched header
     */
    public static final class ReportHeader {
        /**
         * Taken from the second part of the header file's name; minor comes from the third part.
         */
        public int major;

        public int minor;

        public TimedRecord[] sections;

        public ReportHeader() {
        }

        @Override
        public final String toString() {
            final StringBuilder header = new StringBuilder(androidx.core.view.a1_2.b(945, ""));
            header.append(major);
            header.append(androidx.core.view.a1_2.b(4, ""));
            header.append(minor);
            header.append(androidx.core.view.a1_2.b(3, ""));
            header.append(Arrays.toString(sections));
            header.append('}');

            return header.toString();
        }
    }

    /**
     * Splits the raw text into entries, then splits each entry into at most two parts: a decimal
     * address and a name. Empty input returns null. Any failure, such as a non-numeric address or
     * an entry without a second part (ArrayIndexOutOfBoundsException), is logged and returns null,
     * and entries already parsed are discarded.
     */
    private static ReportEntry[] parseThreads(final String raw) {
        if (raw.length() == 0) {
            return null;
        }

        final List<ReportEntry> entries = new ArrayList<ReportEntry>();

        try {
            final String[] threads = raw.split(text.StringDecoder.decode("", 52));
            for (String tokens : threads) {
                final ReportEntry entry = new ReportEntry();
                final String[] fields = tokens.split("", 2);
                entry.address = Long.parseLong(fields[0]);
                entry.name = fields[1];
                entries.add(entry);
            }
        } catch (final Throwable e) {
            Logger.i(text.StringDecoder.decode("", -67), e);
            return null;
        }

        // Copies into an array sized exactly to the number of parsed entries.
        return entries.toArray(new ReportEntry[entries.size()]);
    }

    /**
     * Parses header file
     * @param header header file to parse
     * @return the parsed ReportHeader object
     */
    public static ReportHeader parseHeader(final File header) {
        final ReportHeader report = new ReportHeader();

        final String name = header.getName();

        // Splits the name; parts 1 and 2 must be integers, otherwise NumberFormatException reaches
        // the caller uncaught.
        final String[] output = name.split(text.StringDecoder.decode("", 9));

        report.major = Integer.valueOf(output[1]);
        report.minor = Integer.valueOf(output[2]);

        // Now reads content
        final String content = new String(readFile(header), Charset.forName(text.StringDecoder.decode("", -73)));
        // The trim drops a trailing newline, so there is no empty last record. An empty or missing
        // file still yields one empty line, and its missing second element throws uncaught.
        final String[] lines = content.trim().split("\n");

        report.sections = new TimedRecord[lines.length];

        for (int t = 0; t < report.sections.length; t++) {
            final String[] elements = lines[t].split("");
            report.sections[t] = new TimedRecord();
            report.sections[t].timestamp = Long.valueOf(elements[0]);
            report.sections[t].label = elements[1];
        }

        return report;
    }

    /**
     * Creates all five typed maps first, so on success callers can look up any of the five types
     * without a null check. Any error is logged and the method returns null instead of a partly
     * filled map.
     */
    private static Map<Class, Map<String, Object>> parseAttributes(final String attrs) {
        final Map<Class, Map<String, Object>> attributes = new HashMap<Class, Map<String, Object>>();

        attributes.put(String.class, new HashMap<String, Object>());
        attributes.put(Long.class, new HashMap<String, Object>());
        attributes.put(Boolean.class, new HashMap<String, Object>());
        attributes.put(Double.class, new HashMap<String, Object>());
        attributes.put(Date.class, new HashMap<String, Object>());

        try {
            // The split gives a flat list that alternates typed key and raw value. With an odd
            // count, the final headers[t + 1] throws, and that is handled by the catch below.
            final String[] headers = attrs.split(text.StringDecoder.decode("", 4));

            // Entries come in pairs: typed key, then raw value
            for (int t = 0; t < headers.length; t += 2) {
                final String typedKey = headers[t];
                final String rawValue = headers[t + 1];
                final String[] fields = typedKey.split("", 2);

                final Map<String, Object> attribute;
                final Object value;

                // The code before the key chooses the map: 1 is Long, 2 is Boolean, 3 is Double, 4
                // is a Long placed under Date, and any other code keeps the raw string. For
                // example, code 2 with the value "yes" stores Boolean.FALSE, because
                // Boolean.valueOf returns true only for "true" and never throws.
                final int type = Integer.valueOf(fields[0]);
                final String key = fields[1];

                switch (type) {
                    case 1:
                        attribute = attributes.get(Long.class);
                        value = Long.valueOf(rawValue);
                        break;

                    case 2:
                        attribute = attributes.get(Boolean.class);
                        value = Boolean.valueOf(rawValue);
                        break;

                    case 3:
                        attribute = attributes.get(Double.class);
                        value = Double.valueOf(rawValue);
                        break;

                    case 4:
                        attribute = attributes.get(Date.class);
                        value = Long.valueOf(rawValue);
                        break;

                    default:
                        attribute = attributes.get(String.class);
                        value = rawValue;
                        break;
                }

                // A key that repeats within the same type replaces the earlier value.
                attribute.put(key, value);
            }
        } catch (final Throwable e) {
            Logger.i(text.StringDecoder.decode("", 64), e);
            return null;
        }

        return attributes;
    }

    /**
     * Reads the whole file in 1024-byte blocks. An empty array is returned when the file cannot be
     * opened or a read fails, so callers cannot tell such a failure from an empty file.
     */
    public static byte[] readFile(final File file) {
        byte[] data = new byte[0];

        final FileInputStream fis;
        try {
            fis = new FileInputStream(file);
        } catch (final FileNotFoundException e) {
            Logger.e(1, androidx.core.view.a1_2.b(-21, ""), file.getName());
            return data;
        }

        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        final byte[] block = new byte[1024];
        int length;
        boolean readFailed = false;

        try {
            try {
                while ((length = fis.read(block)) != -1) {
                    buffer.write(block, 0, length);
                }

                // Assigned only after the loop finishes, so a failed read returns the empty array
                // and never partial bytes.
                data = buffer.toByteArray();
            } catch (final IOException e) {
                Logger.e(1, androidx.core.view.a1_2.b(1, ""), file.getName());
                readFailed = true;
            }
        } catch (final Throwable e) {
            try {
                fis.close();
                buffer.close();
            } catch (final IOException exc) {
                Logger.e(1, androidx.core.view.a1_2.b(6, ""), file.getName());
            }
            throw e;
        }

        // Normal path: closes both streams, and the log message depends on whether the read had
        // already failed.
        try {
            fis.close();
            buffer.close();
        } catch (final IOException exc) {
            Logger.e(1, androidx.core.view.a1_2.b(readFailed ? 459 : 59, ""), file.getName());
        }

        return data;
    }

    /**
     * Consumes exactly size bytes and advances the position; BufferUnderflowException is thrown if
     * fewer remain. The trim strips characters up to U+0020, NUL included, so zero-padded
     * fixed-width fields come back short.
     */
    private static String readString(final ByteBuffer bb, final int size) {
        final byte[] data = new byte[size];
        bb.get(data);

        return new String(data, Charset.forName(text.StringDecoder.decode("", 3))).trim();
    }

    /**
     * Maps a negative long onto its two's-complement unsigned value by adding 2^64; for example,
     * -2 becomes 18446744073709551614. Values of zero or more pass through unchanged.
     */
    private static BigInteger toUnsigned(final long signed) {
        BigInteger unsigned = BigInteger.valueOf(signed);
        if (unsigned.signum() < 0) {
            unsigned = unsigned.add(BigInteger.ONE.shiftLeft(64));
        }

        return unsigned;
    }

    /**
     * Returns null when the start or end marker does not match. Buffer underflow or a bad offset
     * throws to the caller, while thread and attribute parse errors only leave those fields null.
     */
    public static ReportData parseDump(final byte[] raw) {
        final ReportData data = new ReportData();

        final ByteBuffer bb = ByteBuffer.wrap(raw);
        // Multi-byte fields are read in the host's native order, so the dump's layout has to match
        // this machine's endianness.
        bb.order(ByteOrder.nativeOrder());

        final String magic = readString(bb, 8);
        if (!text.StringDecoder.decode("", 206).equals(magic)) {
            // Wrong magic number
            Logger.e(2, text.StringDecoder.decode("", 1485), magic);
            return null;
        }
        // Each get advances the position, so this order is the binary layout itself; reordering or
        // dropping a read shifts every later field.
        data.timestamp = bb.getLong();
        data.endTime = bb.getLong();
        data.version = bb.getInt();

        // Kept only to seek to the process-map section after the fixed header.
        final int procMapOffset = bb.getInt();
        final int procMapSize = bb.getInt();

        data.flags = bb.getInt();
        data.size = bb.getInt();
        data.offset = bb.getInt();
        data.count = bb.getInt();

        final int moduleCount = bb.getInt();
        data.base = toUnsigned(bb.getLong());

        data.moduleBases = new BigInteger[moduleCount];
        for (int t = 0; t < moduleCount; t++) {
            data.moduleBases[t] = toUnsigned(bb.getLong());
        }

        data.buildId = readString(bb, 16);

        final int nameSize = bb.getInt();
        bb.getInt(); // Padding

        // The name table fills a fixed 256-byte slot, and the position jumps to its end whatever
        // nameSize is. For example, with nameSize 3, 24 bytes are read and then 232 are skipped.
        final int pos = bb.position();
        final BigInteger[] names = new BigInteger[nameSize];
        for (int t = 0; t < nameSize; t++) {
            names[t] = toUnsigned(bb.getLong());
        }

        ((Buffer) bb).position(pos + 256);

        // Fixed-width string fields of 48, 256, 64, 64, 32, 256 and 64 bytes, 784 in total, come
        // before the page size.
        data.osName = readString(bb, 48);
        data.osVersion = readString(bb, 256);
        data.deviceModel = readString(bb, 64);
        data.appVersion = readString(bb, 64);
        data.appName = readString(bb, 32);
        data.processName = readString(bb, 256);
        data.threadName = readString(bb, 64);
        data.pageSize = bb.getInt();

        // Offset and size pairs for the thread and attribute sections, used for the seeks further
        // down.
        final int threadsOffset = bb.getInt();
        final int threadsSize = bb.getInt();
        final int attributesOffset = bb.getInt();
        final int attributesSize = bb.getInt();

        /** Parsing sections... **/

        ((Buffer) bb).position(procMapOffset);
        // Copies the process-map section, located by its absolute offset, into its own array.
        final byte[] procMapBytes = new byte[procMapSize];
        bb.get(procMapBytes);

        data.procMap = new ProcMapInfo();
        final ProcMapInfo procMap = data.procMap;
        String line;
        // Each step moves past the line just read plus one separator byte, so positions assume one
        // byte per character.
        for (int t = 0; t < procMapBytes.length; t += line.length() + 1) {
            line = ProcMapInfo.a(procMapBytes, t);
            if (line != null) {
                final String entryText = line.trim();
                if (entryText.length() != 0) {
                    try {
                        // Each non-blank line becomes a region keyed by its a field. A line that
                        // fails is logged and skipped, so one bad line does not lose the rest, and
                        // a repeated key replaces the earlier region.
                        final ProcMapInfo.a_2 region = procMap.new a_2(entryText);
                        procMap.a.put(region.a, region);
                    } catch (final Throwable e) {
                        Logger.i(text.StringDecoder.decode("", 4) + entryText, e);
                    }
                }
            }
        }

        ((Buffer) bb).position(threadsOffset);
        // Both text sections are read at their recorded offsets; their parsers return null on
        // failure rather than throwing.
        data.threads = parseThreads(readString(bb, threadsSize));

        ((Buffer) bb).position(attributesOffset);
        data.attributes = parseAttributes(readString(bb, attributesSize));

        // The end marker is read straight after the attribute section, so it has to sit directly
        // behind it in the dump.
        final String endMarker = readString(bb, 8);
        if (!text.StringDecoder.decode("", 6).equals(endMarker)) {
            Logger.e(2, text.StringDecoder.decode("", 2145), endMarker);
            return null;
        }

        // The resolver is built only after both markers have matched, combining the raw name table
        // with the parsed process map.
        data.mapping = new AddressResolver(names, data.procMap);

        return data;
    }
}
