package com.torrator.android.dyscan;

import android.view.View;

public final class OverlayFadeTask implements Runnable {
    public final DyScanView view;
    public final DexContents config;

    public OverlayFadeTask(DyScanView view, DexContents config) {
        this.view = view;
        this.config = config;
    }

    @Override
    public void run() {
        this.view.overlayView.setVisibility(View.VISIBLE);

        DyScanView view = this.view;
        OverlayView overlayView = view.overlayView;
        overlayView.highlighted = view.highlighted;
        overlayView.candidate = this.config.centralDirectory;
        overlayView.postInvalidate();
        view = this.view;
        overlayView = view.overlayView;
        overlayView.stringTable = this.config.stringTable;
        overlayView.postInvalidate();

        this.view.overlayView.animate()
                .setDuration(this.view.fadeDuration)
                .alpha(1.0f);
        this.view.indicatorView.animate()
                .setDuration(this.view.fadeDuration / 2)
                .alpha(0.0f);
        if (this.view.hintView != null) {
            this.view.hintView.animate()
                    .setDuration(this.view.fadeDuration / 2)
                    .alpha(0.0f);
        }
    }
}
