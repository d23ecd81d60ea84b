/*
 * Immutable holder for a non-null string with value-based equality. Two instances are equal when
 * their strings are equal, hashCode is the string's hash, and toString places the string between a
 * fixed label and a closing parenthesis.
 */
package webview;

import androidx.core.view.a1_2;

import kotlin.jvm.internal.Intrinsics;

import text.StringDecoder;

/// Wrapper on text.
public final class TextValue {
    private final String value;

    /// Constructor.
    public TextValue(String value) {
        int seed = StringDecoder.modulus();
        Intrinsics.checkNotNullParameter(value, StringDecoder.decode(seed * 3 % seed == 0 ? "" : a1_2.b(99, ""), 75));
        this.value = value;
    }

    /// Gets the value.
    public final String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only other TextValue instances can be equal; null and objects of other types give false.
        if (obj == null || !(obj instanceof TextValue)) {
            return false;
        }
        TextValue other = (TextValue) obj;
        int parseInt = Integer.parseInt("");
        String s = null;
        if (parseInt != 0) {
            other = null;
        } else {
            s = value;
        }
        // areEqual compares the two strings by content, not by reference.
        if (!Intrinsics.areEqual(s, other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both depend only on value.
        return value.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int parseInt = Integer.parseInt("");
        int seed = 1;
        int step;
        int shift;
        if (parseInt != 0) {
            step = 14;
            shift = 1;
        } else {
            shift = -86;
            step = 3;
        }
        int factor;
        int divisor;
        if (step != 0) {
            seed = a1_2.a();
            factor = 4;
            divisor = seed;
        } else {
            factor = 1;
            divisor = 1;
        }
        String lookup = a1_2.b(shift, seed * factor % divisor == 0 ? "" : a1_2.b(57, ""));
        if (Integer.parseInt("") == 0) {
            builder.append(lookup);
            lookup = value;
        }
        // For a value "abc" the result is the label followed by "abc)".
        return builder.append(lookup).append(')').toString();
    }
}
