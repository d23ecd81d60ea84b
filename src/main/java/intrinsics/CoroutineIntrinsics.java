package intrinsics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/** The coroutine intrinsics that the runtime copies call, handed on to the Kotlin runtime. */
public final class CoroutineIntrinsics {
    private CoroutineIntrinsics() {
    }

    public static <R, T> Continuation<kotlin.Unit> createUnintercepted(Function2<? super R, ? super Continuation<? super T>, ?> operation, R receiver, Continuation<? super T> completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(operation, receiver, completion);
    }

    public static <T> Continuation<T> intercepted(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
