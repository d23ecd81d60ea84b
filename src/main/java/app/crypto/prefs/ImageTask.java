/*
 * Base for a key kept in the Android key store under getAlias, with a second alias from
 * getIvAlias; subclasses supply generateKey. getKeyStore opens and loads the store on each call
 * and turns its checked failures into IllegalStateException. hasKey checks whether the alias is
 * present.
 */
package app.crypto.prefs;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/** A key kept under an alias in the device's key store, made the first time it is needed. */
public abstract class ImageTask {
    private static final String KEY_STORE = "AndroidKeyStore";

    public abstract String getAlias();

    public abstract String getIvAlias();

    protected abstract void generateKey() throws InvalidAlgorithmParameterException,
            NoSuchAlgorithmException, NoSuchProviderException;

    public KeyStore getKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            // The store must be loaded before any lookup, and the Android key store takes a null
            // parameter here.
            keyStore.load(null);
            return keyStore;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean hasKey() {
        try {
            return getKeyStore().containsAlias(getAlias());
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
