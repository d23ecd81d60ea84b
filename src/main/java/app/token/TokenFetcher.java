/*
 * Asks FirebaseInstanceId for a token and hands it to a String callback, retrying on failure.
 * fetchToken gets a Task from instanceId.j(), delivers a success through a TokenCallback and, on
 * failure, calls retryFetch. retryFetch calls fetchToken again with attempts minus one while
 * attempts is above zero. With attempts 2, up to three requests are made. The caller's callback is
 * never told about a failure.
 */
package app.token;

import androidx.core.view.a1_2;

import com.google.firebase.iid.FirebaseInstanceId;

import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import text.StringDecoder;

import app.stdlib.Unit;

public final class TokenFetcher {
    private static final Companion Companion = new Companion(null);
    /**
     * Set once in the constructor after the null check.
     */
    private final FirebaseInstanceId instanceId;

    public TokenFetcher(FirebaseInstanceId instanceId) {
        // Throws if instanceId is null.
        int key = StringDecoder.key();
        Intrinsics.checkNotNullParameter(instanceId, StringDecoder.decode(key * 3 % key != 0 ? StringDecoder.decode("\ud82e\ude86", 19) : "coumkkxi", 5));
        this.instanceId = instanceId;
    }

    // Falls back to three attempts when bit 0 of the mask is set.
    public static void fetchTokenWithDefaults(TokenFetcher tokenFetcher, int attempts, Function1 resultCallback, int mask, Object marker) {
        // With mask 1 and attempts 7, fetchToken(3, ...) runs. With mask 0, the given attempts are
        // used.
        tokenFetcher.fetchToken((mask & 1) != 0 ? 3 : attempts, resultCallback);
    }

    /**
     * Passes the raw task result to the TokenCallback, which casts it and extracts the token.
     */
    private static final void deliverToken(Function1 resultCallback, Object obj) {
        int key = StringDecoder.key();
        Intrinsics.checkNotNullParameter(resultCallback, StringDecoder.decode(key * 3 % key != 0 ? StringDecoder.decode("a4c51l8m!o6:s<&w-!;u)x-6(%z,254ff=b3", 4) : "\"sey:", 6));
        resultCallback.invoke(obj);
    }

    private static final void retryFetch(int attempts, TokenFetcher tokenFetcher, Function1 resultCallback, Exception exc) {
        int key = a1_2.a();
        Intrinsics.checkNotNullParameter(tokenFetcher, a1_2.b(1175, key * 2 % key != 0 ? StringDecoder.decode("8:%=4<!!%\"=#'", 9) : "cppi?,"));
        int key2 = a1_2.a();
        Intrinsics.checkNotNullParameter(resultCallback, a1_2.b(2907, key2 * 4 % key2 != 0 ? a1_2.b(9, "onmo79k$ (!%v&-|\u007f(z&.*&6;;b62<>k==15:o9") : "\u007f?<23\" !("));
        int key3 = a1_2.a();
        Intrinsics.checkNotNullParameter(exc, a1_2.b(5, key3 * 5 % key3 == 0 ? "lr" : StringDecoder.decode("\u0019==1,585;", 113)));
        // At attempts 0 the chain stops and nothing more is called.
        if (attempts > 0) {
            tokenFetcher.fetchToken(attempts - 1, resultCallback);
        }
    }

    public final void fetchToken(int attempts, Function1<? super String, Unit> resultCallback) {
        int key = a1_2.a();
        Intrinsics.checkNotNullParameter(resultCallback, a1_2.b(-14, key * 3 % key == 0 ? "128946;2" : StringDecoder.decode("\ud830\udf15", 13)));
        // Each call starts a new Task and makes a new TokenCallback around the same caller's
        // callback.
        Task task = this.instanceId.j();
        TokenCallback tokenCallback = new TokenCallback(resultCallback);
        // A failed request is retried with one attempt fewer.
        task.addOnSuccessListener(o -> deliverToken(tokenCallback, o)).addOnFailureListener(exc -> retryFetch(attempts, this, resultCallback, exc));
    }

    /**
     * Holds no members other than its two constructors.
     */
    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
