/*
 * Opens two cameras through Robolectric's shadow camera service, passes one to a
 * CameraStateCallback's onError and the other to onDisconnected, and requires that the preview's
 * cameraDevice is null afterwards and that both devices refuse new capture requests.
 */
package com.beltera.mcs.views;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.List;

/** The check camera's open callback, with the host's camera service (the screen itself is not attached, see BaseActivity). */
@RunWith(RobolectricTestRunner.class)
public class CameraStateCallbackTest {

    /** Gets a camera device from the host's camera service. */
    private static CameraDevice openCamera(String id) throws Exception {
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // The id must be registered with the shadow manager first, or openCamera has no camera to
        // open.
        shadowOf(manager).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics());
        List<CameraDevice> opened = new ArrayList<>();
        manager.openCamera(id, new CameraDevice.StateCallback() {
            public void onOpened(CameraDevice device) { opened.add(device); }
            public void onDisconnected(CameraDevice device) { }
            public void onError(CameraDevice device, int error) { }
        }, new Handler(Looper.getMainLooper()));
        // onOpened is posted to the main looper's handler, so the looper is idled before the list
        // is read; without this, opened stays empty and get(0) throws.
        shadowOf(Looper.getMainLooper()).idle();
        return opened.get(0);
    }

    @Test
    public void aCameraThatFailsOrIsDisconnectedBeforeItOpenedIsClosed() throws Exception {
        CameraDevice failing = openCamera("0");
        CameraDevice disconnected = openCamera("1");
        // A preview that was never attached; both callbacks share it, and its cameraDevice field
        // is what they must leave null.
        DepositCheckCameraPreview preview = new DepositCheckCameraPreview();

        new CameraStateCallback(preview).onError(failing, CameraDevice.StateCallback.ERROR_CAMERA_DEVICE);
        new CameraStateCallback(preview).onDisconnected(disconnected);

        // Null after both calls, whichever order they come in.
        assertNull(preview.cameraDevice);
        // a closed device takes no more requests
        assertThrows(IllegalStateException.class, () -> failing.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
        assertThrows(IllegalStateException.class, () -> disconnected.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
    }
}
