package com.beltera.cardappbiometric;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.R;

import java.security.InvalidKeyException;

import javax.crypto.Cipher;

/**
 * Authentication Manager Class to initiate Authentication.
 */
public class CardAppBiometricManager {

    private static final String BIOMETRIC_PREFERENCE = "";

    private FragmentActivity context;
    private String title;
    private String subtitle;
    private String description;
    private String negativeButtonText;
    CryptoObjectGenerator cryptoObjectGenerator;
    BiometricManager biometricManager;
    SharedPreferences sharedPreferences;
    BiometricPrompt biometricPrompt;

    private CardAppBiometricManager(CardAppBiometricBuilder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.negativeButtonText = builder.negativeButtonText;
        cryptoObjectGenerator = new CryptoObjectGenerator();
        biometricManager = BiometricManager.from(context);
        sharedPreferences = context.getSharedPreferences(StringDecoder.decode(3127, ""), Context.MODE_PRIVATE);
    }

    /**
     * Method to check if {@link BiometricManager} manager of {@link androidx.biometric.BiometricPrompt}
     * , has given biometric auth method available to use.
     *
     * @return result of {@link BiometricManager#canAuthenticate()}
     */
    private int canAuthenticate() {
        return biometricManager.canAuthenticate();
    }

    /**
     * Method to check if secret key for encryption of {@link androidx.biometric.BiometricPrompt.CryptoObject} can be
     * generated
     * @return True if {@link Cipher} can be generated
     */
    private boolean canMakeCipher() {
        try {
            final Cipher cipher = cryptoObjectGenerator.getCipher();
            return (cipher != null);
        } catch (InvalidKeyException invalidKeyException) {
            return false;
        }
    }


    /**
     * Method to check if all the conditions to proceed with {@link BiometricManager} are valid
     *
     * @param callback for errors if any
     * @return true if can proceed with {@link BiometricManager}
     */
    private boolean canProceedForAuthenticate(CardAppBiometricCallback callback) {
        int response = canAuthenticate();
        switch (response) {
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                // Error code since biometric hardware is unavailable
                callback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_HW_UNAVAILABLE, context.getString(R.string.biometric_error_hw_unavailable));
                return false;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                // Error code since no biometric hardware available
                callback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_NO_HARDWARE, context.getString(R.string.biometric_error_no_hardware));
                return false;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                // Error code since no biometrics are enrolled
                callback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_NONE_ENROLLED, context.getString(R.string.biometric_error_none_enrolled));
                return false;
            case BiometricManager.BIOMETRIC_SUCCESS:
                return true;
            default:
                return false;
        }
    }

    /**
     * Method to initiate {@link androidx.biometric.BiometricPrompt}
     *
     * @param callback to perform action based on {@link BiometricPrompt.AuthenticationCallback} methods implementation
     */
    private void displayBiometricPrompt(CardAppBiometricCallback callback) {
        CardAppBiometricAuthCallback cardAppBiometricAuthCallback = new CardAppBiometricAuthCallback(callback);
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setDescription(description)
                .setNegativeButtonText(negativeButtonText)
                .build();
        try {
            Cipher cipher = cryptoObjectGenerator.getCipher();
            if (cipher != null) {
                final BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(cipher);
                this.biometricPrompt = new BiometricPrompt(context, ContextCompat.getMainExecutor(context), cardAppBiometricAuthCallback);
                biometricPrompt.authenticate(promptInfo, cryptoObject);
            }
        } catch (InvalidKeyException invalidKeyException) {
            callback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_AUTH_TOKEN_INVALIDATED, context.getString(R.string.biometric_error_key_invalidated));
        }
    }

    /**
     * Method to Check - Biometric hardware feature
     *
     * @return true if the package manager reports a biometric hardware feature
     */
    private boolean isPackageManagerHasBiometricFeature() {
        //biometric exists check
        boolean hasBiometricFeature = context.getPackageManager().hasSystemFeature(BuildConfigDecoder.decode("", 2301));
        boolean hasQBiometricFeature = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasQBiometricFeature = context.getPackageManager().hasSystemFeature(BuildConfigDecoder.decode("", -27));
        }
        return hasBiometricFeature || hasQBiometricFeature;
    }

    /**
     * Method to validate biometric {@link #title} and {@link #negativeButtonText}
     */
    private boolean isParamsValid(CardAppBiometricCallback callback) {
        if(TextUtils.isEmpty(title)){
            callback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_INVALID_PARAMS, context.getString(R.string.title_error));
            return false;
        }else if(TextUtils.isEmpty(negativeButtonText)){
            callback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_INVALID_PARAMS, context.getString(R.string.negative_btn_error));
            return false;
        }
        return true;
    }

    public static class CardAppBiometricBuilder {
        private FragmentActivity context;
        private String title;
        private String subtitle;
        private String description;
        private String negativeButtonText;

        public CardAppBiometricBuilder(FragmentActivity context) {
            this.context = context;
        }

        public CardAppBiometricManager build() {
            return new CardAppBiometricManager(this);
        }


        public CardAppBiometricBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public CardAppBiometricBuilder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public CardAppBiometricBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public CardAppBiometricBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Start Biometric Authentication
     *
     * @param callback for notifying the client with
     *                 {@link CardAppBiometricCallback#onBiometricError} and
     *                 {@link CardAppBiometricCallback#onBiometricSuccess()}
     */
    public void authenticate(CardAppBiometricCallback callback) {
        if (isParamsValid(callback) && canProceedForAuthenticate(callback))
            displayBiometricPrompt(callback);
    }

    /**
     * Method to check if {@link BiometricManager} manager of {@link androidx.biometric.BiometricPrompt}
     * , has biometric auth method {@link BiometricManager#BIOMETRIC_SUCCESS} available to use.
     *
     * @return true if biometrics can be used with the device and {@link androidx.biometric.BiometricPrompt}.
     */
    public boolean isBiometricAvailable() {
        return canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS && isPackageManagerHasBiometricFeature();
    }

    /**
     * Method to check if {@link BiometricManager} manager of {@link androidx.biometric.BiometricPrompt}
     * does not report {@link BiometricManager#BIOMETRIC_ERROR_NO_HARDWARE}
     * And, if biometric hardware feature present on device
     *
     * @return true if the device has biometric hardware, even if nothing is enrolled
     */
    public boolean isDeviceBiometricCapable() {
        return (canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) && isPackageManagerHasBiometricFeature();
    }

    /**
     * Method to check if {@link BiometricManager} manager of {@link androidx.biometric.BiometricPrompt}
     * , has biometric auth method {@link BiometricManager#BIOMETRIC_SUCCESS} available to use
     * and a {@link Cipher} can be generated.
     *
     * @return true if biometrics can be used with the device and {@link androidx.biometric.BiometricPrompt}.
     */
    public boolean isStrongBiometricAvailable() {
        return (canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) && isPackageManagerHasBiometricFeature() && canMakeCipher();
    }
}
