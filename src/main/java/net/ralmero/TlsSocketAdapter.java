/*
 * Adapts platform SSLSockets on Android 10 (API Q) and later to SocketAdapter. It reports support,
 * recognises sockets the platform API can handle, enables session tickets, sets the ALPN protocol
 * list and reads back the negotiated protocol. Companion.buildIfSupported returns an instance only
 * when Platform reports ALPN support and the SDK is at least Q, otherwise null. ALPN values set in
 * configureTls apply at the handshake, so getSelectedProtocol is only meaningful after it.
 */
package net.ralmero;

import android.annotation.SuppressLint;
import android.net.ssl.SSLSockets;
import android.os.Build;

import androidx.core.view.a1_2;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import platform.Platform;
import http.Protocol;

import text.StringDecoder;

/**
 * Android TLS socket adapter
 */
@SuppressLint({"NewApi"})
public final class TlsSocketAdapter implements SocketAdapter {

    /**
     * Static socket adapter factory
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SocketAdapter buildIfSupported() {
            return isSupportedPlatform() ? new TlsSocketAdapter() : null;
        }

        public final boolean isSupportedPlatform() {
            // Both conditions are required: SSLSockets and getApplicationProtocol only exist from
            // API 29, and ALPN must also be available on the platform.
            return Platform.Companion.isAlpnSupported() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        }
    }

    public static final Companion Companion = new Companion(null);

    @Override // net.ralmero.SocketAdapter
    public boolean isSupported() {
        // Delegates to the same static test used by buildIfSupported, so an existing instance and
        // the factory always agree.
        return Companion.isSupportedPlatform();
    }

    @Override // net.ralmero.SocketAdapter
    public boolean matchesSocket(SSLSocket sslSocket) {
        int key = StringDecoder.key();
        Intrinsics.checkNotNullParameter(sslSocket, StringDecoder.decode(key * 4 % key != 0 ? StringDecoder.decode("", 123) : "", 76));
        // SSLSockets.isSupportedSocket is true only for sockets that its other methods, such as
        // setUseSessionTickets, can operate on.
        return SSLSockets.isSupportedSocket(sslSocket);
    }

    @Override // net.ralmero.SocketAdapter
    @SuppressLint({"NewApi"})
    public String getSelectedProtocol(SSLSocket sslSocket) {
        int key = a1_2.a();
        Intrinsics.checkNotNullParameter(sslSocket,
                a1_2.b(121,
                key * 4 % key != 0 ? StringDecoder.decode("", 50) : ""));
        // getApplicationProtocol returns null before negotiation and an empty string when no
        // protocol was agreed; both cases become null for the caller.
        String selectedProtocol = sslSocket.getApplicationProtocol();
        return (selectedProtocol == null || Intrinsics.areEqual(selectedProtocol, "")) ? null : selectedProtocol;
    }

    @Override // net.ralmero.SocketAdapter
    @SuppressLint({"NewApi"})
    public void configureTls(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        int key = StringDecoder.key();
        Intrinsics.checkNotNullParameter(sslSocket, StringDecoder.decode(key * 5 % key == 0 ? "" : StringDecoder.decode("", 14), 59));
        int protocolsKey = StringDecoder.key();
        Intrinsics.checkNotNullParameter(protocols, StringDecoder.decode(protocolsKey * 4 % protocolsKey == 0 ? "" : a1_2.b(87, ""), 3));
        try {
            // Enabling session tickets lets later connections resume the TLS session without a
            // full handshake.
            SSLSockets.setUseSessionTickets(sslSocket, true);
            SSLParameters sslParameters;
            if (Integer.parseInt("") != 0) {
                sslParameters = null;
            } else {
                sslParameters = sslSocket.getSSLParameters();
            }
            // The Protocol list is turned into the string names that are offered to the server as
            // ALPN values.
            List alpnProtocolNames = Platform.Companion.buildAlpnProtocols(protocols);
            sslParameters.setApplicationProtocols((String[]) alpnProtocolNames.toArray(new String[0]));
            // getSSLParameters hands back a copy, so the edited parameters take effect only once
            // they are set back on the socket.
            sslSocket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException cause) {
            int messageKey;
            throw rethrow(new IOException(StringDecoder.decode((messageKey = StringDecoder.key()) * 2 % messageKey == 0 ? ""
                    : a1_2.b(91, ""), 37), cause));
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the IOException escapes configureTls even though the method
        // does not declare it.
        throw (T) thrown;
    }
}
