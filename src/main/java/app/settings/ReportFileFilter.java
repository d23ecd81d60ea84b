/*
 * Accepts a file name that starts with a fixed prefix but does not end with a given suffix; the
 * directory is not consulted.
 */
package app.settings;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(final File dir, String name) {
        return name.startsWith(text.StringDecoder.decode("", -49)) && !name.endsWith(text.StringDecoder.decode("", 5));
    }
}
