/*
 * Reacts only when the user lets go of the slider. It reads the level from the activity's
 * brightnessSlider, disables that slider, hides the reject and accept buttons, shows the progress
 * bar, and starts a ReencodeTask on the background executor. UiUpdateTask, run on the main thread
 * when that task finishes, reverses each of those changes. The controls therefore stay locked
 * until the new image is ready.
 */
package com.lanteza.features.rdc.vertifi.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import threading.ThreadPool;

class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final CameraActivity activity;

	ZoomSeekBarListener(CameraActivity cameraActivity) {
		activity = cameraActivity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		CameraActivity activity2 = null;
		CameraActivity activity3 = null;
		int p = 0;

		if (!"".isEmpty()) {
		} else {
			activity2 = activity;
			// The level comes from the activity's brightnessSlider, not from the seekBar argument.
			p = activity2.brightnessSlider.getProgress();
			activity3 = activity;
		}
		SeekBar seekBar2 = null;
		ZoomSeekBarListener listener = null;

		if (!"".isEmpty()) {
		} else {
			seekBar2 = activity2.brightnessSlider;
			listener = this;
		}
		// Disabled so no second re-render can start while one is still running.
		seekBar2.setEnabled(false);
		CameraActivity activity4 = null;
		CameraActivity activity5 = null;

		if(!"".isEmpty()){
		}else{
			activity4 = listener.activity;
			activity5 = activity3;
		}
		// The accept and reject buttons are hidden while the image is being redone.
		activity4.setButtonVisible(activity5.rejectButton, false);
		activity2 = activity;
		listener = this;
		ImageButton buttonView = null;

		if (!"".isEmpty()) {
		} else {
			buttonView = listener.activity.acceptButton;
		}
		activity2.setButtonVisible(buttonView, false);
		View progressBar = null;

		if (!"".isEmpty()) {
		} else {
			progressBar = activity2.progressBar;
		}
		progressBar.setVisibility(View.VISIBLE);

		// The image is re-rendered for the selected level off the UI thread
		ThreadPool.getInstance().backgroundExecutor().execute(new ReencodeTask(this, p));
	}

	/**
	 * Runnable class to modify the UI
	 */

	class UiUpdateTask implements Runnable {
		private final Bitmap bitmap;

		UiUpdateTask(Bitmap bitmapArg){
			this.bitmap = bitmapArg;
		}

		@Override
		public void run() {
			// A null bitmap keeps the previous image, but the controls are restored either way.
			if (bitmap != null) {
				activity.zoomImage.setImageBitmap(bitmap);
			}
			activity.brightnessSlider.setEnabled(true);
			activity.setButtonVisible(activity.rejectButton, true);
			activity.setButtonVisible(activity.acceptButton, true);
			// INVISIBLE hides the progress bar but keeps its layout space, so the views around it
			// do not shift.
			activity.progressBar.setVisibility(View.INVISIBLE);		}

	}
}
