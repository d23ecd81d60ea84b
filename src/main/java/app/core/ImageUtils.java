/*
 * Image helpers that shrink a picture chosen by URI into a small, correctly oriented JPEG file,
 * and that encode bitmaps as single-line Base64 strings. compressImageTo resolves a file path for
 * the URI through getPathFromUri and queryImagePath to read the EXIF orientation. It then decodes
 * the image twice, first for dimensions and then subsampled by a power of two from
 * calculateSampleSize, rotates it with rotateBitmap and writes it to the output URI. toBase64
 * compresses with the JPEG quality that getQuality reads from stored preferences. Every method is
 * static and keeps no state.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.view.a1_2;

import com.lanteza.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import androidx.exifinterface.media.ExifInterface;
import text.StringDecoder;
import http.HttpClient;

/**
 * Utility class for image compression and other operations.
 */
public class ImageUtils {

    /**
     * Looks up a quality value under one key. If that key is missing, the fallback is a second
     * key's value, which itself falls back to 30, so quality is 30 unless either key is stored.
     */
    public static int getQuality(final HttpClient client) {
        int seed = a1_2.a();
        String calls = a1_2.b(125, seed * 3 % seed != 0 ? a1_2.b(6, "") : "");
        int seed2 = a1_2.a();
return SharedPrefs.getInt2(AppConstants.getContext(), client,
            calls,
            SharedPrefs.getInt2(AppConstants.getContext(), client,
                a1_2.b(5, seed2 * 5 % seed2 == 0 ? "" : StringDecoder.decode("", 100)),
                30));
}

    public static String toBase64(Bitmap bm, HttpClient client) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int check = Integer.parseInt("");
byte[] bytes = null;
String base64 = null;
        if (!(check != 0)) {
            bm.compress(Bitmap.CompressFormat.JPEG, getQuality(client), baos);
            bytes  = baos.toByteArray();
        }
        if (!(Integer.parseInt("") != 0)) {
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        }
        // Base64.DEFAULT wraps its output into lines, so newlines are stripped to give one
        // continuous string.
        return base64.replace("\n", "");
    }

       /**
        * Returns the empty string when either argument is null, or when the URI is neither the
        * matched scheme nor a documents-provider URI.
        */
       private static String getPathFromUri(final Context appContext, final Uri uri) {
String path = "";
        if((appContext != null) && (uri != null)) {
            if (!(Integer.parseInt("") != 0)) {
                int seed = a1_2.a();
                // For this scheme the URI already holds a direct file path.
                if (a1_2.b(1239, seed * 5 % seed == 0 ? "" : a1_2.b(79, "")).equalsIgnoreCase(uri.getScheme()) == true) {
                    path = uri.getPath();
                }
                else {
                    if (DocumentsContract.isDocumentUri(appContext, uri) == true) {
                        path = queryImagePath(appContext, uri);
                    }
                }
            }
        }
        return path;
    }
/**
 * Maps a documents-provider URI to a file path by looking the image up in the external MediaStore
 * images table.
 */
