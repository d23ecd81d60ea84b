/*
 * Runnable that turns the camera bytes held in the activity's rawData into images. It decodes
 * them, clears rawData, and passes the bitmap through two image processor stages. Both stages
 * share the same four-point array and the items list. The decoded bitmap is recycled after the
 * first stage, and the final bitmap is recycled at the end. When a bitmap survives both stages and
 * items is empty, the task stores a PNG thumbnail in thumbnailData and a JPEG in photoData, posts
 * previews to zoomImage, and rotates first if items holds a certain entry. It then posts a result
 * dialog runnable to the main executor.
 */
package com.lanteza.features.rdc.vertifi.activities;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;

import androidx.core.view.a1_2;

import com.lanteza.features.rdc.vertifi.StartupActivity;
import com.vertifi.imageproc.ImageProcessing;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import threading.ThreadPool;

import text.StringDecoder;

class CaptureProcessTask implements Runnable {
	final CameraActivity cameraActivity;
	/**
	 * Shared with the image processor calls; its size after those calls decides whether f runs and
	 * whether the thumbnail and photo are produced.
	 */
	final ArrayList items;
	final ProgressDialog progressDialog;
	final StringBuilder builder;

	CaptureProcessTask(CameraActivity activity, ArrayList list, ProgressDialog dialog, StringBuilder stringBuilder) {
		cameraActivity = activity;
		items = list;
		progressDialog = dialog;
		builder = stringBuilder;
	}

