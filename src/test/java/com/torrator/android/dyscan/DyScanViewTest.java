/*
 * Feeds two camera preview frames of a light card on a dark background through DyScanView's
 * preview callback. With no detector model, the view must report one REASON_NO_MODEL failure,
 * count one frame and copy the guide area into cardPixels. Destroying the view must then drop its
 * camera.
 */
package com.torrator.android.dyscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DyScanViewTest {

    @Test
    public void framesOfACardPassThroughTheGuideWithoutAModel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built from code with no attribute set, then given the activity as its context.
        DyScanView view = new DyScanView(activity, null);
        List<Integer> failures = new ArrayList<>();
        view.setResultListener(new DyScanView.DyScanResultListener() {
            @Override
            public void onSuccess(CreditCard card) {
                // Any success fails the test, since a card cannot be read here.
                throw new AssertionError("no card can be read without the detector model");
            }

            @Override
            public void onFailure(int reason) {
                failures.add(reason);
            }
        });
        // Called directly; it opens the camera that the frames below are delivered through.
        view.onPermissionsGranted();

        // The camera sees a light card (a card's shape, 80% of the frame's width) on a dark table
        Camera.Size size = view.camera.getParameters().getPreviewSize();
        // YUV 4:2:0 layout: width*height luma bytes followed by half as many chroma bytes, which
        // stay 0.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, 0, size.width * size.height, (byte) 20);
        // 1.586 is the width-to-height ratio of an ID-1 card; for a 640 px wide preview that gives
        // 512x322 px.
        int cardWidth = size.width * 8 / 10, cardHeight = (int) (cardWidth / 1.586f);
        for (int y = (size.height - cardHeight) / 2; y < (size.height + cardHeight) / 2; y++) {
            // Each row in the vertically centred band gets luma 220 between equal left and right
            // margins.
            Arrays.fill(frame, y * size.width + (size.width - cardWidth) / 2, y * size.width + (size.width + cardWidth) / 2, (byte) 220);
        }
        shadowOf(view.camera).invokePreviewCallback(frame);
        shadowOf(view.camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();

        // Two frames were delivered but only one failure was reported and one frame counted.
        assertEquals(Arrays.asList(DyScanView.REASON_NO_MODEL), failures);
        assertEquals(1, view.frameCount);
        // The guide (90% of the width) holds the card with a dark border around it
        assertEquals(220, view.cardPixels[DyScanView.HEIGHT / 2 * DyScanView.WIDTH + DyScanView.WIDTH / 2] & 0xff);
        assertEquals(20, view.cardPixels[DyScanView.HEIGHT / 2 * DyScanView.WIDTH + 5] & 0xff);
        view.onDestroy();
        // onDestroy must clear the camera reference, not just stop the preview.
        assertTrue(view.camera == null);
    }
}
