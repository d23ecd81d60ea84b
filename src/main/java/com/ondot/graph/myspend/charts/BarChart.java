/*
 * Draws a single bar data set as a movable window visibleRange x units wide. Each onDraw fits the
 * transformer and viewport to the padded view, lets BarChartRenderer draw the bars and values,
 * then draws the x labels and axis line itself. The view is the renderer's data provider. Window
 * moves from V wait in jobs and run during the next prepare, after fitting. On ACTION_UP a tap is
 * mapped to an x value and either reports the bar within half a bar width to the listener or
 * reports that nothing was selected.
 */
package com.ondot.graph.myspend.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import animation.ChartAnimator;
import app.chart.BarDataProvider;
import app.chart.axis.h_2;
import chart.bar.BarChartRenderer;
import chartanimation.ChartEasing;
import la.AxisBase;
import ma.a_2;
import ma.b_2;
import ma.c_2;
import motion.ViewMoveTask;
import sa.d_2;
import ua.f_2;
import utils.MPPointD;
import utils.Transformer;
import utils.ViewPortHandler;

/**
 * A bar chart of one set of bars, a window of a few x units wide that can be moved along. The bars are drawn
 * by the chart library's bar renderer (rounded tops, their own gradients, the selected bar's value label in
 * the label colours); the chart draws the x labels below them. A tap on a bar selects it and tells the
 * selection listener, and the selected bar's x label is drawn in the highlight colour.
 */
public class BarChart extends View implements BarDataProvider {
    private final h_2 xAxis = new h_2();
    private final app.chart.axis.i_2 axisLeft = new app.chart.axis.i_2();
    private final app.chart.axis.i_2 axisRight = new app.chart.axis.i_2();
    private final AxisBase legend = new AxisBase();
    private final AxisBase description = new AxisBase();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer transformer = new Transformer(viewPortHandler);
    /**
     * Every animation update invalidates the view, so onDraw keeps redrawing while an animation
     * runs.
     */
    private final ChartAnimator animator = new ChartAnimator(update -> invalidate());
    private final BarChartRenderer renderer = new BarChartRenderer(this, animator, viewPortHandler);
    /**
     * Window moves waiting for the next prepare, which runs them and clears the list once the
     * matrices fit the current size.
     */
    private final List<Runnable> jobs = new ArrayList<>();
    private a_2 data;
    private d_2 listener;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private boolean drawValueAboveBar = true;
    private boolean drawBarShadow;
    private int labelColor = Color.DKGRAY;
    private int highlightLabelColor = Color.GREEN;
    private int maxVisibleValueCount = 100;
    /**
     * Width of the window in x units; with bars at consecutive whole x values, 6 shows six bars at
     * once.
     */
    private float visibleRange = 6f;
    /**
     * Set once a maximum is given; after that, a minimum can only widen the window.
     */
    private boolean visibleRangeMaximumSet;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public a_2 getData() {
        return data;
    }

    @Override
    public a_2 getBarData() {
        return data;
    }

    public void setData(a_2 data) {
        this.data = data;
        renderer.initBuffers();
        invalidate();
    }

    public h_2 getXAxis() {
        return xAxis;
    }

    public app.chart.axis.i_2 getAxisLeft() {
        return axisLeft;
    }

    public app.chart.axis.i_2 getAxisRight() {
        return axisRight;
    }

    public AxisBase getLegend() {
        return legend;
    }

    public AxisBase getDescription() {
        return description;
    }

    public void setOnChartValueSelectedListener(d_2 listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean above) {
        this.drawValueAboveBar = above;
    }

    public void setBarRadius(int radius) {
        renderer.setRadius(radius);
    }

