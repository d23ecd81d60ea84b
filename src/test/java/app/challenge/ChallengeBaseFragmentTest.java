/*
 * Checks that ChallengeBaseFragment's showProgress and hideProgress post their events on the
 * fragment's eventBus in call order; the test itself is registered on that bus and records each
 * event as a word.
 */
package app.challenge;

import static org.junit.Assert.assertEquals;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import events.HideLoadingEvent;
import events.LocationRequestEvent;

@RunWith(RobolectricTestRunner.class)
public class ChallengeBaseFragmentTest {
    private final List<String> posted = new ArrayList<>();

    /** A challenge screen posting its UI events to the given bus. */
    public static class Screen extends ChallengeBaseFragment {
        /**
         * Sets the inherited eventBus field directly, so the fragment posts to the test's bus
         * without being attached to an activity.
         */
        public Screen(Bus bus) {
            eventBus = bus;
        }
    }

    @Subscribe
    public void onShowLoading(LocationRequestEvent event) {
        posted.add("show");
    }

    @Subscribe
    public void onHideLoading(HideLoadingEvent event) {
        posted.add("hide");
    }

    @Test
    public void progressIsShownBeforeARequestAndHiddenAfterIt() {
        Bus bus = new Bus(ThreadEnforcer.ANY);
        bus.register(this);
        Screen screen = new Screen(bus);

        screen.showProgress();
        screen.hideProgress();

        assertEquals(List.of("show", "hide"), posted);
    }
}
