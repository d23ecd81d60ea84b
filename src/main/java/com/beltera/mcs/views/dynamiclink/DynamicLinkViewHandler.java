package com.beltera.mcs.views.dynamiclink;

/**
 * Shows and clears the progress of a dynamic link while its post action runs.
 */
public abstract class DynamicLinkViewHandler {

    public abstract void onClearRequested();

    public abstract void onReady();

    // Before the post action is sent
    public void hide() {
        onClearRequested();
    }

    // Once the post action is done and the link is opened
    public void onLinkAction() {
        onReady();
    }
}
