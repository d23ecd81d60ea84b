/*
 * Runs ScanCardController against a bare activity and reads what it asked for from the activity's
 * shadow. The first thing asked for is the permission request. After the grant is fed back through
 * onRequestPermissionsResult, it is the scan screen, whose result intent goes to
 * handleActivityResult with a callback. A second test feeds back a denial and checks that a
 * CustomAlertDialog is showing.
 */
package com.beltera.mcs.views.scancard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.widgets.CustomAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Forgot username, scanning the card: the camera permission is asked for first; once given, the scan
 * screen opens and the card number it reads comes back to the card entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCardControllerTest {

    @Test
    public void theScannedCardComesBackOnceTheCameraIsAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ScanCardController controller = new ScanCardController(activity);

        controller.requestCameraPermission();
        // The request code seen here is the same one passed back to onRequestPermissionsResult
        // below.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(1022, asked.requestCode);
        // Reading this entry also takes it off the shadow's queue, so the next read returns the
        // scan screen's intent.
        assertNull(shadow.getNextStartedActivityForResult().intent.getComponent()); // the permission request, no scan yet

        // The grant is applied to the application's shadow and also reported to the controller, so
        // a later permission check finds it granted.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        controller.onRequestPermissionsResult(1022, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult scan = shadow.getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scan's request code must be recognised by isScanRequest, and the same code is used
        // below to deliver the result.
        assertTrue(controller.isScanRequest(scan.requestCode));

        String[] number = new String[1];
        // The callback stores the card number in a one-element array, because a lambda can only
        // capture effectively final locals.
        Intent result = new Intent().putExtra(XorStringDecoder.decode("", 40), "4111111111111111");
        controller.handleActivityResult(scan.requestCode, result, card -> number[0] = card.getCardNumber());
        assertEquals("4111111111111111", number[0]);
    }

    @Test
    public void aCameraRefusedForGoodOffersTheSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScanCardController controller = new ScanCardController(activity);

        // No permission was asked for before this result. Reporting a denial on its own must still
        // make the controller show the dialog.
        controller.onRequestPermissionsResult(1022, new String[] {""}, new int[] {PackageManager.PERMISSION_DENIED});

        // getLatestDialog returns the last dialog Robolectric saw. The isShowing check that
        // follows rules out a dialog that was built but never shown.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
