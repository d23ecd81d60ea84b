package random;

import java.util.Random;

/** Holds one {@link Random} per thread for {@link ThreadLocalJavaRandom}. */
public class ThreadLocalJavaRandom$RandomHolder extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
