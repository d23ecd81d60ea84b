/*
 * Holds the cleared-listeners for one ViewModel's retained scope. KeyedViewModelFactory registers
 * closeAll as that ViewModel's closeable, so clearing the ViewModel notifies every listener.
 */
package app.injection;

import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.util.HashSet;
import java.util.Set;

public final class CloseableRegistry implements dd.a_2, dd.e_2 {
    private final Set<RetainedLifecycle.OnClearedListener> closeables = new HashSet();
    private boolean cleared = false;

    // Marks the registry as cleared and notifies every registered listener.
    public void closeAll() {
        // Rejects calls from other threads before the cleared flag or any listener is touched.
        dagger.hilt.android.internal.ThreadUtil.ensureMainThread();
        this.cleared = true;
        for (RetainedLifecycle.OnClearedListener closeable : this.closeables) {
            closeable.onCleared();
        }
    }
}
