package app.device3;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** Small helpers of the device collectors: a shell command's output, its first line, bytes as text. */
final class ShellUtil {

    private ShellUtil() {
    }

    /** The bytes as Base64 text on one line. */
    static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** What the command prints, or null when it can't be run. */
    static String run(String command) {
        try {
            Process process = Runtime.getRuntime().exec(command);
            StringBuilder out = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    out.append(line).append('\n');
                }
            }
            process.waitFor();
            return out.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The first line of the text, or null for none. */
    static String firstLine(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        int end = text.indexOf('\n');
        return end < 0 ? text : text.substring(0, end);
    }
}
