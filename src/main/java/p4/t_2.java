package p4;

import com.google.android.gms.common.internal.Preconditions;

/** The services library's preconditions under their shrunk name. */
public final class t_2 {

    private t_2() {
    }

    /** checkNotNull. */
    public static <T> T j(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
