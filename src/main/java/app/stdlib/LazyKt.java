package app.stdlib;

import functions.Initializer;

public class LazyKt extends LazyJvmBase {

    public static <T> Lazy<T> lazy(Initializer<? extends T> initializer) {
        return LazyJvmKt.createLazy(initializer);
    }

}
