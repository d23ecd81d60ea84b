package com.lanteza;

/**
 * Application class.
 */
public final class ArchitectApplication extends ArchitectBaseActivity {
}
