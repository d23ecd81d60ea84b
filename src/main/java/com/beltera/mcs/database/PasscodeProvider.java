/*
 * Serves the passcodes table through TableProvider; BASE_URI equals CONTENT_URI, and
 * CONTENT_URI_PREFIX is that URI parsed again with a trailing slash.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the passcodes table. */
public class PasscodeProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(PasscodeProvider.class, OndotTables.PASSCODES);
    public static final Uri BASE_URI = CONTENT_URI;
    public static final Uri CONTENT_URI_PREFIX = Uri.parse(CONTENT_URI + "/");

    public PasscodeProvider() {
        super(OndotTables.PASSCODES);
    }
}