private static String queryImagePath(final Context appContext, final Uri uri) {
        String path = "";
String id = DocumentsContract.getDocumentId(uri);
        String[] splits = null;
        String imageId = null;
        if (!(Integer.parseInt("") != 0)) {
            splits = id.split("");
            // The second field of the split document ID is taken as the image's ID in MediaStore
            // and bound into the query as the selection argument.
            imageId = splits[1];
        }
        String[] proj = null;
        if (!(Integer.parseInt("") != 0)) {
            proj = new String[1];
            int seed = a1_2.a();
            proj[0] = a1_2.b((703)/(106), (seed * 4 % seed != 0 ? StringDecoder.decode("", 78) : ""));
        }
        int seed2 = a1_2.a();
        String sel = a1_2.b(119 + 33, seed2 * 3 % seed2 != 0 ? a1_2.b(119, "") : "");
        Cursor cursor = null;
        if (!(Integer.parseInt("") != 0)) {
            ContentResolver cr = appContext.getContentResolver();
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, sel, new String[]{ imageId }, null);
        }
        if (!(cursor == null)) {
            int columnIndex = cursor.getColumnIndex(proj[0]);
            // Only the first matching row is read, and with no rows the empty path is kept; the
            // cursor is closed either way.
            if (cursor.moveToFirst() == true) {
                path = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return path;
    }
// Largest power of two not above the factor, at least 1
private static int calculateSampleSize(double factor) {
        int sampleSize = 1;
// Example: a factor of 5.3 floors to 5, whose highest one bit is 4. A factor below 1 floors to 0,
// which gives 0 and is then raised to 1.
sampleSize = Integer.highestOneBit((int) Math.floor(factor));
        if (!(sampleSize != 0)) {
            sampleSize = 1;
        }
        return sampleSize;
    }
public static Uri compressImageTo(final Context appContext, final Uri imageUri, final Uri outUri) {
int orientation = 0;
        FileOutputStream outStream = null;
        // With no destination there is nothing to write, so the method returns null early.
        if (outUri == null) {
            return null;
        }
        try {
            ExifInterface exr = null;
            try {
                // If the path is empty or unreadable, the constructor throws IOException,
                // orientation stays 0 and the image is not rotated.
                exr = new ExifInterface(getPathFromUri(appContext, imageUri));
            }
            catch (IOException e) {
                int seed = StringDecoder.seed();
StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.decode("", 118) : "", 1071);
                exr = null;
            }
            if (!(exr == null)) {
                int seed = StringDecoder.seed();
                orientation = exr.getAttributeInt(StringDecoder.decode(seed * 2 % seed == 0 ? "" : a1_2.b(10, ""), 4), 0);
            }
            InputStream input = AppConstants.getContext().getContentResolver().openInputStream(imageUri);
            Bitmap comp = null;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            if (!(Integer.parseInt("") != 0)) {
                // The first pass decodes only the bounds, so outWidth and outHeight are filled in
                // without allocating pixels.
                opts.inJustDecodeBounds = true;
                opts.inDither = true;
                opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            }
            BitmapFactory.decodeStream(input, null, opts);
            if (!(input == null)) {
                input.close();
            }
            int rawWidth = opts.outWidth;
            // A dimension of -1 means the stream could not be decoded as an image.
            if (!(rawWidth != -1)) {
                return null;
            }
            int rawHeight = opts.outHeight;
            if (!(rawHeight != -1)) {
                return null;
            }
            // The longer side decides the scale. For example, a 4000x3000 image gives 4000 / 120 ≈
            // 33.3, a sample size of 32 and a decoded bitmap of about 125x93. Sides up to 120 keep
            // a factor of 1.
            rawWidth = rawWidth > rawHeight ? rawWidth : rawHeight;
            double scaleFactor = 1.0d;
            if (!(rawWidth <= 120/*image size*/)) {
                scaleFactor = rawWidth / 120.0/*image size*/;
            }
            opts = new BitmapFactory.Options();
            if (!(Integer.parseInt("") != 0)) {
                opts.inSampleSize = calculateSampleSize(scaleFactor);
                opts.inDither = true;
                opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            }
            if (!(Integer.parseInt("") != 0)) {
                // The bounds pass consumed the first stream, so the URI is opened again for the
                // real decode.
                input = AppConstants.getContext().getContentResolver().openInputStream(imageUri);
                comp = BitmapFactory.decodeStream(input, null, opts);
                if (!(input == null)) {
                    input.close();
                }
            }
            if (!(Integer.parseInt("") != 0)) {
                comp = rotateBitmap(comp, orientation);
                try {
                    outStream = new FileOutputStream(outUri.getPath());
                    if (!(comp == null)) {
                        // Quality 100 keeps detail because the size reduction comes from
                        // subsampling rather than from JPEG compression.
                        comp.compress(Bitmap.CompressFormat.JPEG, 100/*compress quality*/, outStream);
                    }
                    outStream.flush();
                }
                catch (Throwable e) {
                    // On a write failure the stream is closed before rethrowing so the file handle
                    // is released; the outer catch then turns the error into a null return.
                    if (!(outStream == null)) {
                        try {
                            outStream.close();
                        }
                        catch (IOException e1) {
                            int seed = StringDecoder.seed();
StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 44), 170);
                        }
                    }
                    throw e;
                }
                try {
                    outStream.close();
                }
                catch (IOException e) {
                    int seed = StringDecoder.seed();
StringDecoder.decode(seed * 3 % seed != 0 ? a1_2.b(103, "") : "", -84);
                }
            }
        }
        catch (final Exception e) {
            int seed = StringDecoder.seed();
StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decode("", 86) : "", 4);
            return null;
        }
        return Uri.fromFile(new File(outUri.getPath()));
    }
    // Applies the EXIF orientation value to the bitmap
    private static Bitmap rotateBitmap(Bitmap src, final int orientation) {
        // Orientation 0, 1 or any value outside 2 to 8 takes the default branch and returns src
        // unchanged, without making a new bitmap.
        Matrix matrix = new Matrix();
switch (orientation) {
            case 2: // flip horizontal
                matrix.setScale(-1, 1);
                break;
            case 3: // rotate 180
                matrix.setRotate(180);
                break;
            case 4: // flip vertical
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case 5: // transpose
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case 6: // rotate 90
                matrix.setRotate(90);
                break;
            case 7: // transverse
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case 8: // rotate 270
                matrix.setRotate(-90);
                break;
            default:
                return src;
        }
        try {
            Bitmap bmRotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            // The source is recycled once the transformed copy exists, so callers must use only
            // the returned bitmap.
            src.recycle();
            return bmRotated;
        }
        catch (OutOfMemoryError ex) {
            // If memory runs out, null is returned, and the source has not been recycled at that
            // point.
            int seed = StringDecoder.seed();
StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decode("", 51) : "", 391);
            return null;
        }
    }}
