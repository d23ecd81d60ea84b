/*
 * Gathers device properties and lifecycle statistics in one shared collector and writes them into
 * a JsonBuilder in a single pass. Other code records into the public fields, the three
 * DurationTimer objects and the five EventCounter objects. markStart sets the session origin that
 * EventCounter times are measured from, so it should run before events are recorded. fillReport
 * reads build constants, display, locale, clocks, CPU count and the output of an external command,
 * adds the accumulated metrics, then clears the timers, counters, tags and most nullable readings
 * so the next report covers only new activity.
 */
package com.torrator.android.dyscan;

import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import androidx.core.view.a1_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;

@SuppressWarnings("unused")
public final class DeviceInfoCollector {

    /**
     * Public, so it can also be read or assigned directly without going through getInstance.
     */
    public static DeviceInfoCollector instance;
    public  static DeviceInfoCollector getInstance() {
        // Double-checked locking: the outer test skips the class lock once the instance exists,
        // and the inner test stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (DeviceInfoCollector.class) {
                if (instance == null) {
                    instance = new DeviceInfoCollector();
                }
            }
        }
        return instance;
    }

    public boolean flagged = false;
    public final ArrayList<String> tags = new ArrayList<>();
    public boolean active = false;
    /**
     * Milliseconds on the elapsedRealtime clock, set by markStart; while it is still zero,
     * elapsedSinceStart returns the full elapsed realtime.
     */
    public long startTime;
    public String sessionId;
    /**
     * Boxed readings stay null until set and go to putObject as they are; fillReport nulls
     * brightness and batteryPercent afterwards, while batteryStatus, the display size and
     * sessionId keep their values across reports.
     */
    public Float brightness;
    public Float batteryPercent;
    public Integer batteryStatus;
    public Integer displayWidth;
    public Integer displayHeight;

    public final Totals totals = new Totals();
    public final DurationTimer resumedTimer = new DurationTimer();
    public final DurationTimer visibleTimer = new DurationTimer();
    public final DurationTimer activeTimer = new DurationTimer();

    public final EventCounter activityCounter = new EventCounter();
    public final EventCounter serviceCounter = new EventCounter();
    public final EventCounter receiverCounter = new EventCounter();
    public final EventCounter jobCounter      = new EventCounter();
    public final EventCounter alarmCounter    = new EventCounter();

    public Long lastSeenTime;
    public Long firstSeenTime;
    public Long lastResumeTime;
    public Long lastPauseTime;
    public Long lastStopTime;
    public Long lastDestroyTime;

    // ------------------------------------------------------------------------
    // Method: elapsedSinceStart
    // Purpose: Measure elapsed time since session start
    // ------------------------------------------------------------------------
    public long elapsedSinceStart() {
        // Uses the monotonic elapsedRealtime clock, which keeps counting through deep sleep; for
        // example, a start of 10000 and a current value of 25000 give 15000.
        return SystemClock.elapsedRealtime() - startTime;
    }

    /**
     * Declared as an inner class so that recordEvent can call the enclosing collector's
     * elapsedSinceStart. firstTime keeps the offset of the first event since the last reset, and
     * count goes up on every call.
     */
    public final class EventCounter {
        public Long firstTime;
        public int count = 0;

        public void recordEvent() {
            if (firstTime == null) {
                firstTime = elapsedSinceStart();
            }
            count++;
        }
    }
    /**
     * Sum and number of samples; fillReport reports sumDuration divided by sampleCount as a
     * double, or null when sampleCount is zero.
     */
    public static final class Totals {
        public long sumDuration;
        public long sampleCount;
    }
    /**
     * Accumulates intervals from lastStart to the moment recordDuration is called. Callers must
     * first set lastStart to an elapsedRealtime value, because nothing is recorded while it is
     * zero. recordDuration does not clear lastStart, so two calls both measure from the same
     * start.
     */
    public static final class DurationTimer {
        public long lastStart = 0;
        public long totalDuration = 0;
        public Long maxDuration = null;
        public Long minDuration = null;
        public int count = 0;
        public void recordDuration() {
            // Example: lastStart 1000 and now 4000 give a duration of 3000; on the first sample
            // both minDuration and maxDuration become 3000 because they start as null.
            if (lastStart != 0) {
                long now = SystemClock.elapsedRealtime();
                long duration = now - lastStart;
                totalDuration += duration;
                count++;
                if (maxDuration == null || duration > maxDuration) {
                    maxDuration = duration;
                }
                if (minDuration == null || duration < minDuration) {
                    minDuration = duration;
                }
            }
        }
    }

    // ------------------------------------------------------------------------
    // Method: markStart
    // Purpose: Record session start time
    // ------------------------------------------------------------------------
    public void markStart() {
        // Moving the origin affects only EventCounter offsets recorded afterwards; firstTime
        // values already stored are not adjusted.
        startTime = SystemClock.elapsedRealtime();
    }

    // ------------------------------------------------------------------------
    // Method: fillReport
    // Purpose: Populate JsonBuilder with device info and lifecycle metrics,
    //          then reset the collected metrics
    // ------------------------------------------------------------------------
    @SuppressWarnings("UnnecessaryUnboxing")
    public void fillReport(JsonBuilder builder) {
        builder.putString(a1_2.b(110, ""), a1_2.b(-65, ""));
        builder.putString(a1_2.b(178, ""), Locale.getDefault().getLanguage());
        // The value starts from one string, is replaced when isFraudVersion() is true, and then
        // gets a suffix appended when isEuVersion() is true, so the two flags can combine.
        String string = a1_2.b(77, "");
        if (DyScan.isFraudVersion()) {
            string = a1_2.b(57, "");
        }
        if (DyScan.isEuVersion()) {
            string = string.concat(a1_2.b(1643, ""));
        }
        builder.putString(a1_2.b(85, ""), string);
        builder.putBoolean(a1_2.b(109, ""), DyScan.isEuVersion());

        builder.putInt(a1_2.b(214, ""), Build.VERSION.SDK_INT);
        builder.putString(a1_2.b(40, ""), Build.BOARD);
        builder.putString(a1_2.b(265, ""), Build.BRAND);
        builder.putString(a1_2.b(75, ""), Build.DEVICE);
        builder.putString(a1_2.b(99, ""), Build.HARDWARE);
        builder.putString(a1_2.b(25, ""), Build.MANUFACTURER);
        builder.putString(a1_2.b(37, ""), Build.PRODUCT);
        builder.putString(a1_2.b(-6, ""), Build.TAGS);

        // Set when the build tags contain a marker or a marker file exists in one of the
        // directories listed by an environment variable; skipped when isEmulator() is true.
        boolean markerFound = false;
        if (!DensityUtil.isEmulator()) {
            String buildTags = Build.TAGS;
            if (buildTags != null && buildTags.contains(a1_2.b(134, ""))) {
                markerFound = true;
            } else {
                for (String dir : System.getenv(a1_2.b(172, "")).split("")) {
                    if (new File(dir, a1_2.b(110, "")).exists()) {
                        markerFound = true;
                        break;
                    }
                }
            }
        }
        builder.putBoolean(a1_2.b(187, ""), markerFound);
        builder.putBoolean(a1_2.b(3, ""), DensityUtil.isEmulator());

        // Taken from the system Resources, so the pixel size describes the default display and
        // depends on no Context or window.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int[] screenSize = { metrics.widthPixels, metrics.heightPixels };
        builder.putArray(a1_2.b(2279, ""), screenSize);

        builder.putArray(a1_2.b(4, ""), DensityUtil.getSupportedAbis());
        builder.putString(a1_2.b(-34, ""), TimeZone.getDefault().getID());

        String timeKey = a1_2.b(477, "");
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        try {
            // Written directly to builder.json inside a try block; a JSONException is logged under
            // the key and the rest of the report still runs.
            builder.json.put(timeKey, timeInMillis);
        } catch (JSONException e) {
            builder.logError(timeKey, e);
        }

        int cpuCores = Runtime.getRuntime().availableProcessors();
        builder.putInt(a1_2.b(-22, ""), cpuCores);

        String uptimeKey = a1_2.b(4, "");
        long uptimeMillis = SystemClock.uptimeMillis();
        try {
            builder.json.put(uptimeKey, uptimeMillis);
        } catch (JSONException e) {
            builder.logError(uptimeKey, e);
        }

        builder.putString(a1_2.b(-1, ""), DensityUtil.getBuildFingerprint());
        builder.putArray(a1_2.b(725, ""), tags.toArray());
        builder.putBoolean(a1_2.b(9, ""), active);
        builder.putBoolean(a1_2.b(125, ""), flagged);
        builder.putObject(a1_2.b(46, ""), batteryPercent);
        builder.putObject(a1_2.b(-46, ""), batteryStatus);
        // The average is computed in double: sumDuration 900 over sampleCount 4 gives 225.0. With
        // no samples, the key is written with null.
        builder.putObject(a1_2.b(2379, ""), totals.sampleCount > 0 ? (double) totals.sumDuration / totals.sampleCount : null);

        // Long integer division drops the fraction: totalDuration 1000 over count 3 gives 333.
        builder.putObject(a1_2.b(-70, ""),
                resumedTimer.count > 0 ? resumedTimer.totalDuration / resumedTimer.count : null);

        builder.putObject(a1_2.b(71, ""),
                visibleTimer.count > 0 ? visibleTimer.totalDuration / visibleTimer.count : null);

        // Converts milliseconds to seconds: a minimum of 1500 is written as 1.5.
        builder.putObject(a1_2.b(-21, ""), activeTimer.minDuration != null ? activeTimer.minDuration / 1000.0 : null);
        builder.putObject(a1_2.b(147, ""), activeTimer.maxDuration != null ? activeTimer.maxDuration / 1000.0 : null);

        builder.putString(a1_2.b(225, ""), sessionId);

        builder.putObject(a1_2.b(5, ""), lastSeenTime);
        builder.putObject(a1_2.b(385, ""), firstSeenTime);
        builder.putObject(a1_2.b(5, ""), lastResumeTime);
        builder.putObject(a1_2.b(513, ""), lastPauseTime);
        builder.putObject(a1_2.b(5, ""), lastStopTime);
        builder.putObject(a1_2.b(5, ""), lastDestroyTime);

        builder.putObject(a1_2.b(-23, ""), brightness);

        builder.putObject(a1_2.b(3, ""), activityCounter.firstTime);
        builder.putInt(a1_2.b(4, ""), activityCounter.count);

        builder.putObject(a1_2.b(6, ""), serviceCounter.firstTime);
        builder.putInt(a1_2.b(-44, ""), serviceCounter.count);

        builder.putObject(a1_2.b(3843, ""), receiverCounter.firstTime);
        builder.putInt(a1_2.b(159, ""), receiverCounter.count);

        builder.putObject(a1_2.b(-32, ""), jobCounter.firstTime);
        builder.putInt(a1_2.b(220, ""), jobCounter.count);

        builder.putObject(a1_2.b(759, ""), alarmCounter.firstTime);
        builder.putInt(a1_2.b(-101, ""), alarmCounter.count);

        // Added only when both dimensions have been set, and the array lists the height before the
        // width.
        if (displayWidth != null && displayHeight != null) {
            int[] resolution = { displayHeight, displayWidth };
            builder.putArray(a1_2.b(5, ""), resolution);
        }

        // ExtraInfoCollector adds its own fields to the same builder before the command output is
        // parsed.
        new ExtraInfoCollector().fill(builder);

        MetadataParser getProp = new MetadataParser();
        try {
            // Runs an external command and passes each line of its standard output to parseLine.
            // If starting the command or reading from it fails, the error is logged and parsing
            // continues with whatever lines were already read, possibly none.
            Process process = Runtime.getRuntime().exec(a1_2.b(-25, ""));
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                getProp.parseLine(line);
            }
        } catch (IOException e) {
            DebugLog.logError(a1_2.b(25, ""), e);
        } catch (SecurityException e) {
            DebugLog.logError(a1_2.b(-87, ""), e);
        }

        // extractFields runs over both maps that the parser filled, and the three values written
        // next are read from the parser after both passes.
        getProp.extractFields(getProp.valuesByKey);
        getProp.extractFields(getProp.indexByKey);

        builder.putString(a1_2.b(4, ""), getProp.nameValue);
        builder.putString(a1_2.b(123, ""), getProp.typeValue);
        builder.putString(a1_2.b(19, ""), getProp.otherValue);

        // Resets after reporting so the next fillReport covers only data recorded since this one.
        // lastStart is zeroed too, so a timer interval still open at report time is dropped rather
        // than counted later.
        totals.sampleCount = totals.sumDuration = 0;
        activeTimer.lastStart = activeTimer.totalDuration = 0;
        activeTimer.minDuration = activeTimer.maxDuration = null;
        activeTimer.count = 0;
        visibleTimer.lastStart = visibleTimer.totalDuration = 0;

        visibleTimer.minDuration = visibleTimer.maxDuration = null;
        visibleTimer.count = 0;
        resumedTimer.lastStart = resumedTimer.totalDuration = 0;
        resumedTimer.maxDuration = resumedTimer.minDuration = null;
        resumedTimer.count = 0;

        // Clearing firstTime lets the next recordEvent store a fresh first-event offset.
        activityCounter.firstTime = null;
        activityCounter.count = 0;
        serviceCounter.firstTime = null;
        serviceCounter.count = 0;
        receiverCounter.firstTime = null;
        receiverCounter.count = 0;
        jobCounter.firstTime = null;
        jobCounter.count = 0;
        alarmCounter.firstTime = null;
        alarmCounter.count = 0;

        batteryPercent = null;
        lastResumeTime = lastSeenTime = firstSeenTime = lastPauseTime = lastStopTime = lastDestroyTime = null;
        brightness = null;
        tags.clear();
    }

    // ------------------------------------------------------------------------
    // Method: addTag
    // Purpose: Add a unique tag to the list
    // ------------------------------------------------------------------------
    public void addTag(String tag) {
        // The linear contains check keeps the list free of duplicates and in first-added order;
        // the list is emptied at the end of each fillReport.
        if (!tags.contains(tag)) {
            tags.add(tag);
        }
    }
}
