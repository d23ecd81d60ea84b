/*
 * Wraps one raw YUV camera frame for barcode decoding. getFrameInfo rotates, then crops and scales
 * the frame into a ZXing luminance source. decodeBitmap compresses a region to JPEG and decodes it
 * back into a rotated Bitmap. mapPoint maps a point found in the cropped image back into frame
 * coordinates. setCropRect must be called before getFrameInfo or mapPoint, since both read
 * cropRect.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import androidx.core.view.a1_2;

import java.io.ByteArrayOutputStream;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.RawImageData;

public class YuvFrame {
	private int scale = 1;
	private RawImageData yuvData;
	private int format; // YUV
	private int rotation; // degree
	private Rect cropRect;
	private boolean mirrored;

	public YuvFrame(byte[] yuv, int width, int height, int format, int rotation) {
		yuvData = new RawImageData(yuv, width, height);
		this.rotation = rotation;
		this.format = format;
		// Requires at least one byte per pixel for the luminance plane; for example, 640 by 480
		// needs 307200 bytes.
		if (width * height > yuv.length) {
			throw new IllegalArgumentException(a1_2.b(3, "") + width + ""
					+ height + a1_2.b(194, "") + yuv.length);
		}
	}

	public PlanarYUVLuminanceSource getFrameInfo() {
		// Rotation happens before cropping, so cropRect is in rotated coordinates.
		RawImageData data = yuvData.rotateCameraPreview(rotation).cropAndScale(cropRect, scale);
		return new PlanarYUVLuminanceSource(data.getData(), data.getWidth(), data.getHeight(), 0, 0, data.getWidth(),
				data.getHeight(), false);
	}

	public Bitmap decodeBitmap(Rect subject, int scale) {
		if (subject == null) {
			subject = new Rect(0, 0, yuvData.getWidth(), yuvData.getHeight());

		} else if (isRotated()) {
			// For 90 or 270 degrees the axes are swapped into unrotated frame coordinates: left
			// 10, top 20, right 110, bottom 220 becomes left 20, top 10, right 220, bottom 110.
			subject = new Rect(subject.top, subject.left, subject.bottom, subject.right);
		}

		YuvImage yuvImage = new YuvImage(yuvData.getData(), format, yuvData.getWidth(), yuvData.getHeight(),
				null);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		yuvImage.compressToJpeg(subject, 90, baos);
		byte[] jbytes = baos.toByteArray();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 2 decodes at half the width and half the height.
		options.inSampleSize = scale;
		Bitmap bitmap = BitmapFactory.decodeByteArray(jbytes, 0, jbytes.length, options);

		// The JPEG was cut from unrotated data, so the bitmap is turned to match the frame's
		// rotation.
		if (rotation != 0) {
			// Getting width & height of the given image.
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			// Setting post rotate
			Matrix mtx = new Matrix();
			mtx.postRotate(rotation);
			// Rotating Bitmap
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, false);
		}
		return bitmap;
	}

	public boolean isRotated() {
		// True for 90 and 270, and also for -90, since -90 % 180 is -90; false for 0 and 180.
		return rotation % 180 != 0;
	}

	public void setCropRect(Rect cropRect) {
		this.cropRect = cropRect;
	}

	public void setMirrored(boolean mirrored) {
		this.mirrored = mirrored;
	}

	/**
	 * Undoes the scale and the crop offset. With scale 1, a crop at left 100 and top 40, point
	 * (50, 30) becomes (150, 70); mirrored in a 640-wide frame, x becomes 490.
	 */
	public ResultPoint mapPoint(ResultPoint point) {
		float x = point.getX() * scale;
		x += cropRect.left;
		float y = point.getY();
		y *= scale;
		y += cropRect.top;

		if (mirrored) {
			x = yuvData.getWidth() - x;
		}
		return new ResultPoint(x, y);
	}
}
