package random;

import java.util.Random;

/** A source that takes its numbers from a {@link Random}. */
public abstract class JavaRandomBase extends RandomSource {
    public abstract Random javaRandom();

    @Override
    public int nextInt() {
        return javaRandom().nextInt();
    }
}
