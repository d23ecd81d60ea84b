/*
 * Decides whether the device looks rooted, tampered with, hooked or debugged, and whether dark
 * mode applies. Each probe adds a value just over 100 to a score, and a check reports true once
 * the score reaches 100, so a single hit is enough. Instance checks read the Context stored by
 * isDeviceCompromised, scanDevice or isDebuggerAttached, so one of these must run before
 * detectHooking or isTampered use getContext. Results are kept in the rooted, hooked and debugged
 * fields, which the check methods set and then return. Most class, method, field, path and marker
 * names are built at call time by XorStringDecoder or XorIntKeyStringDecoder and reached through
 * reflection.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Build;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.sdk.CardAppSDK;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public class EnvironmentChecker {

    /**
     * Returns true only when dark mode is enabled in configuration and the given context's current
     * night mode is YES; a null context or resources yields false.
     */
    public static boolean isDarkMode(Context context) {
        boolean isDarkMode = false;
        boolean darkmodeEnabled = false;
        try {
            // In SDK mode the switch comes from the SDK instance, otherwise from the app's boolean
            // resource; any exception here leaves it false.
            if (OnDotAppUtils.isSdkMode()) {
                darkmodeEnabled = CardAppSDK.getInstance().getDarModeSupported();
            } else {
                darkmodeEnabled = MCSApplicationInstance.getAppContext().getResources().getBoolean(R.bool.dark_mode);
            }
        } catch (Exception e) {
        }
        if (darkmodeEnabled && context != null && context.getResources() != null) {
            // Masking uiMode keeps only the night bits, so UNDEFINED and NO both fall through the
            // switch and leave the result false.
            int currentNightMode = context.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_YES:
                    isDarkMode = true;
                    break;
            }
        }
        return isDarkMode;
    }

    /**
     * Static, so its value is shared by every instance; isFlagged returns it and
     * isDeviceCompromised consults it last.
     */
    private static boolean flagged;

    /**
     * Reports whether the process printed at least one line on standard output; only the first
     * line is read, and an IOException counts as no output. The reader is closed by
     * try-with-resources.
     */
    private static boolean readProcessOutput(final Process process) {
        try (final BufferedReader br =
                     new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            return br.readLine() != null;
        } catch (final IOException e) {
            return false;
        }
    }

    /**
     * Written by isDeviceCompromised, scanDevice and isDebuggerAttached before their checks run;
     * detectHooking, isTampered and runDebugCheck read it through getContext.
     */
    private Context context;

    public Context getContext() {
        return context;
    }

    /**
     * Set by isTampered through setRooted and returned by it.
     */
    private boolean rooted = false;

    /**
     * Private, so only isTampered changes the rooted result.
     */
    private void setRooted(boolean rooted) {
        try {
            this.rooted = rooted;
        } catch (DeviceUtils$IOException e) {
        }
    }

    /**
     * Runs a two-element command built from decoded strings and reports whether it printed
     * anything. Any failure to start or read gives false, and the finally block destroys the
     * process whatever the outcome.
     */
    private static boolean commandHasOutput() {
        Process process = null;
        try {
            final Runtime run = Runtime.getRuntime();
            final String[] commands = new String[2];
            commands[0] = XorIntKeyStringDecoder.decode(38, "");
            commands[1] = XorIntKeyStringDecoder.decode(187, "");
            process = run.exec(commands);
            return readProcessOutput(process);
        } catch (final Exception e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

    }

    /**
     * Checks nine decoded paths in order and returns true at the first one that exists; false only
     * if none exist.
     */
    private static boolean anyKnownPathExists() {
        String[] p0 = new String[9];
        p0[0] = XorStringDecoder.decode("", 225);
        p0[1] = XorStringDecoder.decode("", 6);
        p0[2] = XorStringDecoder.decode("", 20);
        p0[3] = XorStringDecoder.decode("", 138);
        p0[4] = XorStringDecoder.decode("", 55);
        p0[5] = XorStringDecoder.decode("", 4);
        p0[6] = XorStringDecoder.decode("", 4);
        p0[7] = XorStringDecoder.decode("", 5);
        p0[8] = XorStringDecoder.decode("", 181);
        for (String path : p0) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasMarkedBuildTags() {
        // Build.TAGS may be null, which counts as not marked.
        final String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains(XorStringDecoder.decode("", 139));
    }

    /**
     * Holds the result of detectHooking; the public setter lets callers overwrite it.
     */
    private boolean hooked = false;

    public void setHooked(boolean hooked) {
        try {
            this.hooked = hooked;
        } catch (DeviceUtils$IOException e) {
        }
    }

    /**
     * Works in three stages. First, a reflected static no-argument call returns a boolean that
     * sets hooked, and any failure sets it true. Second, if the application info flags include
     * FLAG_DEBUGGABLE, hooked becomes true and the method returns at once. Third, a reflected
     * static call taking an object obtained from the context, a decoded string and 0 returns an
     * int, and a nonzero result sets hooked true. Stages two and three only ever set true, so when
     * both pass, the first stage's result is what is returned.
     */
    public boolean detectHooking() {

        try {
            // The cast unboxes the invoke result, so a null return throws and lands in the catch,
            // which sets hooked true.
            boolean result = (boolean) Class.forName(XorIntKeyStringDecoder.decode(-40, "")).getMethod(XorIntKeyStringDecoder.decode(3, "")).invoke(null);
            if (result) {
                setHooked(true);
            } else {
                setHooked(false);
            }
        } catch (Exception e) {
            setHooked(true);
        }

        try {
            Context context = getContext();
            // Example: flags of 2 AND FLAG_DEBUGGABLE (2) gives 2, which is nonzero, so the app
            // counts as hooked.
            if ((((ApplicationInfo) Class.forName(XorIntKeyStringDecoder.decode(3, "")).getMethod(XorIntKeyStringDecoder.decode(-99, "")).invoke(context)).flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                setHooked(true);
                return hooked;
            }

            Object service = Class.forName(XorIntKeyStringDecoder.decode(87, "")).getMethod(XorIntKeyStringDecoder.decode(-17, "")).invoke(context);
            if ((int) Class.forName(XorIntKeyStringDecoder.decode(83, "")).getMethod(XorIntKeyStringDecoder.decode(19, ""), Class.forName(XorIntKeyStringDecoder.decode(205, "")), Class.forName(XorIntKeyStringDecoder.decode(1113, "")), int.class).invoke(null, service, XorIntKeyStringDecoder.decode(167, ""), (int) 0) != 0) {
                setHooked(true);
                return hooked;
            }

            return hooked;
        } catch (Exception e) {
            setHooked(true);
        }
        return hooked;
    }

    /**
     * Holds the result of runDebugCheck, which scanDevice and isDebuggerAttached rely on.
     */
    private boolean debugged = false;

    public void setDebugged(boolean debugged) {
        try {
            this.debugged = debugged;
        } catch (DeviceUtils$IOException e) {
        }
    }

    /**
     * Runs up to seven independent probes, and each adds its own value just over 100 at most once.
     * It stores score >= 100 in rooted and returns it. Only the signing-certificate probe has its
     * own catch. Any other exception, including reflection failures and null results, is rethrown
     * unchanged through sneakyThrow instead of producing a false result.
     */
    public boolean isTampered() {
        boolean finalFlag;

        try {
            // Reads a static String field by reflection and compares it, ignoring case, with each
            // piece of a decoded list; the first match adds to the score.
            Class propertiesClass = Class.forName(XorStringDecoder.decode("", 140));
            Field firstField = propertiesClass.getField(XorStringDecoder.decode("", 139));
            String firstValue = (String) firstField.get(null);
            double finalScore = 0;
            for (String candidate : XorStringDecoder.decode("", 155).split("")) {
                if (candidate.equalsIgnoreCase(firstValue)) {
                    finalScore += 100.125;
                    break;
                }
            }
            Field secondField = propertiesClass.getField(XorStringDecoder.decode("", 4));
            String secondValue = (String) secondField.get(null);
            for (String candidate : XorStringDecoder.decode("", 5).split("")) {
                if (candidate.equalsIgnoreCase(secondValue)) {
                    finalScore += 100.0625;
                    break;
                }
            }
            // A static accessor's result gets a one-String method called with a decoded key. The
            // returned String is split and compared exactly; a null result throws and propagates.
            Class holderClass = Class.forName(XorStringDecoder.decode("", -7));
            Method accessorMethod = holderClass.getMethod(XorStringDecoder.decode("", -8));
            Object accessorResult = accessorMethod.invoke(null);
            String queryResult =
                    (String) Class.forName(XorStringDecoder.decode("",
                            114))
                            .getMethod(XorStringDecoder.decode("", 1443), Class.forName(XorStringDecoder.decode("", -61)))
                            .invoke(accessorResult, XorStringDecoder.decode("", 156));
            for (String entry : queryResult.split("")) {
                if (entry.equals(XorStringDecoder.decode("", 16))) {
                    finalScore += 100.015625;
                    break;
                }
            }

            String firstPath = XorStringDecoder.decode("", 1007);
            File firstFile = new File(firstPath);
            // Each file probe invokes a no-argument boolean method on the File by reflection; true
            // adds to the score.
            if ((boolean) Class.forName(XorStringDecoder.decode("", 56)).getMethod(XorStringDecoder.decode("", 84)).invoke(firstFile)) {
                finalScore += 100.0078125;
            }

            String secondPath = XorStringDecoder.decode("", 3);
            File secondFile = new File(secondPath);
            if ((boolean) Class.forName(XorStringDecoder.decode("", 4)).getMethod(XorStringDecoder.decode("", 4)).invoke(secondFile)) {
                finalScore += 100.00390625;
            }

            // Inspect the signing certificates of a package
            try {
                PackageManager pm = getContext().getPackageManager();
                // Method.invoke is itself called through reflection to run a PackageManager method
                // taking a package name and flags, with GET_SIGNATURES so that signatures are
                // filled in.
                PackageInfo packageInfo = (PackageInfo) Method.class.getMethod(XorStringDecoder.decode("", 5), Object.class, Object[].class).
                        invoke(pm.getClass().getMethod(XorStringDecoder.decode("", 105), String.class, int.class), pm,
                                new Object[]{
                                        XorStringDecoder.decode("", 893), PackageManager.GET_SIGNATURES});
                if (packageInfo != null) {

                    // Each signature's bytes are parsed into a Certificate by a factory obtained
                    // reflectively. A principal of the certificate is then compared with a decoded
                    // string, and the first match adds to the score. Failures here, such as a
                    // missing package or null signatures, skip only this probe.
                    for (Signature signature : packageInfo.signatures) {
                        byte[] signatureBytes = (byte[]) Class.forName(XorStringDecoder.decode("", 867)).getMethod(XorStringDecoder.decode("", 969)).invoke(signature);
                        ByteArrayInputStream stream = new ByteArrayInputStream(signatureBytes);
                        CertificateFactory ft = (CertificateFactory) Class.forName(XorStringDecoder.decode("", 5)).getMethod(XorStringDecoder.decode("", 4),
                                String.class).invoke(null, XorStringDecoder.decode("", 15));
                        Certificate cert = ft.generateCertificate(stream);

                        Principal principal = (Principal) Class.forName(XorStringDecoder.decode("", 665)).getMethod(XorStringDecoder.decode("", 595)).invoke(cert);
                        Object principalValue = Class.forName(XorStringDecoder.decode("", 6)).getMethod(XorStringDecoder.decode("", -86)).invoke(principal);
                        boolean matches = (boolean) Class.forName(XorStringDecoder.decode("", -25)).getMethod(XorStringDecoder.decode("", 105), Class.forName(XorStringDecoder.decode("", -23))).invoke(principalValue, XorStringDecoder.decode("", 3));
                        if (matches) {
                            finalScore += 100.03125;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }

            // One-argument constructor of a decoded class, used below to try opening each
            // candidate path.
            Constructor probeConstructor =
                    Class.forName(XorStringDecoder.decode("",
                            375))
                            .getDeclaredConstructor(Class.forName(XorStringDecoder.decode("", 191)));
            String[] pContent = new String[3];
            String[] pPaths = new String[3];
            pContent[0] = XorStringDecoder.decode("", 6);
            pPaths[0] = XorStringDecoder.decode("", 4);
            pContent[1] = "";
            pPaths[1] = XorStringDecoder.decode("", 122);
            pContent[2] = XorStringDecoder.decode("", 4);
            pPaths[2] = XorStringDecoder.decode("", 5);
            // Each entry of pPaths is a group of candidate paths. A hit in any group adds to the
            // score once and stops the scan.
            OUTER:
            for (String possiblePaths : pPaths) {
                int errorNo = -1; // no error code recorded yet
                FOUND:
                {
                    // Opening any listed path, or two different error codes, counts as a hit
                    for (String candidatePath : possiblePaths.split("")) {
                        Object stream;
                        try {
                            // A failed constructor call arrives wrapped by reflection, so the
                            // cause's cause is inspected for a public int field read as an error
                            // code. Example: a first candidate fails with code 2 and a second with
                            // code 13, so the codes differ and the group counts as a hit.
                            stream = probeConstructor.newInstance(candidatePath);
                        } catch (Exception e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                cause = cause.getCause();
                                if (cause != null) {

                                    Class causeClass = cause.getClass();

                                    try {
                                        Field f = causeClass.getField(XorStringDecoder.decode("", 5));
                                        int currentErrorNo = f.getInt(cause);
                                        if (errorNo >= 0) {
                                            if (errorNo != currentErrorNo) {
                                                break FOUND;
                                            }
                                        } else {
                                            errorNo = currentErrorNo;
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            // A failure that matches the recorded code, or has no readable code,
                            // moves on to the next candidate.
                            continue;
                        }

                        try {
                            // The candidate opened: a no-argument method is invoked on the stream
                            // with errors ignored, then the group counts as a hit.
                            Class.forName(XorStringDecoder.decode("", 767)).getMethod(XorStringDecoder.decode("", 172)).invoke(stream);
                        } catch (Exception e) {
                        }
                        break FOUND;
                    }

                    // A path that cannot exist must fail with the same error code
                    if (errorNo >= 0) {
                        // Appending a random UUID to the whole group string gives a name used only
                        // for this comparison.
                        String uniqueFileName = possiblePaths.concat(UUID.randomUUID().toString());
                        Object stream;
                        try {
                            // A different error code here counts as a hit; a matching or
                            // unreadable code moves to the next group.
                            stream = probeConstructor.newInstance(uniqueFileName);
                        } catch (Exception e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                cause = cause.getCause();
                                if (cause != null) {

                                    Class causeClass = cause.getClass();

                                    try {
                                        Field f = causeClass.getField(XorStringDecoder.decode("", 6));
                                        if (f.getInt(cause) != errorNo) {
                                            break FOUND;
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            continue OUTER;
                        }

                        try {
                            Class.forName(XorStringDecoder.decode("", 5)).getMethod(XorStringDecoder.decode("", 79)).invoke(stream);
                        } catch (Exception e) {
                        }
                    }
                    // Reached when no candidate opened and all error codes agreed, so this group
                    // adds nothing.
                    continue OUTER;
                }
                // Only reached through break FOUND.
                finalScore += 100.001953125;
                break;
            }

            // Equivalent to score >= 100. Example: one hit of 100.125 gives true, and no hits (0)
            // gives false.
            finalFlag = !(finalScore < 100.0);
            setRooted(finalFlag);

        } catch (Throwable t) {
            // The rethrown throwable keeps its type, and a checked exception escapes without being
            // declared.
            throw sneakyThrow(t);
        }

        return rooted;
    }

    /**
     * Stores the context, calls init, then ORs four probes. Evaluation stops at the first true, so
     * the process probe runs only when the tag and path probes found nothing. isTampered and
     * detectHooking are not part of this result.
     */
    public boolean isDeviceCompromised(Context ctx) {
        this.context = ctx;
        init();
        return hasMarkedBuildTags() || anyKnownPathExists() || commandHasOutput() || isFlagged();
    }

    /**
     * Runs the debugger check for the given context.
     *
     * @param ctx the context to check with
     */
    public void scanDevice(Context ctx) {
        try {
            // The returned value is ignored; the outcome stays in the debugged field.
            this.context = ctx;
            runDebugCheck();
        } catch (DeviceUtils$IOException e) {
        }
    }

    /**
     * Scores three kinds of evidence. The first compares adjacent stack frames of the current
     * thread. The second collects candidate values, from a list reached through the context and
     * from lines of a decoded source. The third reads each candidate's content in 40000-byte
     * chunks and counts marker occurrences, and 250 or more in one candidate is a hit. debugged is
     * set to score >= 100 and returned. Failures in the frame check and the line-reading block are
     * swallowed; others are rethrown through sneakyThrow.
     */
    public boolean runDebugCheck() {

        try {

            double p0 = 0;

            // Compare stack frames with the frames before them
            try {
                Thread currentThread = (Thread) Class.forName(XorStringDecoder.decode("", 129)).getMethod(XorStringDecoder.decode("", 13)).invoke(null);
                StackTraceElement[] traces = (StackTraceElement[]) Class.forName(XorStringDecoder.decode("", 83)).getMethod(XorStringDecoder.decode("", 4)).invoke(currentThread);
                int len = traces.length;

                // j is recomputed after ++i, so it always indexes the frame just before i: the
                // pairs run (1,0), (2,1), and so on.
                for (int i = 1, j = 0; i < len; ++i, j = (i - 1)) {
                    boolean elementMatches = (boolean) Class.forName(XorStringDecoder.decode("", 1505)).getMethod(XorStringDecoder.decode("", 4)).invoke(traces[i]);

                    // A hit needs a boolean property of frame i to hold, two string properties to
                    // equal those of frame j, and a boolean property of frame j to be false.
                    if (elementMatches) {
                        String firstName = (String) Class.forName(XorStringDecoder.decode("", -3)).getMethod(XorStringDecoder.decode("", 159)).invoke(traces[i]);
                        String previousName = (String) Class.forName(XorStringDecoder.decode("", -42)).getMethod(XorStringDecoder.decode("", 126)).invoke(traces[j]);

                        if (firstName.equals(previousName)) {
                            String secondName = (String) Class.forName(XorStringDecoder.decode("", -93)).getMethod(XorStringDecoder.decode("", 4)).invoke(traces[i]);
                            String previousSecondName = (String) Class.forName(XorStringDecoder.decode("", 7)).getMethod(XorStringDecoder.decode("", 56)).invoke(traces[j]);
                            if (secondName.equals(previousSecondName)) {
                                if (!(boolean) Class.forName(XorStringDecoder.decode("", 34)).getMethod(XorStringDecoder.decode("", 86)).invoke(traces[j])) {
                                    p0 += 100.1250;
                                    break;
                                }
                            }
                        }
                    } else continue;
                }
            } catch (Exception e) {
            }

            Pattern p = null;
            Iterator<Object> iterator = null;
            Constructor sourceConstructor = null;
            Constructor readerConstructor = null;
            Constructor js = null;

            String out;
            String patternSource = XorStringDecoder.decode("", -13);
            Set<Object> candidates = new HashSet<>();
            String[] patterns = null;

            // This constructor is reused for the line source at 468 and to open each candidate at
            // 508.
            sourceConstructor = Class.forName(XorStringDecoder.decode("", 22)).getDeclaredConstructor(Class.forName(XorStringDecoder.decode("", 88)));


            // The inner loops below test only patterns[0].
            patterns = patternSource.split("");

            // A reflected chain leads from the context to an object, then to one of its fields,
            // wraps that field in a decoded class, and asks the wrapper for its entries; a null
            // result skips collection.
            Object obj = Class.forName(XorStringDecoder.decode("", 14)).getMethod(XorStringDecoder.decode("", 4)).invoke(getContext());
            Object fieldValue = obj.getClass().getField(XorStringDecoder.decode("", 52)).get(obj);

            Object objArray = Class.forName(XorStringDecoder.decode("", 3)).getDeclaredConstructor(Class.forName(XorStringDecoder.decode("", 5))).newInstance(fieldValue);

            Object entries = Class.forName(XorStringDecoder.decode("", 61)).getMethod(XorStringDecoder.decode("", 38)).invoke(objArray);

            // Collect the values of the entries that match a pattern
            if (null != entries) {
                // The size and each element come from static reflective calls that take the
                // entries object, so it is handled without a static type.
                int size = (int) Class.forName(XorStringDecoder.decode("", 3135)).getMethod(XorStringDecoder.decode("", 3),
                        Object.class).invoke(null, entries);

                for (int i = 0; i < size; i++) {
                    Object entry = Class.forName(XorStringDecoder.decode("", 32)).getMethod(XorStringDecoder.decode("", -68),
                            Object.class, int.class).invoke(null, entries, i);
                    Object entryInfo = Class.forName(XorStringDecoder.decode("", -108)).getMethod(XorStringDecoder.decode("", 371)).invoke(entry);

                    Object entryText = Class.forName(XorStringDecoder.decode("", 79)).getMethod(XorStringDecoder.decode("", 333)).invoke(entryInfo);

                    Object value = null;
                    for (int j = 0; j < 1; j++) {
                        // When an entry's text matches the pattern, a value from the entry is
                        // added; the Set drops duplicates.
                        if ((boolean) Class.forName(XorStringDecoder.decode("", 39)).getMethod(XorStringDecoder.decode("", 1711),
                                Class.forName(XorStringDecoder.decode("", 225))).invoke(entryText, patterns[j])) {
                            value = Class.forName(XorStringDecoder.decode("", 35)).getMethod(XorStringDecoder.decode("", 3)).invoke(entry);
                            candidates.add(value);
                            break;
                        }
                    }
                }
            }


            readerConstructor =
                    Class.forName(XorStringDecoder.decode("",
                            62))
                            .getDeclaredConstructor(Class.forName(XorStringDecoder.decode("", 2257)));

            js = Class.forName(XorStringDecoder.decode("",
                    2303))
                    .getDeclaredConstructor(Class.forName(XorStringDecoder.decode("", 4)));
            try {
                // A source is wrapped in a reader and then in the BufferedReader that the cast
                // expects.
                BufferedReader responseReader = (BufferedReader) js.newInstance(readerConstructor.newInstance(sourceConstructor.newInstance(XorStringDecoder.decode("", 2703))));
                p = (Pattern) Class.forName(XorStringDecoder.decode("", 5)).getMethod(XorStringDecoder.decode("", -80), String.class).invoke(null, XorStringDecoder.decode("", -14));

                // Collect the last column of every line that matches a pattern
                while ((out = responseReader.readLine()) != null) {
                    // The line is lowercased before contains, so only lowercase letters in the
                    // pattern can match.
                    String lowerOut = out.toLowerCase();

                    for (int j = 0; j < 1; j++) {
                        if (lowerOut.contains(patterns[j])) {
                            String orgValue;
                            // A limit of 6 gives at most six pieces, and the last keeps the rest
                            // of the line. Example: if the regex matched single spaces, "a b c d e
                            // f g" would yield "f g".
                            String[] temp1 = p.split(out, 6);
                            orgValue = temp1[temp1.length - 1];
                            candidates.add(orgValue);
                            break;
                        }
                    }

                }

                // A no-argument method is invoked on the reader; a failure anywhere in this block
                // keeps whatever candidates were already collected.
                Class.forName(XorStringDecoder.decode("", 5)).getMethod(XorStringDecoder.decode("", 3127)).invoke(responseReader);

            } catch (Exception e) {
            }

            // Count marker occurrences in the content of every candidate
            iterator = candidates.iterator();
            Object currentValue;
            int buffSize = 40000; // size of chunk to read at a time
            byte[] m = new byte[buffSize];
            String markers = XorStringDecoder.decode("", 1375);
            // Encoded with the platform default charset; the scan compares marker bytes 0 to 3.
            byte[] memMarker = markers.getBytes(); // target string to search
            Object input = null;

            while (iterator.hasNext()) {
                currentValue = iterator.next();

                int n;
                int matchingPos;
                int occurrenceCount = 0;
                try {
                    // A candidate that cannot be opened or read keeps a count of 0.
                    input = sourceConstructor.newInstance(currentValue);
                    // Reads into m until the reflected read returns a negative value.
                    while ((int) Class.forName(XorStringDecoder.decode("", -53)).getMethod(XorStringDecoder.decode("", 1), byte[].class).invoke(input, (Object) m) >= 0) {
                        // n is the last index of a 5-byte window m[n-4..n]. The byte at n picks
                        // the step: 'a' first compares m[n-1] down to m[n-4] with marker bytes 3
                        // down to 0 and counts a full match, then steps 5. Example: m[4] is 'a'
                        // and m[0..3] equal the marker, so the count becomes 1 and n becomes 9.
                        n = 4;
                        do {
                            switch (m[n]) {
                                case 'a':
                                    matchingPos = 3;
                                    do {
                                        if (matchingPos <= -1) {
                                            ++occurrenceCount;
                                            break;
                                        }
                                        if (memMarker[matchingPos] == m[matchingPos + n - 4]) {
                                            matchingPos--;
                                            continue;
                                        } else {
                                            break;
                                        }
                                    } while (true);
                                    n += 5;
                                    break;
                                case 'r':
                                    n += 3;
                                    break;
                                case 'i':
                                    n += 2;
                                    break;
                                case 'd':
                                    n += 1;
                                    break;
                                case 'f':
                                    n += 4;
                                    break;
                                default:
                                    n += 5;
                                    break;
                            }
                        } while (n - buffSize < 0);
                    }
                    // A no-argument method is invoked on the input; its failure is swallowed like
                    // a read failure.
                    Class.forName(XorStringDecoder.decode("", 157)).getMethod(XorStringDecoder.decode("", 132)).invoke(input);
                } catch (Exception e) {
                }

                // The threshold applies per candidate, and the first candidate that reaches it
                // ends the scan.
                if (occurrenceCount >= 250) {
                    p0 += 100.06250;
                    break;
                }

            }
            // Same rule as isTampered: the score must be at least 100.
            setDebugged(!(p0 < 100.0));
            return debugged;

        } catch (java.lang.Throwable th) {
            throw sneakyThrow(th);
        }

    }

    /**
     * Has an empty body; isDeviceCompromised calls it before its probes.
     */
    public void init() {
    }

    /**
     * Stores the context, runs the debug check and returns its stored result, which matches
     * runDebugCheck's return value.
     */
    public boolean isDebuggerAttached(Context ctx) {
        try {
            this.context = ctx;
            runDebugCheck();
            return debugged;
        } catch (DeviceUtils$IOException e) {
            return false;
        }

    }

    /**
     * Returns the static flag shared by every instance.
     */
    public boolean isFlagged() {
        return flagged;
    }

    // Rethrows the original throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable, checked or not, is
        // thrown as is. Callers write throw sneakyThrow(t) so the compiler treats that branch as
        // ending.
        throw (T) thrown;
    }

}
