/*
 * Null-tolerant equality: the same reference, including two nulls, is equal; a null first argument
 * is otherwise unequal; else a.equals(b) decides.
 */
package app.payment;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Equality extends ResultBase {
    public static boolean equal(@NullableDecl Object a, @NullableDecl Object b) {
        if (a == b) {
            return true;
        }

        if (a == null) {
            return false;
        }

        return a.equals(b);
    }
}
