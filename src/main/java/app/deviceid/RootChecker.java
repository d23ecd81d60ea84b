/*
 * Detects signs of a rooted or hooked Android device and reports them as a bit mask to a weakly
 * held callback. computeResultMask runs three groups of checks: installed packages, su files at
 * fixed paths, and a combined indicator check that scans binary folders, parses command output,
 * tries to run a command and inspects the call stack. Each boolean result is shifted into an int,
 * and notifyListener hands that int to the callback. The static path, property and package tables
 * are built once, at class load, through StringDecoder.
 */
package app.deviceid;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.view.a1_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.Set;

import strings.StringDecoder;

public class RootChecker {
    /**
     * Receives the mask from notifyListener; bit meanings follow the order of the checks in
     * computeResultMask.
     */
    public interface RootCheckCallback {
        void onResult(int resultMask);
    }
    private boolean loggingEnabled = false;
    private boolean checksEnabled = false;

    /**
     * Path suffixes that hasSuBinary appends to a common prefix; the first one found ends the
     * search.
     */
    private static final String[] suPaths = {
            StringDecoder.decode("", 3),
            StringDecoder.decode("", 675)
    };
    /**
     * Folder prefixes that existsInBinaryDirs joins to a binary name by plain string
     * concatenation, with no separator added.
     */
    private static final String[] binaryDirs = {
            StringDecoder.decode("", 42),
            StringDecoder.decode("", -71),
            StringDecoder.decode("", -89),
            StringDecoder.decode("", 1075),
            StringDecoder.decode("", 90),
            StringDecoder.decode("", 9),
            StringDecoder.decode("", 13),
            StringDecoder.decode("", 4),
            StringDecoder.decode("", 119),
            StringDecoder.decode("", 6),
            StringDecoder.decode("", 45),
            StringDecoder.decode("", 47),
            StringDecoder.decode("", 315),
            StringDecoder.decode("", 142),
            StringDecoder.decode("", 98)
    };
    /**
     * Keys that checkBuildProperties compares, ignoring case, against the second field of each
     * output line.
     */
    private static final String[] buildPropertyValues = {StringDecoder.decode("", 106), StringDecoder.decode("", 4), StringDecoder.decode("", 369), StringDecoder.decode("", 136), StringDecoder.decode("", -42), StringDecoder.decode("", 27), StringDecoder.decode("", 3)};

    public static final String[] rootPackages = {
            StringDecoder.decode("", 899),
            StringDecoder.decode("", 16),
            StringDecoder.decode("", 36),
            StringDecoder.decode("", 19),
            StringDecoder.decode("", -98),
            StringDecoder.decode("", 47),
            StringDecoder.decode("", 152)
    };
    public static final String[] rootManagerPackages = {
            StringDecoder.decode("", 6),
            StringDecoder.decode("", 5),
            StringDecoder.decode("", 119),
            StringDecoder.decode("", 4),
            StringDecoder.decode("", 399),
            StringDecoder.decode("", 87),
            StringDecoder.decode("", 341),
            StringDecoder.decode("", 3135)
    };
    public static final String[] hookPackages = {
            StringDecoder.decode("", 134),
            StringDecoder.decode("", 5),
            StringDecoder.decode("", 1479),
            StringDecoder.decode("", 6),
            StringDecoder.decode("", 6),
            StringDecoder.decode("", 25),
            StringDecoder.decode("", 33),
            StringDecoder.decode("", -4),
            StringDecoder.decode("", 637)
    };

    /**
     * Union of the three public package tables; as a HashSet it drops any name repeated across
     * them and iterates in hash order, not table order.
     */
    private static Set<String> knownRootPackages = new HashSet<>();

    static {
        knownRootPackages.addAll(Arrays.asList(rootPackages));
        knownRootPackages.addAll(Arrays.asList(rootManagerPackages));
        knownRootPackages.addAll(Arrays.asList(hookPackages));
    }

    private final Context context;
    /**
     * Held weakly so this checker does not keep the listener alive; once it is collected,
     * notifyListener computes the mask but reports nothing.
     */
    private WeakReference<RootCheckCallback> callbackRef;

