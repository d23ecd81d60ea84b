/*
 * Runs after the capture task finishes. It closes the task's progress dialog, shows the reject
 * button again and re-enables the brightness slider. For each item the task collected, it takes a
 * setting name from the defaults map when the activity's front flag is set, or from the settings
 * map otherwise. It resolves that name to a resource identifier and appends the formatted resource
 * string to the task's shared builder, followed by a closing piece and the take-new-photo text. A
 * non-empty builder is shown as an HTML error alert whose OK button goes through
 * DialogClickListener; an empty one reveals the accept button and, when the mode toggle is
 * checked, clicks accept at once.
 */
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

    /**
     * The task whose progress dialog, item list, shared StringBuilder and activity this runnable
     * reads; DialogClickListener also reaches the activity through this field.
     */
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
            // The progress dialog is closed first so it does not stay over the error alert or the
            // accept button shown later.
            captureTask.progressDialog.dismiss();
        }
        CameraActivity cameraActivity;
        if (Integer.parseInt(flag) != 0) {
            cameraActivity = null;
        } else {
            cameraActivity = captureTask.cameraActivity;
        }
        ImageButton imageButton;
        if (Integer.parseInt(flag) != 0) {
            imageButton = null;
        } else {
            imageButton = captureTask.cameraActivity.rejectButton;
        }
        if (Integer.parseInt(flag) != 0) {
            showResultDialogRunnable = null;
        } else {
            // Reject is shown again whatever the outcome, so the user can always discard the
            // capture and retake it.
            cameraActivity.setButtonVisible(imageButton, true);
            showResultDialogRunnable = this;
        }
        View view;
        if (Integer.parseInt(flag) != 0) {
            view = null;
        } else {
            view = showResultDialogRunnable.captureTask.cameraActivity.brightnessSlider;
        }
        if (Integer.parseInt(flag) == 0) {
            view.setEnabled(true);
        }
        String packageName = Integer.parseInt(flag) != 0 ? null : captureTask.cameraActivity.getPackageName();
        // The builder is cleared and rebuilt only when items were collected; otherwise its current
        // contents alone decide the branch taken at the end.
        if (captureTask.items.size() > 0) {
            String next = "";
            if (Integer.parseInt(next) == 0) {
                // Dropping text left from an earlier run keeps messages from piling up across
                // captures that reuse the same builder.
                captureTask.builder.setLength(0);
            }
            for (Object item : captureTask.items) {
                String name = (Integer.parseInt(next) != 0) ? null : (String) item;
                Object defaultValue = (Integer.parseInt(next) != 0) ? null : captureTask.cameraActivity.cameraSettings.defaults.get(name);
                String fallbackName = (Integer.parseInt(next) != 0) ? null : (String) defaultValue;
                Object value = (Integer.parseInt(next) != 0) ? null : captureTask.cameraActivity.cameraSettings.settings.get(name);
                String tmpName;
                if (Integer.parseInt(next) != 0) {
                    tmpName = null;
                } else {
                    tmpName = (String) value;
                }
                int fg;
                // Front captures key the item into the defaults map and others into the settings
                // map; either lookup can give null for an unknown item, so a fallback name is
                // computed before the resource lookup.
                if (captureTask.cameraActivity.isFront) {
                    Resources resources = captureTask.cameraActivity.getResources();
                    if (fallbackName == null) {
                        int x = StringDecoder.seed();
                        fallbackName = StringDecoder.decode(x * 5 % x == 0 ? "" : a1_2.b(0x3a, ""), 0x4d);
                    }
                    int seed = StringDecoder.seed();
                    // getIdentifier returns 0 when no resource matches the name, and the check
                    // below uses that to skip the item.
                    fg = resources.getIdentifier(fallbackName, StringDecoder.decode((seed * 5 % seed != 0) ? StringDecoder.decode("", 8) : "", 4), packageName);
                } else {
                    Resources resources = captureTask.cameraActivity.getResources();
                    if (tmpName == null) {
                        int x = StringDecoder.seed();
                        tmpName = StringDecoder.decode(x * 5 % x == 0 ? "" : a1_2.b(0x2, ""), 0x725);
                    }
                    int seed = StringDecoder.seed();
                    fg = resources.getIdentifier(tmpName, StringDecoder.decode((seed * 3 % seed == 0 ? "" : a1_2.b(0x72, "")), 0x13b), packageName);
                }
                // Items with no matching resource add nothing, so three items of which only one
                // resolves add exactly one formatted line.
                if (fg > 0) {
                    StringBuilder sb;
                    if (Integer.parseInt(next) != 0) {
                        sb = null;
                    } else {
                        sb = captureTask.builder;
                    }
                    int seed = StringDecoder.seed();
                    String format = seed * 5 % seed != 0 ? a1_2.b(37, "") : "";
                    if (Integer.parseInt(next) == 0) {
                        format = StringDecoder.decode(format, 3);
                    }
                    Resources resources;
                    // The format gets a single argument, the message string looked up with the
                    // resolved identifier.
                    Object[] args = new Object[1];
                    int stringId;
                    int index = 0;
                    if (Integer.parseInt(next) != 0) {
                        resources = null;
                        stringId = 1;
                        index = 1;
                    } else {
                        resources = captureTask.cameraActivity.getResources();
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
                sb = captureTask.builder;
            }

            int seed = StringDecoder.seed();
            String tmpStr;
            if (seed * 2 % seed == 0) {
                tmpStr = "";
            } else {
                tmpStr = a1_2.b(0x53, "");
            }

            sb.append((Integer.parseInt(next) != 0) ? next : StringDecoder.decode(tmpStr, 0x497));
            // The take-new-photo text is added once per run, after all per-item lines and the
            // closing piece, not once per item.
            showResultDialogRunnable.captureTask.builder.append(((Integer.parseInt(next) != 0) ? null : showResultDialogRunnable.captureTask.cameraActivity.getResources()).getString(R.string.take_new_photo));
        }
        // When any item was collected, the appended take-new-photo text makes the builder
        // non-empty, so the accept branch is reached only when there are no items and the builder
        // is empty.
        if (captureTask.builder.length() > 0) {
            // Html.fromHtml turns markup in the assembled text into styled text for the alert's
            // message.
            Spanned fromHtml = Integer.parseInt(flag) != 0 ? null : Html.fromHtml(captureTask.builder.toString());
            AlertDialog.Builder builder = new AlertDialog.Builder(captureTask.cameraActivity, R.style.alertDialogStyle);
            AlertDialog.Builder dialogBuilder = builder.setTitle(captureTask.cameraActivity.getResources().getString(R.string.error));
            dialogBuilder = dialogBuilder.setMessage(fromHtml);
            dialogBuilder = dialogBuilder.setIcon(DisplayUtils.getTintedDrawable(captureTask.cameraActivity, R.drawable.ic_error, R.color.colorWarning));
            // With cancelling turned off, back presses and outside taps cannot close the alert;
            // only OK does, and DialogClickListener then passes a click on the reject button to
            // its listener.
            dialogBuilder = dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(captureTask.cameraActivity.getResources().getString(R.string.ok), new DialogClickListener(this));

            // The builder's setters return the same builder, so creating from it keeps the title,
            // message, icon and button set through the chained calls.
            Dialog dialog = builder.create(); // create the dialog
            dialog.show(); // show it
        } else {
            captureTask.cameraActivity.setButtonVisible(captureTask.cameraActivity.acceptButton, true);
            // With the toggle checked, accept is clicked in code so the capture goes ahead without
            // the user pressing the button.
            if (captureTask.cameraActivity.cameraModeToggle.isChecked()) {
                captureTask.cameraActivity.acceptListener.onClick(captureTask.cameraActivity.acceptButton);
            }
        }
    }
}
