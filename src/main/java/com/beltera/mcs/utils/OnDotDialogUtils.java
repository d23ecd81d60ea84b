/*
 * Builds non-cancelable AlertDialogs. Every show method here goes through the seven-argument
 * showDialog. Before building, that method dismisses the dialog held in the static current field,
 * and after showing it stores the new one there, so each call replaces the dialog on screen.
 * Button presses go to the DialogCallback, and its onDismiss runs when the dialog closes. The push
 * variant turns presses into PushNotificationDialogButtonListener calls tagged with a
 * DialogButtonType.
 */
package com.beltera.mcs.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;
import com.beltera.mcs.push.model.InAppNotificationData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card services' dialogs: a title, a message and up to three buttons, whose presses go to a
 * {@link DialogCallback} (positive, negative, neutral). One dialog shows at a time.
 */
public class OnDotDialogUtils {

    /**
     * Passed to PushNotificationDialogButtonListener so it knows whether OK (POSITIVE) or close
     * (NEGATIVE) was pressed.
     */
    public enum DialogButtonType {
        POSITIVE,
        NEGATIVE,
        NEUTRAL
    }

    /**
     * The one dialog this class shows. It is set by showDialog and cleared by dismissDialog or by
     * that dialog's own dismiss listener.
     */
    private static AlertDialog current;

    /** Shows a dialog; a button whose text is empty is left out. */
    public static AlertDialog showDialog(Context context, final DialogCallback callback, String title, String message,
                                         String positive, String negative, String neutral) {
        // Closes any earlier dialog first, so at most one dialog tracked here is on screen.
        dismissDialog(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false);
        // A null or empty text leaves that button out. For example, passing (OK, null, null) gives
        // a single-button dialog.
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, (dialog, which) -> {
                if (callback != null) {
                    callback.onPositiveClick();
                }
            });
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, (dialog, which) -> {
                if (callback != null) {
                    callback.onNegativeClick();
                }
            });
        }
        if (!TextUtils.isEmpty(neutral)) {
            builder.setNeutralButton(neutral, (dialog, which) -> {
                if (callback != null) {
                    callback.onNeutralClick();
                }
            });
        }
        // The identity check keeps the dismissal of an earlier dialog from clearing a newer one
        // already stored in current.
        builder.setOnDismissListener(dialog -> {
            if (current == dialog) {
                current = null;
            }
            if (callback != null) {
                callback.onDismiss();
            }
        });
        // Nothing is shown for a finishing Activity, and null is returned. The earlier dialog is
        // already dismissed and current stays null, so callers must handle a null result.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        current = builder.show();
        return current;
    }

    /**
     * One button, no callback: presses just close the dialog.
     */
    public static AlertDialog showDialog(Context context, String title, String message, String button) {
        return showDialog(context, null, title, message, button, null, null);
    }

    /**
     * The single button reads OK.
     */
    public static AlertDialog showDialog(Context context, String title, String message) {
        return showDialog(context, title, message, context.getString(R.string.app_global_ok_text));
    }

    public static AlertDialog showAlertDialog(Context context, DialogCallback callback, String title, String message,
                                              String positive, String negative, String neutral) {
        return showDialog(context, callback, title, message, positive, negative, neutral);
    }

    public static AlertDialog showAlertDialog(Context context, String title, String message) {
        return showDialog(context, title, message);
    }

    /**
     * Offers OK and Cancel, with presses reported to the callback.
     */
    public static AlertDialog showAlertDialog(Context context, String title, String message, DialogCallback callback) {
        return showDialog(context, callback, title, message, context.getString(R.string.app_global_ok_text),
                context.getString(R.string.app_global_cancel_text), null);
    }

    public static AlertDialog showConfirmDialog(Context context, DialogCallback callback, String title, String message,
                                                String confirm, String cancel, String neutral) {
        return showDialog(context, callback, title, message, confirm, cancel, neutral);
    }

    /** A message with one button of the given text. */
    public static AlertDialog showAlert(Context context, String buttonText, String message) {
        // The app's name is used as the title.
        return showDialog(context, null, context.getString(R.string.app_appName_value), message, buttonText, null, null);
    }

    public static AlertDialog showAlertWithCallback(Activity activity, String buttonText, String message,
                                                    DialogCallback callback) {
        return showDialog(activity, callback, activity.getString(R.string.app_appName_value), message, buttonText,
                null, null);
    }

    /** A dialog that shows the given layout. */
    public static Dialog createDialog(Context context, int layoutId) {
        // This dialog is not stored in current, so dismissDialog and later showDialog calls do not
        // close it.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layoutId);
        return dialog;
    }

    /**
     * The context is not consulted. current is cleared even when the dialog was already hidden.
     */
    public static void dismissDialog(Context context) {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        current = null;
    }

    /** The in-app dialog of a push message: its title and message, answered through the listener. */
    public static AlertDialog showPushNotificationDialog(Activity activity, final PushNotificationDialogButtonListener listener,
                                                         final JSONObject payload, boolean dismissable) throws JSONException {
        // Only positive and negative presses are overridden. Each press wraps the same payload in
        // a new InAppNotificationData.
        DialogCallback callback = new DialogCallback() {
            @Override
            public void onPositiveClick() {
                if (listener != null) {
                    listener.onButtonClicked(DialogButtonType.POSITIVE, new InAppNotificationData(payload));
                }
            }

            @Override
            public void onNegativeClick() {
                if (listener != null) {
                    listener.onButtonClicked(DialogButtonType.NEGATIVE, new InAppNotificationData(payload));
                }
            }
        };
        // The title falls back to the app name, and the message falls back to "body" and then to
        // an empty string. For example, {"body":"Hi"} shows the app name over "Hi". A close button
        // is added only when dismissable is true.
        AlertDialog dialog = showDialog(activity, callback, payload.optString("title", activity.getString(R.string.app_appName_value)),
                payload.optString("message", payload.optString("body")), activity.getString(R.string.app_global_ok_text),
                dismissable ? activity.getString(R.string.app_global_close_text) : null, null);
        // showDialog builds the dialog non-cancelable, so this loosens it afterwards. It is
        // skipped when showDialog returned null for a finishing activity.
        if (dialog != null) {
            dialog.setCancelable(dismissable);
        }
        return dialog;
    }

    public static AlertDialog showDeniedTransactionAlert(Context context, DeniedTransactionAlertModel model) {
        // Shows the model's title and message with a single OK button.
        return showDialog(context, null, model.getTitle(), model.getMessage(),
                context.getString(R.string.app_global_ok_text), null, null);
    }

    static AlertDialog showTransactionAlert(Activity activity, String title, String message, boolean dismissable,
                                            DeniedTransactionAlertModel model, String extra) {
        // Shows the given title and message with a single OK button. dismissable decides whether
        // back or an outside tap closes it.
        AlertDialog dialog = showDialog(activity, null, title, message, activity.getString(R.string.app_global_ok_text),
                null, null);
        if (dialog != null) {
            dialog.setCancelable(dismissable);
        }
        return dialog;
    }
}
