/*
 * Holds the process-wide log level, set to DEBUG when the class loads, which AppLogger reads to
 * decide whether to walk the stack.
 */
package com.beltera.mcs.logger;

class LogLevelHolder {

    private static LogLevel level;
    static {
        try {
            level = LogLevel.DEBUG;
        } catch (BuildConfig$Exception e) {
            // ignored
        }
    }

    static LogLevel getLevel() {
        return level;
    }
}
