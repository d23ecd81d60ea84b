package app.security;

/**
 * Holds a default check that always reports false.
 */
public abstract class NoOpChecks {

    /**
     * Default singleton holder.
     */
    public static final Defaults noOp = new Defaults();

    public static final class Defaults {

        /**
         * Private, so noOp stays the only instance.
         */
        private Defaults() {}

        /**
         * Always returns false.
         */
        public final boolean alwaysFalse() { return false; }
    }
}
