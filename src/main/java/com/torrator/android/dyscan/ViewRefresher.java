/*
 * Wraps a call to DyScanView.refresh on the held view, so the refresh can be scheduled as a
 * Runnable.
 */
package com.torrator.android.dyscan;

public final class ViewRefresher implements Runnable {
    public final DyScanView view;

    public ViewRefresher(DyScanView dyScanView) {
        this.view = dyScanView;
    }

    @Override
    public final void run() {
        DyScanView.refresh(this.view);
    }
}
