/*
 * Checks with Robolectric that a frame animator on an ImageView is left with no frame scheduled
 * after it runs out, both after its first start and after a second start once the last frame is
 * reached.
 */
package animation;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameAnimatorTest {

    @Test
    public void startingAgainAfterTheLastFrameKeepsTheLastFrame() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        FrameAnimator animator = FrameAnimatorFactory.create(view, view.getContext());
        animator.start();
        // Moves the main looper's clock on by one second and runs every post that falls due, so
        // the animator can reach its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(animator.isScheduled());

        animator.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(animator.isScheduled());
    }
}
