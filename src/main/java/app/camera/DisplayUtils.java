/*
 * Static helpers for an activity's screen: width and height read from the default display, a
 * request that keeps the current portrait or landscape orientation while still letting the sensor
 * flip it, and a recolored copy of a drawable resource. Each method stands alone, with no shared
 * state and no required call order.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public final class DisplayUtils {

    /**
     * Display.getSize fills the Point with the app-usable size in pixels, so this can be smaller
     * than the physical screen.
     */
    public static int getScreenWidth(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public static int getScreenHeight(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * Orientations other than portrait or landscape leave the requested orientation unchanged, and
     * any exception from the request is swallowed, so callers never see a failure.
     */
    public static void useSensorOrientation(Activity activity) {
        try {
            switch (activity.getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    break;

                case Configuration.ORIENTATION_LANDSCAPE:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    public static Drawable getTintedDrawable(Context context, int resIcon, int resColor) {
        // mutate() gives this drawable its own state, so the color filter below does not tint
        // other drawables loaded from the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, resIcon).mutate();
        int color = ContextCompat.getColor(context, resColor);
        // SRC_IN keeps the icon's alpha shape and fills its visible pixels with the resolved
        // color.
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return drawable;
    }
}
