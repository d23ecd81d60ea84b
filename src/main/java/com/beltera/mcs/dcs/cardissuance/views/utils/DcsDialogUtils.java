/*
 * Builds the card issuance flow's confirmation and info dialogs from string resources and routes
 * the tapped button back to the caller, mostly through an ExitActionListener. Five dialogs go
 * through BaseActivity.showAlertDialog, so the Activity passed to those must be a BaseActivity or
 * the cast throws ClassCastException; the other six use OnDotDialogUtils inside try blocks that
 * swallow any exception. Which save and discard buttons get a label depends on the allowed actions
 * DcsManager reports. Each DialogCallback method corresponds to one button, and those a dialog
 * does not handle are left empty.
 */
package com.beltera.mcs.dcs.cardissuance.views.utils;

import android.app.Activity;
import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceJourneyManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ExitActionListener;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.BaseActivity;

import java.util.List;

import app.secure.StringUtils;

public class DcsDialogUtils {
    /**
     * Purely informational: title and message come from resources, only the OK label is passed, in
     * the second label slot, and all three callbacks are empty, so no tap reaches caller code.
     */
    public static void showInstantIssuanceInfo(Activity currentActivity) {
        // Show alert dialog for instant card issuance info
        ((BaseActivity) currentActivity).showAlertDialog(new DialogCallback() {
            @Override
            public void onFirstButtonClick() {}

            @Override
            public void onSecondButtonClick() {}

            @Override
            public void onThirdButtonClick() {}
        }, currentActivity.getString(R.string.dcs_instant_issuance_info_popup_title), currentActivity.getString(R.string.dcs_instant_issuance_info_popup_msg), null, currentActivity.getString(R.string.app_global_ok_text), null);
    }
    /**
     * Offers discard only when DcsManager's allowed actions contain one specific decoded action;
     * otherwise the discard label is null and only cancel has a label. A null allowed-actions list
     * is treated the same as one without that action.
     */
    public static void showDiscardApplicationDialog(Activity currentActivity, ExitActionListener exitActionListener) {
        List<String> dcsAllowed = DcsManager.getInstance().getAllowedActions();
        String title = currentActivity.getString(R.string.dcs_exit_application_text);
        String message = currentActivity.getString(R.string.dcs_discard_application_msg);
        String negativeButton = currentActivity.getString(R.string.dcs_cancel_text);
        String positiveButton = (dcsAllowed != null && dcsAllowed.contains(XorIntKeyStringDecoder.decode(6, "")) ? currentActivity.getString(R.string.dcs_discard_text) : null);
        // Show alert dialog for show discard application
        ((BaseActivity) currentActivity).showAlertDialog(new DialogCallback() {
            @Override
            public void onFirstButtonClick() {}

            // The discard label is passed second; this is the only callback that acts, forwarding
            // to onConfirm when a listener was given and doing nothing otherwise.
            @Override
            public void onSecondButtonClick() {
                if (exitActionListener != null) {
                    exitActionListener.onConfirm();
                }
            }

            @Override
            public void onThirdButtonClick() {}
        }, title, message, null, positiveButton, negativeButton);
    }

    /**
     * Returns before showing anything when StringUtils.isEmpty reports the message empty. The
     * title is always the app name and only the OK label is set, so all three callbacks are
     * no-ops, and any exception while building or showing the dialog is swallowed so the caller
     * never sees it.
     */
    public static void showInfoDialog(Activity activity, String message) {
        try {
            if (StringUtils.isEmpty(message)) {
                return;
            }

            OnDotDialogUtils.showDialog(activity, new DialogCallback() {
                @Override
                public void onFirstButtonClick() {
                    // Do nothing
                }

                @Override
                public void onSecondButtonClick() {
                    // Do nothing
                }

                @Override
                public void onThirdButtonClick() {
                    // Do nothing
                }
            }, activity.getString(R.string.app_appName_value), message, activity.getString(R.string.app_global_ok_text), null, null);
        } catch (Exception ex) {
            // Do nothing
        }
    }

    /**
     * Thin wrapper over OnDotDialogUtils.showAlert; the Context cast always holds because an
     * Activity is a Context, and any exception is ignored. Nothing is reported back when the user
     * taps OK.
     */
    public static void showAlert(final Activity activity, final String OkText, final String message) {
        try {
            OnDotDialogUtils.showAlert((Context) activity, OkText, message);
        } catch (Exception ex) {
            // Ignore
        }
    }

