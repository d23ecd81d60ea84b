package p4;

import com.google.android.gms.common.internal.Objects;

/** The services library's object helpers under their shrunk name. */
public final class r_2 {

    private r_2() {
    }

    /** equal. */
    public static boolean a(Object a, Object b) {
        return Objects.equal(a, b);
    }

    /** hashCode. */
    public static int b(Object... objects) {
        return Objects.hashCode(objects);
    }

    /** toStringHelper. */
    public static ToStringHelper c(Object instance) {
        return new ToStringHelper(Objects.toStringHelper(instance));
    }

    /** The library's to-string helper, whose add is called a. */
    public static final class ToStringHelper {
        private final Objects.ToStringHelper helper;

        ToStringHelper(Objects.ToStringHelper helper) {
            this.helper = helper;
        }

        public ToStringHelper a(String name, Object value) {
            helper.add(name, value);
            return this;
        }

        @Override
        public String toString() {
            return helper.toString();
        }
    }
}
