package app.crypto.store;

/** Encrypts and decrypts the strings that the secure preferences keep. */
public interface StringCipher {
    String encrypt(String plainText);

    String decrypt(String secureText);
}
