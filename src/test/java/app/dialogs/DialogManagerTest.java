/*
 * Checks how DialogManager tracks the AlertDialog it shows. The first test reads the displayed
 * message and button text through Robolectric's ShadowAlertDialog and then dismisses through the
 * manager. The second shows two dialogs, closes the older one with its own button, and then
 * expects dismissDialog to close the newer one and report that nothing is showing.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import analytics.DialogButtonStyle;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    @Test
    public void aMessageWithAnOkButtonShowsUntilItIsDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager dialogs = new DialogManager();

        dialogs.showWithOkButton(activity, "Session ended", "Please log in again.", DialogButtonStyle.SESSION_TIMEOUT);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // android.R.id.message is the framework's message view inside an AlertDialog, so this
        // reads the text actually displayed.
        assertEquals("Please log in again.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(com.liberty_bank.imobile.R.string.shared_btn_ok),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertTrue(dialogs.isDialogShowing());

        dialogs.dismissDialog();
        assertFalse(dialog.isShowing());
        assertFalse(dialogs.isDialogShowing());
    }

    @Test
    public void theOlderDialogDismissedLeavesTheNewerOneTracked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager dialogs = new DialogManager();
        dialogs.showWithOkButton(activity, "First", "One", DialogButtonStyle.ERROR);
        AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialogs.showWithOkButton(activity, "Second", "Two", DialogButtonStyle.MAINTENANCE);
        AlertDialog second = (AlertDialog) ShadowAlertDialog.getLatestDialog();

        // Clicking the first dialog's OK closes it from outside the manager. Idling the main
        // looper runs the click's queued dismissal before the manager is used again.
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        dialogs.dismissDialog();
        assertFalse(second.isShowing());
        assertFalse(dialogs.isDialogShowing());
    }
}
