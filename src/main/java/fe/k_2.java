package fe;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin runtime's null checks under their shrunk names; each hands on to {@link Intrinsics}.
 */
public final class k_2 {
    private k_2() {
    }

    /** Parameter check. */
    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Parameter check. */
    public static void g(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Expression value check. */
    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Expression value check. */
    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void o() {
        Intrinsics.throwNpe();
    }
}
