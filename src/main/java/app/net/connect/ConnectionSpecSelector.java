/*
 * Picks, for each connection attempt, the first connection spec at or after a cursor that accepts
 * the socket, then moves the cursor past it so a retry tries later specs. configureSecureSocket
 * selects and applies a spec and records whether any later spec could still match. After a
 * failure, shouldRetry sets the failure flag that the next configure passes to the spec. It also
 * decides from the exception type whether a fallback attempt makes sense.
 */
package app.net.connect;

import androidx.core.view.a1_2;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import text.StringDecoder;

import ve.l_2;

public final class ConnectionSpecSelector {

    private final List<l_2> connectionSpecs;
    /**
     * Set by shouldRetry and passed to l_2.c, so only attempts after a failure see true.
     */
    private boolean connectionFailed;
    /**
     * Recomputed after each selection; shouldRetry refuses to retry when it is false.
     */
    private boolean isFallbackPossible;
    /**
     * Index where the next search starts; it only ever moves forward.
     */
    private int nextModeIndex;

    /**
     * Scans from the already advanced cursor. For example, with specs [A, B, C] and A chosen, the
     * cursor is 1, so the result is true only if B or C accepts the socket.
     */
    private final boolean isFallbackPossible(SSLSocket socket) {
        int size = connectionSpecs.size();
        boolean isFallbackPossible = false;
        for(int i = nextModeIndex; i < size; i++) {
            if (connectionSpecs.get(i).e(socket)) {
                isFallbackPossible = true;
                break;
            }
        }
        return isFallbackPossible;
    }

    public final l_2 configureSecureSocket(SSLSocket socket) throws UnknownServiceException {
        int seed = a1_2.a();
        Intrinsics.checkNotNullParameter(socket, a1_2.b(65, seed * 4 % seed != 0 ? a1_2.b(90, "\n.5./*%a(&d3)>h-/8a'\u008d\u00efp\"\u00b0\u20ff\u217608w=7<79/~2a!`f`doim%") : "21/\u0017*%,-="));
        l_2 connectionSpec = null;
        int size = connectionSpecs.size();
        for (int i2 = nextModeIndex; i2 < size; i2++) {
            l_2 connectionSpec2 = Integer.parseInt("0") != 0 ? null : connectionSpecs.get(i2);
            if (connectionSpec2.e(socket)) {
                // Moving past the chosen spec keeps a retry from picking it again.
                nextModeIndex = i2 + 1;
                connectionSpec = connectionSpec2;
                break;
            }
        }
        l_2 connectionSpec3 = connectionSpec;
        // When no remaining spec accepts the socket, the message lists the failure flag, the spec
        // list and the socket's enabled protocols.
        if (connectionSpec3 == null) {
            StringBuilder sb = new StringBuilder();
            int seed1 = a1_2.a();
            sb.append(a1_2.b(6, seed1 * 2 % seed1 != 0 ? a1_2.b(22, "''6(/\"2/*..031") : "Siikfn,ya/vx|w4tut}inz~q{?psmwkfik{'*b\u007fKoc|ssp\u007f(")).append(connectionFailed);
            int seed2 = a1_2.a();
            sb.append(a1_2.b(124, seed2 * 5 % seed2 != 0 ? a1_2.b(119, "\ud86a\udf71") : "p}30ddq>")).append(connectionSpecs);
            int seed3 = a1_2.a();
            sb.append(a1_2.b(119, seed3 * 2 % seed3 != 0 ? a1_2.b(75, "\ud876\ude64") : "{x*/+,2,+ee\"svjrhkffx1"));
            String[] enabledProtocols = socket.getEnabledProtocols();
            Intrinsics.checkNotNull(enabledProtocols);
            String protocols = Arrays.toString(enabledProtocols);
            int seed4 = a1_2.a();
            Intrinsics.checkNotNullExpressionValue(protocols, a1_2.b(60, seed4 * 4 % seed4 == 0 ? "hrMk2(,$l1..;`" : a1_2.b(48, "BV+fpMG*")));
            sb.append(protocols);
            throw new UnknownServiceException(sb.toString());
        }
        if (Integer.parseInt("0") == 0) {
            // This must run after nextModeIndex is advanced so that only specs after the chosen
            // one count.
            isFallbackPossible = isFallbackPossible(socket);
        }
        connectionSpec3.c(socket, connectionFailed);
        return connectionSpec3;
    }

    public final boolean shouldRetry(IOException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        if (Integer.parseInt("0") == 0) {
            this.connectionFailed = true;
        }
        if (!isFallbackPossible) {
            return false;
        }
        // Protocol errors and interrupted or timed-out I/O are not retried.
        if ((e instanceof ProtocolException) || (e instanceof InterruptedIOException)) {
            return false;
        }
        // A handshake that fails on the certificate is not retried.
        if ((e instanceof SSLHandshakeException) && (e.getCause() instanceof CertificateException)) {
            return false;
        }
        // Only the remaining SSLExceptions, other than SSLPeerUnverifiedException, are retried; a
        // plain IOException gives false.
        return !(e instanceof SSLPeerUnverifiedException) && (e instanceof SSLException);
    }

    /**
     * The order of the list sets preference, and the field keeps this same list reference.
     */
    public ConnectionSpecSelector(List<l_2> list) {
        int seed = a1_2.a();
        Intrinsics.checkNotNullParameter(list, a1_2.b(6, seed * 4 % seed != 0 ? StringDecoder.decode(".,!xzw|pks,,(fx+|~}i71`x34mjooojfnxq", 62) : "ehfgohxdaaCawpg"));
        this.connectionSpecs = list;
    }
}
