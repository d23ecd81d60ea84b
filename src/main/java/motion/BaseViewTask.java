/*
 * Holds what a pooled Runnable needs to act on a chart viewport: the handler, start coordinates, a
 * transformer and a view. Subclasses copy startX and startY into the two-slot values array in run.
 */
package motion;

import android.view.View;

import utils.Pool;
import utils.Transformer;
import utils.ViewPortHandler;

/**
 * Base for pooled tasks that act on a viewport at given values.
 */
public abstract class BaseViewTask extends Pool.Poolable implements Runnable {

    protected float[] values = new float[2];
    protected ViewPortHandler target;
    protected float startX, startY;
    protected Transformer path;
    protected View view;

    public BaseViewTask(ViewPortHandler target, float startX, float startY, Transformer path, View view) {
        this.target = target;
        this.startX = startX;
        this.startY = startY;
        this.path = path;
        this.view = view;
    }
}
