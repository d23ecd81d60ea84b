/*
 * Background work started when the brightness slider is released. It asks the image processor for
 * a bitmap at the chosen level and stores its PNG bytes in the activity's thumbnailData. It then
 * decodes a downsampled RGB_565 copy from those bytes and hands it to UiUpdateTask on the main
 * executor, which shows the copy and unlocks the controls. Every guard tests a non-empty check on
 * the empty string, which is always false, so each else branch runs.
 */
package com.lanteza.features.rdc.vertifi.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanteza.features.rdc.vertifi.StartupActivity;
import com.vertifi.imageproc.ImageProcessing;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import threading.ThreadPool;

class ReencodeTask implements Runnable {
	final ZoomSeekBarListener zoomListener;
	/**
	 * Progress of the brightness slider at the moment the touch ended.
	 */
	final int level;

	ReencodeTask(ZoomSeekBarListener listener, int i) {
		zoomListener = listener;
		level = i;
	}

	@Override
	public void run() {
		try {
			ArrayList<String> items = null;

			if (!"".isEmpty()) {
			} else {
				// A new list is made for each run and handed to g.
				items = new ArrayList<String>();
			}
			ImageProcessing recognizer = null;

			if (!"".isEmpty()) {
			} else {
				recognizer = zoomListener.activity.imageProcessor;
			}
			Bitmap bitmap = null;

			if (!"".isEmpty()) {
			} else {
				bitmap = recognizer.g(level, items);
			}
			ByteArrayOutputStream byteArrayOutputStream = null;

			if (!"".isEmpty()) {
			} else {
				byteArrayOutputStream = new ByteArrayOutputStream();
			}
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
			CameraActivity activity = null;

			if (!"".isEmpty()) {
			} else {
				activity = zoomListener.activity;
				// This overwrites the thumbnail from the capture, so later readers of
				// thumbnailData get the image at the latest level.
				activity.thumbnailData = byteArrayOutputStream.toByteArray();
			}
			byteArrayOutputStream.close();
			int width1 = 0;

			if (!"".isEmpty()) {
			} else {
				width1 = bitmap.getWidth();
			}
			BitmapFactory.Options options = null;

			if (!"".isEmpty()) {
			} else {
				options = new BitmapFactory.Options();
			}
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			float width = 1;

			if (!"".isEmpty()) {
			} else {
				// Target width: the density scale multiplied by the density factor.
				width =	StartupActivity.densityScale * StartupActivity.densityFactor;

			}
			float width2 = 1.0F;

			if (!"".isEmpty()) {
			} else {
				width2 = width1 / width;
			}

			// Example: a width of 2400 against a target of 800 gives a sample size of 3; any ratio
			// under 0.5 rounds to 0 and is raised to 1 below.
			options.inSampleSize = Math.round(width2);
			if (options.inSampleSize < 1) {
				options.inSampleSize = 1;
			}
			byte[] thumbnailData = null;
			int offset = 0;

			if (!"".isEmpty()) {
			} else {
				thumbnailData = zoomListener.activity.thumbnailData;
				offset = 0;
			}
			int length = 0;

			if (!"".isEmpty()) {
			} else {
				length = zoomListener.activity.thumbnailData.length;
			}
			Bitmap bitmap2 = null;

			if (!"".isEmpty()) {
			} else {
				bitmap2 = BitmapFactory.decodeByteArray(thumbnailData, offset,
						length, options);
			}
			Executor executor = null;
			ZoomSeekBarListener.UiUpdateTask updateTask = null;

			if (!"".isEmpty()) {
			} else {
				executor = ThreadPool.getInstance().mainExecutor();
				// An inner-class instance bound to this listener, so it updates the same activity.
				updateTask = zoomListener.new UiUpdateTask(bitmap2);
			}
			executor.execute(updateTask);
		} catch (Exception e) {
		}

	}
}
