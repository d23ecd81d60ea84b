/*
 * Plays a sequence of drawable resources as a frame animation in an ImageView, decoding each frame
 * into a bitmap on a Handler's thread. start posts a self-reposting runnable that calls runFrame.
 * runFrame advances the index through nextFrameIndex, which skips ahead when playback has fallen
 * behind wall-clock time and stops once the last frame is passed. The running and scheduled flags,
 * shared under the object lock, decide whether the runnable chain goes on, and stop clears them
 * and shows the final frame through showFrame. After a decode throws, the bitmap is dropped and
 * every later frame is set by resource id instead.
 */
package animation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.view.a1_2;

import java.lang.ref.SoftReference;

import text.StringDecoder;

public class FrameAnimator {
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the animator, so
     * construction must happen on a looper thread, and every frame tick runs on that thread.
     */
    private Handler handler = new Handler();
    private int[] frameIds;
    private int frameIndex;
    /**
     * Held softly so the animator does not keep the view alive; once the reference is cleared,
     * runFrame and showFrame end the chain.
     */
    private SoftReference<ImageView> frameViewRef;
    private int frameDelay;

    /**
     * running says playback should continue; scheduled says a runnable chain is pending, and start
     * checks it so it does not post a second chain.
     */
    private boolean running;
    private boolean scheduled;
    /**
     * Wall-clock origin for the catch-up check in nextFrameIndex; set once at construction, so any
     * time before start counts as lag.
     */
    private long startTime;

    private BitmapFactory.Options decodeOptions;
    private Bitmap frameBitmap = null;

    FrameAnimator(ImageView view, int[] frameIds, int framesPerSecond) {
        this.frameIds = frameIds;
        this.frameIndex = 0;
        this.frameViewRef = new SoftReference<ImageView>(view);
        this.running = false;
        this.scheduled = false;
        // Per-frame period in ms, e.g. 25 fps gives 40. framesPerSecond must be between 1 and
        // 1000: 0 throws here, and values above 1000 give 0, which nextFrameIndex divides by.
        this.frameDelay = 1000 / framesPerSecond;
        this.startTime = System.currentTimeMillis();

        this.decodeOptions = new BitmapFactory.Options();
        // frameBitmap is still null at this point, so no bitmap is offered for reuse.
        this.decodeOptions.inBitmap = this.frameBitmap;
        this.decodeOptions.inInputShareable = true;
        this.decodeOptions.inPurgeable = true;
        this.decodeOptions.inSampleSize = 1;

        // The first frame is shown at once, and an empty frameIds array throws here. A non-null
        // result is what turns on bitmap decoding for later frames.
        this.frameBitmap = BitmapFactory.decodeResource(view.getResources(), this.frameIds[0], this.decodeOptions);
        view.setImageBitmap(this.frameBitmap);
    }

