package yf;

import org.apache.commons.lang3.builder.CompareToBuilder;

/**
 * commons-lang's CompareToBuilder under its shrunk name, with the calls the code makes; hands on
 * to {@link CompareToBuilder}.
 */
public final class a_2 {
    private final CompareToBuilder builder = new CompareToBuilder();

    /** append(lhs, rhs). */
    public final a_2 f(Object lhs, Object rhs) {
        builder.append(lhs, rhs);
        return this;
    }

    /** append(lhs, rhs). */
    public final a_2 g(Object lhs, Object rhs) {
        builder.append(lhs, rhs);
        return this;
    }

    /** append(lhs, rhs). */
    public final a_2 j(Object lhs, Object rhs) {
        builder.append(lhs, rhs);
        return this;
    }

    /** toComparison(). */
    public final int u() {
        return builder.toComparison();
    }
}
