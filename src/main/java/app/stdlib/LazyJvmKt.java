package app.stdlib;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import runtime.Preconditions;

class LazyJvmKt {

    public static <T> Lazy<T> createLazy(Function0<? extends T> initializer) {
        Preconditions.checkParameterNotNull(initializer, "initializer");
        return new SynchronizedLazyImpl<>(initializer, null, 2, null);
    }
}
