package com.beltera.mcs.dcs.cardissuance.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.logger.AppLogger;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers for decoding and encoding bitmaps.
 */
public class ImageUtils {

    /**
     * Computes how much to downscale a bitmap during decode so its width and height
     * are within the requested bounds.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Without this check the size stays 1, so an image within both bounds is decoded at full
        // size.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Doubling stops when either halved side would drop below its bound, so the result is
            // a power of two. For example, 4000x3000 with a 1000x1000 bound gives 2 and decodes at
            // 2000x1500.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Decodes a byte array to a Bitmap using a sample size that fits within the given bounds.
     */
    public static Bitmap decodeSampledBitmap(byte[] data, float reqWidth, float reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Compresses the given bitmap to a PNG byte array.
     */
    public static byte[] compressToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream bytesWriter = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytesWriter);
        byte[] bytes = bytesWriter.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect. Any failure is only logged, and the
            // bytes are already copied.
            bytesWriter.close();
        } catch (Exception e) {
            new AppLogger().logError(XorIntKeyStringDecoder.decode(4, "flrjiy^dNtzjQc`rmEXP00"), e.getMessage());
        }
        return bytes;
    }
}
