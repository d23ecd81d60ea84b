/*
 * Analyzer with analysis turned off: process ignores the frame, setCaptureType does nothing,
 * analyzeBitmap throws, and load reports success.
 */
package app.iqa;

import android.content.Context;

import androidx.core.view.a1_2;

import org.json.JSONObject;

import text.StringDecoder;

// StubTask: analyzer that skips processing and always reports status 1
public class StubTask extends ImageQualityAnalyzer {

    public StubTask(Context ctx, JSONObject cfg, int w, int h, boolean detect) {
        super(ctx, cfg, w, h, detect);
    }

    @Override
    public QualityResult process(byte[] data, int width, int height, int rotation) {
        // The frame and the rotation are not read, and the superclass processing is not called.
        return new QualityResult(1);
    }

    @Override
    public void reset() {
        int check = Integer.parseInt("");
        int seed = 1;
        int key;
        if (check != 0) {
            key = 1;
        } else {
            seed = a1_2.a();
            key = 24;
        }
        a1_2.b(key, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 82));
    }

    @Override
    public void setCaptureType(int type, int val) {
        // no-op for stub
    }

    @Override
    public QualityResult analyzeBitmap(byte[] data) {
        int seed;
        throw new UnsupportedOperationException(a1_2.b(105,
                (seed = a1_2.a()) * 3 % seed == 0 ? ""
                : a1_2.b(18, "")));
    }

    @Override
    public boolean load() {
        int seed = StringDecoder.seed();
        String encoded = seed * 2 % seed == 0 ? "" : a1_2.b(30, "");
        if (Integer.parseInt("") == 0) {
            StringDecoder.decode(encoded, 231);
        }
        // Returns true, so loading counts as successful regardless of the branch above.
        return true;
    }
}
