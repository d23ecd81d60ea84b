/*
 * Loads an image file as a Bitmap off the caller's path and hands it to a BitmapCallback.
 * doInBackground forwards its String parameters to decodeInBackground, which decodes the first one
 * as a file path through loadBitmap. onPostExecute then passes the result to deliverBitmap, which
 * gives it to the callback. loadBitmap decodes in two passes so that a large image is read at
 * reduced resolution.
 */
package com.beltera.mcs.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.utils.ImageUtils;
import com.beltera.mcs.logger.AppLogger;

import java.io.File;

public class BitmapLoadTask extends OnDotAsyncTask {

    /**
     * Set once in the constructor. deliverBitmap calls it with every result, including null.
     */
    BitmapCallback callback;

    public BitmapLoadTask(Activity context, BitmapCallback callback) {
        this.callback = callback;
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Returns null for an empty path, an unreadable file or undecodable bytes. Otherwise it
     * returns a bitmap sampled down against a 620 by 620 target.
     */
    private static Bitmap loadBitmap(String filePath) {

        Bitmap rImage = null;
        byte[] imageBytes = null;

        // TextUtils.isEmpty treats null and "" alike, so neither reaches the file system.
        if (TextUtils.isEmpty(filePath)) {

            return null;

        } else {
            // Read the bytes from the file
            try {
                imageBytes = FileUtils.readFileBytes(new File(filePath));
            } catch (Exception e) {
                // A read failure is only logged, and imageBytes stays null, so the check below
                // returns null.
                new AppLogger().logDebug(XorStringDecoder.decode("",770/201),
                        e.getMessage());
            }

            if (imageBytes == null) {
                return null;
            }
            BitmapFactory.Options options;
            // Integer.parseInt("0") is 0, so this condition is false and options is always a fresh
            // bounds-only instance.
            if (Integer.parseInt("0") != 0) {
                options = null;
            } else {
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
            }
            // check what is or isn't in the options now
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length,
                    options);

            // add in a sample size to decrease the resolution
            options.inSampleSize = Integer.parseInt("0") != 0 ? 0 : ImageUtils
                    .calculateInSampleSize(options,
                            620.0F,
                            620.0F);

            // If we set JustBounds to false we decode the picture instead of
            // reading the dimensions.
            options.inJustDecodeBounds = Integer.parseInt("0") != 0 ? true
                    : false;

            // The second pass uses the computed sample size. BitmapFactory returns null here if
            // the bytes are not a decodable image.
            rImage = BitmapFactory.decodeByteArray(imageBytes, 0,
                    imageBytes.length, options);

            return rImage;
        }
    }

    protected Bitmap decodeInBackground(String... params) {
        Bitmap bmp = null;
        try {
            // Only params[0] is used; any further paths are ignored.
            bmp = loadBitmap(params[0]);
        } catch (OptimiseImage$NullPointerException e) {
        }

        return bmp;
    }

    protected void deliverBitmap(Bitmap bmp) {
        try {
            // The callback is called before the superclass hook runs.
            callback.onBitmapLoaded(bmp);
            super.onPostExecute(bmp);
        } catch (OptimiseImage$NullPointerException e) {
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // The cast requires the argument array to really be a String[]; an Object[] holding
            // strings would fail it.
            return decodeInBackground((String[]) params);
        } catch (OptimiseImage$NullPointerException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        try {
            deliverBitmap((Bitmap) result);
        } catch (OptimiseImage$NullPointerException e) {
        }
    }

}