    /**
     * Unlike the other exit dialogs this one takes no listener: the exit label is passed first and
     * its callback finishes the activity directly, while the cancel label, passed second, has an
     * empty callback.
     */
    public static void showExitApplicationDialog(Activity currentActivity) {
        String title = currentActivity.getString(R.string.dcs_exit_application_text);
        String message = currentActivity.getString(R.string.dcs_issuance_processing_exit_popup_msg);
        String positiveButton = currentActivity.getString(R.string.dcs_exit_text);
        String negativeButton = currentActivity.getString(R.string.app_global_cancel_text);

        // Show alert dialog for exiting the application
        ((BaseActivity) currentActivity).showAlertDialog(new DialogCallback() {
            @Override
            public void onFirstButtonClick() {
                if (currentActivity != null) {
                    currentActivity.finish();
                }
            }

            @Override
            public void onSecondButtonClick() {}

            @Override
            public void onThirdButtonClick() {}
        }, title, message, positiveButton, negativeButton, null);
    }

    /**
     * Shows a single-button alert whose OK tap closes the card issuance journey through
     * CardIssuanceJourneyManager with a null callback. Exceptions from showing the alert and from
     * closing the journey are each caught in their own try, so neither reaches the caller or the
     * click handling.
     */
    public static void showSessionDialog(final Activity activity, final String okText, final String message) {
        try {
            OnDotDialogUtils.showAlertWithCallback(activity, okText, message, new DialogCallback() {
                @Override
                public void onFirstButtonClick() {
                    try {
                        CardIssuanceJourneyManager.getInstance().onClose(activity, null);
                    } catch (Exception ex) {
                        // Ignore
                    }
                }

                @Override
                public void onSecondButtonClick() {
                    // Ignore
                }

                @Override
                public void onThirdButtonClick() {
                    // Ignore
                }
            });
        } catch (Exception ex) {
            // Ignore
        }
    }

    /**
     * Picks the message and labels from the allowed actions. With both of the first two decoded
     * actions present, the save-and-return and discard-my-application labels are both set and the
     * default exit message stays. Otherwise the first matching single action sets either a save
     * message and label or a discard message and label. With a null list, or none of these
     * actions, only cancel gets a label and the default message is kept.
     */
    public static void showSaveOrDiscardDialog(Activity currentActivity, ExitActionListener exitActionListener) {
        List<String> dcsAllowed = DcsManager.getInstance().getAllowedActions();
        String title = currentActivity.getString(R.string.dcs_exit_application_text);
        String message = currentActivity.getString(R.string.dcs_exit_application_msg);
        String negativeButton = currentActivity.getString(R.string.dcs_cancel_text);
        String positiveButton = null;
        String neutralButton = null;
        if (dcsAllowed != null) {
            if (dcsAllowed.contains(XorIntKeyStringDecoder.decode(-33, "")) && dcsAllowed.contains(XorIntKeyStringDecoder.decode(125, ""))) {
                neutralButton = currentActivity.getString(R.string.dcs_save_and_return_later_text);
                positiveButton = currentActivity.getString(R.string.dcs_discard_my_application_text);
            } else {
                // Save is checked before discard, so a list holding both of these single actions
                // yields only the save option.
                if (dcsAllowed.contains(XorIntKeyStringDecoder.decode(4, ""))) {
                    message = currentActivity.getString(R.string.dcs_save_application_msg);
                    neutralButton = currentActivity.getString(R.string.dcs_save_text);
                } else if (dcsAllowed.contains(XorIntKeyStringDecoder.decode(119, ""))) {
                    message = currentActivity.getString(R.string.dcs_discard_application_msg);
                    positiveButton = currentActivity.getString(R.string.dcs_discard_text);
                }
            }
        }

        // Show alert dialog for save or discard application dialog
        ((BaseActivity) currentActivity).showAlertDialog(new DialogCallback() {
            // The save label is passed first; with no listener this tap finishes the activity
            // instead, whereas a missing listener makes the discard tap do nothing.
            @Override
            public void onFirstButtonClick() {
                // Save
                if (exitActionListener != null) {
                    exitActionListener.onSave();
                } else {
                    currentActivity.finish();
                }
            }

            // The discard label is passed second, so confirming discard reaches the listener as
            // onConfirm.
            @Override
            public void onSecondButtonClick() {
                // Discard
                if (exitActionListener != null) {
                    exitActionListener.onConfirm();
                }
            }

            @Override
            public void onThirdButtonClick() {}
        }, title, message, neutralButton, positiveButton, negativeButton);
    }

