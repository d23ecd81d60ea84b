/*
 * Bridges the token fetch to SDK initialization. The fetcher calls invoke with a token, which is
 * cast to String and turned into a CardAppConfiguration by the manager's repository. That
 * configuration goes with the stored CompletionCallback to CardAppManager.launch, so the callback
 * reports the initialization result, not the token fetch itself.
 */
package app.cardapp;

import com.beltera.mcs.sdk.CardAppConfiguration;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.stdlib.Unit;

import text.StringDecoder;

final class TokenCallbackAdapter extends Lambda implements Function1 {
    final CardAppManager manager;
    final CompletionCallback callback;

    TokenCallbackAdapter(CardAppManager manager, CompletionCallback callback) {
        super(1);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        launchWithToken((String) value);
        return Unit.a;
    }

    public final void launchWithToken(String token) {
        Intrinsics.checkNotNullParameter(token, StringDecoder.decode("", 129));
        CardAppConfiguration configuration = CardAppManager.getRepository(this.manager).buildConfiguration(token);
        CardAppManager.launch(this.manager, configuration, this.callback);
    }
}
