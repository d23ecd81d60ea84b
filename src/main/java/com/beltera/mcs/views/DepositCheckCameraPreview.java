/*
 * Runs a full-screen camera screen that photographs a check, crops the photo to an on-screen
 * frame, compresses it into a Base64 JPEG string and uploads it, then closes with a result drawn
 * from the server reply. onResume opens the first camera in the list, and startPreview keeps a
 * repeating preview on the TextureView. The capture button leads to captureStillImage and
 * configurePreviewSession, which take one JPEG shot; handleImage and CompressImageTask then turn
 * it into imageBase64, and startPreview restarts the preview. The upload button runs
 * UploadCaptureTask, and the reply arrives in onData or onError. Shared state includes
 * cameraDevice, the background handler, the crop fields, sensorOrientation and imageBase64.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Base64;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.DataSyncController;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.DeploymentConfigHolder;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.utils.OnDotDialogUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the capture, retake and upload buttons, all routed through
 * onClick by view id, and overrides BaseActivity hooks such as loadData, onData and onError.
 */
public class DepositCheckCameraPreview extends BaseActivity implements View.OnClickListener {


    /**
     * Maps each display rotation constant to a base angle in degrees. configurePreviewSession adds
     * the sensor angle and 270 to this value to get the JPEG orientation.
     */
    private static final SparseIntArray orientationMap = new SparseIntArray();

    static {


        // Natural rotation maps to 90, and each further quarter turn of the display lowers the
        // value by 90 modulo 360, which gives 90, 0, 270 and 180.
        orientationMap.append(Surface.ROTATION_0, 90);
        orientationMap.append(Surface.ROTATION_90, 0);
        orientationMap.append(Surface.ROTATION_180, 270);
        orientationMap.append(Surface.ROTATION_270, 180);
    }

    /**
     * Shows the live preview, and its SurfaceTexture is also added as a second output of the
     * still-capture session.
     */
    TextureView textureView = null;
    /**
     * Stays null until the camera is opened. captureStillImage returns early on null, and the
     * preview session callback checks it again before using a session.
     */
    protected CameraDevice cameraDevice;
    /**
     * Holds the repeating preview session set in startPreview's onConfigured. The one-shot still
     * session is never stored here.
     */
    protected CameraCaptureSession captureSession;
    protected CaptureRequest.Builder previewRequestBuilder;

    /**
     * Set in openCamera to the first size the camera lists for SurfaceTexture output, then used by
     * startPreview as the texture's buffer size.
     */
    private Size previewSize;
    /**
     * Holds the cropped, compressed JPEG as Base64 text. It is empty before a capture, cleared on
     * retake and on a successful upload, and set to null in onDestroy.
     */
    private String imageBase64 = "";
    /**
     * Stays -1 unless readIntentExtras finds one of two intent keys, which sets it to 0 or 1.
     * UploadCaptureTask sends it as the request type, and it also decides which parameter carries
     * the image.
     */
    private int sourceType = -1;
    /**
     * Width and height of the crop rectangle, measured in a space of size scaleX by scaleY.
     * compressImage scales them to the decoded bitmap.
     */
    int cropHeight, cropWidth;

    View overlayView2;
    /**
     * Progress overlay shown while an upload runs and hidden on retake, on any handled reply and
     * on a network error.
     */
    private RelativeLayout uploadingLayout = null;



    private FloatingActionButton captureButton;
    FloatingActionButton uploadButton, retakeButton;
    private String depositId = "";

    /**
     * Handler on backgroundThread. The JPEG reader listener, the still capture and the repeating
     * preview request are all delivered here, so startBackgroundThread must run before a capture.
     */
    private Handler backgroundHandler;
    private HandlerThread backgroundThread;
    /**
     * JPEG reader for one still image. A new one is made on every capture and closed before the
     * next, and onPause also closes it.
     */
    private ImageReader imageReader;

    /**
     * Only ever set to false in this class. While false, onPreviewTouch consumes touches on the
     * preview, and onError shows its dialog only when it is true.
     */
    private boolean processing = false;
    private DataSyncController apiRequester;
    int cropRight;
    /**
     * scaleX and scaleY give the size of the space the crop values are measured in. compressImage
     * divides the bitmap size by them to get its ratios.
     */
    int scaleX, scaleY, cropLeft, cropTop;
    /**
     * Starts at 90 and is overwritten with the computed JPEG orientation on each capture.
     * compressImage uses it both as the rotation angle and to pick the swapped-axis crop case.
     */
    private int sensorOrientation = 90;
    int cropBottom;



