package com.beltera.mcs.constants;

/** Whether a log-out is under way, so that a second one is not started. */
public final class LogoutState {

    private static volatile boolean inProgress;

    private LogoutState() {
    }

    public static boolean isInProgress() {
        return inProgress;
    }

    public static void setInProgress(boolean value) {
        inProgress = value;
    }
}
