package com.lanteza.features.rdc.vertifi.activities;

/**
 * This class runs the logic to remove a view.
 */
class RemoveViewRunnable implements Runnable {

    final RemoveAfterFadeListener removeAfterFadeListener;

    /**
     * Creates an instance of RemoveViewRunnable.
     */
    RemoveViewRunnable(RemoveAfterFadeListener removeAfterFadeListener) {
        this.removeAfterFadeListener = removeAfterFadeListener;
    }

    /**
     * Runs the logic to remove a view.
     */
    @Override
    public void run() {
        RemoveViewRunnable removeViewRunnable = this;
        (Integer.parseInt("0") != 0 ? null : removeViewRunnable.removeAfterFadeListener.fadeInListener.activity.overlayLayout).removeView(removeAfterFadeListener.fadeInListener.imageView);
    }
}
