/*
 * Abstract integer source whose shared instance is taken once, when the class initializes, from
 * the platform implementation. Default forwards each nextInt call to that instance, so DEFAULT and
 * getDefault draw from the same source.
 */
package random;

import platform.Platforms;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public abstract class RandomSource {
    public static final Default DEFAULT = new Default(null);
    private static final RandomSource instance = Platforms.implementation.defaultRandom();

    public abstract int nextInt();


    // Shared instance that delegates to the platform-provided source.
    public static final class Default extends RandomSource implements Serializable {
        private Default() {
        }

        /**
         * The marker-taking constructor lets the static DEFAULT be built while the no-argument
         * constructor stays private.
         */
        public Default(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public int nextInt() {
            return RandomSource.getDefault().nextInt();
        }
    }

    public static final RandomSource getDefault() {
        return instance;
    }
}
