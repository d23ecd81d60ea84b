/*
 * Wraps the SDK's session-creation callback as a one-argument Kotlin function, so DeviceIdProvider
 * can hold it until startSession has a user configuration to give it. invoke casts its argument to
 * CardAppUserConfiguration and passes it to the wrapped callback's onSessionCreated, then returns
 * Unit.
 */
package app.cardapp;

import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppUserConfiguration;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;

import app.stdlib.Unit;

import text.StringDecoder;

final class SessionCreationAdapter extends FunctionReference implements Function1 {

    private static String firstName() {
        return StringDecoder.decode("", 70);
    }

    private static String secondName() {
        return StringDecoder.decode("", -1);
    }

    SessionCreationAdapter(Object callback) {
        super(1, callback, CardAppSDK.OnCardAppSessionCreationCallback.class, firstName(), secondName(), 0);
    }

    @Override
    public Object invoke(Object value) {
        // An argument that is not a CardAppUserConfiguration fails here with ClassCastException.
        notifySessionCreated((CardAppUserConfiguration) value);
        return Unit.a;
    }

    public final void notifySessionCreated(CardAppUserConfiguration configuration) {
        // receiver is the SDK callback that was passed to the constructor.
        CardAppSDK.OnCardAppSessionCreationCallback callback = (CardAppSDK.OnCardAppSessionCreationCallback) this.receiver;
        callback.onSessionCreated(configuration);
    }
}
