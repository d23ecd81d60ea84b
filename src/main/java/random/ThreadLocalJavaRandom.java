/*
 * Supplies JavaRandomBase with the java.util.Random held by a per-instance holder, fetched on each
 * call. The holder's value is checked for null before the cast, so a null result throws instead of
 * being returned.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalJavaRandom extends JavaRandomBase {
    private final ThreadLocalJavaRandom$RandomHolder randomHolder = new ThreadLocalJavaRandom$RandomHolder();

    @Override
    public Random javaRandom() {
        Object obj = this.randomHolder.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}
