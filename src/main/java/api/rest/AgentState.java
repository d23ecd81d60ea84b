/*
 * Builds a key manager from the client certificate store that ClientConfig supplies, then passes
 * every X509KeyManager call straight to it. A TLS client set up with this object therefore
 * presents that certificate and key when a server asks for them. The store is read once, in the
 * constructor, and each later call only forwards.
 */
package api.rest;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.X509KeyManager;

/**
 * Presents the client's certificate and key to a server that asks for them: the PKCS#12 store of
 * ClientConfig.openLegacyCertificate, opened with the password of ClientConfig.decryptAesKey.
 */
public class AgentState implements X509KeyManager {
    private final X509KeyManager keys;

    public AgentState(ClientConfig config) throws CertificateException, UnrecoverableKeyException, KeyStoreException {
        // Try-with-resources closes the certificate stream whether loading succeeds or fails.
        try (InputStream input = config.openLegacyCertificate()) {
            // The same password opens the PKCS#12 store and then recovers its private key in
            // factory.init, so a wrong one fails at load or at init.
            char[] password = config.decryptAesKey().toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(input, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(store, password);
            // Only the first key manager that the factory returns is kept, cast to X509KeyManager.
            keys = (X509KeyManager) factory.getKeyManagers()[0];
        } catch (IOException | NoSuchAlgorithmException e) {
            // I/O and missing-algorithm failures are wrapped as KeyStoreException, so callers
            // handle only key and certificate exceptions.
            throw new KeyStoreException(e);
        }
    }

    @Override
    public String[] getClientAliases(String keyType, Principal[] issuers) {
        return keys.getClientAliases(keyType, issuers);
    }

    @Override
    public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
        return keys.chooseClientAlias(keyType, issuers, socket);
    }

    @Override
    public String[] getServerAliases(String keyType, Principal[] issuers) {
        return keys.getServerAliases(keyType, issuers);
    }

    @Override
    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        return keys.chooseServerAlias(keyType, issuers, socket);
    }

    @Override
    public X509Certificate[] getCertificateChain(String alias) {
        return keys.getCertificateChain(alias);
    }

    @Override
    public PrivateKey getPrivateKey(String alias) {
        return keys.getPrivateKey(alias);
    }
}