    // Assembles a diagnostic message for the resource; the message is not emitted.
    private void logFrame(Resources resources, int resourceId, String message) {
        try {
            TypedValue value = new TypedValue();
            resources.getValue(resourceId, value, true);
            int seed = a1_2.a();
            a1_2.b(1827, seed * 3 % seed != 0 ? a1_2.b(12, "") : "");
            StringBuilder builder = new StringBuilder();
            builder.append(message);
            builder.append("");
            builder.append((Object) value.string);
            builder.append("");
        } catch (Resources.NotFoundException e) {
            int seed = a1_2.a();
            a1_2.b(-39, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 63));
            StringBuilder builder = new StringBuilder();
            builder.append(message);
            seed = a1_2.a();
            builder.append(a1_2.b(7, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 62)));
            builder.append(this.frameIndex);
            seed = a1_2.a();
            builder.append(a1_2.b(6, seed * 2 % seed != 0 ? a1_2.b(45, "") : ""));
        }
    }

    /**
     * Advances to the next frame and returns its resource id. After the last frame it returns -1,
     * leaves the index on the last frame and clears running.
     */
    private int nextFrameIndex() {
        this.frameIndex += 1;
        if (this.frameIndex >= this.frameIds.length) {
            this.frameIndex = this.frameIds.length - 1;
            this.running = false;
            return -1;
        } else {
            // The frame number that elapsed time calls for; e.g. 400 ms at a 40 ms delay gives 10.
            int expectedFrameIndex = (int) (System.currentTimeMillis() - this.startTime) / this.frameDelay;
            // Catch-up applies only while at least two frames remain and playback is more than two
            // frames behind. At index 5 of 30 frames with 10 expected, the index jumps to 8. If
            // expected exceeds the frame count, it jumps to index length - 2.
            if (this.frameIndex < this.frameIds.length - 2) {
                int frameIndex2 = expectedFrameIndex - 2;
                if (frameIndex2 > this.frameIndex) {
                    int frameIndex3;
                    if (expectedFrameIndex > this.frameIds.length) {
                        frameIndex3 = this.frameIds.length - 2;
                    } else {
                        frameIndex3 = frameIndex2;
                    }
                    int seed = a1_2.a();
                    a1_2.b(2679, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 17));
                    StringBuilder builder = new StringBuilder();
                    seed = a1_2.a();
                    builder.append(a1_2.b(37, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 17)));
                    builder.append(frameIndex3 - this.frameIndex);
                    seed = a1_2.a();
                    builder.append(a1_2.b(79, seed * 2 % seed == 0 ? "" : a1_2.b(41, "")));
                    this.frameIndex = frameIndex3;
                }
            }
            return this.frameIds[this.frameIndex];
        }
    }

    /**
     * Jumps the view to the final frame. Nothing is drawn if the current frame already is the
     * final one. Otherwise the final frame is decoded while bitmap mode is still on, or set by
     * resource id.
     */
    private synchronized void showFrame() {
        if (this.frameIndex < this.frameIds.length) {
            int frameId = this.frameIds[this.frameIndex];
            int effectiveFrameId = this.frameIds[this.frameIds.length - 1];
            ImageView frameView = this.frameViewRef.get();
            if (frameView == null) {
                this.scheduled = false;
                return;
            }
            Resources frameResources = frameView.getResources();
            if (frameId == effectiveFrameId) {
                int seed = StringDecoder.seed();
                logFrame(frameResources, effectiveFrameId, StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 70), 62));
                return;
            }
            boolean decodeFailed = false;
            try {
                try {
                    // Bitmap decoding is tried only while frameBitmap is non-null; once a failure
                    // clears it, both this method and runFrame stay on the setImageResource path.
                    if (this.frameBitmap != null) {
                        int seed = StringDecoder.seed();
                        logFrame(frameResources, effectiveFrameId, StringDecoder.decode(seed * 4 % seed == 0 ? "" : a1_2.b(59, ""), 26));
                        this.frameBitmap = BitmapFactory.decodeResource(frameResources, effectiveFrameId, this.decodeOptions);
                        frameView.setImageBitmap(this.frameBitmap);
                        frameView.postInvalidate();
                    }
                } catch (Exception e) {
                    int seed = StringDecoder.seed();
                    logFrame(frameResources, effectiveFrameId, StringDecoder.decode(seed * 3 % seed != 0 ? a1_2.b(22, "") : "", 1457));
                    if (this.frameBitmap != null) {
                        this.frameBitmap.recycle();
                        this.frameBitmap = null;
                    }
                    decodeFailed = true;
                }
            } catch (Throwable t) {
                if (this.frameBitmap == null) {
                    int seed = StringDecoder.seed();
                    logFrame(frameResources, effectiveFrameId, StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decode("", 83) : "", 166));
                    frameView.setImageResource(effectiveFrameId);
                }
                throw t;
            }
            // Fall back to letting the view load the resource itself
            if (this.frameBitmap == null) {
                int seed = StringDecoder.seed();
                if (decodeFailed) {
                    logFrame(frameResources, effectiveFrameId, StringDecoder.decode(seed * 4 % seed == 0 ? "" : a1_2.b(118, ""), 56));
                } else {
                    logFrame(frameResources, effectiveFrameId, StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 94), 693));
                }
                frameView.setImageResource(effectiveFrameId);
            }
        }
    }

    /**
     * Runs one animation tick: advances the frame, reposts the same runnable, then displays the
     * new frame.
     */
    private synchronized void runFrame(final Runnable r) {
        int lastFrameId = this.frameIds[this.frameIndex];
        int frameId = nextFrameIndex();
        // Returning without reposting is what ends the chain, whether the last frame was passed or
        // stop cleared running.
        if (!this.running) {
            this.scheduled = false;
            return;
        }
        ImageView frameView = this.frameViewRef.get();
        if (frameView == null) {
            this.scheduled = false;
            return;
        }
        // Posted before decoding, so decode time does not push back the next tick; 10 ms is taken
        // off the period, e.g. 40 ms becomes 30.
        this.handler.postDelayed(r, this.frameDelay - 10);
        Resources frameResources = frameView.getResources();
        // The new id equals the one just shown, as with repeated ids in the array, so nothing is
        // redrawn.
        if (lastFrameId == frameId) {
            int seed = a1_2.a();
            logFrame(frameResources, frameId, a1_2.b(2205, seed * 4 % seed != 0 ? StringDecoder.decode("", 123) : ""));
            return;
        }
        boolean decodeFailed = false;
        try {
            try {
                if (this.frameBitmap != null) {
                    int seed = a1_2.a();
                    logFrame(frameResources, frameId, a1_2.b(34, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 62)));
                    this.frameBitmap = BitmapFactory.decodeResource(frameResources, frameId, this.decodeOptions);
                    frameView.setImageBitmap(this.frameBitmap);
                    frameView.postInvalidate();
                }
            } catch (Exception e) {
                int seed = a1_2.a();
                logFrame(frameResources, frameId, a1_2.b(-41, seed * 4 % seed != 0 ? StringDecoder.decode("", 75) : ""));
                // Recycled before the reference is dropped so its pixel memory is released at
                // once; from then on, frames take the resource-id path.
                if (this.frameBitmap != null) {
                    this.frameBitmap.recycle();
                    this.frameBitmap = null;
                }
                decodeFailed = true;
            }
        } catch (Throwable t) {
            if (this.frameBitmap == null) {
                int seed = a1_2.a();
                logFrame(frameResources, frameId, a1_2.b(5, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 109)));
                frameView.setImageResource(frameId);
            }
            throw t;
        }
        // Fall back to letting the view load the resource itself
        if (this.frameBitmap == null) {
            int seed = a1_2.a();
            if (decodeFailed) {
                logFrame(frameResources, frameId, a1_2.b(925, seed * 3 % seed != 0 ? a1_2.b(19, "") : ""));
            } else {
                logFrame(frameResources, frameId, a1_2.b(138, seed * 2 % seed == 0 ? "" : a1_2.b(104, "")));
            }
            frameView.setImageResource(frameId);
        }
    }

    public boolean isScheduled() {
        return this.scheduled;
    }

    /**
     * Posts only when no chain is pending. The anonymous Runnable passes itself to runFrame so the
     * same instance is reposted each tick.
     */
    public synchronized void start() {
        this.running = true;
        if (!this.scheduled) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    FrameAnimator.this.runFrame(this);
                }
            });
            this.scheduled = true;
        }
    }

    /**
     * A runnable still queued after this ends at the running check in runFrame; showFrame then
     * puts up the final frame.
     */
    public synchronized void stop() {
        this.scheduled = false;
        this.running = false;
        showFrame();
    }
}
