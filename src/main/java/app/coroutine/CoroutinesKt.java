/*
 * Starts a coroutine from a suspending function of one receiver value. The body is created
 * uninterceptedly with the value r and the completion continuation, then wrapped by the context's
 * interceptor. It is then resumed with a successful Unit result, so it runs until its first
 * suspension or its end.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;

import app.stdlib.Result;
import app.stdlib.Unit;

public final class CoroutinesKt {
    /// Starts coroutine.
    public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> operation, R r, Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(operation, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(operation, r, completion));
        Result.Companion companion = Result.Companion;
        continuation.resumeWith(Result.wrap(Unit.INSTANCE));
    }
}
