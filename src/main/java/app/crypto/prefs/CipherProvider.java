/*
 * Describes a cipher by its transformation string, with a static helper that builds one from it.
 */
package app.crypto.prefs;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/** Makes the cipher of a key's transformation. */
public interface CipherProvider {
    String getTransformation();

    Cipher createCipher() throws NoSuchAlgorithmException, NoSuchPaddingException;

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static Cipher createCipher(CipherProvider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
            // getInstance throws when no installed provider supports the transformation, and each
            // call returns a new cipher that still needs init with a key.
            return Cipher.getInstance(provider.getTransformation());
        }
    }
}
