/*
 * Singleton interceptor that treats the incoming chain as a g_2 and takes its call from f(). It
 * asks that call for t(chain), builds a new chain with g_2.e using that result, and proceeds on
 * the new chain with the original chain's j().
 */
package app.net.connect;

import app.net.connect.e_2;

import androidx.core.view.a1_2;

import bf.g_2;

import kotlin.jvm.internal.Intrinsics;

import ve.b0_2;
import ve.v_2;

public final class ChainInterceptor implements v_2 {

    public static final ChainInterceptor INSTANCE = new ChainInterceptor();

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private ChainInterceptor() {
    }

    @Override
    public b0_2 a(v_2.a_2 chain) {
        int seed = a1_2.a();
        Intrinsics.checkNotNullParameter(chain, a1_2.b(3, seed * 2 % seed != 0 ? a1_2.b(15, "Eu}~j4Wsvv") : "`ldoi"));
        g_2 realInterceptorChain;
        e_2 call;
        g_2 sameChain;
        // parseInt("0") is zero, so the else branch always runs and call is never null below.
        if (Integer.parseInt("0") != 0) {
            call = null;
            sameChain = null;
            realInterceptorChain = null;
        } else {
            realInterceptorChain = (g_2) chain;
            call = realInterceptorChain.f();
            sameChain = (g_2) chain;
        }
        // The new chain from g_2.e carries call.t's result as its third argument; a(...) then
        // sends the original chain's j() through it.
        return g_2.e(realInterceptorChain, 0, call.t(sameChain), null, 0, 0, 0, 61, null).a(realInterceptorChain.j());
    }
}
