/*
 * Builds the crypto object for an authentication attempt on demand; key or cipher setup failures
 * propagate as checked exceptions.
 */
package security.fingerprint;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface CryptoProvider<T> {
    T createCryptoObject() throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException;
}
