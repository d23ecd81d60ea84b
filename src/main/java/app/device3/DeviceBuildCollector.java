/*
 * Fills the report with build and runtime facts about the device. These are fixed android.os.Build
 * fields, the SDK level, uptime in seconds, values parsed from shell command output via ShellUtil,
 * and, on API 28 and below, the serial when permissions allow. Each key is produced by a1_2.b or
 * StringDecoder.decode at the point of use. The steps run in a fixed order and write straight into
 * report.values, so a later put under an equal key replaces an earlier one. Only the fingerprint
 * encoding has its own catch; other exceptions leave collect to its caller.
 */
package app.device3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.view.a1_2;

import strings.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Map;

public class DeviceBuildCollector implements InfoCollector {

    @Override
    public String getName() {
        int key = StringDecoder.key();
        return StringDecoder.decode(key * 2 % key != 0 ? a1_2.b(35, "") : "", 125);
    }

    @SuppressLint("HardwareIds")
    @Override
    public void collect(Context context, InfoReport report) {
        int key = a1_2.a();
        report.values.put(a1_2.b(583, key * 2 % key != 0 ? StringDecoder.decode("", 115) : ""),
                Build.DISPLAY);
        int key2 = a1_2.a();
        report.values.put(
                a1_2.b(693, key2 * 3 % key2 == 0 ? "" : StringDecoder.decode("", 57)),
                Integer.toString(Build.VERSION.SDK_INT));
        try {
            int key3 = a1_2.a();
            String fingerprintKey = a1_2.b(4, key3 * 4 % key3 == 0 ? "" : StringDecoder.decode("", 45));
            int key4 = a1_2.a();
            // The fingerprint is stored twice: here as bytes in the charset named by a1_2.b,
            // passed through ShellUtil.encodeBytes, and later as raw text. An unknown charset name
            // makes getBytes throw UnsupportedEncodingException; only this entry is then skipped,
            // and the rest still get written.
            report.values.put(fingerprintKey, ShellUtil.encodeBytes(
                    Build.FINGERPRINT.getBytes(a1_2.b(4, key4 * 4 % key4 == 0 ? "" : StringDecoder.decode("", 52)))
            ));
        } catch (UnsupportedEncodingException ignored) {
        }
        int key5 = a1_2.a();
        report.values.put(a1_2.b(99, key5 * 3 % key5 != 0 ? a1_2.b(34, "") : ""),
                Build.MODEL);
        int key6 = a1_2.a();
        report.values.put(a1_2.b(903, key6 * 2 % key6 == 0 ? "" : a1_2.b(52, "")),
                Build.ID);
        int key7 = a1_2.a();
        report.values.put(a1_2.b(3, key7 * 3 % key7 == 0 ? "" : a1_2.b(107, "")),
                Build.FINGERPRINT);
        int key8 = a1_2.a();
        report.values.put(a1_2.b(-47, key8 * 4 % key8 == 0 ? "" : StringDecoder.decode("", 88)),
                Build.DEVICE);
        int key9 = a1_2.a();
        report.values.put(a1_2.b(5, key9 * 2 % key9 == 0 ? "" : a1_2.b(120, "")),
                Build.HOST);
        int key10 = a1_2.a();
        report.values.put(a1_2.b(180, key10 * 2 % key10 == 0 ? "" : a1_2.b(63, "")),
                Build.MANUFACTURER);
        int key11 = a1_2.a();
        report.values.put(a1_2.b(2583, key11 * 3 % key11 == 0 ? "" : StringDecoder.decode("", 92)),
                Build.PRODUCT);
        int key12 = a1_2.a();
        report.values.put(a1_2.b(5, key12 * 5 % key12 != 0 ? StringDecoder.decode("", 60) : ""),
                Long.toString(Build.TIME));
        int key13 = a1_2.a();
        report.values.put(a1_2.b(407, key13 * 5 % key13 != 0 ? StringDecoder.decode("", 82) : ""),
                Build.VERSION.RELEASE);
        int key14 = a1_2.a();
        report.values.put(a1_2.b(93, key14 * 2 % key14 != 0 ? StringDecoder.decode("", 94) : ""),
                Build.BRAND);
        int key15 = a1_2.a();
        String uptimeKey = a1_2.b(407, key15 * 3 % key15 == 0 ? "" : a1_2.b(78, ""));
        // uptimeMillis excludes deep sleep, and dividing by 1000.0 keeps the fraction; for
        // example, 123456 ms becomes "123.456".
        String uptime = Double.toString(SystemClock.uptimeMillis() / 1000.0);
        Map<String, String> uptimeValues = report.values;
        if (Integer.parseInt("") == 0) {
            uptimeValues.put(uptimeKey, uptime);
        }

        // value taken from the output of a shell command
        int index;
        int seed;
        int divisor;
        if (Integer.parseInt("") != 0) {
            index = 1;
            seed = 1;
            divisor = 1;
        } else {
            index = 333;
            seed = a1_2.a();
            divisor = seed;
        }
        String propertyKey = a1_2.b(index, seed * 2 % divisor == 0 ? "" : StringDecoder.decode("", 31));
        int step;
        int factor;
        int multiplier;
        if (Integer.parseInt("") != 0) {
            step = 5;
            factor = 0;
            multiplier = 0;
            propertyKey = null;
        } else {
            factor = 35;
            step = 3;
            multiplier = 9;
        }
        int seed2;
        int divisor2;
        int index2;
        if (step != 0) {
            seed2 = a1_2.a();
            divisor2 = seed2;
            // With multiplier 9 and factor 35, the command index is 9 × 35 = 315.
            index2 = multiplier * factor;
        } else {
            index2 = 1;
            seed2 = 1;
            divisor2 = 1;
        }
        String command = a1_2.b(index2, seed2 * 2 % divisor2 == 0 ? "" : a1_2.b(76, ""));
        int parsed = Integer.parseInt("");
        String emptyText = "";
        int step2;
        String numberText;
        String commandOutput;
        if (parsed != 0) {
            step2 = 15;
            numberText = "";
            commandOutput = null;
        } else {
            // The output of ShellUtil.run replaces command, so the null test below checks the
            // output, not the command text.
            command = ShellUtil.run(command);
            step2 = 4;
            commandOutput = command;
            numberText = "";
        }
        int index3;
        if (step2 != 0) {
            numberText = "";
            index3 = 867;
        } else {
            index3 = 1;
        }
        int seed3;
        int divisor3;
        int multiplier3;
        if (Integer.parseInt(numberText) != 0) {
            seed3 = 1;
            divisor3 = 1;
            multiplier3 = 1;
        } else {
            seed3 = a1_2.a();
            multiplier3 = 3;
            divisor3 = seed3;
        }
        String prefix = a1_2.b(index3, seed3 * multiplier3 % divisor3 == 0 ? "" : StringDecoder.decode("", 8));
        int step4 = 12;
        String line;
        String upperLine;
        String propertyValue;
        // Only the first output line is examined. Both it and the prefix are uppercased in the
        // default locale, so the prefix match ignores case.
        if (command != null && (line = ShellUtil.firstLine(commandOutput)) != null
                && (upperLine = line.toUpperCase(Locale.getDefault())).startsWith(prefix.toUpperCase(Locale.getDefault()))) {
            // The stored value is the uppercased line without its first 12 characters; for
            // example, a 20-character line leaves 8.
            propertyValue = upperLine.substring(12, upperLine.length());
        } else {
            // When there is no output or the prefix does not match, the key is still written, with
            // a null value.
            propertyValue = null;
        }
        Map<String, String> propertyValues = report.values;
        if (Integer.parseInt("") == 0) {
            propertyValues.put(propertyKey, propertyValue);
        }

        // memory size, reported in units of 1024
        int seed4;
        int index4;
        if (Integer.parseInt("") != 0) {
            seed4 = 1;
            index4 = 1;
        } else {
            seed4 = a1_2.a();
            index4 = 20;
        }
        String memoryKey = a1_2.b(index4, seed4 * 3 % seed4 != 0 ? a1_2.b(20, "") : "");
        int parsed2 = Integer.parseInt("");
        long fallback = 0L;
        int step5;
        String numberText2;
        long unit;
        if (parsed2 != 0) {
            step5 = 13;
            numberText2 = "";
            unit = 0L;
            memoryKey = null;
        } else {
            // The parsed memory figure is divided by this unit of 1024.
            unit = 1024L;
            numberText2 = "";
            step5 = 8;
        }
        int index5;
        if (step5 != 0) {
            index5 = 3;
            numberText2 = "";
        } else {
            index5 = 1;
        }
        int seed5;
        int divisor5;
        int multiplier5;
        if (Integer.parseInt(numberText2) != 0) {
            seed5 = 1;
            divisor5 = 1;
            multiplier5 = 1;
        } else {
            seed5 = a1_2.a();
            multiplier5 = 4;
            divisor5 = seed5;
        }
        String memoryCommand = a1_2.b(index5, seed5 * multiplier5 % divisor5 == 0 ? "" : a1_2.b(31, ""));
        String numberText3;
        String memoryLine;
        if (Integer.parseInt("") != 0) {
            numberText3 = "";
            memoryLine = null;
        } else {
            // Only the first line of the command's output is kept; memoryCommand then holds that
            // same line.
            memoryLine = ShellUtil.firstLine(ShellUtil.run(memoryCommand));
            memoryCommand = memoryLine;
            numberText3 = "";
            step4 = 5;
        }
        int index6 = 47;
        int offset;
        int index7;
        if (step4 != 0) {
            offset = -10;
            numberText3 = "";
            index7 = 47;
        } else {
            offset = 0;
            index7 = 0;
            memoryLine = null;
        }
        int index8;
        int seed8;
        if (Integer.parseInt(numberText3) != 0) {
            index8 = 1;
            seed8 = 1;
        } else {
            // With offset -10 and index7 47, the prefix index is -10 + 47 = 37.
            index8 = offset + index7;
            seed8 = a1_2.a();
        }
        String memoryPrefix = a1_2.b(index8, seed8 * 3 % seed8 != 0 ? a1_2.b(88, "") : "");
        int factor9;
        int step9;
        if (Integer.parseInt("") != 0) {
            factor9 = 0;
            index6 = 0;
            memoryPrefix = null;
            step9 = 5;
        } else {
            step9 = 2;
            factor9 = 9;
        }
        int seed9;
        int divisor9;
        int index9;
        if (step9 != 0) {
            seed9 = a1_2.a();
            divisor9 = seed9;
            // With index6 47 and factor9 9, the suffix index is 47 × 9 = 423.
            index9 = index6 * factor9;
        } else {
            seed9 = 1;
            index9 = 1;
            divisor9 = 1;
        }
        String memorySuffix = a1_2.b(index9, seed9 * 3 % divisor9 == 0 ? "" : a1_2.b(4, ""));
        String memoryValue;
        // The line must both start with the prefix and end with the suffix; otherwise the memory
        // key gets a null value.
        if (memoryCommand != null && memoryLine.startsWith(memoryPrefix) && memoryLine.endsWith(memorySuffix)) {
            // The number lies between a fixed 17-character lead and a 3-character tail; for
            // example, a 30-character line yields characters 17 to 26. That text is trimmed,
            // parsed as a long and divided by 1024 with integer division, so 2048000 becomes
            // "2000". Long.valueOf throws NumberFormatException on non-numeric text, and collect
            // does not catch it.
            String number = memoryLine.substring(17, memoryLine.length() - 3);
            memoryValue = Long.toString((Integer.parseInt("") == 0 ? Long.valueOf(number.trim()).longValue() : fallback) / unit);
        } else {
            memoryValue = null;
        }
        Map<String, String> memoryValues = report.values;
        int step10;
        if (Integer.parseInt("") != 0) {
            emptyText = "";
            step10 = 5;
        } else {
            memoryValues.put(memoryKey, memoryValue);
            step10 = 8;
        }

        // trimmed output of another shell command
        int first;
        int second;
        if (step10 != 0) {
            first = -26;
            second = -52;
            emptyText = "";
        } else {
            first = 0;
            second = 0;
        }
        int index11;
        int seed11;
        int divisor11;
        if (Integer.parseInt(emptyText) != 0) {
            index11 = 1;
            seed11 = 1;
            divisor11 = 1;
        } else {
            // first minus second gives -26 - (-52) = 26.
            index11 = first - second;
            seed11 = a1_2.a();
            divisor11 = seed11;
        }
        String outputKey = a1_2.b(index11, seed11 * 2 % divisor11 != 0 ? StringDecoder.decode("", 31) : "");
        int step12;
        int minuend;
        int subtrahend;
        if (Integer.parseInt("") != 0) {
            step12 = 14;
            minuend = 0;
            subtrahend = 0;
            outputKey = null;
        } else {
            minuend = 20;
            step12 = 5;
            subtrahend = 8;
        }
        int index13;
        int seed13;
        int divisor13;
        if (step12 != 0) {
            // minuend minus subtrahend gives 20 - 8 = 12 as the command index.
            index13 = minuend - subtrahend;
            seed13 = a1_2.a();
            divisor13 = seed13;
        } else {
            seed13 = 1;
            divisor13 = 1;
            index13 = 1;
        }
        String output = ShellUtil.run(a1_2.b(index13,
                seed13 * 2 % divisor13 != 0 ? StringDecoder.decode("", 42) : ""));
        String emptySerial = "";
        // A null result is stored as the empty string; otherwise surrounding whitespace and
        // newlines are removed.
        String trimmedOutput = (output == null ? "" : output).trim();
        Map<String, String> outputValues = report.values;
        if (Integer.parseInt("") == 0) {
            outputValues.put(outputKey, trimmedOutput);
        }

        // The serial is attempted only on API 28 and below, and only when a first permission,
        // named by a1_2.b, is granted.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            int key16 = a1_2.a();
            if (PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(
                    a1_2.b(38, key16 * 4 % key16 != 0 ? a1_2.b(90, "") : ""))) {
                int seed15;
                int index15;
                if (Integer.parseInt("") != 0) {
                    seed15 = 1;
                    index15 = 1;
                } else {
                    seed15 = a1_2.a();
                    index15 = 99;
                }
                String serialKey = a1_2.b(index15, seed15 * 2 % seed15 != 0 ? StringDecoder.decode("", 33) : "");
                int key17 = a1_2.a();
                // A second permission check chooses between Build.getSerial() and the empty
                // string. When only the first permission is held, the serial key is written with
                // "".
                String serialNumber = PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(
                        a1_2.b(2013, key17 * 5 % key17 == 0 ? "" : StringDecoder.decode("", 40))) ?
                        Build.getSerial() :
                        emptySerial;
                report.values.put(serialKey, serialNumber);
            }
        }
    }
}
