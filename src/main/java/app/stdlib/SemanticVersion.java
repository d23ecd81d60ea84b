/*
 * Models a major.minor.patch version, with each part from 0 to 255, packed into one int.
 * Comparison, equality and hashing each work on that single int. CURRENT is built in the static
 * initialiser from CurrentVersion.
 */
package app.stdlib;

import kotlin.ranges.IntRange;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SemanticVersion implements Comparable<SemanticVersion> {
    public static final Companion Companion;
    public static final SemanticVersion CURRENT;

    private final int code;
    private final int major;
    private final int minor;
    private final int patch;

    public SemanticVersion(final int major, final int minor, final int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.code = packVersion(major, minor, patch);
    }

    /**
     * Puts each part in its own byte: 1.9.24 becomes 65536 + 2304 + 24 = 67864. A part outside
     * 0..255 would overlap the next byte, so it throws IllegalArgumentException.
     */
    private final int packVersion(final int major, final int minor, final int patch) {
        if (new IntRange(0, 255).contains(major) && new IntRange(0, 255).contains(minor) && new IntRange(0, 255).contains(patch)) {
            return (major << 16) + (minor << 8) + patch;
        }

        throw new IllegalArgumentException(("Version components are out of range: " + major + '.' + minor + '.' + patch).toString());
    }

    @Override
    public int compareTo(SemanticVersion other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Codes lie in 0..16777215, so the subtraction cannot overflow and its sign orders
        // versions: 1.10.0 minus 1.9.24 gives 68096 - 67864 = 232, which is positive.
        return this.code - other.code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }else{
            return other instanceof SemanticVersion && this.code == ((SemanticVersion) other).code;
        }
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    static {
        Companion = new Companion((DefaultConstructorMarker) null);
        CURRENT = CurrentVersion.createCurrentVersion();
    }
}
