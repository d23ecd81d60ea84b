package random;

import runtime.Preconditions;

import java.util.Random;

public final class ThreadLocalJavaRandom extends JavaRandomBase {
    private final ThreadLocalJavaRandom$RandomHolder randomHolder = new ThreadLocalJavaRandom$RandomHolder();

    @Override
    public Random javaRandom() {
        Object obj = this.randomHolder.get();
        Preconditions.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}
