/*
 * Builds the fixed version 1.9.24 from which SemanticVersion.CURRENT is initialised.
 */
package app.stdlib;

final class CurrentVersion {
    public static final CurrentVersion INSTANCE = new CurrentVersion();

    private CurrentVersion() {
    }

    public static final SemanticVersion createCurrentVersion() {
        return new SemanticVersion(1, 9, 24);
    }
}
