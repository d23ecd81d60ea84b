package com.lanteza.features.rdc.vertifi;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.a1_2;

import com.lanteza.features.rdc.vertifi.activities.CameraActivity;

/**
 * Start of a check capture for a deposit: takes the screen's density for the capture screens, has the front
 * and then the back of the check captured ({@link CameraActivity}) and hands both on to its caller.
 */
public class StartupActivity extends AppCompatActivity {
    static final int REQUEST_FRONT = 1;
    static final int REQUEST_BACK = 2;
    // CameraActivity's result code for a captured image
    static final int RESULT_CAPTURED = 1;

    public static float density = 1f;
    public static float screenDensity = 1f;
    // Largest width, in pixels, of a preview image on this screen: densityScale * densityFactor
    public static float densityScale = 1080f;
    public static float densityFactor = 1f;

    public Bundle frontImages;
    public Bundle backImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        density = metrics.density;
        screenDensity = metrics.density;
        densityScale = metrics.widthPixels;
        if (savedInstanceState == null) {
            capture(true);
        } else {
            frontImages = savedInstanceState.getBundle("frontImages");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("frontImages", frontImages);
    }

    private void capture(boolean front) {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra(a1_2.b(1159, ""), front);
        startActivityForResult(intent, front ? REQUEST_FRONT : REQUEST_BACK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CAPTURED || data == null) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (requestCode == REQUEST_FRONT) {
            frontImages = data.getExtras();
            capture(false);
        } else {
            backImages = data.getExtras();
            Intent result = new Intent();
            result.putExtra("front", frontImages);
            result.putExtra("back", backImages);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /** Frees the memory of the images that a step is done with. */
    public static void clearCache() {
        System.gc();
    }

    /** Called when a capture screen closes. */
    public static void cleanup() {
        clearCache();
    }
}
