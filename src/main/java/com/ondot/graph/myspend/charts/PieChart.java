/*
 * Draws one data set as a ring of arcs and turns taps into slice selections. setData stores the
 * data and clears the selection, and onDraw reads the first data set on each redraw. onTouchEvent
 * sorts each tap by its distance from the centre (hole, ring or outside) and then calls
 * highlightValue, which sets selectedIndex, tells the selection listener and asks for a redraw.
 * animateChart changes the phase that onDraw multiplies into every sweep. Setters only store
 * values, so a change shows on the next redraw.
 */
package com.ondot.graph.myspend.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import chartanimation.ChartEasing;
import chartcomponents.ChartComponent;
import chartdata.PieData;
import chartdata.PieDataSet;
import chartdata.PieEntry;
import charthighlight.Highlight;
import chartlistener.OnChartValueSelectedListener;
import chartlistener.TransactionSelectionListener;
import chartmodel.GradientColor;

/**
 * A ring chart of the slices of one data set: a tap on a slice selects it and tells the
 * selection listener; a tap in the hole, on a slice or outside the ring tells the click listener.
 */
public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Slice rectangle of the unselected slices, inset by the selection shift. It is reused across
     * draws so onDraw makes no new rectangle for them.
     */
    private final RectF bounds = new RectF();
    private final ChartComponent description = new ChartComponent();
    private final ChartComponent legend = new ChartComponent();
    private PieData data;
    /**
     * -1 means no slice is selected; any other value is an index into the first data set's
     * entries.
     */
    private int selectedIndex = -1;
    private boolean drawTriangle = true;
    private boolean drawHole = true;
    private boolean usePercentValues;
    private boolean enableGradient;
    private boolean highlightPerTap = true;
    private boolean outsideTouchEnabled = true;
    private boolean holeTouchEnabled = true;
    /**
     * The hole and transparent-circle radii below are percents of the outer radius, not pixels.
     */
    private int holeColor = 0xFFFFFFFF;
    private int transparentCircleColor = 0xFFFFFFFF;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    /**
     * Where the first slice starts, in degrees clockwise from 3 o'clock; 270 puts it at 12
     * o'clock.
     */
    private float rotationAngle = 270f;
    /**
     * 0 to 1; onDraw multiplies it into every sweep, so 0.5 draws each slice at half its angle.
     */
    private float phase = 1f;
    private OnChartValueSelectedListener selectionListener;
    private TransactionSelectionListener clickListener;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        // An old index may not exist in the new data, so the selection is dropped.
        selectedIndex = -1;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void clear() {
        data = null;
        selectedIndex = -1;
        invalidate();
    }

    public void clearValues() {
        // Keeps the data and drops only the selection.
        selectedIndex = -1;
        invalidate();
    }

    private PieDataSet dataSet() {
        // Only the first data set is ever drawn or hit-tested.
        return data == null ? null : data.getDataSetByIndex(0);
    }

    /** True when the chart has a slice that can be selected. */
    public boolean valuesToHighlight() {
        // The value getValueColor() returns is used as the slice count throughout this class.
        return dataSet() != null && dataSet().getValueColor() > 0;
    }

    /** Selects the slice at index x (a negative index clears the selection) and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        PieDataSet set = dataSet();
        // The index is truncated, so 2.7 selects slice 2.
        int index = (int) x;
        // A non-negative index past the last slice or a negative data set index also clears the
        // selection.
        if (set == null || index < 0 || dataSetIndex < 0 || index >= set.getValueColor()) {
            selectedIndex = -1;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            selectedIndex = index;
            if (selectionListener != null) {
                selectionListener.onValueSelected(set.getEntryForIndex(index), new Highlight(index, dataSetIndex));
            }
        }
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Draws the slices growing from nothing over the time given. */
    public void animateChart(int durationMillis, ChartEasing easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            // The easing maps linear time to the drawn fraction, and onDraw scales sweeps by it.
            phase = easing.getInterpolation(a.getAnimatedFraction());
            invalidate();
        });
        animator.start();
    }

    public ChartComponent getDescription() {
        return description;
    }

    public ChartComponent getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setInnerCircleClickListener(TransactionSelectionListener listener) {
        this.clickListener = listener;
    }

    public void setDrawTriangle(boolean drawTriangle) {
        this.drawTriangle = drawTriangle;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setDrawHoleEnabled(boolean drawHole) {
        this.drawHole = drawHole;
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public void setEnableGradient(boolean enableGradient) {
        this.enableGradient = enableGradient;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    public void setOutSideTouchEnabled(boolean enabled) {
        this.outsideTouchEnabled = enabled;
    }

    public void setEnableHoleTouch(boolean enabled) {
        this.holeTouchEnabled = enabled;
    }

    private float radius() {
        // The ring fits the shorter side: a 400 x 600 view gets a 200 px radius.
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    /** The index of the slice under the angle given (degrees clockwise from 3 o'clock), or -1. */
    int sliceAt(float angle) {
        PieDataSet set = dataSet();
        if (set == null || set.getTotal() <= 0f) {
            return -1;
        }
        // Java's % keeps the sign, so the second +360 and % bring any angle into 0 to 360.
        // Example: a tap straight above the centre gives -90; (-90 - 270) % 360 is 0, so with the
        // default rotation it falls in the first slice.
        float relative = ((angle - rotationAngle) % 360f + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < set.getValueColor(); i++) {
            // Phase and slice spacing are ignored here, so a tap in the gap between two slices
            // counts for the slice it starts.
            float sweep = 360f * set.getEntryForIndex(i).getValue() / set.getTotal();
            if (relative >= start && relative < start + sweep) {
                return i;
            }
            start += sweep;
        }
        // Reached only when no sweep covers the angle.
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming ACTION_DOWN makes the view receive the ACTION_UP that follows.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        float outer = radius();
        // The hole is tested first, so a tap in it never reaches the slice test. Example: outer
        // 200 with holeRadius 50 makes every tap within 100 px a hole tap.
        if (distance <= outer * holeRadius / 100f) {
            if (holeTouchEnabled) {
                // -1, -1 takes the clearing branch of highlightValue and sends onNothingSelected.
                highlightValue(-1, -1);
            }
            if (clickListener != null) {
                clickListener.onInnerCircleClick();
            }
        } else if (distance <= outer) {
            if (highlightPerTap) {
                // The atan2 angle of the y-down screen is clockwise from 3 o'clock, the same frame
                // that sliceAt expects. A miss returns -1, which clears the selection.
                highlightValue(sliceAt((float) Math.toDegrees(Math.atan2(dy, dx))), 0);
            }
            if (clickListener != null) {
                clickListener.onSliceClick();
            }
        } else {
            if (outsideTouchEnabled) {
                highlightValue(-1, -1);
            }
            if (clickListener != null) {
                clickListener.onOuterClick();
            }
        }
        // Every ACTION_UP also runs the view's ordinary click handling, so click listeners and
        // accessibility see the tap.
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = dataSet();
        // An empty or zero total would divide by zero in the sweep.
        if (set == null || set.getTotal() <= 0f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = radius();
        float shift = set.getSelectionShift();
        // Unselected slices are inset by the selection shift on every side. The selected one is
        // drawn at the full radius, so it stands out by that shift.
        bounds.set(cx - outer + shift, cy - outer + shift, cx + outer - shift, cy + outer - shift);
        float start = rotationAngle;
        float pointerAngle = Float.NaN;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getValueColor(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            // The slice angle is scaled by phase, so during animateChart all slices grow together
            // from the start angle.
            float sweep = 360f * entry.getValue() / set.getTotal() * phase;
            GradientColor gradient = set.getGradientColor(i);
            if (enableGradient && gradient != null) {
                // The gradient spans the whole ring's diagonal, not the slice alone.
                paint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom,
                        gradient.getStartColor(), gradient.getEndColor(), Shader.TileMode.CLAMP));
            } else {
                paint.setShader(null);
                paint.setColor(set.getColor(i));
            }
            RectF slice = i == selectedIndex ? new RectF(cx - outer, cy - outer, cx + outer, cy + outer) : bounds;
            // Half the spacing is taken off each side of the slice. The max keeps a slice thinner
            // than the spacing from getting a negative sweep, which would draw backwards.
            canvas.drawArc(slice, start + set.getSliceSpace() / 2f, Math.max(0f, sweep - set.getSliceSpace()), true, paint);
            if (i == selectedIndex && drawTriangle) {
                // The pointer aims at the slice's mid-angle, taken from the sweep as drawn with
                // phase.
                pointerAngle = start + sweep / 2f;
            }
            start += sweep;
        }
        // The paint is shared, so a leftover gradient would tint the hole.
        paint.setShader(null);
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            // The hole is drawn over this circle, so only a ring of the difference shows. With the
            // defaults 55 and 50 on a 200 px radius, that ring is 10 px wide.
            canvas.drawCircle(cx, cy, outer * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, outer * holeRadius / 100f, paint);
        }
        // NaN is left in place when nothing is selected or the triangle is off.
        if (!Float.isNaN(pointerAngle)) {
            paint.setColor(set.getColor(selectedIndex));
            // Drawn after the hole so it sits on top of it, in the selected slice's colour.
            drawPointer(canvas, cx, cy, outer * holeRadius / 100f, pointerAngle);
        }
    }

    /** A small triangle on the hole's edge pointing at the selected slice. */
    private void drawPointer(Canvas canvas, float cx, float cy, float hole, float angle) {
        double rad = Math.toRadians(angle);
        // Example: a 100 px hole gives a 12.5 px triangle, with its tip on the hole's edge and its
        // base 12.5 px further in.
        float size = hole / 8f;
        float tipX = cx + (float) Math.cos(rad) * hole;
        float tipY = cy + (float) Math.sin(rad) * hole;
        float baseX = cx + (float) Math.cos(rad) * (hole - size);
        float baseY = cy + (float) Math.sin(rad) * (hole - size);
        // A unit vector at right angles to the pointer direction, scaled by size, so the base is
        // twice size wide.
        float px = (float) -Math.sin(rad) * size;
        float py = (float) Math.cos(rad) * size;
        Path path = new Path();
        path.moveTo(tipX, tipY);
        path.lineTo(baseX + px, baseY + py);
        path.lineTo(baseX - px, baseY - py);
        path.close();
        canvas.drawPath(path, paint);
    }
}
