/*
 * Immutable pair of two nullable values, with component accessors for destructuring, value
 * equality and a "(first, second)" string form.
 */
package app.stdlib;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Tuple<A, B> implements Serializable {
    private final A first;
    private final B second;

    public Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public final A getFirst() {
        return first;
    }

    public final B getSecond() {
        return second;
    }

    public final A component1() {
        return first;
    }

    public final B component2() {
        return second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Tuple)) {
            return false;
        } else {
            Tuple pair = (Tuple)other;
            // Compares each slot with null-safe equality, so two tuples that both hold null in the
            // same slot count as equal.
            if (!Intrinsics.areEqual(this.first, pair.first)) {
                return false;
            } else if (!Intrinsics.areEqual(this.second, pair.second)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        Object value = this.first;
        // Computes hash(first) * 31 + hash(second), with null hashing to 0; for example, hashes 1
        // and 2 give 33.
        int result = (value == null ? 0 : value.hashCode()) * 31;
        value = this.second;
        return result + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }
}
