package app.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import androidx.core.view.a1_2;

import java.io.ByteArrayOutputStream;

import k8.k_2;
import k8.q_2;

public class YuvFrame {
	private int scale = 1;
	private YuvBuffer yuvData;
	private int format; // YUV
	private int rotation; // degree
	private Rect cropRect;
	private boolean mirrored;

	public YuvFrame(byte[] yuv, int width, int height, int format, int rotation) {
		yuvData = new YuvBuffer(yuv, width, height);
		this.rotation = rotation;
		this.format = format;
		if (width * height > yuv.length) {
			throw new IllegalArgumentException(a1_2.b(3, "") + width + ""
					+ height + a1_2.b(194, "") + yuv.length);
		}
	}

	public k_2 getFrameInfo() {
		YuvBuffer data = yuvData.rotate(rotation).crop(cropRect, scale);
		return new k_2(data.getBytes(), data.getWidth(), data.getHeight(), 0, 0, data.getWidth(),
				data.getHeight(), false);
	}

	public Bitmap decodeBitmap(Rect subject, int scale) {
		if (subject == null) {
			subject = new Rect(0, 0, yuvData.getWidth(), yuvData.getHeight());

		} else if (isRotated()) {
			subject = new Rect(subject.top, subject.left, subject.bottom, subject.right);
		}

		YuvImage yuvImage = new YuvImage(yuvData.getBytes(), format, yuvData.getWidth(), yuvData.getHeight(),
				null);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		yuvImage.compressToJpeg(subject, 90, baos);
		byte[] jbytes = baos.toByteArray();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		Bitmap bitmap = BitmapFactory.decodeByteArray(jbytes, 0, jbytes.length, options);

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
		return rotation % 180 != 0;
	}

	public void setCropRect(Rect cropRect) {
		this.cropRect = cropRect;
	}

	public void setMirrored(boolean mirrored) {
		this.mirrored = mirrored;
	}

	public q_2 mapPoint(q_2 point) {
		float x = point.c() * scale;
		x += cropRect.left;
		float y = point.d();
		y *= scale;
		y += cropRect.top;

		if (mirrored) {
			x = yuvData.getWidth() - x;
		}
		return new q_2(x, y);
	}
}
