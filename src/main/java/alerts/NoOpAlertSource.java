package alerts;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/** Lets the event bus be used from any thread. */
public final class NoOpAlertSource implements ThreadEnforcer {
    public static final NoOpAlertSource INSTANCE = new NoOpAlertSource();

    private NoOpAlertSource() {
    }

    @Override
    public void enforce(Bus bus) {
    }
}
