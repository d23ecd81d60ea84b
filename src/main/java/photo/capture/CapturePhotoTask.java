/*
 * Decodes the image bytes held in AppConstants.imageData on a background thread, crops them with a
 * rectangle scaled from picture to preview coordinates, and scales the crop to 1600 pixels wide.
 * The result is stored in AppConstants.resultText as prefixed Base64 text. setCropRect,
 * setPictureSize and setPreviewSize must be called before execute, since doInBackground uses those
 * fields without null checks. Failures become text entries in messages, which onPostExecute passes
 * to the listener with mirrored after closing any showing progress dialog.
 */
package photo.capture;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;

import androidx.core.view.a1_2;

import com.lanteza.AppConstants;

import app.callback.ResultListener;
import app.core.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import strings.StringDecoder;

import http.HttpClient;

public class CapturePhotoTask extends AsyncTask<Void, Void, Void> {
	/**
	 * When set, AppConstants.cropResult is set to the full bounds of the scaled image, and the
	 * flag is passed on to the listener.
	 */
	boolean mirrored = false;
	/**
	 * Filled on the worker thread and read in onPostExecute, which AsyncTask runs after
	 * doInBackground returns.
	 */
	final ArrayList<String> messages = new ArrayList<String>();
	
	private HttpClient config;
	private ResultListener listener = null;
	private final WeakReference<Activity> activity;
	private ProgressDialog progressDialog;
	private Camera.Size previewSize;
	private Camera.Size pictureSize;
	private Rect cropRect;

	public CapturePhotoTask(Activity activity, HttpClient config) {
		this.config = config;
		this.activity = new WeakReference<Activity>(activity);
	}


	@Override
	public void onPreExecute() {
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		Bitmap bitmap;
		
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 stores 2 bytes per pixel instead of 4, lowering the chance of the
			// OutOfMemoryError handled below.
			options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
			bitmap = BitmapFactory.decodeByteArray(AppConstants.imageData, 0, AppConstants.imageData.length, options);
			// Releases the shared bytes once decoded; a later run without fresh data fails on the
			// null array and ends in the Exception handler.
			AppConstants.imageData = null;
			if (bitmap != null) {
				if (activity != null) {
					// Scales the crop from picture to preview coordinates with truncating integer
					// division, e.g. left 200, preview width 1280, picture width 2560 gives 100.
					int crop_x = cropRect.left * previewSize.width / pictureSize.width;
					int crop_y = cropRect.top * previewSize.height / pictureSize.height;
					int crop_width = cropRect.width() * previewSize.width / pictureSize.width;
					int crop_height = cropRect.height() * previewSize.height / pictureSize.height;

					Bitmap cropped = Bitmap.createBitmap(bitmap, crop_x, crop_y, crop_width, crop_height);
					int resized_width = 1600;
					// Keeps the crop's aspect ratio, e.g. an 800 x 600 crop becomes 1600 x 1200; a
					// crop height of zero would give a zero height here.
					int resized_height = resized_width * crop_height / crop_width;

					Bitmap result = Bitmap.createScaledBitmap(cropped, resized_width, resized_height, false);

					bitmap.recycle();

		            if (result != null) {
						if (mirrored) {
							AppConstants.cropResult = new Rect(0, 0, result.getWidth(), result.getHeight());
						}

						int key = a1_2.a();
						AppConstants.resultText = a1_2.b(12, key * 4 % key == 0 ? "" : StringDecoder.decode("", 62))
								+ImageUtils.toBase64(result, config);
						result.recycle();
					}
		
				}
						
				System.gc();
			} else {
				int key = a1_2.a();
				messages.add(a1_2.b(2255, key * 5 % key != 0 ? a1_2.b(110, "") : ""));
			}
		} catch (OutOfMemoryError er) {
			int key = a1_2.a();
			messages.add(a1_2.b(5, key * 5 % key == 0 ? "" : StringDecoder.decode("", 100)));
		} catch (Exception ex) {
			if (ex.getMessage() != null) {
				messages.add(ex.getMessage());
				int key = a1_2.a();
				// the decoded text and the message below are not used any further
				a1_2.b(5, key * 4 % key != 0 ? a1_2.b(62, "") : "");
				ex.getMessage();
			} else {
				int key = a1_2.a();
				messages.add(a1_2.b(200, key * 4 % key == 0 ? "" : StringDecoder.decode("", 68)));
			}
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread, where dialogs may be dismissed; the field is cleared so a later
		// call does not dismiss it again.
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (listener != null) {
			listener.onResult(mirrored, messages);
		}
	}

	public void setCropRect(Rect cropRect) {
		this.cropRect = cropRect;
	}

	public void setPictureSize(Camera.Size pictureSize) {
		this.pictureSize = pictureSize;
	}

	public void setPreviewSize(Camera.Size previewSize) {
		this.previewSize = previewSize;
	}

	public void setMirrored(boolean mirrored) {
		this.mirrored = mirrored;
	}

	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

}
