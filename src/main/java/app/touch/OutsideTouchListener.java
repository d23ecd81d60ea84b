/*
 * Forwards touches that land outside a dialog's content area to the dialog. It offsets the content
 * view's bounds by the stored window origin and lets touches inside pass on. For outside touches
 * it hands the dialog a copy of the event, with ACTION_UP relabelled as ACTION_OUTSIDE.
 */
package app.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {

    private final Dialog dialog;
    private final int left;
    private final int top;
    private final int touchSlop;

    public OutsideTouchListener(final Dialog dialog, Rect windowRect) {
        this.dialog = dialog;
        left = windowRect.left;
        top = windowRect.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        View content = v.findViewById(android.R.id.content);
        // Example: window left 100 and content left 20 with width 300 give an x range of 120 to
        // 420; the event's x is tested against that range.
        int left = this.left + content.getLeft();
        int right = left + content.getWidth();
        int top = this.top + content.getTop();
        int bottom = top + content.getHeight();
        RectF contentRect = new RectF(left, top, right, bottom);
        boolean inside = contentRect.contains(event.getX(), event.getY());
        if (inside) {
            // Returning false leaves touches inside the content to normal view dispatch.
            return false;
        }
        // The copy is changed instead of the event itself, so the original keeps its action.
        MotionEvent cancel = MotionEvent.obtain(event);
        // Only the release is relabelled; down and move events reach the dialog with their own
        // actions.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            cancel.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // performClick runs for every outside event, not only on release.
        v.performClick();
        return dialog.onTouchEvent(cancel);
    }
}
