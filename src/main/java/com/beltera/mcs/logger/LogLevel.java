package com.beltera.mcs.logger;

/** How much the logger tells: at DEBUG each line names the class and method that logged it. */
enum LogLevel {
    DEBUG,
    ERROR
}
