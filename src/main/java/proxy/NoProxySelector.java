/*
 * ProxySelector singleton that sends every connection straight to its target. select answers any
 * non-null URI with a one-element list holding Proxy.NO_PROXY. connectFailed ignores failures,
 * since there is no proxy to mark as bad. A null URI raises IllegalArgumentException instead of
 * returning a list.
 */
package proxy;

import androidx.core.view.a1_2;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private NoProxySelector() {
    }

    @Override // java.net.ProxySelector
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }

    @Override // java.net.ProxySelector
    public List<Proxy> select(URI uri) {
        // The exception message comes from the string helper; the branch values only choose the
        // arguments passed to it.
        if (uri == null) {
            int flag = Integer.parseInt("");
            int base = 0;
            int step;
            int shift;
            if (flag != 0) {
                step = 5;
                shift = 0;
            } else {
                base = 53;
                shift = 24;
                step = 2;
            }
            int multiplicand = 1;
            int seed;
            int key;
            if (step != 0) {
                seed = a1_2.a();
                key = base - shift;
                multiplicand = seed;
            } else {
                seed = 1;
                key = 1;
            }
            String message = a1_2.b(key, multiplicand * 3 % seed == 0 ? "" : a1_2.b(111, ""));
            throw new IllegalArgumentException(message.toString());
        }
        return CollectionsKt.listOf(Proxy.NO_PROXY);
    }
}
