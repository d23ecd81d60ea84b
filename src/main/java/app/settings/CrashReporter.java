package app.settings;

import java.io.File;

/** Writes the report of a thread's error to a file, and gives the file. */
public interface CrashReporter {
    File recordCrash(Thread thread, Throwable error);
}
