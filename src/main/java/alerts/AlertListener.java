package alerts;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's event bus: API results, alerts and UI events are posted to it and reach the methods
 * that registered objects mark with Subscribe.
 */
public class AlertListener extends Bus {
    public AlertListener(ThreadEnforcer enforcer) {
        super(enforcer);
    }

    public void subscribe(Object subscriber) {
        register(subscriber);
    }

    public void unsubscribe(Object subscriber) {
        unregister(subscriber);
    }

    public void dispatch(Object event) {
        post(event);
    }

    public void onResult(Object event) {
        post(event);
    }
}
