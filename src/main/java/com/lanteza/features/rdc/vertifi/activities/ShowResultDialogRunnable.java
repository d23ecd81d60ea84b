package com.lanteza.features.rdc.vertifi.activities;

import android.app.Dialog;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.a1_2;

import app.camera.DisplayUtils;

import com.liberty_bank.imobile.R;

import text.StringDecoder;

/**
 * This class dismisses the task's dialog, then shows the collected errors in
 * an alert dialog, or shows the confirm button when there are none.
 */
class ShowResultDialogRunnable implements Runnable {

    final CaptureProcessTask captureTask;

    /**
     * Creates an instance of ShowResultDialogRunnable.
     */
    ShowResultDialogRunnable(CaptureProcessTask captureTask) {
        this.captureTask = captureTask;
    }

    /**
     * Shows the result dialog if necessary.
     */
    @Override
    public void run() {
        ShowResultDialogRunnable showResultDialogRunnable;
        String flag = "";

        if (Integer.parseInt("") == 0) {
            captureTask.resultDialog.dismiss();
        }
        CameraActivity cameraActivity;
        if (Integer.parseInt(flag) != 0) {
            cameraActivity = null;
        } else {
            cameraActivity = captureTask.activity;
        }
        ImageButton imageButton;
        if (Integer.parseInt(flag) != 0) {
            imageButton = null;
        } else {
            imageButton = captureTask.activity.rejectButton;
        }
        if (Integer.parseInt(flag) != 0) {
            showResultDialogRunnable = null;
        } else {
            cameraActivity.setButtonVisible(imageButton, true);
            showResultDialogRunnable = this;
        }
        View view;
        if (Integer.parseInt(flag) != 0) {
            view = null;
        } else {
            view = showResultDialogRunnable.captureTask.activity.brightnessSlider;
        }
        if (Integer.parseInt(flag) == 0) {
            view.setEnabled(true);
        }
        String packageName = Integer.parseInt(flag) != 0 ? null : captureTask.activity.getPackageName();
        if (captureTask.resultNames.size() > 0) {
            String next = "";
            if (Integer.parseInt(next) == 0) {
                captureTask.messageBuilder.setLength(0);
            }
            for (Object item : captureTask.resultNames) {
                String name = (Integer.parseInt(next) != 0) ? null : (String) item;
                Object defaultValue = (Integer.parseInt(next) != 0) ? null : captureTask.activity.cameraSettings.defaults.get(name);
                String fallbackName = (Integer.parseInt(next) != 0) ? null : (String) defaultValue;
                Object value = (Integer.parseInt(next) != 0) ? null : captureTask.activity.cameraSettings.settings.get(name);
                String tmpName;
                if (Integer.parseInt(next) != 0) {
                    tmpName = null;
                } else {
                    tmpName = (String) value;
                }
                int fg;
                if (captureTask.activity.isFront) {
                    Resources resources = captureTask.activity.getResources();
                    if (fallbackName == null) {
                        int x = StringDecoder.seed();
                        fallbackName = StringDecoder.decode(x * 5 % x == 0 ? "" : a1_2.b(0x3a, ""), 0x4d);
                    }
                    int seed = StringDecoder.seed();
                    fg = resources.getIdentifier(fallbackName, StringDecoder.decode((seed * 5 % seed != 0) ? StringDecoder.decode("", 8) : "", 4), packageName);
                } else {
                    Resources resources = captureTask.activity.getResources();
                    if (tmpName == null) {
                        int x = StringDecoder.seed();
                        tmpName = StringDecoder.decode(x * 5 % x == 0 ? "" : a1_2.b(0x2, ""), 0x725);
                    }
                    int seed = StringDecoder.seed();
                    fg = resources.getIdentifier(tmpName, StringDecoder.decode((seed * 3 % seed == 0 ? "" : a1_2.b(0x72, "")), 0x13b), packageName);
                }
                if (fg > 0) {
                    StringBuilder sb;
                    if (Integer.parseInt(next) != 0) {
                        sb = null;
                    } else {
                        sb = captureTask.messageBuilder;
                    }
                    int seed = StringDecoder.seed();
                    String format = seed * 5 % seed != 0 ? a1_2.b(37, "") : "";
                    if (Integer.parseInt(next) == 0) {
                        format = StringDecoder.decode(format, 3);
                    }
                    Resources resources;
                    Object[] args = new Object[1];
                    int stringId;
                    int index = 0;
                    if (Integer.parseInt(next) != 0) {
                        resources = null;
                        stringId = 1;
                        index = 1;
                    } else {
                        resources = captureTask.activity.getResources();
                        stringId = fg;
                    }
                    String message = resources.getString(stringId);
                    args[index] = message;
                    sb.append(String.format(format, args));
                }
            }
            StringBuilder sb;
            if (Integer.parseInt(next) != 0) {
                sb = null;
            } else {
                sb = captureTask.messageBuilder;
            }

            int seed = StringDecoder.seed();
            String tmpStr;
            if (seed * 2 % seed == 0) {
                tmpStr = "";
            } else {
                tmpStr = a1_2.b(0x53, "");
            }

            sb.append((Integer.parseInt(next) != 0) ? next : StringDecoder.decode(tmpStr, 0x497));
            showResultDialogRunnable.captureTask.messageBuilder.append(((Integer.parseInt(next) != 0) ? null : showResultDialogRunnable.captureTask.activity.getResources()).getString(R.string.take_new_photo));
        }
        if (captureTask.messageBuilder.length() > 0) {
            Spanned fromHtml = Integer.parseInt(flag) != 0 ? null : Html.fromHtml(captureTask.messageBuilder.toString());
            AlertDialog.Builder builder = new AlertDialog.Builder(captureTask.activity, R.style.alertDialogStyle);
            AlertDialog.Builder dialogBuilder = builder.p(captureTask.activity.getResources().getString(R.string.error));
            dialogBuilder = dialogBuilder.h(fromHtml);
            dialogBuilder = dialogBuilder.f(DisplayUtils.getTintedDrawable(captureTask.activity, R.drawable.ic_error, R.color.colorWarning));
            dialogBuilder = dialogBuilder.d(false);
            dialogBuilder.m(captureTask.activity.getResources().getString(R.string.ok), new DialogClickListener(this));

            Dialog dialog = builder.a(); // create the dialog
            dialog.show(); // show it
        } else {
            captureTask.activity.setButtonVisible(captureTask.activity.confirmButton, true);
            if (captureTask.activity.cameraModeToggle.isChecked()) {
                captureTask.activity.confirmListener.onClick(captureTask.activity.confirmButton);
            }
        }
    }
}