    public RootChecker(Context context, RootCheckCallback callback) {
        this.context = context;
        this.callbackRef = new WeakReference<>(callback);
    }

    /**
     * Returns true at the first folder where folder plus name exists, so later folders are neither
     * checked nor logged.
     */
    private boolean existsInBinaryDirs(String binaryName) {
        int dirIndex = 0;
        for (String dirPath : binaryDirs) {
            File candidate = new File(dirPath + binaryName);
            if (candidate.exists()){
                logResult(1003, dirIndex, true);
                return true;
            }
            logResult(1003, dirIndex, false);
            dirIndex++;
        }
        return false;
    }

    /**
     * Reads the lines from runCommandLines and returns true if any line whose key matches a target
     * has a value containing the target character. A null result from runCommandLines counts as no
     * finding.
     */
    private boolean checkBuildProperties() {
        String[] properties = runCommandLines();
        boolean isDev = false;
        int lineIndex = 0;

        if (properties == null)
            return false;

        for (String property : properties) {
            // A line needs at least four space-separated fields; for "a b c d" the key is "b" and
            // the value is "d", and shorter lines are skipped.
            String[] parts = property.split(" ");
            if (parts.length < 4){
                a1_2.b(1159, "");
                a1_2.b(3, "").concat(property).toString();
                continue;
            }
            String key = parts[1];
            String value = parts[3];

            for (String targetValue : buildPropertyValues) {
                if (key.equalsIgnoreCase(targetValue)) {
                    // Splitting on the empty string gives one-character strings, so the value is
                    // tested one character at a time, ignoring case.
                    for (String c : value.split("")) {
                        if (c.equalsIgnoreCase(a1_2.b(55, ""))) {
                            logResult(1005,lineIndex,true);
                            isDev = true;
                            break;
                        }
                    }
                }
                logResult(1005, lineIndex, false);
                lineIndex++;
            }
        }
        return isDev;
    }

    /**
     * Asks PackageManager about every known name without stopping early; a NameNotFoundException
     * means the package is not installed.
     */
    private boolean hasRootPackages() {
        boolean found = false;
        PackageManager pm = context.getPackageManager();
        int packIndex = 0;
        for (String pkgName : knownRootPackages) {
            try {
                pm.getPackageInfo(pkgName, 0);
                logResult(1001,packIndex, true);
                found = true;
            } catch (PackageManager.NameNotFoundException ignored) {
                logResult(1001,packIndex, false);
            }
            packIndex++;
        }
        return found;
    }