    /** The colour of the x labels and of a selected bar's value, and of the selected ones that stand for money in. */
    public void Z(int labelColor, int highlightLabelColor) {
        // The colours are kept here for the x labels and also passed to the renderer for the value
        // labels.
        this.labelColor = labelColor;
        this.highlightLabelColor = highlightLabelColor;
        renderer.setLabelColors(labelColor, highlightLabelColor);
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    public void setVisibleXRangeMaximum(float range) {
        this.visibleRange = range;
        this.visibleRangeMaximumSet = true;
    }

    public void setVisibleXRangeMinimum(float range) {
        // Before any maximum is set, a minimum simply replaces the range. After a maximum of 6, a
        // minimum of 4 keeps 6, while a minimum of 8 gives 8.
        if (!visibleRangeMaximumSet || range > visibleRange) {
            this.visibleRange = range;
        }
    }

    /** Moves the window so that it starts at x, as far as the bars go. */
    public void V(float x) {
        // The move is queued rather than applied now, because the transformer and viewport are
        // only fitted to the current size inside prepare.
        jobs.add(ViewMoveTask.obtain(viewPortHandler, x, 0f, transformer, this));
        invalidate();
    }

    /** Grows the bars from the axis up over the given time. */
    public void g(int durationMillis, ChartEasing easing) {
        animator.animateY(durationMillis, easing);
    }

    /** Redraws after the selection changed. */
    public void z() {
        invalidate();
    }

    @Override
    public float getMaxHighlightDistance() {
        // Half a bar width in x units: with a bar width of 0.8, a tap up to 0.4 from a bar's x
        // still selects it.
        return data == null ? 0f : data.getBarWidth() / 2f;
    }

    @Override
    public int getMaxVisibleCount() {
        return maxVisibleValueCount;
    }

    @Override
    public Transformer getHighlightEntry(app.chart.axis.i_2.a_2 axis) {
        return transformer;
    }

    @Override
    public boolean getInverted(app.chart.axis.i_2.a_2 axis) {
        return false;
    }

    @Override
    public boolean isDrawValueAboveBar() {
        return drawValueAboveBar;
    }

    @Override
    public boolean isHighlightFullBarEnabled() {
        return false;
    }

    @Override
    public boolean isBarEnabled() {
        return drawBarShadow;
    }

    private b_2 set() {
        // Only the first data set is used. Null stands for no data or no sets, and onDraw and
        // onTouchEvent then do nothing.
        return data == null || data.h().isEmpty() ? null : (b_2) data.h().get(0);
    }

    private float maxY(b_2 set) {
        // A custom or positive left-axis maximum wins. Otherwise the set's largest y is used, or 1
        // when that is zero or negative, so the vertical scale never collapses.
        if (axisLeft.isCustomRangeEnabled() || axisLeft.axisMaximum > 0f) {
            return axisLeft.axisMaximum;
        }
        float max = set.getYMax();
        return max > 0f ? max : 1f;
    }

    private float labelHeight() {
        // Height of the band for the x labels below the content area: twice the label text size.
        return xAxis.getTextSize() * 2f;
    }

    // Fits the bars' x range and the values to the content area, then runs the window moves asked for
    private void prepare(b_2 set) {
        float density = getResources().getDisplayMetrics().scaledDensity;
        viewPortHandler.setChartDimens(getWidth(), getHeight());
        // Top padding leaves room for value labels above the bars: value text size × scaledDensity
        // × 1.5, so 10 at a scaledDensity of 3.0 gives 45 px.
        viewPortHandler.restrainViewPort(getPaddingLeft(), getPaddingTop() + data.valueTextSize * density * 1.5f,
                getPaddingRight(), getPaddingBottom() + labelHeight());
        // Half a unit of margin on each side keeps the first and last bars whole. Entries at x
        // 0..11 give minX -0.5 and range 12; an empty set uses 0 and 1.
        float minX = set.getEntryCount() == 0 ? 0f : set.s(0).getX() - 0.5f;
        float range = set.getEntryCount() == 0 ? 1f : set.getXMax() + 0.5f - minX;
        transformer.prepareMatrixValuePx(minX, range, maxY(set), 0f);
        transformer.prepareMatrixOffset();
        // Scales so that visibleRange units fill the width: a range of 12 with visibleRange 6
        // gives a scale of 2, showing half the bars.
        viewPortHandler.setScaleX(range / visibleRange);
        // The list is copied and cleared before the jobs run, so a job that queues another waits
        // for the next draw instead of changing the list during the loop.
        List<Runnable> pending = new ArrayList<>(jobs);
        jobs.clear();
        for (Runnable job : pending) {
            job.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        b_2 set = set();
        if (set == null) {
            return;
        }
        prepare(set);
        renderer.drawData(canvas);
        renderer.drawValues(canvas);
        // The x labels are matched to the selection by object identity, not by value.
        c_2 selected = f_2.j() instanceof c_2 ? (c_2) f_2.j() : null;
        float bottom = viewPortHandler.getContentBottom();
        if (xAxis.isEnabled()) {
            textPaint.setTextSize(xAxis.getTextSize());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                c_2 entry = set.s(i);
                float[] point = {entry.getX(), 0f};
                transformer.pointValuesToPixel(point);
                // A label whose centre falls outside the content area is skipped, so only the bars
                // inside the window get labels.
                if (!viewPortHandler.isInBoundsLeft(point[0]) || !viewPortHandler.isInBoundsRight(point[0])) {
                    continue;
                }
                textPaint.setColor(entry == selected ? highlightLabelColor : labelColor);
                textPaint.setFakeBoldText(entry == selected);
                // The label baseline sits 70% of the way down the label band below the content
                // bottom.
                canvas.drawText(xAxis.w().getFormattedValue(entry.getX()), point[0], bottom + labelHeight() * 0.7f, textPaint);
            }
            // Bold is reset so the axis line and the next draw start from a plain paint.
            textPaint.setFakeBoldText(false);
            if (xAxis.isDrawAxisLine()) {
                textPaint.setColor(xAxis.getTextColor());
                // lineWidth is treated as dp and converted to pixels with the display density.
                textPaint.setStrokeWidth(xAxis.lineWidth * getResources().getDisplayMetrics().density);
                canvas.drawLine(viewPortHandler.getContentLeft(), bottom, viewPortHandler.getContentRight(), bottom, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        b_2 set = set();
        // Returning false when touch is off or there is no data lets the event go to the parent
        // views.
        if (!touchEnabled || set == null) {
            return false;
        }
        // Only ACTION_UP counts as a tap; other actions are consumed without effect, because the
        // method still returns true.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            if (highlightPerTap && data.highlightEnabled) {
                // prepare runs again so the touch is mapped with matrices fitted to the current
                // size; it also runs any queued window moves first.
                prepare(set);
                MPPointD value = transformer.getValuesByTouchPoint(event.getX(), event.getY());
                selectAt(set, value.x);
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // Selects the bar at x (in x units), if a bar is there
    private void selectAt(b_2 set, float x) {
        data.BarEntry entry = set.getEntryForXY(x, 0f);
        // Only an entry within half a bar width of the tapped x counts. A hit redraws the view; a
        // miss only tells the listener that nothing was selected.
        if (entry != null && Math.abs(entry.getX() - x) <= getMaxHighlightDistance()) {
            if (listener != null) {
                listener.onValueSelected((c_2) entry, new oa.c_2(entry.getX(), 0));
            }
            invalidate();
            return;
        }
        if (listener != null) {
            listener.onNothingSelected();
        }
    }
}
