/*
 * Attaches an ArchitectApplication by hand and runs its onCreate, expecting a
 * NumberFormatException. It then checks that the context was recorded before the failure. It also
 * checks the exact chain of the app's own stack frames that led to the throw.
 */
package com.lanteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArchitectApplicationTest {

    // The application builds its component, which builds the start-up's dependencies; the start-up runs
    // in order (session manager, error resolver, card services) until the stored session is set up, where
    // the code's hidden-string check, Integer.parseInt(""), throws.
    @Test
    public void startUpRunsUntilTheStoredSessionSetUp() {
        // A newly built Application has no base context, and attach(Context) is not public, so it
        // is called through reflection with Robolectric's base context.
        ArchitectApplication application = new ArchitectApplication();
        ReflectionHelpers.callInstanceMethod(Application.class, application, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));

        NumberFormatException stop = assertThrows(NumberFormatException.class, application::onCreate);

        // The context must already be recorded when the start-up throws, so setting it has to come
        // before the session set-up.
        assertSame(application, AppConstants.getContext());
        List<String> frames = new ArrayList<>();
        // Only frames from com.lanteza and app packages are kept, minus this test class, so
        // Android, JUnit and Robolectric frames do not affect the comparison.
        for (StackTraceElement frame : stop.getStackTrace()) {
            if ((frame.getClassName().startsWith("com.lanteza.") || frame.getClassName().startsWith("app."))
                    && !frame.getClassName().equals(ArchitectApplicationTest.class.getName())) {
                frames.add(frame.getClassName() + "." + frame.getMethodName());
            }
        }
        // Innermost frame first. Any added or removed app frame between the throw and
        // ArchitectBaseActivity.onCreate fails this check.
        assertEquals(Arrays.asList("app.core.SessionInitializer.setUpStorage", "app.core.SessionInitializer.initialize",
                "com.lanteza.AppDependencies.initialize", "com.lanteza.AppFlags.onCreate",
                "com.lanteza.ArchitectBaseActivity.onCreate"), frames);
    }
}
