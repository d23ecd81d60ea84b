/*
 * Builds, shows and tracks AlertDialogs that the back key and outside taps cannot close, each
 * paired with a DialogButtonStyle. The public show methods all end in showDialog, which builds the
 * dialog, records it with its style, reports a VIEW event through ErrorReporter, shows it and then
 * sets accessibility descriptions on its views. The dialog-to-style map is the shared state: an
 * entry lives from showDialog until the dismiss listener or dismissDialog removes it, and
 * isDialogShowing, lockDialog and setPositiveClickListener read it. currentDialog points only at
 * the most recently shown dialog.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.a1_2;

import analytics.DialogButtonStyle;
import analytics.ErrorReporter;
import analytics.EventType;

import util.AgentHooks;

import java.util.HashMap;
import java.util.Map;

import text.StringDecoder;

import resources.DialogStrings;

public class DialogManager
{

    /**
     * Maps each shown, not yet dismissed dialog to the style it was shown with; it is created
     * lazily on the first show, so every reader checks it for null first. Several dialogs can be
     * tracked at once, and two may share a style.
     */
    private HashMap<AlertDialog, DialogButtonStyle> dialogCallbacks;

    /**
     * Overwritten on every showDialog call and never cleared, so after a dismissal it can still
     * refer to a closed dialog; dismissDialog and lockDialog check the map before acting on it.
     */
    private AlertDialog currentDialog;

    /**
     * showMessage passes null texts and listeners here. Both null and non-null listeners are
     * accepted, since a tap on an AlertDialog button dismisses it after the listener, if any,
     * runs.
     */
    private AlertDialog buildDialog (final Context context,
                                     final String title,
                                     final String message,
                                     final String positiveButtonText,
                                     final String negativeButtonText,
                                     final DialogInterface.OnClickListener positiveCallback,
                                     final DialogInterface.OnClickListener negativeCallback,
                                     final DialogInterface.OnCancelListener cancelCallback)
    {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        // setCancelable(false) blocks the back key, so the cancel listener only fires on a
        // programmatic cancel. The dismiss listener is what removes the dialog from
        // dialogCallbacks whenever it closes, by button tap or by dismiss.
        dialogBuilder.setTitle(title).setMessage(message)
                .setPositiveButton(positiveButtonText, positiveCallback)
                .setNegativeButton(negativeButtonText, negativeCallback)
                .setCancelable(false).setOnCancelListener(cancelCallback)
                .setOnDismissListener(di -> onDialogDismissed(di));

        final AlertDialog dialog = dialogBuilder.create();
        // Outside taps are blocked on the created dialog itself; lockDialog later reapplies this
        // and the cancelable flag.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void showDialog (final Context context,
                             final String title,
                             final String message,
                             final String positiveButtonText,
                             final String negativeButtonText,
                             final DialogInterface.OnClickListener positiveCallback,
                             final DialogInterface.OnClickListener negativeCallback,
                             final DialogInterface.OnCancelListener cancelCallback,
                             final String message_description,
                             final String buttons_description,
                             final DialogButtonStyle buttonSet)
    {
        // Order matters here: the entry must exist before show so the dismiss listener has
        // something to remove, and descriptions are set after show because the dialog's views are
        // only installed when it is shown.
        currentDialog = buildDialog(context, title, message, positiveButtonText,
                negativeButtonText, positiveCallback,
                negativeCallback, cancelCallback);

        if (dialogCallbacks == null)
            dialogCallbacks = new HashMap<>();
        dialogCallbacks.put(currentDialog, buttonSet);

        // The reported event carries the style code and the message text; buttonSet must not be
        // null, since code() is called on it.
        final HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(ErrorReporter.KEY_STYLE, buttonSet.code());
        paramsMap.put(ErrorReporter.KEY_MESSAGE, message);
        ErrorReporter.report(ErrorReporter.EVENT_NAME, EventType.VIEW, paramsMap);

        currentDialog.show();
        setDialogDescriptions(context, message_description, buttons_description);
    }

    /**
     * Runs on every dismissal, including the one dismissDialog triggers after it has already
     * removed the entry, in which case the remove finds nothing.
     */
    private void onDialogDismissed(final DialogInterface dialog)
    {
        if (dialogCallbacks != null)
            dialogCallbacks.remove(dialog);
    }

    /**
     * Each description may be null, and that view is then left unchanged. The message description
     * goes to a view whose id is looked up by name at run time, the buttons description to the
     * standard android.R.id.message view.
     */
    private void setDialogDescriptions (final Context context,
                                        final String message_description,
                                        final String buttons_description)
    {
        if (message_description != null)
        {
            // getIdentifier returns 0 when nothing matches; the null check on the found TextView
            // covers a lookup that yields no view.
            final Resources resources = context.getResources();

            // The identifier's name, type and package are decoded from encoded literals
            int seed = a1_2.a();
            // The name, type and package passed to getIdentifier come from a1_2.b and
            // StringDecoder.mix calls, each preceded by a fresh seed.
            final String resourceName = a1_2.b(67, (seed * 3 % seed == 0) ? "" : a1_2.b(124, ""));

            seed = a1_2.a();
            final String resourceType = a1_2.b(-6, (seed * 5 % seed != 0) ? StringDecoder.mix("", 104) : "");

            seed = a1_2.a();
            final String packageName = a1_2.b(2773, (seed * 3 % seed != 0) ? a1_2.b(51, "") : "");
            final int resID = resources.getIdentifier(resourceName, resourceType, packageName);

            final TextView buttons = currentDialog.findViewById(resID);
            if (buttons != null)
                buttons.setContentDescription(message_description);
        }

        if (buttons_description != null)
        {
            final TextView buttons = currentDialog.findViewById(android.R.id.message);
            if (buttons != null)
                buttons.setContentDescription(buttons_description);
        }
    }

    //region DIALOG OPENING

    /**
     * Configura y muestra el dialog para el mensaje utilizando lo pasado como
     * parámetros
     *
     * @param context Contexto al cual adjuntar el dialog, generalmente la
     *                actividad actual
     * @param title   Titulo que se le dará al mensaje que se mostrará
     * @param message Mensaje a mostrar
     */
    public void showMessage (final Context context, final String title, final String message, final DialogButtonStyle style)
    {
        // No button texts, listeners or descriptions are passed, so the dialog has to be closed
        // from code, for example through dismissDialog.
        showDialog(context, title, message, null, null,
                null, null, null,
                null, null, style);
    }

    public void showWithOkButton (final Context context,
                                 final String title,
                                 final String message, final DialogButtonStyle style)
    {
        // The OK text comes from DialogStrings and the listener is null, so a tap just dismisses
        // the dialog.
        final String positiveButtonText = context.getString(DialogStrings.OK_BUTTON);
        showWithButton(context, title, message, positiveButtonText, null, style);
    }

    public void showWithButton (final Context context,
                                final String title,
                                final String message,
                                final String positiveButtonText,
                                final DialogInterface.OnClickListener positiveCallback,
                                final DialogButtonStyle style)
    {
        // No descriptions are passed on, so setDialogDescriptions leaves both views unchanged.
        showWithDetails(context, title, message, positiveButtonText,
                positiveCallback, null, null, style);
    }

    public void showWithDetails (final Context context,
                                 final String title,
                                 final String message,
                                 final String positiveButtonText,
                                 final DialogInterface.OnClickListener positiveCallback,
                                 final String messageDescription,
                                 final String buttonsDescription, final DialogButtonStyle style)
    {
        // Each argument is appended after a label built by StringDecoder.mix; null arguments
        // append as the text null, while a null style throws on code() before any dialog is built.
        final StringBuilder analyticsString = new StringBuilder();
        // Each label is decoded from an encoded literal before its value is appended
        int seed = StringDecoder.seed();
        analyticsString.append(StringDecoder.mix((seed * 4 % seed == 0) ? "" : StringDecoder.mix("", 74), 9));
        analyticsString.append(title);
        seed = StringDecoder.seed();
        analyticsString.append(StringDecoder.mix((seed * 2 % seed != 0) ? StringDecoder.mix("", 53) : "", 4));
        analyticsString.append(message);
        seed = StringDecoder.seed();
        analyticsString.append(StringDecoder.mix((seed * 4 % seed != 0) ? StringDecoder.mix("", 52) : "", 23));
        analyticsString.append(positiveButtonText);
        seed = StringDecoder.seed();
        analyticsString.append(StringDecoder.mix((seed * 3 % seed != 0) ? StringDecoder.mix("", 38) : "", 5));
        analyticsString.append(messageDescription);
        seed = StringDecoder.seed();
        analyticsString.append(StringDecoder.mix((seed * 2 % seed != 0) ? StringDecoder.mix("", 66) : "", 3));
        analyticsString.append(buttonsDescription);
        seed = StringDecoder.seed();
        analyticsString.append(StringDecoder.mix((seed * 4 % seed != 0) ? a1_2.b(33, "") : "", 279));
        analyticsString.append(style.code());

        // Only a positive button is set, and both descriptions are forwarded to be applied once
        // the dialog is shown.
        showDialog(context, title, message, positiveButtonText, null,
                positiveCallback, null, null,
                messageDescription, buttonsDescription, style);

    }

    public void showWithCallbacks (final Context context,
                                   final String title,
                                   final String message,
                                   final String positiveButtonText,
                                   final String negativeButtonText,
                                   final DialogInterface.OnClickListener positiveCallback,
                                   final DialogInterface.OnClickListener negativeCallback,
                                   final DialogButtonStyle style)
    {
        // Builds the same label-and-value text as showWithDetails, with the two button texts
        // joined through an empty separator.
        final StringBuilder analyticsString = new StringBuilder();
        // Each label is decoded from an encoded literal before its value is appended
        int seed = StringDecoder.seed();
        analyticsString.append(StringDecoder.mix((seed * 4 % seed == 0) ? "" : a1_2.b(50, ""), 4));
        analyticsString.append(title);
        seed = StringDecoder.seed();
        analyticsString.append(StringDecoder.mix((seed * 2 % seed != 0) ? StringDecoder.mix("", 74) : "", 57));
        analyticsString.append(message);
        seed = StringDecoder.seed();
        analyticsString.append(StringDecoder.mix((seed * 4 % seed != 0) ? a1_2.b(113, "") : "", 10));
        analyticsString.append(positiveButtonText);
        analyticsString.append("");
        analyticsString.append(negativeButtonText);
        seed = StringDecoder.seed();
        analyticsString.append(StringDecoder.mix((seed * 3 % seed == 0) ? "" : a1_2.b(40, ""), 2695));
        analyticsString.append(style.code());

        // Neither a cancel listener nor descriptions are passed; each button runs its listener and
        // then dismisses, which clears the map entry.
        showDialog(context, title, message, positiveButtonText, negativeButtonText,
                positiveCallback, negativeCallback, null, null, null, style);

    }

    /**
     * Hide the current dialog, if there's any
     */
    public void dismissDialog ()
    {
        // The map check turns a repeated call, or a call after the user closed the dialog, into a
        // no-op; removing first means the dismiss listener then finds nothing to remove.
        if (dialogCallbacks != null && dialogCallbacks.containsKey(currentDialog))
        {
            dialogCallbacks.remove(currentDialog);
            currentDialog.dismiss();
        }
    }

    /**
     * Tells if a dialog is shown
     *
     * @return true if there is a dialog shown, false otherwise
     */
    public boolean isDialogShowing ()
    {
        // True while any tracked dialog is undismissed, not only currentDialog, and false before
        // the first show.
        return dialogCallbacks != null && !dialogCallbacks.isEmpty();
    }

    /**
     * Prevent the current dialog from being cancelled via the back key or a
     * tap outside it.
     */
    public void lockDialog ()
    {
        // Acts only while currentDialog is still tracked; buildDialog already applied both
        // settings, so this only restores them if they were changed afterwards.
        if (dialogCallbacks != null && dialogCallbacks.containsKey(currentDialog))
        {
            currentDialog.setCancelable(false);
            currentDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Sets a certain OnClickListener to the positive button on a dialog
     * version that is associated with the given set of buttons.
     *
     * @param buttonStyle The set of buttons associated with the desired
     *                    version
     * @param listener    The listener to add to the selected dialog
     */
    public void setPositiveClickListener (final DialogButtonStyle buttonStyle,
                                          final View.OnClickListener listener)
    {
        // containsValue is a quick exit when no dialog has this style; otherwise the loop stops at
        // the first matching entry in HashMap order, so if two tracked dialogs share the style,
        // which one gets the listener is not fixed.
        if (dialogCallbacks != null && dialogCallbacks.containsValue(buttonStyle))
            for (final Map.Entry<AlertDialog, DialogButtonStyle> dialogAndButton : dialogCallbacks.entrySet())
                if (buttonStyle.equals(dialogAndButton.getValue()))
                {
                    final Button button = dialogAndButton.getKey().getButton(
                            AlertDialog.BUTTON_POSITIVE);
                    // getButton yields null when the dialog has no positive button, and the
                    // listener is then skipped.
                    if (button != null)
                        AgentHooks.setTracedClickListener(button, listener);
                    break;
                }
    }

    //endregion DIALOG OPENING

}
