package api.rest;

/** Hands each call's result to the app. */
public interface CallbackExecutor {
    void notifyEvent(CallResult result);
}