    /**
     * Builds a one-shot JPEG capture of size width by height. The session has two outputs, the
     * reader and the preview texture, but the request targets only the reader. Null
     * characteristics end the method at once, and any exception is logged rather than thrown.
     */
    private void configurePreviewSession(int width, int height, CameraCharacteristics characteristics) {
        String xor_test = "";
        if (characteristics == null) return;
        try {
            // Closes the reader from a previous capture so that only one reader and its buffer
            // stay alive.
            if (imageReader != null) {
                imageReader.close();
            }
            // A maxImages of 1 is enough because a single frame is captured. handleImage closes
            // each image, which frees the slot.
            ImageReader reader = ImageReader.newInstance(width, height, ImageFormat.JPEG, 1);
            imageReader = reader;


            List<Surface> outputSurfaces = new ArrayList<>(2);

            if (Integer.parseInt(xor_test) == 0)
                outputSurfaces.add(reader.getSurface());
            else ;
            if (Integer.parseInt(xor_test) == 0)
                outputSurfaces.add(new Surface(textureView.getSurfaceTexture()));
            CaptureRequest.Builder captureRequestBuilder = null;
            if (Integer.parseInt(xor_test) == 0)

                captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            else ;
            if (Integer.parseInt(xor_test) == 0)
                captureRequestBuilder.addTarget(reader.getSurface());
            else ;
            if (Integer.parseInt(xor_test) == 0)
                captureRequestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_USE_SCENE_MODE);
            else ;
            Display display = null;
            if (Integer.parseInt(xor_test) == 0)
                display = getWindowManager().getDefaultDisplay();
            else ;
            // These locals hide the sensorOrientation field until the final value is copied back
            // into it below.
            int rotation = 1, sensorOrientation = 1, deviceOrientation = 1;
            if (Integer.parseInt(xor_test) == 0)

                rotation = display.getRotation();
            else ;
            if (Integer.parseInt(xor_test) == 0)
                sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            else ;
            if (Integer.parseInt(xor_test) == 0)

                deviceOrientation = orientationMap.get(rotation);
            else ;
            // Example: display at ROTATION_0 gives 90; with a sensor angle of 90 this is (90 + 90
            // + 270) % 360 = 90. At ROTATION_90 it gives (0 + 90 + 270) % 360 = 0.
            if (Integer.parseInt(xor_test) == 0)
                deviceOrientation = (deviceOrientation + sensorOrientation + 270) % 360;
            else ;
            if (Integer.parseInt(xor_test) == 0)
                captureRequestBuilder.set(CaptureRequest.JPEG_ORIENTATION, deviceOrientation);
            else ;
            // compressImage later reads this saved angle from another thread to rotate and crop
            // the decoded bitmap.
            this.sensorOrientation = deviceOrientation;

            // The listener runs on backgroundHandler, so handleImage, and through it the start of
            // CompressImageTask, happens off the main thread.
            ImageReader.OnImageAvailableListener readerListener = (imageReader) -> this.handleImage(imageReader);


            reader.setOnImageAvailableListener(readerListener, backgroundHandler);
            final CaptureRequest.Builder requestBuilder = captureRequestBuilder;
            // Creating this session replaces the running preview session. captureCallback then
            // calls startPreview, which brings the preview back after the shot.
            cameraDevice.createCaptureSession(outputSurfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    try {

                        CaptureRequest readerRequest = requestBuilder.build();
                        // Issues a single capture rather than a repeating request, so the reader
                        // receives exactly one frame and captureCallback fires once.
                        session.capture(readerRequest, captureCallback, backgroundHandler);


                    } catch (CameraAccessException e) {
                        logger.logError(XorStringDecoder.decode("", 861), XorStringDecoder.decode("", 3) + session);
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    logger.logError(XorStringDecoder.decode("", 4), XorStringDecoder.decode("", 223) + session);
                }
            }, backgroundHandler);

        } catch (Exception exception) {
            logger.logError(XorIntKeyStringDecoder.decode(72, ""), XorIntKeyStringDecoder.decode(-54, "") + exception.getMessage());
        }
    }

    /**
     * Reads the newest JPEG frame from the reader and starts CompressImageTask on its bytes. Any
     * failure, including a missing image, is logged and not rethrown.
     */
    private void handleImage(ImageReader imageReader) {
        String xor_test = "";
        // try-with-resources closes the Image when the block ends, which returns the reader's only
        // slot. The bytes are copied out first, so later work does not depend on the Image.
        try (Image image = imageReader.acquireLatestImage()) {
            Image.Plane[] planes = null;
            if (Integer.parseInt(xor_test) == 0)

                planes = image.getPlanes();
            else ;
            ByteBuffer buffer = null;
            // JPEG frames arrive in a single plane, so plane 0 holds the whole encoded file.
            if (Integer.parseInt(xor_test) == 0)

                buffer = planes[0].getBuffer();
            else ;
            byte[] bytes = null;
            int bufferCapacity = 1;
            if (Integer.parseInt(xor_test) == 0)

                bufferCapacity = buffer.capacity();
            else ;
            if (Integer.parseInt(xor_test) == 0)

                bytes = new byte[bufferCapacity];
            else ;
            if (Integer.parseInt(xor_test) == 0)

                buffer.get(bytes);
            else ;
            CompressImageTask compressImageTask = new CompressImageTask(bytes);
            if (Integer.parseInt(xor_test) == 0)
                compressImageTask.execute();
            else ;

        } catch (Exception exception) {
            logger.logError(XorIntKeyStringDecoder.decode(6, ""), XorIntKeyStringDecoder.decode(143, "") + exception.getMessage());
        }
    }

    /**
     * Decodes, crops, rotates, shrinks and Base64-encodes one captured JPEG in the background,
     * then shows the upload button on the main thread.
     */
    class CompressImageTask extends OnDotAsyncTask<Void, Void, Void> {
        byte[] bytes2;

        CompressImageTask(byte[] bytes) {
            this.bytes2 = bytes;
        }

        @Override
        protected Void doInBackground(Void... doInBackgroundParams) {

            compressImage(bytes2);
            return null;

        }

        @SuppressLint("RestrictedApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The upload button appears after compressImage returns, even if it failed and only
            // logged; in that case imageBase64 keeps its earlier value.
            uploadButton.setVisibility(View.VISIBLE);
        }

        /**
         * Turns raw JPEG bytes into the Base64 string that gets uploaded: decode, map the crop
         * rectangle onto the bitmap, crop and rotate, scale to 1600 pixels wide, compress at
         * quality 30, encode. Any exception is logged, and then imageBase64 is left as it was.
         */
        private void compressImage(byte[] bytes) {
            String xor_test = "";
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();

                if (Integer.parseInt(xor_test) == 0)

                    options.inJustDecodeBounds = false;
                else ;
                // Any power-of-two value returned here makes the decoder drop pixels, and the crop
                // ratios below follow the decoded size, not the size of the source JPEG.
                if (Integer.parseInt(xor_test) == 0)

                    options.inSampleSize = calculateInSampleSize(options, 1600, 1600);
                else ;

                Bitmap bm = null;
                if (Integer.parseInt(xor_test) == 0)

                    bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                else ;

                int bmWidth = 1;
                int bmHeight = 1;
                DecimalFormat df = null;
                // This formatter is set up but never read in this method.
                if (Integer.parseInt(xor_test) == 0)

                    df = new DecimalFormat();
                else ;
                if (Integer.parseInt(xor_test) == 0)

                    df.setMaximumFractionDigits(2);
                else ;
                if (Integer.parseInt(xor_test) == 0)
                    bmWidth = bm.getWidth();
                else ;
                if (Integer.parseInt(xor_test) == 0)
                    bmHeight = bm.getHeight();
                else ;

                int xScale = scaleX;
                int yScale = scaleY;
                int x = cropLeft;
                int y = cropTop;
                int width = cropWidth;
                int height = cropHeight;

                // A landscape capture rotated by 180 degrees uses the crop bounds with swapped axes.
                if (bmWidth >= bmHeight && sensorOrientation == 180) {
                    xScale = scaleY;
                    yScale = scaleX;
                    x = cropTop;
                    y = cropLeft;
                    width = cropHeight;
                    height = cropWidth;
                }

                // The ratios map crop coordinates onto the bitmap. Example: a 4000 x 3000 bitmap
                // with scaleX 1000 and scaleY 750 gives ratios of 4, so a cropLeft of 100 becomes
                // x = 400 and a cropWidth of 500 becomes 2000.
                float widthRatio = bmWidth / (float) xScale;
                float heightRatio = bmHeight / (float) yScale;
                // The casts to int truncate, so the scaled rectangle can be up to one pixel
                // smaller than the exact product.
                x = (int) (x * widthRatio);
                y = (int) (y * heightRatio);
                width = (int) (width * widthRatio);
                height = (int) (height * heightRatio);


                Matrix matrix = null;
                if (Integer.parseInt(xor_test) == 0)
                    matrix = new Matrix();
                else ;

                if (Integer.parseInt(xor_test) == 0)
                    matrix.postRotate(sensorOrientation);
                else ;
                // Crops and rotates in one call, so the result is the crop rectangle turned by
                // sensorOrientation degrees. Passing true filters the pixels during the transform.
                if (Integer.parseInt(xor_test) == 0)


                    bm = Bitmap.createBitmap(bm, x, y, width, height, matrix, true);
                else ;

                ByteArrayOutputStream baos = null;
                if (Integer.parseInt(xor_test) == 0)

                    baos = new ByteArrayOutputStream();
                else ;

                // Keeps the aspect ratio at a fixed width of 1600. Example: a 2000 x 1200 crop
                // gives 1200 * 1600 / 2000 = 960, so the output is 1600 x 960.
                int height1 = bm.getHeight() * 1600 / bm.getWidth();
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, 1600, height1, true);
                // The cropped bitmap is freed once the scaled copy exists, to lower peak memory
                // use.
                if (Integer.parseInt(xor_test) == 0)


                    bm.recycle();
                else ;
                // Quality 30 makes the uploaded file much smaller at the cost of detail.
                if (Integer.parseInt(xor_test) == 0)
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                else ;
                byte[] byteArray = null;
                if (Integer.parseInt(xor_test) == 0)

                    byteArray = baos.toByteArray();
                else ;
                String encodedImage = null;
                if (Integer.parseInt(xor_test) == 0)

                    encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
                else ;

                setImageBase64(encodedImage);
            } catch (Exception exception) {
                logger.logError(XorIntKeyStringDecoder.decode(3, ""), XorIntKeyStringDecoder.decode(8, "") + exception.getMessage());
            }
        }
    }

    /**
     * Returns the largest power of two that still leaves both halved dimensions above the
     * requested size, or 1 if the image is no larger than the request. It reads outWidth and
     * outHeight from the options passed in.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        String xor_test = "";
        final int height, width;
        if (Integer.parseInt(xor_test) == 0) {
            height = options.outHeight;
            width = options.outWidth;
        } else {
            width = options.outHeight;
            height = 1;
        }
        int inSampleSize = 1;

        // Sampling is considered only when at least one side is larger than requested.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                // Example: 6400 x 4800 with 1600 x 1600 requested gives halves 3200 x 2400. Both
                // exceed 1600 at a size of 1, so it becomes 2. Then 3200 / 2 = 1600 is not greater
                // than 1600, so the loop stops and returns 2.
                inSampleSize *= 2;

            }
        }
        return inSampleSize;
    }

    /**
     * Returning true marks the touch as handled. While processing is false, every touch on the
     * preview is consumed.
     */
    private boolean onPreviewTouch(View view, MotionEvent event) {
        return (processing == false);
    }

    /**
     * Copies the deposit id and the source type out of the intent. If an extra is missing, the
     * field keeps its default: an empty id, or -1 for the type.
     */
    private void readIntentExtras() {
        String xor_test = "";
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(XorIntKeyStringDecoder.decode(63 * 45, ""))) {
            if (Integer.parseInt(xor_test) == 0)

                depositId = getIntent().getExtras().getString(XorIntKeyStringDecoder.decode(51 - 43, ""));
            else ;
        }

        // The first key is checked first, so if both keys are present, sourceType is 0.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(XorIntKeyStringDecoder.decode(13 + 45, ""))) {
            sourceType = 0;
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(XorIntKeyStringDecoder.decode(57 + 77, ""))) {
            sourceType = 1;
        }
    }


    @Override
    public void setupViews() {
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String encodedImage) {
        this.imageBase64 = encodedImage;
    }

    @Override
    public void loadData() {
        readIntentExtras();
    }



    /**
     * Starts the live preview on the TextureView with its own single-output session, replacing any
     * still-capture session. The session callback then starts the repeating request. It expects
     * textureView, previewSize and cameraDevice to be set.
     */
    protected void startPreview() {
        String xor_test = "";
        try {

            Surface previewSurface = null;
            SurfaceTexture texture = textureView.getSurfaceTexture();
            assert texture != null;
            // The texture buffer is sized to the camera's first listed SurfaceTexture size so that
            // the stream matches what the camera outputs.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());


            if (Integer.parseInt(xor_test) == 0)
                previewSurface = new Surface(texture);
            else ;
            if (Integer.parseInt(xor_test) == 0)
                previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            else ;
            if (Integer.parseInt(xor_test) == 0)

                previewRequestBuilder.addTarget(previewSurface);
            else ;
            if (Integer.parseInt(xor_test) == 0)

                cameraDevice.createCaptureSession(Arrays.asList(previewSurface), new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(CameraCaptureSession session) {
                        // The camera can be closed before the session finishes setup, so a null
                        // device means the new session is dropped unused.
                        if (cameraDevice == null) {
                            return;
                        }

                        captureSession = session;

                        startRepeatingRequest();
                    }

                    @Override
                    public void onConfigureFailed(CameraCaptureSession session) {
                        String xor_test = "";
                        if (Integer.parseInt(xor_test) == 0)

                            XorStringDecoder.decode("", 74);
                        else ;
                        if (Integer.parseInt(xor_test) == 0)
                            XorStringDecoder.decode("", 77 - 63);
                    }
                }, null);
            else ;
        } catch (CameraAccessException e) {
            if (Integer.parseInt(xor_test) == 0)
                XorIntKeyStringDecoder.decode(68, "");
            else ;
            XorIntKeyStringDecoder.decode(35 * 55, "");
        }
    }

    /**
     * Creates and starts the HandlerThread and binds backgroundHandler to its looper. onResume
     * calls this before opening the camera so that camera callbacks have a thread to run on.
     */
    protected void startBackgroundThread() {

        String xor_test = "";
        HandlerThread threadName = null;
        if (Integer.parseInt(xor_test) == 0)
            threadName = new HandlerThread(XorIntKeyStringDecoder.decode(6, ""));
        else ;
        if (Integer.parseInt(xor_test) == 0)

            backgroundThread = threadName;
        else ;
        if (Integer.parseInt(xor_test) == 0)
            backgroundThread.start();
        else ;
        if (Integer.parseInt(xor_test) == 0)

            backgroundHandler = new Handler(backgroundThread.getLooper());
        else ;

    }

    /**
     * quitSafely lets messages already queued run before the looper stops. join then waits for the
     * thread to end before both references are cleared, so no callback runs after onPause.
     */
    protected void stopBackgroundThread() {
        String xor_test = "";
        if (Integer.parseInt(xor_test) == 0)
            backgroundThread.quitSafely();
        else ;
        try {
            if (Integer.parseInt(xor_test) == 0)
                backgroundThread.join();
            else ;
            if (Integer.parseInt(xor_test) == 0)

                backgroundThread = null;
            else ;
            if (Integer.parseInt(xor_test) == 0)

                backgroundHandler = null;
            else ;
        } catch (Exception e) {
            logger.logError(XorIntKeyStringDecoder.decode((-5 - -44), ""), XorIntKeyStringDecoder.decode(165, "") + e.getMessage());
        }
    }


    /**
     * Sets up a still capture at the first JPEG size the camera lists, using 640 x 480 if the list
     * is null or empty, then hands off to configurePreviewSession. With no open camera, it returns
     * without doing anything.
     */
    protected void captureStillImage() {
        String xor_test = "";
        if (cameraDevice == null) {
            if (Integer.parseInt(xor_test) == 0)

                XorIntKeyStringDecoder.decode(3, "");
            else ;
            XorIntKeyStringDecoder.decode(563 / 128, "");
            return;
        }

        CameraManager manager = null;
        if (Integer.parseInt(xor_test) == 0)

            manager = (CameraManager) getSystemService(XorIntKeyStringDecoder.decode(-39, ""));
        else ;

        if (manager != null) {
            try {
                CameraCharacteristics characteristics = null;
                if (Integer.parseInt(xor_test) == 0)

                    characteristics = manager.getCameraCharacteristics(cameraDevice.getId());
                else ;
                Size[] jpegSizes = null;
                if (Integer.parseInt(xor_test) == 0)

                    jpegSizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.JPEG);
                else ;
                // These defaults are used only when the camera reports no JPEG sizes.
                int width = 640, height = 480;
                if (jpegSizes != null && 0 < jpegSizes.length) {
                    if (Integer.parseInt(xor_test) == 0)

                        width = jpegSizes[0].getWidth();
                    else ;
                    if (Integer.parseInt(xor_test) == 0)

                        height = jpegSizes[0].getHeight();
                    else ;
                }
                configurePreviewSession(width, height, characteristics);
            } catch (CameraAccessException e) {
                logger.logError(XorIntKeyStringDecoder.decode(3 * 21, ""), XorIntKeyStringDecoder.decode(172, "") + e);
            }
        }
    }

    /**
     * Switches the preview request to automatic 3A control and submits it as a repeating request
     * on backgroundHandler with no capture callback. An access error is swallowed, which leaves
     * the preview stopped.
     */
    protected void startRepeatingRequest() {

        String xor_test = "";
        if (cameraDevice == null) {
            if (Integer.parseInt(xor_test) == 0)

                XorIntKeyStringDecoder.decode(897, "");
            else ;
            XorIntKeyStringDecoder.decode(64 + 59, "");
        }

        if (Integer.parseInt(xor_test) == 0)

            previewRequestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
        else ;

        try {
            CaptureRequest captureRequest = null;
            if (Integer.parseInt(xor_test) == 0)

                captureRequest = previewRequestBuilder.build();
            else ;
            if (Integer.parseInt(xor_test) == 0)

                captureSession.setRepeatingRequest(captureRequest, null, backgroundHandler);
            else ;
        } catch (CameraAccessException e) {
        }
    }

    /**
     * Handles a server reply. A logout action ends handling, and then, for the one upload action,
     * the status code picks the outcome. Status 0 with account data finishes the activity with OK
     * or CANCELED. Status 2 or 3 re-enables the buttons and shows the server message. Any
     * exception finishes the activity with CANCELED.
     */
    @Override
    public void onData(Map<String, Object> dataMap) {
        String xor_test = "";
        if (dataMap == null) {
            return;
        }
        Map<String, Object> map = getNestedMap2(dataMap);


        String nestedAction = null;
        if (Integer.parseInt(xor_test) == 0)

            nestedAction = getDynamicLinkValue(dataMap);
        else ;
        String message = "";
        // This runs before the map null check, so a logout reply is handled even when it has no
        // nested map.
        if (handleLogoutAction(nestedAction)) {
            return;
        }
        int statusCode = getIntValue(map);


        if (map == null) {
            return;
        }
        try {
            if (Integer.parseInt(xor_test) == 0)

                message = getDisplayValue(map, (String) null);
            else ;
        } catch (ClassCastException cce) {
            // If reading the message throws a ClassCastException, the status is read again
            // straight from the map by key and the message stays empty.
            statusCode = (int) map.get(XorStringDecoder.decode("", 104));

        }

        if (nestedAction.equals(XorStringDecoder.decode("", 1815))) {
            try {
                List<String> imgBase64 = (List<String>) dataMap.get(XorStringDecoder.decode("", 146));
                // Any status other than 0, 2 or 3 changes nothing here, so the overlay stays up
                // and both buttons stay disabled.
                if (statusCode == 0) {
                    if (imgBase64 != null) {
                        // The account list is read from the top-level reply, not from the nested
                        // map, and only its first entry is used.
                        JSONArray accountNumbers = new JSONArray(dataMap.get(XorStringDecoder.decode("", 143)).toString());
                        if (accountNumbers.length() > 0) {
                            JSONObject jsonObject = (JSONObject) accountNumbers.get(0);
                            // The 1 set here as a default leads to RESULT_CANCELED if the flag is
                            // not read, and only a read value of 0 gives RESULT_OK.
                            int accountDepositDisabled = 1;
                            if (Integer.parseInt(xor_test) == 0)

                                accountDepositDisabled = jsonObject.getInt(XorStringDecoder.decode("", 136));
                            else ;
                            String selectedAccount = DepositCheckCaptureHome.getSelectedAccount();
                            // An existing account choice is kept, and the first account from the
                            // reply is used only when none was chosen yet.
                            if (selectedAccount.equalsIgnoreCase("")) {
                                DepositCheckCaptureHome.setSelectedAccount(jsonObject.getString(XorStringDecoder.decode("", 42)));
                            }
                            if (accountDepositDisabled == 0) {
                                if (uploadingLayout != null) {
                                    uploadingLayout.setVisibility(View.GONE);
                                }
                                imageBase64 = "";
                                setResult(RESULT_OK);
                            } else {
                                setResult(RESULT_CANCELED, new Intent());
                            }
                            finish();
                        }
                    }
                } else if (statusCode == 2 || statusCode == 3) {
                    if (uploadingLayout != null) {
                        uploadingLayout.setVisibility(View.GONE);
                    }

                    if (Integer.parseInt(xor_test) == 0)

                        retakeButton.setEnabled(true);
                    else ;
                    if (Integer.parseInt(xor_test) == 0)

                        retakeButton.setImageAlpha(255);
                    else ;
                    if (Integer.parseInt(xor_test) == 0)

                        uploadButton.setEnabled(true);
                    else ;
                    if (Integer.parseInt(xor_test) == 0)

                        uploadButton.setImageAlpha(255);
                    else ;

                    // The alert shows the message read from the reply, which is empty if that read
                    // failed.
                    OnDotDialogUtils.showAlertDialog(DepositCheckCameraPreview.this, null, getString(R.string.app_appName_value), message, getString(R.string.app_global_ok_text), null, null);

                }
            } catch (Exception e) {
                if (Integer.parseInt(xor_test) == 0)

                    logger.logError(XorStringDecoder.decode("", 3), e.getMessage());
                else ;
                // An empty intent is returned with RESULT_CANCELED so the caller gets the result
                // with no data.
                Intent intent = new Intent();
                if (Integer.parseInt(xor_test) != 0) {
                    intent = null;
                }
                if (Integer.parseInt(xor_test) == 0)
                    setResult(RESULT_CANCELED, intent);
                else ;
                if (Integer.parseInt(xor_test) == 0)
                    finish();
                else ;

            }
        }
    }


    /**
     * Clears the shared user model and the session, opens LandingPageActivity with an extra of 404
     * under a fixed key, and closes this screen. onResume calls it when the intent carries the
     * right flag.
     */
    public void logoutToLanding() {
        String xor_test = "";
        MCSUserModel.getSharedInstance(this).resetValues();
        clearUserSession();
        Intent it = null;
        if (Integer.parseInt(xor_test) == 0)
            it = new Intent(this, LandingPageActivity.class);
        else ;
        if (Integer.parseInt(xor_test) == 0)
            it.putExtra(XorIntKeyStringDecoder.decode(27, ""), 404);
        else ;
        startActivity(it);
        finish();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View v) {
        String xor_test = "";
        if (v.getId() == R.id.captureImage) {
            if (Integer.parseInt(xor_test) == 0)

                captureButton.setVisibility(View.GONE);
            else ;
            if (Integer.parseInt(xor_test) == 0)

                retakeButton.setVisibility(View.VISIBLE);
            else ;
            // The upload button is not shown here. CompressImageTask shows it only after the image
            // is ready, which keeps an upload from starting before imageBase64 is set.
            if (Integer.parseInt(xor_test) == 0)

                captureStillImage();
            else ;
        } else if (v.getId() == R.id.imageRetake) {

            if (Integer.parseInt(xor_test) == 0)

                processing = false;
            else ;
            if (Integer.parseInt(xor_test) == 0)

                retakeButton.setVisibility(View.GONE);
            else ;
            if (Integer.parseInt(xor_test) == 0)

                uploadButton.setVisibility(View.GONE);
            else ;
            if (Integer.parseInt(xor_test) == 0)

                captureButton.setVisibility(View.VISIBLE);
            else ;
            if (uploadingLayout != null) {
                if (Integer.parseInt(xor_test) == 0)

                    uploadingLayout.setVisibility(View.GONE);
                else ;
            }
            // Clearing the image means an older capture cannot be uploaded after a retake.
            imageBase64 = "";
        } else if (v.getId() == R.id.imageUpload) {

            if (uploadingLayout != null) {
                if (Integer.parseInt(xor_test) == 0)

                    uploadingLayout.setVisibility(View.VISIBLE);
                else ;


                // Focus and an accessibility event move screen-reader focus to the overlay, and
                // its content description reads the please-wait text.
                uploadingLayout.setFocusable(true);
                uploadingLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                uploadingLayout.requestFocus();
                uploadingLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                uploadingLayout.setContentDescription(getResources().getString(R.string.pleaseWaitText));
            }

            if (Integer.parseInt(xor_test) == 0)

                retakeButton.setEnabled(false);
            else ;
            if (Integer.parseInt(xor_test) == 0)

                uploadButton.setEnabled(false);
            else ;
            // An alpha of 60 dims both disabled buttons. onData restores 255 on status 2 or 3.
            if (Integer.parseInt(xor_test) == 0)

                retakeButton.setImageAlpha(60);
            else ;
            if (Integer.parseInt(xor_test) == 0)

                uploadButton.setImageAlpha(60);
            else ;
            UploadCaptureTask captureTask = new UploadCaptureTask();
            if (Integer.parseInt(xor_test) == 0)
                captureTask.execute();
            else ;

        }

    }

    /**
     * Sends the captured image and account data to the server through DataSyncController on a
     * background thread. The reply comes back through onData or onError.
     */
    class UploadCaptureTask extends OnDotAsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            uploadCapture(sourceType);
            return null;
        }

        /**
         * Builds the request parameters, adds the image under a key chosen by requestType, and
         * dispatches them. For any type other than 0 or 1, no image parameter is added.
         */
        private void uploadCapture(int requestType) {
            String xor_test = "";
            // The controller is made once and reused by later uploads. Both arguments are this
            // activity.
            if (apiRequester == null) {

                if (Integer.parseInt(xor_test) == 0)

                    apiRequester = new DataSyncController(DepositCheckCameraPreview.this, DepositCheckCameraPreview.this);
                else ;
            }

            Map<String, Object> params = new HashMap<>();
            if (Integer.parseInt(xor_test) == 0)

                params.put(XorStringDecoder.decode("", 14), OnDotApiUtils.encodeIntArray(new int[]{requestType}));
            else ;
            if (Integer.parseInt(xor_test) == 0)

                params.put(XorStringDecoder.decode("", 15), depositId);
            else ;
            if (Integer.parseInt(xor_test) == 0)

                params.put(XorStringDecoder.decode("", 166), MCSUserModel.getSharedInstance(DepositCheckCameraPreview.this).getUniqueSubscriberCredentials());
            else ;
            if (Integer.parseInt(xor_test) == 0)

                params.put(XorStringDecoder.decode("", 2501), OnDotApiUtils.getDeviceInfo(DepositCheckCameraPreview.this));
            else ;
            if (Integer.parseInt(xor_test) == 0)

                params.put(XorStringDecoder.decode("", 105), MCSUserModel.getSharedInstance(DepositCheckCameraPreview.this).getFiToken());
            else ;
            if (Integer.parseInt(xor_test) == 0)
                params.put(XorStringDecoder.decode("", 1829), DeploymentConfigHolder.getInstance().getConfiguration().getAppToken());
            else ;

            if (Integer.parseInt(xor_test) == 0)
                params.put(XorStringDecoder.decode("", 80), DepositCheckCaptureHome.getSelectedAccount());
            else ;
            if (requestType == 0) {
                if (Integer.parseInt(xor_test) == 0)

                    params.put(XorStringDecoder.decode("", 23), getImageBase64());
                else ;
            } else if (requestType == 1) {
                if (Integer.parseInt(xor_test) == 0)

                    params.put(XorStringDecoder.decode("", 5), getImageBase64());
                else ;
            }
            if (Integer.parseInt(xor_test) == 0)

                apiRequester.dispatch(XorStringDecoder.decode("", 29 * 31), params);
            else ;
        }
    }


    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        String xor_test = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                if (Integer.parseInt(xor_test) == 0)

                    insetsController.hide(android.view.WindowInsets.Type.statusBars());
                else ;
            }
        } else {
            if (Integer.parseInt(xor_test) == 0)

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            else ;
        }
        int layout;
        if (Integer.parseInt(xor_test) == 0) {
            layout = R.layout.layout_deposit_camera_view;
            setContentView(layout);
        } else ;


        if (Integer.parseInt(xor_test) == 0)
            textureView = (TextureView) findViewById(R.id.preview);
        else ;
        if (Integer.parseInt(xor_test) == 0)

            textureView.setOnTouchListener((v, event) -> onPreviewTouch(v, event));
        else ;
        if (Integer.parseInt(xor_test) == 0)

            overlayView2 = findViewById(R.id.overlay);
        else ;
        // PreviewBoundsListener and PreviewSizeListener are registered as global layout listeners
        // on the overlay and the texture view, and both are given this activity.
        if (Integer.parseInt(xor_test) == 0)

            overlayView2.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewBoundsListener(this));
        else ;
        if (Integer.parseInt(xor_test) == 0)

            textureView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new PreviewSizeListener(this));
        else ;
        if (Integer.parseInt(xor_test) == 0)

            captureButton = findViewById(R.id.captureImage);
        else ;
        if (Integer.parseInt(xor_test) == 0)

            captureButton.setOnClickListener(this);
        else ;
        if (Integer.parseInt(xor_test) == 0)

            captureButton.setContentDescription(getResources().getString(R.string.camera_button));
        else ;
        if (Integer.parseInt(xor_test) == 0)
            uploadButton = (FloatingActionButton) findViewById(R.id.imageUpload);
        else ;
        if (Integer.parseInt(xor_test) == 0)

            uploadButton.setOnClickListener(this);
        else ;
        // The upload button starts hidden and appears only after a capture has been compressed.
        if (Integer.parseInt(xor_test) == 0)

            uploadButton.setVisibility(View.GONE);
        else ;
        if (Integer.parseInt(xor_test) == 0)

            uploadButton.setContentDescription(getResources().getString(R.string.floating_button_text));
        else ;
        if (Integer.parseInt(xor_test) == 0)
            retakeButton = (FloatingActionButton) findViewById(R.id.imageRetake);
        else ;
        if (Integer.parseInt(xor_test) == 0)

            retakeButton.setOnClickListener(this);
        else ;


        if (Integer.parseInt(xor_test) == 0)
            uploadingLayout = findViewById(R.id.uploadinglayout);
        else ;
        if (Integer.parseInt(xor_test) == 0)
            uploadingLayout.requestFocus();
        else ;
        if (Integer.parseInt(xor_test) == 0)

            uploadingLayout.setFocusable(true);
        else ;
        if (Integer.parseInt(xor_test) == 0)

            uploadingLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        else ;
        if (Integer.parseInt(xor_test) == 0)
            uploadingLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        else ;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        String xor_test = "";
        if (Integer.parseInt(xor_test) == 0)

            imageBase64 = null;
        else ;
        // Resets the flag, though no code in this class sets it to true.
        processing = false;
    }

    @Override
    public void onError() {
        String xor_test = "";
        if (processing) {
            if (uploadingLayout != null) {
                uploadingLayout.setVisibility(View.GONE);
            }
            ServerErrorDialogListener dialogListener = new ServerErrorDialogListener(this);
            String title = null;
            if (Integer.parseInt(xor_test) == 0)
                title = getString(R.string.app_appName_value);
            else ;
            OnDotDialogUtils.showAlertDialog(this, dialogListener, title, getString(R.string.app_global_serverUnreachable_text), getString(R.string.app_global_ok_text), null, null);
        }
        super.onError();
    }

    @Override
    public void onPause() {
        // Stopping the thread and closing the reader release camera resources while the screen is
        // not visible.
        super.onPause();
        stopBackgroundThread();
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String xor_test = "";
        // Only request code 1111 is handled. Denial, or an empty result from a cancelled request,
        // shows a long toast with the camera_not_granted text and closes the screen.
        if (requestCode == 1111) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                String message = null;
                int duration = Toast.LENGTH_SHORT;
                if (Integer.parseInt(xor_test) == 0) {
                    message = getString(R.string.camera_not_granted);
                    duration = Toast.LENGTH_LONG;
                }
                Toast.makeText(this, message, duration).show();
                finish();
            }
        }
    }


    @Override
    public void onResume() {
        String xor_test = "";
        super.onResume();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null && intent.getExtras().containsKey(XorStringDecoder.decode("", 5 * 55))) {
            String extra = XorStringDecoder.decode("", 13 * 35);
            if (Integer.parseInt(xor_test) == 0)


                extra = getIntent().getIntExtra(extra, -1)
                        + "";
            else ;


            // The int extra was turned into a string above, so this parse succeeds; a missing
            // value reads as -1 and does not trigger a logout.
            if (Integer.parseInt(extra) == 1) {
                if (Integer.parseInt(xor_test) == 0)
                    logoutToLanding();
                else ;
            }
            return;
        }
        try {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), XorStringDecoder.decode("", 63 + 50)) != PackageManager.PERMISSION_GRANTED || cameraDevice == null) {
                String[] permissionsList = null;
                if (Integer.parseInt(xor_test) == 0)

                    permissionsList = new String[1];
                else ;
                permissionsList[0] = XorStringDecoder.decode("", 149 / 38);
                ActivityCompat.requestPermissions(this, permissionsList, 1111);
            }

            // The thread is started before openCamera, and onPause stops it, so each resume gets a
            // new thread.
            startBackgroundThread();
            if (textureView.isAvailable()) {
                if (Integer.parseInt(xor_test) == 0)
                    openCamera();
                else ;
            } else {
                if (Integer.parseInt(xor_test) == 0)

                    textureView.setSurfaceTextureListener(surfaceTextureListener);
                else ;
            }
        } catch (Exception e) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), XorStringDecoder.decode("", 37 * 57)) != PackageManager.PERMISSION_GRANTED || cameraDevice == null) {
                String[] permissionsList = null;
                if (Integer.parseInt(xor_test) == 0)

                    permissionsList = new String[1];
                else ;
                if (Integer.parseInt(xor_test) == 0)

                    permissionsList[0] = XorStringDecoder.decode("", 61 * 27);
                else ;
                if (Integer.parseInt(xor_test) == 0)

                    ActivityCompat.requestPermissions(this, permissionsList, 1111);
                else ;
            }
        }
    }

    /**
     * The CameraStateCallback instance is built with this activity and passed to
     * CameraManager.openCamera.
     */
    private final CameraDevice.StateCallback cameraStateCallback = new CameraStateCallback(this);
    /**
     * Called once per still capture. Restarting the preview here replaces the still session, so
     * the live view returns after the shot.
     */
    final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            startPreview();
        }
    };

    /**
     * Delays opening the camera until the TextureView has a surface, because startPreview needs
     * its SurfaceTexture. Size changes and frame updates are ignored.
     */
    final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Returning false tells TextureView not to release the SurfaceTexture itself.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };

    /**
     * Opens the first camera in the list after noting its first SurfaceTexture output size as
     * previewSize. If both checked permissions are missing, it asks for two permissions under code
     * 200 and returns without opening. All exceptions are caught and produce no output.
     */
    private void openCamera() {
        String xor_test = "";
        CameraManager manager = null;
        if (Integer.parseInt(xor_test) == 0)

            manager = (CameraManager) getSystemService(XorIntKeyStringDecoder.decode(6, ""));
        else ;
        if (Integer.parseInt(xor_test) == 0)
            XorIntKeyStringDecoder.decode(49 * 13, "");
        else ;
        if (Integer.parseInt(xor_test) == 0)

            XorIntKeyStringDecoder.decode(1452 / 215, "");

        if (manager != null) {
            try {
                // Only index 0 is used, so the camera is whichever the device lists first; an
                // empty list throws and is caught below.
                String cameraId = manager.getCameraIdList()[0];

                CameraCharacteristics characteristics = null;
                if (Integer.parseInt(xor_test) == 0)

                    characteristics = manager.getCameraCharacteristics(cameraId);
                else ;

                StreamConfigurationMap map = null;
                if (Integer.parseInt(xor_test) == 0)

                    map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                else ;

                assert map != null;

                Size[] sizes = map.getOutputSizes(SurfaceTexture.class);
                if (Integer.parseInt(xor_test) == 0)

                    previewSize = sizes[0];
                else ;

                // The camera opens if either of the two checked permissions is granted. No code
                // here handles the result for request code 200.
                if (ContextCompat.checkSelfPermission(DepositCheckCameraPreview.this, XorIntKeyStringDecoder.decode(815 / 190, "")) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(DepositCheckCameraPreview.this, XorIntKeyStringDecoder.decode(4, "")) != PackageManager.PERMISSION_GRANTED) {
                    String[] permissionsList = null;
                    int requestCode = 200;
                    if (Integer.parseInt(xor_test) == 0) {
                        permissionsList = new String[2];
                        permissionsList[0] = XorIntKeyStringDecoder.decode(259 - 164, "");
                        permissionsList[1] = XorIntKeyStringDecoder.decode((206 - 52), "");
                    } else
                        ;
                    ActivityCompat.requestPermissions(DepositCheckCameraPreview.this, permissionsList, requestCode);
                    return;
                }

                // A null handler delivers the device callbacks on the current thread's looper.
                manager.openCamera(cameraId, cameraStateCallback, null);
            } catch (Exception exception) {
                XorIntKeyStringDecoder.decode(74, "");
                new StringBuilder().append(XorIntKeyStringDecoder.decode(33, "")).append(exception.getMessage());
            }
        }
    }

}