	@Override
	public void run() {
		try {
			Bitmap bitmap;
			// With no captured bytes, all processing is skipped and only the result dialog is
			// posted.
			if (cameraActivity.rawData != null) {
				bitmap = null;

				if (Integer.parseInt("") != 0) {
				} else {
					// Cleared before any processor call receives it, so the size checks further
					// down reflect only this capture.
					items.clear();
				}
				BitmapFactory.Options options = null;

				if (Integer.parseInt("") != 0) {
				} else {
					options = new BitmapFactory.Options();
				}
				// Older Android hint flags that let the decoder reclaim the pixel memory of the
				// decoded bitmap; newer releases ignore them.
				options.inPurgeable = true;

				if (Integer.parseInt("") != 0) {
				} else {
					options.inInputShareable = true;
				}
				byte[] rawData = null;

				if (Integer.parseInt("") != 0) {
				} else {
					rawData = cameraActivity.rawData;
				}
				CameraActivity activity = null;
				int offset = 0;

				if (Integer.parseInt("") != 0) {
				} else {
					activity = cameraActivity;
					offset = 0;
				}
				bitmap = BitmapFactory.decodeByteArray(rawData, offset, activity.rawData.length, options);

				if (Integer.parseInt("") != 0) {
				} else {
					// The reference to the raw capture is dropped once it has been decoded, so
					// those bytes can be collected before the heavy processing starts.
					cameraActivity.rawData = null;
				}
				StartupActivity.clearCache();
				Point[] points = null;

				if (Integer.parseInt("") != 0) {
				} else {
					// The same four-element array is handed to both processor calls below.
					points = new Point[4];
				}
				// For the front camera a null rectangle is passed instead of the preview frame
				// rectangle.
				Bitmap bitmap1 = cameraActivity.imageProcessor.i(bitmap, points, items,
						cameraActivity.isFront ? null : cameraActivity.cameraSettings.preview.frame.getRect(),
						cameraActivity.focusRectF, cameraActivity.focusRect);

				if (Integer.parseInt("") != 0) {
				} else {
					// The full-size decode is recycled right after the first stage to free its
					// pixel memory before the second stage allocates more.
					bitmap.recycle();
				}
				StartupActivity.clearCache();
				// A null from the first stage skips the second stage, and everything else down to
				// the dialog post.
				if (bitmap1 != null) {
					bitmap1 = cameraActivity.imageProcessor.j(bitmap1, points, items,
							cameraActivity.isFront ? null : cameraActivity.cameraSettings.preview.frame.getRect());
				}
				if (bitmap1 != null) {
					if (items.size() == 0) {
						cameraActivity.imageProcessor.f(bitmap1);
					}
					Context context = cameraActivity;
					int serviceId = 1;

					if (Integer.parseInt("") != 0) {
					} else {
						serviceId = 15;
					}
					int key = a1_2.a();
					String serviceName = a1_2.b(serviceId, key * 5 % key == 0 ? "" : StringDecoder.decode("", 47));
					ActivityManager activityManager = (ActivityManager) context.getSystemService(serviceName);
					// The scaled preview is only posted when the app may use more than 32 MB of heap
					if (activityManager.getMemoryClass() > 32) {
						float scale = StartupActivity.densityScale;
						int width = 0;

						if (Integer.parseInt("") != 0) {
						} else {
							scale *= StartupActivity.densityFactor;
							width = bitmap1.getWidth();
						}
						// Ratio of the target width to the bitmap width, capped at 1 so the
						// preview is never enlarged. Example: a target of 800 and a width of 2400
						// give 0.333, so the preview is 800 wide; a width of 600 gives 1.33, which
						// is capped to 1.
						float width1 = scale / width;
						if (width1 > 1.0F) {
							width1 = 1.0F;
						}
						Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap1, (int) (bitmap1.getWidth() * width1),
								(int) (bitmap1.getHeight() * width1), false);
						CameraActivity activity1 = null;

						if (Integer.parseInt("") != 0) {
						} else {
							activity1 = cameraActivity;
						}
						// Posted to the view so the bitmap is set on the UI thread.
						activity1.zoomImage.post(new SetBitmapRunnable(this, bitmap3));
					}
					if (items.size() == 0) {
						Bitmap bitmap2 = null;
						CameraActivity activity2 = null;

						if (Integer.parseInt("") != 0) {
						} else {
							activity2 = cameraActivity;
						}
						ImageProcessing recognizer = null;

						if (Integer.parseInt("") != 0) {
						} else {
							recognizer = activity2.imageProcessor;
						}
						ArrayList arrayList = null;

						if (Integer.parseInt("") != 0) {
						} else {
							arrayList = items;
						}
						bitmap2 = recognizer.h(arrayList);
						ArrayList<String> items1 = null;
						int base = 0;
						int delta = 0;

						if (Integer.parseInt("") != 0) {
						} else {
							items1 = items;
							base = -52;
							delta = -1;
						}
						int key1 = a1_2.a();

						// Rotate the image by 180 degrees when the processor reports this entry
						if (items1.contains(a1_2.b(base - delta, key1 * 5 % key1 != 0 ? StringDecoder.decode("", 79) : ""))) {
							int removeId = 1;

							if (Integer.parseInt("") != 0) {
							} else {
								removeId = 9;
							}
							int key2 = a1_2.a();
							ArrayList arrayList1 = null;

							if (Integer.parseInt("") != 0) {
							} else {
								arrayList1 = items;
							}
							// The matching entry is taken out of items before the image is
							// rotated.
							arrayList1.remove(a1_2.b(removeId, key2 * 4 % key2 != 0 ? StringDecoder.decode("", 52) : ""));
							Matrix matrix = null;

							if (Integer.parseInt("") != 0) {
							} else {
								matrix = new Matrix();
							}
							matrix.postRotate(180.0F);
							// The rotated copy replaces bitmap1, so the JPEG in photoData below is
							// the rotated image.
							bitmap1 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(),
									matrix, true);
						}
						ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

						if (Integer.parseInt("") != 0) {
						} else {
							// PNG is lossless, so the quality value 100 has no effect on the
							// output.
							bitmap2.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
						}
						CameraActivity activity4 = null;

						if (Integer.parseInt("") != 0) {
						} else {
							activity4 = cameraActivity;
							activity4.thumbnailData = byteArrayOutputStream.toByteArray();
						}
						byteArrayOutputStream.close();
						BitmapFactory.Options options1 = null;

						if (Integer.parseInt("") != 0) {
						} else {
							options1 = new BitmapFactory.Options();
						}
						options1.inJustDecodeBounds = false;
						// RGB_565 uses two bytes per pixel instead of four and has no alpha
						// channel.
						options1.inPreferredConfig = Bitmap.Config.RGB_565;
						int width2 = 0;

						if (Integer.parseInt("") != 0) {
							width2 = 1;
						} else {
							width2 = bitmap2.getWidth();
						}
						float width3 = 1.0F;

						if (Integer.parseInt("") != 0) {
						} else {
							width3 = (float) width2 / (StartupActivity.densityScale * StartupActivity.densityFactor);
						}
						// The sample size is the thumbnail width divided by the target width,
						// rounded. Example: 1600 / 800 gives 2; a thumbnail narrower than half the
						// target rounds to 0 and is clamped to 1. The decoder may round the value
						// down to a power of two.
						options1.inSampleSize = Math.round(width3);
						if (options1.inSampleSize < 1) {
							options1.inSampleSize = 1;
						}
						Bitmap bitmap3 = null;

						if (Integer.parseInt("") != 0) {
						} else {
							// The preview is decoded back from the stored PNG bytes, so it matches
							// what thumbnailData holds.
							bitmap3 = BitmapFactory.decodeByteArray(cameraActivity.thumbnailData, 0,
									cameraActivity.thumbnailData.length, options1);
						}
						View view = null;
						UpdatePreviewRunnable runnable = null;

						if (Integer.parseInt("") != 0) {
						} else {
							view = cameraActivity.zoomImage;
							runnable = new UpdatePreviewRunnable(this, bitmap3);
						}
						view.post(runnable);
						ByteArrayOutputStream byteArrayOutputStream2 = null;

						if (Integer.parseInt("") != 0) {
						} else {
							byteArrayOutputStream2 = new ByteArrayOutputStream();
						}
						// JPEG quality 30 keeps photoData small at the cost of detail.
						bitmap1.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream2);
						CameraActivity activity3 = null;

						if (Integer.parseInt("") != 0) {
						} else {
							activity3 = cameraActivity;
							activity3.photoData = byteArrayOutputStream2.toByteArray();
						}
						byteArrayOutputStream2.close();
					}
					bitmap1.recycle();
					System.gc();
				}
			}
			// Reached whether or not rawData was present, as long as nothing above threw.
			ThreadPool.getInstance().mainExecutor().execute(new ShowResultDialogRunnable(this));
		} catch (Exception e) {
		}
	}
}
