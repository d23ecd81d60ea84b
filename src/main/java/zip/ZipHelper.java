package zip;

import android.content.Context;

import androidx.multidex.MultiDex;

/** Installs the app's secondary dex files, handing on to MultiDex. */
public class ZipHelper {

    public static void apply(Context context) {
        MultiDex.install(context);
    }
}
