package app.injection;

import java.util.HashSet;
import java.util.Set;

public final class CloseableRegistry implements dd.a_2, dd.e_2 {
    private final Set<kd.a_2> closeables = new HashSet();
    private boolean cleared = false;

    // Marks the registry as cleared and notifies every registered listener.
    public void closeAll() {
        dagger.hilt.android.internal.ThreadUtil.ensureMainThread();
        this.cleared = true;
        for (kd.a_2 closeable : this.closeables) {
            closeable.a();
        }
    }
}
