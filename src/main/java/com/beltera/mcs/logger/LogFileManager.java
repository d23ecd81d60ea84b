/*
 * Holds one process-wide log file location, created lazily by getInstance from the first Context
 * passed in and used by AppLogger for file output. The constructor resolves the file through
 * createLogFile with a decoded file name, and getPath exposes its path.
 */
package com.beltera.mcs.logger;

import android.content.Context;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.io.File;
import java.io.IOException;

public class LogFileManager {

    private static final String TAG = "";
    /**
     * Set on the first getInstance call and never replaced.
     */
    private static LogFileManager instance;

    private File logFile;

    private LogFileManager(Context context) {
        logFile = createLogFile(context, XorStringDecoder.decode("", 3));
    }

    /**
     * Returns the existing instance when there is one, so only the first call's Context decides
     * where the file lives.
     */
    public static LogFileManager getInstance(Context context) {
        if (instance == null) {
            instance = new LogFileManager(context);
        }

        return instance;
    }

    /**
     * Normally returns a File named tag inside Context.getFilesDir(). Building the File object
     * does not create the file on disk.
     */
    private File createLogFile(Context context, String tag) {
        try {
            return new File(context.getFilesDir(), tag);
        } catch (Exception e) {
            StringBuilder pathBuilder = new StringBuilder();
            String flag = "";
            int parseInt = Integer.parseInt("");
            int messageKey = 1;
            int step;
            String stepFlag;
            int prefixKey;
            if (parseInt != 0) {
                step = 13;
                stepFlag = "";
                prefixKey = 1;
            } else {
                stepFlag = "";
                prefixKey = 3;
                step = 8;
            }
            File file = null;
            String message = null;
            String prefix;
            if (step != 0) {
                prefix = XorIntKeyStringDecoder.decode(prefixKey, "");
                stepFlag = "";
            } else {
                prefix = null;
            }
            if (Integer.parseInt(stepFlag) == 0) {
                pathBuilder.append(prefix);
                pathBuilder.append(tag);
            }
            File fallbackFile = OnDotAppUtils.getFile(pathBuilder.toString());
            if (!fallbackFile.exists()) {
                try {
                    if (!fallbackFile.createNewFile()) {
                        return file;
                    }
                } catch (IOException ioException) {
                    int errorStep;
                    String errorFlag;
                    StringBuilder errorBuilder;
                    if (Integer.parseInt("") != 0) {
                        errorStep = 9;
                        errorFlag = "";
                        errorBuilder = null;
                    } else {
                        errorBuilder = new StringBuilder();
                        errorFlag = "";
                        errorStep = 15;
                    }
                    int appendStep;
                    if (errorStep != 0) {
                        messageKey = 135;
                        appendStep = 0;
                    } else {
                        appendStep = errorStep + 15;
                        flag = errorFlag;
                    }
                    if (Integer.parseInt(flag) != 0) {
                        appendStep += 14;
                    } else {
                        message = XorIntKeyStringDecoder.decode(messageKey, "");
                        appendStep += 7;
                    }
                    if (appendStep != 0) {
                        errorBuilder.append(message);
                        message = ioException.getMessage();
                    }
                    errorBuilder.append(message);
                }
            }
            file = fallbackFile;
            return file;
        }
    }

    /**
     * Returns an empty string when no file was set, so callers need not check for null.
     */
    public String getPath() {
        return logFile == null ? "" : logFile.getPath();
    }

    public void append(String content) {
    }
}
