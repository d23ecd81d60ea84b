/*
 * Adapts BiometricPrompt results to a CardAppBiometricCallback. Framework error codes are mapped
 * onto CardAppBiometricError constants. A success is reported only after the cipher from the
 * result's CryptoObject finishes encrypting a test message without error. A result with no cipher,
 * or a cipher that throws, becomes a generic error instead, so each success result leads to
 * exactly one listener call: either success or error.
 */
package com.beltera.cardappbiometric;

import androidx.biometric.BiometricPrompt;

import java.nio.charset.StandardCharsets;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

class CardAppBiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    private CardAppBiometricCallback cardAppBiometricCallback;

    CardAppBiometricAuthCallback(CardAppBiometricCallback cardAppBiometricCallback) {
        this.cardAppBiometricCallback = cardAppBiometricCallback;
    }

    /**
     * Returns true only when doFinal completes. On every false path the error has already been
     * sent to the listener, so the caller must not report it again.
     */
    private boolean processResult(BiometricPrompt.AuthenticationResult result) {
        BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
        Cipher cipher = cryptoObject != null ? cryptoObject.getCipher() : null;
        if (cipher == null) {
            cardAppBiometricCallback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_GENERIC_ERROR, "");
            return false;
        }
        String msgToEncrypt = BuildConfigDecoder.decode("", 39);
        try {
            cipher.doFinal(msgToEncrypt.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (BadPaddingException | IllegalBlockSizeException exc) {
            String message = exc.getMessage();
            cardAppBiometricCallback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_GENERIC_ERROR, message != null ? message : "");
            return false;
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        // The negative button, lockout and both cancel codes get this library's own codes. Any
        // other framework code is forwarded unchanged, so listeners can receive raw
        // BiometricPrompt values as well as the 100 to 108 constants.
        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
            cardAppBiometricCallback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_USER_CANCELLED, errString);
        } else if (errorCode == BiometricPrompt.ERROR_LOCKOUT) {
            cardAppBiometricCallback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_LOCKOUT, errString);
        } else if (errorCode == BiometricPrompt.ERROR_CANCELED || errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
            cardAppBiometricCallback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_SYSTEM_CANCELLED, errString);
        } else {
            cardAppBiometricCallback.onBiometricError(errorCode, errString);
        }
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        if (processResult(result)) {
            cardAppBiometricCallback.onBiometricSuccess();
        }
    }
}
