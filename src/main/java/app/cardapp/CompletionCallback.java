/*
 * Success-or-failure callback that CardAppManager fires once per SDK initialization result.
 */
package app.cardapp;

public interface CompletionCallback {
    void onSuccess();
    void onFailure();
}
