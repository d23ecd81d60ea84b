package platform;

import random.RandomSource;
import random.ThreadLocalJavaRandom;

/** What the runtime copies take from the platform they run on. */
public class Platforms {
    public static final Platforms implementation = new Platforms();

    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }

    public RandomSource defaultRandom() {
        return new ThreadLocalJavaRandom();
    }
}
