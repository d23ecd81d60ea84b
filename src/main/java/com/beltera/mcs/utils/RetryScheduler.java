package com.beltera.mcs.utils;

/**
 * Holds the listener that a screen's state model retries for; the model lets it go when it is cleared.
 */
public class RetryScheduler {

    private Runnable listener;

    public RetryScheduler(Runnable listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }
}
