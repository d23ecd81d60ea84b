package com.torrator.android.dyscan;

import android.content.Context;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Runs the detector model on the card pixels of a frame: fills the input buffer from {@link #pixels}, runs
 * the interpreter into the output arrays that the model put in {@link #cache} (boxes, scores, classes) and
 * turns them into labelled boxes.
 */
public abstract class HeaderEncoder extends ImageClassifier {
    // The input of the last frame, handed on with its result
    public ByteBuffer tag;
    public final DeviceInfoCollector collector;

    public HeaderEncoder(Context context, ByteBuffer model, DeviceInfoCollector collector) throws IOException {
        super(context, model, null);
        this.collector = collector;
    }

    @SuppressWarnings("unchecked")
    public final Quadrant[] detect() {
        inputBuffer.rewind();
        for (int pixel : pixels) {
            inputBuffer.put((byte) (pixel >> 16));
            inputBuffer.put((byte) (pixel >> 8));
            inputBuffer.put((byte) pixel);
        }
        interpreter.runForMultipleInputsOutputs(new Object[]{inputBuffer}, cache);
        float[][][] boxes = (float[][][]) cache.get(0);
        float[][] scores = (float[][]) cache.get(1);
        float[][] classes = (float[][]) cache.get(2);
        ArrayList<Quadrant> found = new ArrayList<>();
        for (int i = 0; i < scores[0].length; i++) {
            int index = (int) classes[0][i];
            if (index >= 0 && index < labels.length && scores[0][i] > 0f) {
                float[] box = boxes[0][i];
                found.add(new Quadrant(scores[0][i], labels[index], new NormalizedRect(box[0], box[1], box[2], box[3])));
            }
        }
        Quadrant[] entries = found.toArray(new Quadrant[0]);
        tag = inputBuffer;
        if (listener != null) {
            listener.onDetections(entries);
        }
        return entries;
    }
}
