/*
 * Passes each message to printError or printDebug along with a caller location, then to the SDK's
 * logger, then to the shared LogFileManager. Each log method (all but init) first checks
 * SdkInitializer.isDebugLogEnabled() and returns at once when it is off. The error methods also
 * need an application context found at construction. init must be called to install the static
 * LogFileManager, and until then file output is skipped. When LogLevelHolder reports DEBUG, the
 * caller location is read from the current thread's stack trace.
 */
package com.beltera.mcs.logger;

import android.content.Context;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.internal.SdkInitializer;
import com.beltera.mcs.utils.OnDotAppUtils;

public class AppLogger {

    /**
     * Shared by all AppLogger instances and set only through init. While it is null, every log
     * method skips file output.
     */
    private static LogFileManager fileManager;

    /**
     * Stays null when no application instance exists at construction. logError and
     * logErrorWithThrowable then drop every message, while the debug methods never look at it.
     */
    private Context appContext;

    public AppLogger() {
        if (MCSApplicationInstance.getInstance() != null) {
            appContext = MCSApplicationInstance.getInstance().getApplicationContext();
        }
    }

    private String getCallerLocation() {
        String location;
        if (LogLevelHolder.getLevel() == LogLevel.DEBUG) {
            StringBuilder sb = new StringBuilder(20);

            int separatorStep;
            StackTraceElement[] stackTrace;
            String zero = "0";
            int classStep = 5;
            StringBuilder classBuilder = null;
            // Integer.parseInt("0") is 0, so the else branch runs. Both steps become 10 and
            // classBuilder becomes the same builder as sb, which the appends below rely on.
            if (Integer.parseInt(zero) != 0) {
                separatorStep = 5;
                classBuilder = null;
            } else {
                classStep = 10;
                classBuilder = sb;
                separatorStep = 10;
            }
            if (classStep != 0) {
                classBuilder.append(AppLogger.class);
                stackTrace = Thread.currentThread().getStackTrace();
            } else {
                stackTrace = null;
            }
            // Index 4 is the caller of the public logging method
            StackTraceElement stackTraceElement = stackTrace[4];
            if (stackTraceElement != null) {
                StringBuilder lineBuilder = null;
                if (separatorStep != 0) {
                    sb.append('.');
                    lineBuilder = sb;
                }
                if (Integer.parseInt("0") != 0) {
                    lineBuilder = null;
                } else {
                    // lineBuilder is sb here, so the method name and line number go into the one
                    // builder that already holds the class text.
                    sb = lineBuilder;
                }
                sb.append(stackTraceElement.getMethodName());
                if (separatorStep != 0) {
                    lineBuilder.append(':');
                }
                lineBuilder.append(stackTraceElement.getLineNumber());
            }
            location = sb.toString();
        } else {
            // Outside DEBUG no stack trace is taken, and a fixed decoded string is returned
            // instead.
            location = XorStringDecoder.decode("", 165);
        }
        return location;
    }

    /**
     * Installs the process-wide LogFileManager. A MCSLogger$ParseException leaves fileManager as
     * it was.
     */
    public static void init(Context context) {
        try {
            fileManager = LogFileManager.getInstance(context);
        } catch (MCSLogger$ParseException e) {
            // ignored
        }
    }

    /**
     * Forwards only when OnDotAppUtils.isLoggingEnabled() is true and the SDK has a logger. Any
     * MCSLogger$ParseException raised while checking or logging is dropped.
     */
    private void sendToSdk(String logMessage) {
        try {
            if (OnDotAppUtils.isLoggingEnabled() && CardAppSDK.getLogger() != null) {
                CardAppSDK.getLogger().log(logMessage);
            }
        } catch (MCSLogger$ParseException e) {
            // ignored
        }
    }

    private void printError(String location, String message, Throwable throwable) {
    }

    private void printDebug(String location, String message, Throwable throwable) {
    }

    /**
     * Text longer than 4000 characters is written to the file in 3999-character pieces by
     * recursion. A 9000-character message appends 3999 characters and recurses with 5001, appends
     * 3999 more and recurses with 1002, which takes the unsplit branch. A message of exactly 4000
     * characters is not split.
     */
    public void logError(String content, String message) {
        if (!SdkInitializer.isDebugLogEnabled()) {
            return;
        }
        try {
            // A null message or a missing application context drops the call silently.
            if (appContext != null && message != null) {
                if (message.length() > 4000) {
                    int step;
                    String location;
                    String subMsg;
                    if (Integer.parseInt("0") != 0) {
                        step = 5;
                        location = null;
                        subMsg = null;
                    } else {
                        location = getCallerLocation();
                        subMsg = message.substring(0, 3999);
                        step = 14;
                    }
                    if (step != 0) {
                        printError(location, subMsg, null);
                    }
                    sendToSdk(message);
                    if (fileManager != null) {
                        fileManager.append(message.substring(0, 3999));
                    }
                    // The remainder starts at index 3999, the first character not yet written, so
                    // the file gets the text with nothing skipped or repeated.
                    logError(content, message.substring(3999, message.length()));
                } else {
                    if (Integer.parseInt("0") == 0) {
                        printError(getCallerLocation(), message, null);
                    }
                    sendToSdk(message);
                    if (fileManager != null) {
                        fileManager.append(message);
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError, such as one raised by substring copies of a very long message,
            // is swallowed here; the decoded string and e.toString() are computed and discarded.
            XorIntKeyStringDecoder.decode(Integer.parseInt("0") != 0 ? 1 : 5, "");
            e.toString();
        }
    }

    /**
     * Unlike logError, the message is neither null-checked nor split by length, and throwable goes
     * only to printError.
     */
    public void logErrorWithThrowable(String level, String message, Throwable throwable) {
        if (!SdkInitializer.isDebugLogEnabled()) {
            return;
        }
        if (appContext != null) {
            if (Integer.parseInt("0") == 0) {
                printError(getCallerLocation(), message, throwable);
            }
            sendToSdk(message);
            if (fileManager != null) {
                fileManager.append(message);
            }
        }
    }

    /**
     * Needs only a non-null message. Unlike the error methods, it does not require an application
     * context.
     */
    public void logDebug(String tag, String logMessage) {
        if (!SdkInitializer.isDebugLogEnabled()) {
            return;
        }
        if (logMessage != null) {
            if (Integer.parseInt("0") == 0) {
                printDebug(getCallerLocation(), logMessage, null);
            }
            sendToSdk(logMessage);
            if (fileManager != null) {
                fileManager.append(logMessage);
            }
        }
    }

    /**
     * Delegates to logDebug, which puts one extra frame between the caller and getCallerLocation.
     */
    public void log(String tag, String logMessage) {
        logDebug(tag, logMessage);
    }

    /**
     * Same gates and outputs as logDebug, except that throwable is passed to printDebug.
     */
    public void logDebugWithThrowable(String tag, String logMessage, Throwable throwable) {
        if (!SdkInitializer.isDebugLogEnabled()) {
            return;
        }
        if (logMessage != null) {
            if (Integer.parseInt("0") == 0) {
                printDebug(getCallerLocation(), logMessage, throwable);
            }
            sendToSdk(logMessage);
            if (fileManager != null) {
                fileManager.append(logMessage);
            }
        }
    }
}
