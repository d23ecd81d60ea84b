/*
 * Walks the remote-deposit check capture. StartupActivity starts CameraActivity for the front,
 * then again for the back, and finishes with both photos in its result. CameraActivity first sends
 * the user to CameraInstructionActivity, then takes a picture through its CameraPreview. Results
 * are delivered by hand with receiveResult, and the main looper is idled so that posted work runs
 * before the assertions. The two tests that go into CameraActivity run AsyncTasks inline by
 * overriding ShadowPausedAsyncTask's executor.
 */
package com.lanteza.features.rdc.vertifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lanteza.features.rdc.vertifi.activities.CameraActivity;
import com.lanteza.features.rdc.vertifi.activities.CameraInstructionActivity;
import com.lanteza.features.rdc.vertifi.views.CameraPreview;
import com.liberty_bank.imobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckCaptureTest {

    // A light check with a few lines of ink on a dark table
    private static byte[] checkPhoto() {
        // The result is a 640x480 picture with a 520x236 light rectangle from (60,140) to
        // (580,376). The loop runs for y = 200, 240, 280 and 320, drawing four ink lines of 300x4
        // px inside it.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(40, 30, 20));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(235, 235, 225));
        canvas.drawRect(60, 140, 580, 376, paint);
        paint.setColor(Color.BLACK);
        for (int y = 200; y < 360; y += 40) {
            canvas.drawRect(100, y, 400, y + 4, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90; the same byte array is later compared with what CameraActivity
        // keeps.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void capturesTheFrontOfACheck() {
        // AsyncTask work then runs on the calling thread as soon as it is started.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // StartupActivity asks for the front during setup, so the first activity started for a
        // result is the camera.
        Intent frontIntent = shadowOf(startup).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), frontIntent.getComponent().getClassName());

        // Passing frontIntent gives CameraActivity the extras StartupActivity put in it.
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, frontIntent).setup();
        CameraActivity camera = controller.get();
        // The first capture opens the instructions; continuing returns to the camera
        Intent instructions = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(CameraInstructionActivity.class.getName(), instructions.getComponent().getClassName());
        Activity help = Robolectric.buildActivity(CameraInstructionActivity.class, instructions).setup().get();
        help.findViewById(R.id.buttonContinue).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(help).getResultCode());
        // previewRect is already set while the instructions are still open.
        assertNotNull(camera.previewRect);
        shadowOf(camera).receiveResult(instructions, Activity.RESULT_OK, null);
        // Idling runs the work posted after the OK result; the overlay exists only after this.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(camera.cameraOverlay);

        // Once in focus, the camera hands over the picture of the check
        byte[] photo = checkPhoto();
        CameraPreview preview = camera.findViewById(R.id.vertifiCameraPreview);
        // The camera argument is null, so the preview must not use it on this path.
        preview.onPictureTaken(photo, null);
        shadowOf(Looper.getMainLooper()).idle();

        // The exact bytes handed over are kept, and a dialog and the preview toolbar are shown
        // afterwards.
        assertArrayEquals(photo, camera.rawData);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.layoutToolbarPreview).getVisibility());
    }

    @Test
    public void reopeningTheInstructionsKeepsOneOverlay() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Intent frontIntent = shadowOf(startup).getNextStartedActivityForResult().intent;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, frontIntent).setup().get();
        Intent instructions = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).receiveResult(instructions, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup layout = camera.findViewById(R.id.layoutView);
        // Child count after the first overlay was added, used as the baseline below.
        int children = layout.getChildCount();

        // The info button opens the instructions again; coming back leaves the camera as it was
        camera.findViewById(R.id.buttonInfo).performClick();
        instructions = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).receiveResult(instructions, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // A second OK result from the instructions must not add a second overlay, so the count
        // stays the same.
        assertEquals(children, layout.getChildCount());
    }

    @Test
    public void asksForTheBackAfterTheFrontAndHandsOnBoth() {
        // No executor override here, because this test never starts CameraActivity itself.
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Intent front = shadowOf(startup).getNextStartedActivityForResult().intent;
        // Code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK (-1) or RESULT_CANCELED (0); the
        // one-byte "photo" marks which side this is.
        shadowOf(startup).receiveResult(front, 1, new Intent().putExtra("photo", new byte[]{1}));
        // After the front result, the next launch is the camera again, this time for the back.
        Intent back = shadowOf(startup).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), back.getComponent().getClassName());
        shadowOf(startup).receiveResult(back, 1, new Intent().putExtra("photo", new byte[]{2}));

        assertTrue(startup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(startup).getResultCode());
        Intent result = shadowOf(startup).getResultIntent();
        // Each side comes back as its own bundle, "front" and "back", each holding its "photo"
        // array.
        assertArrayEquals(new byte[]{1}, result.getBundleExtra("front").getByteArray("photo"));
        assertArrayEquals(new byte[]{2}, result.getBundleExtra("back").getByteArray("photo"));
    }

    @Test
    public void keepsTheFrontWhenRecreatedDuringTheBack() {
        // The controller is kept so that recreate() can be called after the front result.
        ActivityController<StartupActivity> controller = Robolectric.buildActivity(StartupActivity.class).setup();
        Intent front = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        shadowOf(controller.get()).receiveResult(front, 1, new Intent().putExtra("photo", new byte[]{1}));
        Intent back = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // recreate() destroys the activity and builds a new one, which must restore the front
        // photo from its saved state before the back result arrives.
        StartupActivity startup = controller.recreate().get();
        shadowOf(startup).receiveResult(back, 1, new Intent().putExtra("photo", new byte[]{2}));

        Intent result = shadowOf(startup).getResultIntent();
        assertArrayEquals(new byte[]{1}, result.getBundleExtra("front").getByteArray("photo"));
    }

    @Test
    public void aCancelledCaptureEndsTheDeposit() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Intent front = shadowOf(startup).getNextStartedActivityForResult().intent;
        // A cancelled front capture finishes the activity with RESULT_CANCELED.
        shadowOf(startup).receiveResult(front, Activity.RESULT_CANCELED, null);
        assertTrue(startup.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(startup).getResultCode());
        // The front launch was already taken at the top of the test, so null here means no back
        // capture was started.
        assertEquals(null, shadowOf(startup).getNextStartedActivityForResult());
    }
}
