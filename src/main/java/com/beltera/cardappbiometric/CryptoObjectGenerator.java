/*
 * Supplies an encrypt-mode Cipher bound to a keystore secret key that requires user
 * authentication, for wrapping in a BiometricPrompt CryptoObject. getCipher runs initCipher, which
 * gets the stored key from getSecretKey; that method creates the key through generateSecretKey
 * when the alias is absent. If init rejects the key, the entry is deleted and initialization runs
 * once more. The InvalidKeyException is still thrown afterwards. Most other failures are
 * swallowed, leaving a null key or cipher.
 */
package com.beltera.cardappbiometric;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.ProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

class CryptoObjectGenerator {
    private static final String TAG = "";
    private static final String KEY_NAME = "";
    private KeyStore keyStore;
    private Cipher cipher;

    /**
     * The keystore is loaded once with no stream or password. The same instance serves every later
     * lookup, deletion and key generation.
     */
    CryptoObjectGenerator() {
        try {
            keyStore = KeyStore.getInstance(StringDecoder.decode(2021, ""));
            keyStore.load(null, null);
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException exc) {
            Objects.requireNonNull(exc.getMessage());
        }
    }

    /**
     * Deleting the entry makes the next lookup generate a new key. Passing false to initCipher
     * limits this recovery to a single attempt.
     */
    private void cipherRetry() throws InvalidKeyException {
        try {
            keyStore.deleteEntry(BuildConfigDecoder.decode("", 285));
        } catch (KeyStoreException exc) {
            Objects.requireNonNull(exc.getMessage());
        }
        initCipher(false);
    }

    private void generateSecretKey() {
        try {
            final KeyGenerator keyGenerator = KeyGenerator.getInstance(BuildConfigDecoder.decode("", -105), BuildConfigDecoder.decode("", 819));
            // The key is for encryption and decryption and requires user authentication. A
            // validity of -1 seconds means each use must be authorized, so the cipher only works
            // once it has passed through BiometricPrompt.
            keyGenerator.init(new KeyGenParameterSpec.Builder(BuildConfigDecoder.decode("", 130), KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(BuildConfigDecoder.decode("", 2655))
                    .setUserAuthenticationRequired(true)
                    .setUserAuthenticationValidityDurationSeconds(-1)
                    .setEncryptionPaddings(BuildConfigDecoder.decode("", 33))
                    .build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | ProviderException | NoSuchProviderException exc) {
            Objects.requireNonNull(exc.getMessage());
        }
    }

    private SecretKey getSecretKey() {
        try {
            if (!keyStore.isKeyEntry(BuildConfigDecoder.decode("", 13))) {
                generateSecretKey();
            }
            return (SecretKey) keyStore.getKey(BuildConfigDecoder.decode("", 693), null);
        } catch (KeyStoreException | UnrecoverableKeyException | NoSuchAlgorithmException
                | ProviderException exc) {
            Objects.requireNonNull(exc.getMessage());
        }

        // Reached only after a keystore exception was swallowed; cipher.init then receives null.
        return null;
    }

    private Cipher initCipher(boolean canRetry) throws InvalidKeyException {
        try {
            cipher = Cipher.getInstance(BuildConfigDecoder.decode("", 4));
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | ProviderException exc) {
            Objects.requireNonNull(exc.getMessage());
        } catch (InvalidKeyException exc) {
            if(canRetry)
                cipherRetry();
            throw new InvalidKeyException(BuildConfigDecoder.decode("", 441), exc);
        }
        // Returns the field, so after a swallowed algorithm or padding failure the result is an
        // earlier call's cipher, or null.
        return cipher;
    }

    Cipher getCipher() throws InvalidKeyException {
        return initCipher(true);
    }
}
