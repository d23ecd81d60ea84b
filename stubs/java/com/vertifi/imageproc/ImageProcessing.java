// Stand-in for the check-image library's image processing, which can't be had here. It does the steps
// in plain Java: finds the light check on the darker background and crops it (i), turns it upright and to a
// standard width (j), and makes the black-and-white image at a brightness threshold (f, h, g). Problems are
// added by name to the list it is given.
package com.vertifi.imageproc;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

public final class ImageProcessing {
    public static final String CHECK_NOT_FOUND = "CheckNotFound";
    static final int STANDARD_WIDTH = 1600;

    private final boolean front;
    private int[] grey;
    private int width;
    private int height;
    private int threshold = 128;

    public ImageProcessing(boolean front) {
        this.front = front;
    }

    /** Crops the picture to the check: the bounding box of the pixels lighter than the picture's threshold. */
    public Bitmap i(Bitmap picture, Point[] corners, ArrayList errors, Rect frame, RectF focusRectF, Rect focusRect) {
        int w = picture.getWidth(), h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] lum = luminance(pixels);
        int cut = otsu(lum);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (lum[y * w + x] > cut) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right - left < w / 4 || bottom - top < h / 8) {
            errors.add(CHECK_NOT_FOUND);
            return null;
        }
        corners[0] = new Point(left, top);
        corners[1] = new Point(right, top);
        corners[2] = new Point(right, bottom);
        corners[3] = new Point(left, bottom);
        return Bitmap.createBitmap(picture, left, top, right - left + 1, bottom - top + 1);
    }

    /** Turns the cropped check landscape and scales it to the standard width. */
    public Bitmap j(Bitmap check, Point[] corners, ArrayList errors, Rect frame) {
        Matrix matrix = new Matrix();
        if (check.getHeight() > check.getWidth()) {
            matrix.postRotate(90f);
        }
        float scale = (float) STANDARD_WIDTH / Math.max(check.getWidth(), check.getHeight());
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(check, 0, 0, check.getWidth(), check.getHeight(), matrix, true);
    }

    /** Takes the grey levels of the check and the threshold that separates ink from paper. */
    public void f(Bitmap check) {
        width = check.getWidth();
        height = check.getHeight();
        int[] pixels = new int[width * height];
        check.getPixels(pixels, 0, width, 0, 0, width, height);
        grey = luminance(pixels);
        threshold = otsu(grey);
    }

    /** The black-and-white check at the threshold found by f. */
    public Bitmap h(ArrayList errors) {
        return blackAndWhite(threshold);
    }

    /** The black-and-white check at a brightness level of 0..100 (the user's slider). */
    public Bitmap g(int level, ArrayList errors) {
        threshold = level * 255 / 100;
        return blackAndWhite(threshold);
    }

    public int getProgress() {
        return threshold * 100 / 255;
    }

    public void k() {
        grey = null;
    }

    private Bitmap blackAndWhite(int cut) {
        int[] out = new int[width * height];
        for (int p = 0; p < out.length; p++) {
            out[p] = grey[p] > cut ? Color.WHITE : Color.BLACK;
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int[] luminance(int[] pixels) {
        int[] lum = new int[pixels.length];
        for (int p = 0; p < pixels.length; p++) {
            int c = pixels[p];
            lum[p] = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
        }
        return lum;
    }

    // The grey level that best splits the histogram in two classes
    private static int otsu(int[] lum) {
        int[] histogram = new int[256];
        for (int v : lum) {
            histogram[v]++;
        }
        long total = lum.length, sum = 0;
        for (int t = 0; t < 256; t++) {
            sum += (long) t * histogram[t];
        }
        long sumBack = 0, weightBack = 0;
        double best = -1;
        int cut = 128;
        for (int t = 0; t < 256; t++) {
            weightBack += histogram[t];
            if (weightBack == 0 || weightBack == total) {
                continue;
            }
            sumBack += (long) t * histogram[t];
            double meanBack = (double) sumBack / weightBack;
            double meanFore = (double) (sum - sumBack) / (total - weightBack);
            double between = (double) weightBack * (total - weightBack) * (meanBack - meanFore) * (meanBack - meanFore);
            if (between > best) {
                best = between;
                cut = t;
            }
        }
        return cut;
    }
}
