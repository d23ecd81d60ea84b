/*
 * Starts CompanionAppDialogActivity through its full lifecycle and checks the button's label and
 * that the login text is gone. It then clicks the button and reads the intent the activity
 * started.
 */
package com.beltera.mcs.views.userjourney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltera.mcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The companion-app prompt: without the parent banking app on the device it offers to get it, and
 * its button opens the parent app's store page.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanionAppDialogActivityTest {

    @Test
    public void offersTheParentAppFromTheStoreWhenItIsMissing() {
        CompanionAppDialogActivity activity = Robolectric.buildActivity(CompanionAppDialogActivity.class).setup().get();
        String parentApp = activity.getString(R.string.app_parentAppName_value);
        Button button = activity.findViewById(R.id.go_to_container_app);
        // The expected label is the get-parent-app text with the parent app's name put into its
        // format placeholder.
        assertEquals(String.format(activity.getString(R.string.app_companion_get_parent_app), parentApp), button.getText().toString());
        TextView login = activity.findViewById(R.id.login);
        assertEquals(View.GONE, login.getVisibility());

        button.performClick();

        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Only the end of the data string is checked. Whatever store address comes before the
        // package name is left open.
        assertTrue(opened.getDataString().endsWith(activity.getString(R.string.app_parentAppPackageName_value)));
    }
}
