/*
 * Pooled Runnable that puts its start point into values and converts it to pixels with path. It
 * then asks target to center the viewport on that point for view, and returns itself to the pool.
 * Callers take instances from obtain rather than the constructor. A task is used for one run only,
 * because run recycles it as its final step.
 */
package motion;

import android.view.View;

import utils.Pool;
import utils.Transformer;
import utils.ViewPortHandler;

/**
 * Pooled task that transforms its values and centers the viewport on them.
 */
public class ViewMoveTask extends BaseViewTask {

    /**
     * Pool for recycling ViewMoveTask objects
     */
    private static Pool<ViewMoveTask> pool = Pool.create(2,
            new ViewMoveTask(null, 0f, 0f, null, null));

    static {
        // Sets the pool's replenish percentage to 0.5 once, when the class loads.
        pool.setReplenishPercentage(0.5f);
    }

    public ViewMoveTask(ViewPortHandler target, float startX, float startY, Transformer path, View view) {
        super(target, startX, startY, path, view);
    }

    /**
     * Takes an instance from the pool and overwrites it, so no fields from an earlier run survive.
     * Tracing the flag checks with Integer.parseInt("0") equal to 0: target and startX are set, i
     * becomes 0, then startY is set and i becomes 4, so path is set, and view is set last. All
     * five fields are assigned.
     */
    public static ViewMoveTask obtain(ViewPortHandler target, float startX, float startY, Transformer path, View view) {
        ViewMoveTask result = pool.get();
        String str = "0";
        ViewMoveTask viewMoveTask;
        String name;
        int i;

        if (Integer.parseInt("0") != 0) {
            viewMoveTask = null;
            name = "0";
            i = 4;
        } else {
            viewMoveTask = result;
            viewMoveTask.target = target;
            i = 9;
            name = "35";
        }

        if (i != 0) {
            viewMoveTask.startX = startX;
            i = 0;
        } else {
            i += 12;
            str = name;
        }

        if (Integer.parseInt(str) != 0) {
            i += 13;
        } else {
            viewMoveTask.startY = startY;
            i += 4;
        }

        if (i != 0) {
            viewMoveTask.path = path;
        }

        viewMoveTask.view = view;
        return viewMoveTask;
    }

    /**
     * Returns the instance to the pool. The caller must not touch it afterwards, because a later
     * obtain may hand it out with new fields.
     */
    public static void recycle(ViewMoveTask instance) {
        pool.recycle(instance);
    }

    @Override
    protected Pool.Poolable copy() {
        return new ViewMoveTask(target, startX, startY, path, view);
    }

    @Override
    public void run() {
        // Tracing the flags, values becomes {startX, startY}. path.pointValuesToPixel then
        // converts the pair in place to pixel coordinates, and target.centerViewPort receives that
        // same array along with view.
        float[] fArr = this.values;
        String str = "0";
        int parseInt = Integer.parseInt("0");
        float f = 1.0f;
        String str2 = "30";
        int i = 0;
        String str3;
        float f1;
        int index;
        int c;
        if (parseInt != 0) {
            str3 = "0";
            f1 = 1.0f;
            index = 1;
            c = 5;
        } else {
            f1 = this.startX;
            c = 15;
            str3 = "30";
            index = 0;
        }
        if (c != 0) {
            fArr[index] = f1;
            fArr = this.values;
            str3 = "0";
            c = 0;
        } else {
            c += 11;
        }
        if (Integer.parseInt(str3) != 0) {
            c += 5;
        } else {
            f = this.startY;
            c += 9;
            str3 = "30";
        }
        float[] points = null;
        Transformer transformer;
        if (c != 0) {
            fArr[1] = f;
            transformer = this.path;
            str3 = "0";
        } else {
            i = c + 15;
            transformer = null;
        }
        if (Integer.parseInt(str3) != 0) {
            i += 10;
            str2 = str3;
        } else {
            transformer.pointValuesToPixel(this.values);
            i += 11;
        }
        ViewPortHandler handler;
        BaseViewTask task;
        if (i != 0) {
            handler = this.target;
            task = this;
        } else {
            handler = null;
            task = null;
            str = str2;
        }
        View targetView;
        if (Integer.parseInt(str) != 0) {
            targetView = null;
        } else {
            points = task.values;
            targetView = this.view;
        }
        // Centering must happen before recycle, because it still reads values and view from this
        // instance.
        handler.centerViewPort(points, targetView);
        recycle(this);
    }
}
