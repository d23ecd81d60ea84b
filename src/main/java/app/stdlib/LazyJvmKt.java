package app.stdlib;

import functions.Initializer;

import util.Preconditions;

class LazyJvmKt {

    public static <T> Lazy<T> createLazy(Initializer<? extends T> initializer) {
        Preconditions.checkParameterNotNull(initializer, "initializer");
        return new SynchronizedLazyImpl<>(initializer, null, 2, null);
    }
}
