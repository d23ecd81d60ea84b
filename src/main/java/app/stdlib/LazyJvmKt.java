/*
 * Creates a lazy value computed once under a lock; mask 2 drops the lock argument, so the instance
 * locks on itself.
 */
package app.stdlib;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

class LazyJvmKt {

    public static <T> Lazy<T> createLazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new SynchronizedLazyImpl<>(initializer, null, 2, null);
    }
}
