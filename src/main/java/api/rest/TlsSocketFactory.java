/*
 * Supplies TLS sockets from an SSLContext configured by a ClientConfig. An empty config leaves the
 * key and trust managers null, so the context falls back to the platform defaults. A valid config
 * installs a CertificateVerifier and an AgentState, and any other config throws
 * IllegalStateException. The context's socket factory becomes the delegate. Each createSocket
 * overload forwards to it and then widens the enabled protocols of SSL sockets, and the
 * cipher-suite queries pass straight through.
 */
package api.rest;

import androidx.core.view.a1_2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStoreException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import text.StringDecoder;

/**
 * Socket factory that enables every protocol supported by the sockets it creates.
 */
public class TlsSocketFactory extends SSLSocketFactory {
    private SSLSocketFactory delegate;
    /**
     * Final, so each constructor branch either assigns it or throws.
     */
    private final TrustManager[] trustManagers;
    private KeyManager[] keyManagers;

    public TlsSocketFactory(ClientConfig factoryConfig) {
        try {
            int seed = StringDecoder.seed();
            SSLContext context = SSLContext.getInstance(StringDecoder.decode(seed * 3 % seed != 0 ? a1_2.b(87, "") : "", 17));
            // The emptiness check comes before validation, so an empty config never reaches the
            // validity test.
            if (factoryConfig.isEmpty()) {
                trustManagers = null;
                keyManagers = null;
            } else if (factoryConfig.isValid()) {
                try {
                    trustManagers = new TrustManager[]{new CertificateVerifier(factoryConfig)};
                    keyManagers = new KeyManager[]{new AgentState(factoryConfig)};
                } catch (CertificateException e) {
                    int errorSeed = StringDecoder.seed();
                    throw new IllegalStateException(StringDecoder.decode(errorSeed * 2 % errorSeed == 0 ? "" : StringDecoder.decode("", 10), 49));
                } catch (UnrecoverableKeyException | KeyStoreException e) {
                    // Key store failures are wrapped unchecked, and the outer catch rethrows them
                    // unchanged.
                    throw new RuntimeException(e);
                }
            } else {
                int errorSeed = StringDecoder.seed();
                throw new IllegalStateException(StringDecoder.decode(errorSeed * 5 % errorSeed != 0 ? StringDecoder.decode("", 120) : "", 22));
            }
            // A null SecureRandom makes the context use its default source of randomness.
            context.init(keyManagers, trustManagers, null);
            this.setDelegate(context.getSocketFactory());
        } catch (Throwable thrown) {
            // Every throwable, including checked ones from SSLContext, leaves the constructor
            // unwrapped. The leading throw tells Java this block ends abruptly, although
            // sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    private Socket enableSupportedProtocols(Socket socket) {
        // Null and plain non-SSL sockets are returned unchanged.
        if (socket != null && (socket instanceof SSLSocket)) {
            SSLSocket sslSocket = (SSLSocket) socket;
            // Replaces the socket's default enabled set with its full supported list.
            sslSocket.setEnabledProtocols(sslSocket.getSupportedProtocols());
        }
        return socket;
    }

    /**
     * Returns the wrapped SSL socket factory.
     *
     * @return Reference to the wrapped SSL socket factory.
     */
    protected SSLSocketFactory getDelegate() {
        return delegate;
    }

    /**
     * Sets the SSL socket factory that created sockets are taken from.
     *
     * @param delegate SSL socket factory reference.
     */
    protected void setDelegate(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableSupportedProtocols(getDelegate().createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableSupportedProtocols(getDelegate().createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableSupportedProtocols(getDelegate().createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableSupportedProtocols(getDelegate().createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket, which is the path HTTP clients use through
        // proxies.
        return enableSupportedProtocols(getDelegate().createSocket(socket, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return getDelegate().getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return getDelegate().getSupportedCipherSuites();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime. T is inferred as an unchecked
        // type at the call site, which lets checked exceptions pass undeclared.
        throw (T) thrown;
    }
}
