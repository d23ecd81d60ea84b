package com.beltera.mcs.views;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Test helper of the two starts (CardServicesStart, com.lanteza.BankAppStart): does the host's part in
 * the device's order (the application attached to the app's context, the manifest's providers created,
 * highest initOrder first, the application's onCreate, then the launcher), prints each step and where
 * it stops, and lays the first screen out at 480 x 800, prints the texts that it shows and draws it to
 * target/FILE.
 */
public final class StartScreen {

    private static String lastStop;

    private StartScreen() {
    }

    /** Creates the application as the device does; the tests' own plain application lends its context. */
    public static Application createApplication(Class<? extends Application> type) throws Exception {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        Application app = step("attach " + type.getName(), () -> Instrumentation.newApplication(type, base));
        if (app == null) {
            return null;
        }
        RuntimeEnvironment.application = app;
        ReflectionHelpers.setField(ReflectionHelpers.getField(base, "mPackageInfo"), "mApplication", app);
        ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mInitialApplication", app);
        ReflectionHelpers.callInstanceMethod(base, "setOuterContext", ClassParameter.from(Context.class, app));

        List<ProviderInfo> providers = new ArrayList<>(Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers));
        providers.sort(Comparator.comparingInt((ProviderInfo provider) -> provider.initOrder).reversed());
        for (ProviderInfo provider : providers) {
            step("provider " + provider.name, () -> Robolectric.buildContentProvider(
                    Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider));
        }
        step(type.getSimpleName() + ".onCreate", () -> {
            app.onCreate();
            return app;
        });
        return app;
    }

    /** Starts the activity (create, start, resume); draws its screen when it made one, even if a later step stopped. */
    public static <T extends Activity> T startActivity(Class<T> type, String fileName) throws IOException {
        AtomicReference<ActivityController<T>> controller = new AtomicReference<>();
        step("start " + type.getName(), () -> {
            controller.set(Robolectric.buildActivity(type));
            return controller.get().setup();
        });
        T activity = controller.get() != null ? controller.get().get() : null;
        ViewGroup content = activity != null ? activity.findViewById(android.R.id.content) : null;
        if (content == null || content.getChildCount() == 0) {
            System.out.println("no screen to draw");
            return null;
        }
        System.out.println("screen of " + type.getName() + ", title: " + activity.getTitle());
        printAndDraw(activity, fileName);
        return activity;
    }

    /**
     * Runs one step and prints it: done, or where it stopped (the cause and the first frame of the
     * project's own classes; a stop that is the same as the one before is printed once).
     */
    public static <T> T step(String name, Callable<T> job) {
        try {
            T result = job.call();
            System.out.println(name + ": done");
            return result;
        } catch (Throwable e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            String where = cause.toString();
            for (StackTraceElement frame : cause.getStackTrace()) {
                URL file = StartScreen.class.getClassLoader().getResource(frame.getClassName().replace('.', '/') + ".class");
                if (file != null && file.getProtocol().equals("file") && !file.getPath().contains("test-classes")) {
                    where += "\n  at " + frame;
                    break;
                }
            }
            System.out.println(name + ": stopped, " + (where.equals(lastStop) ? "as above" : where));
            lastStop = where;
            return null;
        }
    }

    public static void printAndDraw(Activity activity, String fileName) throws IOException {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        printTexts(screen);

        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target", fileName);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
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
