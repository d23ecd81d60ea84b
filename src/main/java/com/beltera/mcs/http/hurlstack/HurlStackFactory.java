/*
 * Turns an integer trust mode into a Volley HurlStack whose TLS sockets use a chosen trust
 * manager. create picks the manager, and socketFactory puts it alone in a new TLS SSLContext whose
 * socket factory goes to the HurlStack; the null first argument means no URL rewriter. The pinning
 * manager first runs the platform's default X509 trust manager, found by systemTrustManager, then
 * checks the leaf key's digest against the pins. Security setup failures reach callers as
 * IllegalStateException.
 */
package com.beltera.mcs.http.hurlstack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HurlStack;
import com.beltera.mcs.http.HttpAuthModeEnum;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the HTTP stack of the card-services queues for the server's trust mode: no checks
 * (SSL disabled), the system's certificate authorities, or these plus a pinned public key
 * (the SHA-256 of the server key, base64, read from the string resources named).
 */
public class HurlStackFactory {

    /**
     * SSL, any unknown value, and pinning with a null name array all fall through to the plain
     * HurlStack at the end, which uses the platform's default sockets.
     */
    public BaseHttpStack create(Context context, int authType, String[] keyResourceNames) {
        try {
            if (authType == HttpAuthModeEnum.NONE.getValue()) {
                return new HurlStack(null, socketFactory(new TrustAllManager()));
            }
            if (authType == HttpAuthModeEnum.PUBLIC_KEY_PINNING.getValue() && keyResourceNames != null) {
                List<String> pins = new ArrayList<>();
                for (String name : keyResourceNames) {
                    // getIdentifier returns 0 for a name with no string resource, so such names
                    // are skipped; if none resolve, pins is empty and every server key fails the
                    // check.
                    int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
                    if (id != 0) {
                        pins.add(context.getString(id));
                    }
                }
                return new HurlStack(null, socketFactory(new PinningTrustManager(systemTrustManager(), pins)));
            }
        } catch (GeneralSecurityException e) {
            // Callers get an unchecked exception with the original security exception as its
            // cause.
            throw new IllegalStateException(e);
        }
        return new HurlStack();
    }

    private static SSLSocketFactory socketFactory(TrustManager trustManager) throws GeneralSecurityException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[] {trustManager}, null);
        return sslContext.getSocketFactory();
    }

    private static X509TrustManager systemTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default CA store.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new GeneralSecurityException("no X509TrustManager");
    }

    @SuppressLint("CustomX509TrustManager")
    static class TrustAllManager implements X509TrustManager {

        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    @SuppressLint("CustomX509TrustManager")
    static class PinningTrustManager implements X509TrustManager {

        private final X509TrustManager system;
        private final List<String> pins;

        PinningTrustManager(X509TrustManager system, List<String> pins) {
            this.system = system;
            this.pins = pins;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            system.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // The chain must first pass normal CA validation, so a pinned key on an untrusted
            // chain is still rejected.
            system.checkServerTrusted(chain, authType);
            try {
                // Only chain[0], the server's own certificate, is hashed, over its encoded public
                // key; the 32-byte SHA-256 result becomes a 44-character base64 string with no
                // line breaks, which must equal a pin exactly.
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(chain[0].getPublicKey().getEncoded());
                if (!pins.contains(Base64.encodeToString(digest, Base64.NO_WRAP))) {
                    throw new CertificateException("server key not pinned");
                }
            } catch (GeneralSecurityException e) {
                // A missing SHA-256 provider becomes a CertificateException, so the handshake
                // fails instead of skipping the pin check.
                throw new CertificateException(e);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return system.getAcceptedIssuers();
        }
    }
}
