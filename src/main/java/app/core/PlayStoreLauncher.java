/*
 * Opens a store page for a path by appending the path to the openGooglePlay string resource and
 * starting an activity with the resulting URI. If no activity can handle that intent, the catch
 * block builds a second URI from openGooglePlay_web_browser plus the same path and starts that
 * instead. The class holds no per-instance state. Its static members are a Companion with no
 * fields and a tag holding the class's simple name.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.view.a1_2;

import com.liberty_bank.imobile.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import text.StringDecoder;

public final class PlayStoreLauncher {
    public static final Companion companion = new Companion(null);
    private static final String tag = PlayStoreLauncher.class.getSimpleName();

    public final void openPlayStore(Context context, String string) {
        int contextSeed = a1_2.a();
        Intrinsics.checkNotNullParameter(context, a1_2.b(84, contextSeed * 3 % contextSeed == 0 ? "" : StringDecoder.decode("", 121)));
        int stringSeed = a1_2.a();
        Intrinsics.checkNotNullParameter(string, a1_2.b(75, stringSeed * 5 % stringSeed != 0 ? StringDecoder.decode("", 59) : ""));
        try {
            int actionSeed;
            // Both arguments are null-checked before this point, so a null path fails before any
            // intent is built. The URI is the resource text followed directly by the path, with no
            // separator inserted.
            context.startActivity(new Intent(a1_2.b(-68, (actionSeed = a1_2.a()) * 2 % actionSeed != 0 ? StringDecoder.decode("", 63) : ""), Uri.parse(new StringBuilder().append(context.getString(R.string.openGooglePlay)).append(string).toString())));
        } catch (ActivityNotFoundException activityNotFoundException) {
            // No store app can handle the link, so fall back to the web store
            int flag = Integer.parseInt("");
            int messageSeed = 1;
            int step;
            int key;
            if (flag != 0) {
                step = 12;
                key = 1;
            } else {
                key = 17;
                step = 6;
            }
            int factor;
            int modulus;
            if (step != 0) {
                messageSeed = a1_2.a();
                factor = 2;
                modulus = messageSeed;
            } else {
                factor = 1;
                modulus = 1;
            }
            a1_2.b(key, messageSeed * factor % modulus != 0 ? a1_2.b(119, "") : "");
            int actionSeed;
            // This second start is outside any try, so an ActivityNotFoundException raised here
            // propagates to the caller.
            context.startActivity(new Intent(a1_2.b(-75, (actionSeed = a1_2.a()) * 4 % actionSeed != 0 ? a1_2.b(102, "") : ""), Uri.parse(new StringBuilder().append(context.getString(R.string.openGooglePlay_web_browser)).append(string).toString())));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored and only routes to the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultMarker) {
            this();
        }
    }
}
