/*
 * Lets the user draw a signature and returns it. onCreate adds a SignaturePad and wires the clear
 * and done buttons. done cancels when no stroke was drawn, or else stores the PNG bytes and the
 * DRAWN method in the SignatureData singleton and sets RESULT_OK. It finishes in both cases, and
 * since no result intent is set, the bytes travel only through that singleton.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.signature;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureData;

import java.io.ByteArrayOutputStream;

/** The pad the user signs on; the drawn signature is handed back as a PNG through SignatureData. */
public class SignatureDialogActivity extends AppCompatActivity {

    /**
     * The method value stored with every drawn signature.
     */
    static final String METHOD_DRAWN = "DRAWN";

    private SignaturePad pad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dcs_signature_dialog);
        pad = new SignaturePad(this);
        ((FrameLayout) findViewById(R.id.signature_pad_container)).addView(pad);
        findViewById(R.id.button_signature_clear).setOnClickListener(v -> pad.clear());
        findViewById(R.id.button_signature_done).setOnClickListener(v -> done());
    }

    private void done() {
        // A pad with only taps counts as empty, because only ACTION_MOVE clears the flag.
        if (pad.isEmpty()) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            SignatureData data = SignatureData.getInstance();
            data.setSignatureByteArray(pad.toPng());
            data.setSignatureMethod(METHOD_DRAWN);
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /** A view that draws the strokes of a finger. */
    static class SignaturePad extends View {

        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Set false by the first move and reset by clear.
         */
        private boolean empty = true;

        SignaturePad(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
        }

        boolean isEmpty() {
            return empty;
        }

        void clear() {
            path.reset();
            empty = true;
            invalidate();
        }

        byte[] toPng() {
            // Math.max(1, ...) avoids a zero-size bitmap, which createBitmap rejects, when the
            // view has not been laid out yet.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A white background is painted first, because a new ARGB_8888 bitmap is transparent.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(event.getX(), event.getY());
                empty = false;
            }
            invalidate();
            // Returning true claims the gesture, so the view keeps receiving move events after
            // ACTION_DOWN.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The view and toPng draw the same path with the same paint, so the saved image
            // matches what was drawn.
            canvas.drawPath(path, paint);
        }
    }
}
