package app.stdlib;

import kotlin.jvm.functions.Function0;

public class LazyKt extends LazyJvmBase {

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyJvmKt.createLazy(initializer);
    }

}
