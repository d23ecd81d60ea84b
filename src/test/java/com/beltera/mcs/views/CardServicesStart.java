package com.beltera.mcs.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltera.mcs.MCSApplication;
import com.beltera.mcs.multilingual.LanguageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the card services on their own: Robolectric creates their application, MCSApplication,
 * then their launcher, LandingPageActivity, is started. Prints the texts that the screen shows (or
 * where the start stopped) and, when a screen was made, draws it to target/card-services-start.png.
 * Run (README): mvn -B test -Dtest=CardServicesStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MCSApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardServicesStart {

    @Test
    public void start() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        ActivityController<LandingPageActivity> controller = null;
        try {
            controller = Robolectric.buildActivity(LandingPageActivity.class);
            controller.setup();
        } catch (RuntimeException e) {
            printStop("the start stopped: ", e);
        }
        if (controller == null) {
            // BaseActivity.attachBaseContext drops what its language look-up throws, leaving no base context
            try {
                LanguageManager.getInstance().getCurrentLanguage(RuntimeEnvironment.getApplication());
            } catch (RuntimeException e) {
                printStop("  as BaseActivity.attachBaseContext gave no base context: ", e);
            }
            System.out.println("no screen to draw");
            return;
        }
        LandingPageActivity activity = controller.get();
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        System.out.println("screen of " + activity.getClass().getName());
        printTexts(screen);

        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target", "card-services-start.png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static void printStop(String label, Throwable e) {
        Throwable cause = e;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        System.out.println(label + cause);
        for (StackTraceElement frame : cause.getStackTrace()) {
            if (frame.getClassName().startsWith("com.beltera") && !frame.getClassName().equals(CardServicesStart.class.getName())) {
                System.out.println("  at " + frame);
                break;
            }
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
