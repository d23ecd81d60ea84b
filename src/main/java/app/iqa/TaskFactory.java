/*
 * Picks an analyzer by mode: 1 gives ImageQualityAnalyzer with detection, 99 gives
 * ScienceIqaProcessor, 98 gives FileCacheTask, and any other value gives StubTask.
 */
package app.iqa;

import android.content.Context;

import org.json.JSONObject;

public class TaskFactory {
    public static ImageQualityAnalyzer create(int mode, Context ctx, int w, int h, JSONObject cfg) {
        if (mode == 1) {
            return new ImageQualityAnalyzer(ctx, cfg, w, h, true);
        }
        if (mode == 99) {
            return new ScienceIqaProcessor(ctx, cfg);
        }
        if (mode == 98) {
            // w and h are not passed on; FileCacheTask hands the superclass 0 for both.
            return new FileCacheTask(ctx, cfg);
        }
        return new StubTask(ctx, cfg, w, h, true);
    }
}
