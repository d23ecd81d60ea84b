/*
 * Checks that ImageUtils.compressImageTo returns null and creates no output file when the source
 * URI points at a file that does not exist. TemporaryFolder gives each run a fresh directory and
 * deletes it afterwards, so the source is certain to be absent.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void compressImageToGivesNoUriWhenTheSourceCannotBeRead() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File source = new File(folder.getRoot(), "missing.jpg");
        File out = new File(folder.getRoot(), "out.jpg");

        Uri result = ImageUtils.compressImageTo(context, Uri.fromFile(source), Uri.fromFile(out));

        assertNull(result);
        assertFalse(out.exists());
    }
}
