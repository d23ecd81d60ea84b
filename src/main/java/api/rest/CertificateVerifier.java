package api.rest;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts a server that the system's certificate authorities trust and whose certificate chain holds one of the
 * pinned public keys (ClientConfig.getPinnedKeys: each encoded key in hex), and no other.
 */
public class CertificateVerifier implements X509TrustManager {
    private final List<String> pinnedKeys;
    private final X509TrustManager system;

    /** The pinned keys are read from certificates, which may not parse. */
    public CertificateVerifier(ClientConfig config) throws CertificateException {
        pinnedKeys = config.getPinnedKeys();
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            system = (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain != null) {
            system.checkServerTrusted(chain, authType);
            for (X509Certificate certificate : chain) {
                if (pinnedKeys.contains(new BigInteger(1, certificate.getPublicKey().getEncoded()).toString(16))) {
                    return;
                }
            }
        }
        throw new CertificateException();
    }

    /** The app is the client: it trusts no client. */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException();
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
