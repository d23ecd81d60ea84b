/*
 * Checks FileUtils.readFileBytes in the app's private files directory: it returns a file's bytes
 * exactly as written, and null both for a name that does not exist and for a path that exists as a
 * directory.
 */
package com.beltera.mcs.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Test
    public void readsAFileOfTheAppsFilesDirAndNothingForAMissingOne() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "statement.pdf");
        byte[] content = {37, 80, 68, 70, 45, 49};
        Files.write(file.toPath(), content);
        assertArrayEquals(content, FileUtils.readFileBytes(file));
        assertNull(FileUtils.readFileBytes(new File(file.getParentFile(), "none.pdf")));
    }

    @Test
    public void givesNothingWhenTheFileCannotBeRead() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logo");
        // mkdirs makes the path a directory, so it exists but its bytes cannot be read; the method
        // answers null rather than throwing.
        file.mkdirs();
        assertNull(FileUtils.readFileBytes(file));
    }
}
