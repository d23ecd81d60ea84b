/*
 * Holds what a TensorFlow Lite model needs to run on 720 × 454 frames: an interpreter built over a
 * caller-supplied model buffer, the label lines read from an app asset, an int pixel array and a
 * byte input buffer. The constructor stores the model, builds the interpreter, loads the labels
 * and then allocates the input buffer, so an IOException from label loading aborts construction.
 */
package com.torrator.android.dyscan;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.view.a1_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;

import org.tensorflow.lite.Interpreter;

import text.StringDecoder;

/**
 * Base for TensorFlow Lite models: holds the interpreter, its labels and the
 * reusable image buffers.
 */
public abstract class ImageClassifier {

    public final HashMap         cache = new HashMap<>();

    // Pixel buffer (720 × 454 ints)
    public final int[]           pixels = new int[720 * 454];
    /**
     * Default options, created at field initialization so they already exist when the constructor
     * passes them to the Interpreter.
     */
    public final Interpreter.Options      options =
        new Interpreter.Options();
    // Model buffer the interpreter runs on
    public ByteBuffer        modelBuffer;
    public Interpreter interpreter;
    public final String[]              labels;
    public final Detection listener;
    // Input buffer with three bytes per pixel
    public final ByteBuffer            inputBuffer;

    public ImageClassifier(Context context, ByteBuffer model,
                           Detection listener) throws IOException {
        this.modelBuffer = model;
        this.interpreter = new Interpreter(this.modelBuffer, options);
        this.labels      = loadLabels(context.getResources());
        this.listener    = listener;
        // 3 × 720 × 454 = 980,640 bytes, three bytes for each of the 326,880 entries in pixels; a
        // direct buffer in native byte order.
        this.inputBuffer = ByteBuffer
                .allocateDirect(3 * 720 * 454).order(ByteOrder.nativeOrder());
    }

    // -----------------------------------------------------------------------
    // Asset loading
    // -----------------------------------------------------------------------

    public static String[] loadLabels(Resources res) throws IOException {
        ArrayList<String> lines = new ArrayList<>();
        int seed = a1_2.a();
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(res.getAssets().open(a1_2.b(5, seed * 4 % seed != 0 ? StringDecoder.decode("", 77) : ""))));
        String line;
        while ((line = reader.readLine()) != null) lines.add(line);
        reader.close();
        // Labels keep the asset's line order, one entry per line; an empty asset gives an empty
        // array, and a failure to open or read the asset propagates to the caller.
        return lines.toArray(new String[0]);
    }
}
