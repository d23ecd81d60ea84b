/*
 * Public entry point for lazy values; it delegates to createLazy, so every result is synchronized.
 */
package app.stdlib;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public class LazyKt extends LazyJvmKt {

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyJvmKt.createLazy(initializer);
    }

}