    /**
     * Exit is passed in the second label slot and, unlike the other exit dialogs, reports onCancel
     * rather than onConfirm, so listeners see leaving card setup as onCancel. The first and third
     * callbacks are empty.
     */
    public static void showExitCardSetupDialog(Activity currentActivity, ExitActionListener exitActionListener) {
        String title = currentActivity.getString(R.string.dcs_exit_card_setup_text);
        String message = currentActivity.getString(R.string.dcs_exit_card_setup_msg);
        String positiveButton = currentActivity.getString(R.string.dcs_exit_text);
        String negativeButton = currentActivity.getString(R.string.dcs_cancel_text);

        // Show alert dialog for exiting the card setup
        ((BaseActivity) currentActivity).showAlertDialog(new DialogCallback() {
            @Override
            public void onFirstButtonClick() {

            }

            @Override
            public void onSecondButtonClick() {
                // Exit
                if (exitActionListener != null) {
                    exitActionListener.onCancel();
                }
            }

            @Override
            public void onThirdButtonClick() {

            }
        }, title, message, null, positiveButton, negativeButton);
    }

    /**
     * Delete and cancel labels go first and second; only the first callback acts, calling
     * onConfirm, and a null listener makes the delete tap a no-op. Any exception while showing the
     * dialog is swallowed.
     */
    public static void showDeleteApplicationDialog(Activity activity, ExitActionListener exitActionListener) {
        // Show delete application dialog
        try {
            OnDotDialogUtils.showDialog(activity, new DialogCallback() {
                @Override
                public void onFirstButtonClick() {
                    // Confirm delete
                    if (exitActionListener != null) {
                        exitActionListener.onConfirm();
                    }
                }

                @Override
                public void onSecondButtonClick() {
                    // Do nothing
                }

                @Override
                public void onThirdButtonClick() {
                    // Do nothing
                }
            }, activity.getString(R.string.dcs_delete_application_question), activity.getString(R.string.dcs_delete_application_info), activity.getString(R.string.app_global_delete_text), activity.getString(R.string.app_global_cancel_text), null);
        } catch (Exception ex) {
            // Do nothing
        }
    }

    /**
     * Same shape as the delete dialog with e-signature decline texts: the decline label, passed
     * first, triggers onConfirm, and cancel does nothing.
     */
    public static void showDeclineESignatureDialog(Activity activity, ExitActionListener exitActionListener) {
        // Show decline e-signature
        try {
            OnDotDialogUtils.showDialog(activity, new DialogCallback() {
                @Override
                public void onFirstButtonClick() {
                    // Confirm decline
                    if (exitActionListener != null) {
                        exitActionListener.onConfirm();
                    }
                }

                @Override
                public void onSecondButtonClick() {
                    // Do nothing
                }

                @Override
                public void onThirdButtonClick() {
                    // Do nothing
                }
            }, activity.getString(R.string.dcs_esignature_decline_question), activity.getString(R.string.dcs_esignature_decline_info), activity.getString(R.string.app_global_decline_text), activity.getString(R.string.app_global_cancel_text), null);
        } catch (Exception ex) {
            // Do nothing
        }
    }

    /**
     * Same as the e-signature decline dialog but with the terms decline question and info;
     * confirming decline calls onConfirm.
     */
    public static void showDeclineTermsDialog(Activity activity, ExitActionListener exitActionListener) {
        // Show decline terms
        try {
            OnDotDialogUtils.showDialog(activity, new DialogCallback() {
                @Override
                public void onFirstButtonClick() {
                    // Confirm decline
                    if (exitActionListener != null) {
                        exitActionListener.onConfirm();
                    }
                }

                @Override
                public void onSecondButtonClick() {
                    // Do nothing
                }

                @Override
                public void onThirdButtonClick() {
                    // Do nothing
                }
            }, activity.getString(R.string.dcs_terms_decline_question), activity.getString(R.string.dcs_terms_decline_info), activity.getString(R.string.app_global_decline_text), activity.getString(R.string.app_global_cancel_text), null);
        } catch (Exception ex) {
            // Do nothing
        }
    }
}
