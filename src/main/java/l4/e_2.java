package l4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * The Play services GoogleApiAvailability under its shrunk name, with the calls the code makes
 * under their shrunk names; each hands on to {@link GoogleApiAvailability}.
 */
public final class e_2 {
    private static final e_2 INSTANCE = new e_2();

    private final GoogleApiAvailability availability = GoogleApiAvailability.getInstance();

    private e_2() {
    }

    /** getInstance(). */
    public static e_2 o() {
        return INSTANCE;
    }

    /** isGooglePlayServicesAvailable(context). */
    public final int g(Context context) {
        return availability.isGooglePlayServicesAvailable(context);
    }

    /** isUserResolvableError(errorCode). */
    public final boolean j(int errorCode) {
        return availability.isUserResolvableError(errorCode);
    }

    /** getErrorDialog(activity, errorCode, requestCode, cancelListener). */
    public final Dialog l(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        return availability.getErrorDialog(activity, errorCode, requestCode, cancelListener);
    }
}
