/*
 * Turns an Android Drawable into a Bitmap, keeps a faded copy of it as instance state, and hands
 * that copy out as a square Google Maps BitmapDescriptor. Call setIconDrawable before
 * getScaledBitmap, which returns null until a non-null bitmap has been stored.
 */
package com.beltera.mcs.spendinsights.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class DrawableBitmapConverter {

    /**
     * Faded copy built by setIconDrawable; null until then, or when conversion yields no bitmap.
     */
    private Bitmap bitmap;

    /**
     * A BitmapDrawable returns its own backing bitmap; any other drawable is rendered onto a new
     * ARGB_8888 bitmap sized by its intrinsic width and height.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        try {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must cover the whole canvas, otherwise draw renders into whatever bounds the
            // drawable last had.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (MySpendClusterIconGenerator$IOException e) {
            return null;
        }
    }

    public void setIconDrawable(Drawable drawable) {
        try {
            // An alpha of 102 out of 255 is about 40% opacity. It is applied when the converted
            // bitmap is copied, leaving the drawable untouched.
            Bitmap source = toBitmap(drawable);
            if (source == null) {
                bitmap = null;
                return;
            }
            Paint paint = new Paint();
            paint.setAlpha(102);
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawBitmap(source, 0, 0, paint);
        } catch (MySpendClusterIconGenerator$IOException e) {}
    }

    public BitmapDescriptor getScaledBitmap(int width) {
        if (bitmap == null) return null;

        // The width is used for both sides, so a 48x32 bitmap asked for at 64 becomes 64x64 and is
        // stretched; filtering is off.
        return BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, width, width, false));
    }

}
