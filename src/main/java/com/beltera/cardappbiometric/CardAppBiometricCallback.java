package com.beltera.cardappbiometric;

/**
 * Receives the outcome of {@link CardAppBiometricManager#authenticate(CardAppBiometricCallback)}.
 */
public interface CardAppBiometricCallback {

    /**
     * The user was recognised and the crypto object could be used.
     */
    void onBiometricSuccess();

    /**
     * The prompt ended without success.
     *
     * @param errorCode one of the {@link CardAppBiometricError} codes, or the prompt's own code
     * @param errString the message that goes with it
     */
    void onBiometricError(int errorCode, CharSequence errString);
}
