package app.settings;

import android.system.Os;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The memory map of a crashed process, from the lines of its maps file
 * ({@code start-end perms offset device inode path}): each region by its start address
 * ({@link #a}), and each mapped file once, shared by the regions that map it.
 */
public final class ProcMapInfo {
    public final TreeMap<BigInteger, a_2> a = new TreeMap<>();
    private final Map<String, FileInfo> files = new HashMap<>();

    /** The line that begins at {@code offset}, up to a line end, a zero byte or the end. */
    public static String a(byte[] bytes, int offset) {
        int end = offset;
        while (end < bytes.length && bytes[end] != '\n' && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, offset, end - offset, StandardCharsets.ISO_8859_1);
    }

    /** One mapped region: from address {@link #a} to {@link #b}, of file {@link #c} from its offset {@link #d}. */
    public final class a_2 {
        public final BigInteger a;
        public final BigInteger b;
        public final FileInfo c;
        public final long d;

        public a_2(String line) {
            String[] fields = line.trim().split("\\s+", 6);
            String[] range = fields[0].split("-");
            a = new BigInteger(range[0], 16);
            b = new BigInteger(range[1], 16);
            d = Long.parseLong(fields[2], 16);
            BigInteger inode = new BigInteger(fields[4]);
            String path = fields.length > 5 ? fields[5] : "";
            String key = inode + " " + path;
            FileInfo file = files.get(key);
            if (file == null) {
                file = new FileInfo(inode, path);
                files.put(key, file);
            }
            c = file;
        }
    }

    /**
     * A mapped file: its inode {@link #c} (zero for anonymous memory), its path {@link #d},
     * whether the path names no file on disk {@link #e}, and, once known, whether it can be read
     * {@link #f}.
     */
    public static final class FileInfo {
        public final BigInteger c;
        public String d;
        public final boolean e;
        public Boolean f;

        FileInfo(BigInteger inode, String path) {
            c = inode;
            d = path;
            e = !path.startsWith("/");
        }

        /** Whether the file at {@code path} is the mapped one (it has the mapped inode). */
        public boolean b(String path) {
            try {
                return BigInteger.valueOf(Os.stat(path).st_ino).equals(c);
            } catch (Exception e) {
                return false;
            }
        }
    }
}
