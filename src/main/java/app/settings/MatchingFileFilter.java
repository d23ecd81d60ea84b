/*
 * Accepts a file name only when it both starts with one fixed prefix and ends with one fixed
 * suffix; the directory is ignored.
 */
package app.settings;

import java.io.File;
import java.io.FilenameFilter;

public final class MatchingFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(final File dir, final String name) {
        return name.startsWith(text.StringDecoder.decode("", 5)) && name.endsWith(text.StringDecoder.decode("", 4));
    }
}
