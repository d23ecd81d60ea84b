package com.beltera.mcs.interfaces;

/**
 * Told which button of a dialog was pressed. The implementers name each button's member in several
 * ways (onPositiveClick, onConfirm, onFirstButtonClick, ...); each name hands on to the next one of
 * the same button, so the name an implementer overrides is the one that is called.
 */
public abstract class DialogCallback {

    public void onPositiveClick() {
        onConfirm();
    }

    public void onConfirm() {
        onPositive();
    }

    public void onPositive() {
        onFirstButtonClick();
    }

    public void onFirstButtonClick() {
        onPrimaryAction();
    }

    public void onPrimaryAction() {
        onClick();
    }

    public void onClick() {
        onAction();
    }

    public void onAction() {
        onContinue();
    }

    public void onContinue() {
        onCallback();
    }

    public void onCallback() {
        run();
    }

    public void run() {
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onNegativeClick() {
        onNegative();
    }

    public void onNegative() {
        onSecondButtonClick();
    }

    public void onSecondButtonClick() {
        onCancel();
    }

    public void onCancel() {
        onDecline();
    }

    public void onDecline() {
        onSecondaryAction();
    }

    public void onSecondaryAction() {
    }

    public void onNeutralClick() {
        onNeutral();
    }

    public void onNeutral() {
        onThirdButtonClick();
    }

    public void onThirdButtonClick() {
        onBack();
    }

    public void onBack() {
    }

    public void onDismiss() {
    }
}