    /**
     * Any exception while building or testing the paths ends the loop and yields false.
     */
    private boolean hasSuBinary() {
        try {
            int suIndex = 0;
            for (String suPath : suPaths) {
                if (new File(a1_2.b(333, "") + suPath).exists()){
                    logResult(1002,suIndex,true);
                    return true;
                }
                logResult(1002,suIndex,false);
                suIndex++;
            }
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Counts as root if the two-part command starts and writes at least one line; a missing
     * executable makes exec throw, which is swallowed and yields false.
     */
    private boolean canExecuteSu() {
        Process process = null;
        try {
            Runtime runtime = Runtime.getRuntime();
            String[] cmd = new String[2];
            cmd[0] = a1_2.b(121, "");
            cmd[1] = a1_2.b(1505, "");
            process = runtime.exec(cmd);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String result = in.readLine();
            if (result != null){
                logResult(1006,0,true);
                return true;
            }
            logResult(1006,0,false);
        } catch (Throwable ignored) {
        } finally {
            // Destroys the child process on every exit path, including the early return after a
            // successful read.
            if (process != null) process.destroy();
        }
        return false;
    }

    // Inspects the current call stack for frames injected by hooking tools.
    private boolean hasHookFramework() {
        // Throwing and catching locally is only a way to capture the current thread's stack trace
        // without printing it.
        try {
            throw new Exception(StringDecoder.decode("", 5));
        } catch (Exception e) {
            StackTraceElement[] elements = e.getStackTrace();
            int exceptID = 0;
            for (StackTraceElement element : elements) {
                String className = element.getClassName();
                String methodName = element.getMethodName();

                // The first three rules need both a class-name fragment and a method-name
                // fragment; the fourth matches on class name alone.
                if (className != null && className.contains(StringDecoder.decode("", 8)) && methodName.contains(StringDecoder.decode("", 145))) {
                    logResult(1007, exceptID + 1, true);
                    return true;
                }
                if (className != null && className.contains(StringDecoder.decode("", 34)) && methodName.contains(StringDecoder.decode("", 120))) {
                    logResult(1007, exceptID + 1, true);
                    return true;
                }
                if (className != null && className.contains(StringDecoder.decode("", 301)) && methodName.contains(StringDecoder.decode("", 62))) {
                    logResult(1007, exceptID + 1, true);
                    return true;
                }
                if (className != null && className.contains(StringDecoder.decode("", 136))) {
                    logResult(1007, exceptID + 1, true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Short-circuit order matters: the first true result skips the rest, so the su process and
     * stack scan only run when the earlier checks find nothing.
     */
    private boolean checkRootIndicators() {
        return existsInBinaryDirs(a1_2.b(103, "")) || existsInBinaryDirs(a1_2.b(1025, "")) ||
                checkBuildProperties() || canExecuteSu() || hasHookFramework();
    }

    // pomocnicze metody
    private String[] runCommandLines() {
        try {
            Runtime rt = Runtime.getRuntime();
            // Runs a single command and reads its standard output.
            Process process = rt.exec(StringDecoder.decode("", -8));
            InputStream stream = process.getInputStream();
            if (stream == null)
                return null;
            Scanner scanner = new Scanner(stream);
            // The delimiter makes next() return one large token, which is then split into lines;
            // empty output throws NoSuchElementException and yields null.
            return scanner.useDelimiter(StringDecoder.decode("", 141)).next().split("\n");
        } catch (IOException | NoSuchElementException e) {
            return null;
        }
    }

    /**
     * Does nothing unless setLoggingEnabled(true) was called; the method code, index and 0 or 1
     * result are joined into one string.
     */
    private void logResult(int method, int index, boolean result) {
        if (loggingEnabled) {
            a1_2.b(-10, "");
            "".concat(Integer.toString(method)).
                    concat("".concat(Integer.toString(index))).
                    concat("").concat(Integer.toString(result ? 1 : 0));
        }
    }

    /**
     * additionalRootCheck is unboxed in computeResultMask, so passing null throws
     * NullPointerException.
     */
    public void notifyListener(Boolean additionalRootCheck){
        int result = computeResultMask(additionalRootCheck);
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().onResult(result);
        }
    }

    /**
     * Bits are filled from the most significant end, so the package check lands in the highest of
     * the three bits. For results true, false, true the mask goes 1, then 2, then 5 (binary 101).
     */
    public int computeResultMask(Boolean additionalRootCheck) {
        if (loggingEnabled) {
            a1_2.b(3111, "");
            a1_2.b(9, "");
        }
        boolean[] results = new boolean[3];
        results[0] = hasRootPackages();
        results[1] = hasSuBinary();
        results[2] = checkRootIndicators();
        if (loggingEnabled) {
            a1_2.b(161, "");
            a1_2.b(5, "");
        }
        int mask = 0;
        for (int i = 0; i < results.length; i++){
            mask = (mask << 1) + (results[i] ? 1 : 0);
        }
        // When the flag is true the mask is shifted left with a zero low bit, so 5 becomes 10
        // (binary 1010) and every earlier bit moves up one place.
        if (additionalRootCheck){
            mask = (mask << 1) + 0;
        }
        return mask;
    }
    /**
     * Only stores the flag; none of the checks shown here read it.
     */
    public void setChecksEnabled(boolean isEnabled){
        this.checksEnabled = isEnabled;
    }

    public void setLoggingEnabled(boolean isLogEnabled){
        this.loggingEnabled = isLogEnabled;
    }
}
