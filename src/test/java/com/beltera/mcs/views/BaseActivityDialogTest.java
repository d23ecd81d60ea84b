/*
 * Drives the alert and input dialogs of a LoginActivity subclass that attaches its base context
 * directly, clicking one button on each dialog shown and recording which callback method each
 * click reached. The first test opens the alert three times and presses its three buttons in turn;
 * the second opens the input dialog twice and presses its cancel and close rows, so onPositive
 * must never be reached.
 */
package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.ActionCallback;
import com.beltera.mcs.interfaces.DialogCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens' dialogs: each button reaches its own callback. The screen is attached to the tests' context
 * without the language look-up that stops BaseActivity.attachBaseContext (README).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityDialogTest {

    public static class Host extends LoginActivity {
        @Override
        protected void attachBaseContext(Context newBase) {
            // Sets ContextWrapper's mBase by reflection instead of calling super, so the activity
            // gets the given context as its base.
            ReflectionHelpers.setField(ContextWrapper.class, this, "mBase", newBase);
        }
    }

    @Test
    public void eachAlertButtonCallsItsOwnCallback() {
        Host screen = Robolectric.buildActivity(Host.class).get();
        List<String> pressed = new ArrayList<>();
        DialogCallback callback = new DialogCallback() {
            public void onPositiveClick() { pressed.add("positive"); }
            public void onNegativeClick() { pressed.add("negative"); }
            public void onNeutralClick() { pressed.add("neutral"); }
        };
        // The expected list follows this order, so button1, button2 and button3 must reach the
        // positive, negative and neutral callbacks respectively.
        int[] buttons = {R.ViewIds.button1, R.ViewIds.button2, R.ViewIds.button3};
        for (int button : buttons) {
            // A fresh dialog on each pass, because getLatestDialog returns the one most recently
            // shown and the click is made on it.
            screen.showAlertDialog(callback, "Transfer", "Send $25?", "Yes", "No", "Close");
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
        }
        assertEquals(List.of("positive", "negative", "neutral"), pressed);
    }

    @Test
    public void cancellingTheInputDialogDoesNotConfirmIt() {
        Host screen = Robolectric.buildActivity(Host.class).get();
        List<String> pressed = new ArrayList<>();
        ActionCallback callback = new ActionCallback() {
            public void onPositive(Object data) { pressed.add("positive " + data); }
            public void onNegative(Object data) { pressed.add("negative " + data); }
            public void onNeutral(Object data) { pressed.add("neutral " + data); }
        };
        // the dialog's rows: message, content, field, then its OK, cancel and close buttons
        for (int button : new int[] {4, 5}) {
            // Indexes 4 and 5 are the cancel and close rows, so the OK row at index 3 is never
            // pressed and the typed "Home" is never confirmed.
            screen.showConfirmDialog(callback, "Region name", null, "Name", "Home", new String[] {"Save", "Cancel", "Close"});
            ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
            ((ViewGroup) content.getChildAt(0)).getChildAt(button).performClick();
        }
        // The expected entries end in a bare space, so onNegative and onNeutral must receive data
        // that prints as empty, neither null nor the field's text.
        assertEquals(List.of("negative ", "neutral "), pressed);
    }
}
