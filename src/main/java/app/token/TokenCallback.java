/*
 * Adapts a successful token result for a Function1 that takes a String, checking the token for
 * null before passing it on.
 */
package app.token;

import androidx.core.view.a1_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import text.StringDecoder;

import app.stdlib.Unit;

/**
 * Turns a successful result into the String the wrapped callback expects. invoke is the one-argument
 * entry point.
 */
final class TokenCallback extends Lambda implements Function1 {
    /**
     * Stored as Function1<String, Unit> through an unchecked cast from the wildcard type.
     */
    final Function1<String, Unit> callback;

    TokenCallback(Function1<? super String, Unit> callback) {
        super(1);
        this.callback = (Function1<String, Unit>) callback;
    }

    public final void onResult(com.google.firebase.iid.l_2 result) {
        Function1<String, Unit> resultCallback = this.callback;
        // Each of these parseInt conditions is false, so the first branch is always taken and
        // token is result.a().
        String token = !(Integer.parseInt("0") != 0) ? result.a() : null;
        int offset = !(Integer.parseInt("0") != 0) ? 59 * 15 : 1;
        int key = !(Integer.parseInt("0") != 0) ? a1_2.a() : 1;
        // Throws when token is null, so the wrapped callback is never called with null.
        Intrinsics.checkNotNullExpressionValue(token, a1_2.b(offset, key * 4 % key != 0 ? StringDecoder.decode("5WUU1", 8) : "23#\f61>2upq.("));
        resultCallback.invoke(token);
    }

    @Override
    public Object invoke(Object obj) {
        onResult((com.google.firebase.iid.l_2) obj);
        // Returns Unit.a after the token has been passed on.
        return Unit.a;
    }
}
