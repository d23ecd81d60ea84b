package com.ondot.graph.myspend.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.chart.axis.h_2;
import chartanimation.ChartEasing;
import la.AxisBase;
import la.i_2;
import ma.a_2;
import ma.b_2;
import ma.c_2;
import sa.d_2;
import ua.f_2;

/**
 * A bar chart of one set of bars, a window of a few x units wide that can be moved along. The bars have
 * rounded tops and their own colours (faded for bars still to come), the value above each bar and the x
 * label below it; a tap on a bar selects it and tells the selection listener, and the selected bar's label
 * is drawn in the highlight colour.
 */
public class BarChart extends View {
    private final h_2 xAxis = new h_2();
    private final i_2 axisLeft = new i_2();
    private final i_2 axisRight = new i_2();
    private final AxisBase legend = new AxisBase();
    private final AxisBase description = new AxisBase();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private a_2 data;
    private d_2 listener;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private boolean drawValueAboveBar = true;
    private int barRadius;
    private int labelColor = Color.DKGRAY;
    private int highlightLabelColor = Color.GREEN;
    private int maxVisibleValueCount = 100;
    private float visibleRange = 6f;
    private float lowestVisibleX;
    private float phase = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a_2 getData() {
        return data;
    }

    public void setData(a_2 data) {
        this.data = data;
        lowestVisibleX = minX();
        invalidate();
    }

    public h_2 getXAxis() {
        return xAxis;
    }

    public i_2 getAxisLeft() {
        return axisLeft;
    }

    public i_2 getAxisRight() {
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
    }

    public void setDrawValueAboveBar(boolean above) {
        this.drawValueAboveBar = above;
    }

    public void setBarRadius(int radius) {
        this.barRadius = radius;
    }

    /** The colour of the x labels, and of the selected bar's label. */
    public void Z(int labelColor, int highlightLabelColor) {
        this.labelColor = labelColor;
        this.highlightLabelColor = highlightLabelColor;
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    public void setVisibleXRangeMaximum(float range) {
        this.visibleRange = range;
    }

    public void setVisibleXRangeMinimum(float range) {
        this.visibleRange = range;
    }

    /** Moves the window so that it ends at x (or starts at the first bar when all fit). */
    public void V(float x) {
        lowestVisibleX = Math.max(minX(), Math.min(x, maxX()) - visibleRange);
        invalidate();
    }

    /** Grows the bars from the axis up over the given time. */
    public void g(int durationMillis, ChartEasing easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(update -> {
            phase = easing.getInterpolation(update.getAnimatedFraction());
            invalidate();
        });
        animator.start();
    }

    /** Redraws after the selection changed. */
    public void z() {
        invalidate();
    }

    private b_2 set() {
        return data == null || data.h().isEmpty() ? null : (b_2) data.h().get(0);
    }

    private float minX() {
        b_2 set = set();
        return set == null || set.getEntryCount() == 0 ? 0f : set.s(0).f() - 0.5f;
    }

    private float maxX() {
        b_2 set = set();
        return set == null || set.getEntryCount() == 0 ? 0f : set.s(set.getEntryCount() - 1).f() + 0.5f;
    }

    private float maxY(b_2 set) {
        if (axisLeft.maximum != null && axisLeft.maximum > 0f) {
            return axisLeft.maximum;
        }
        float max = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            max = Math.max(max, set.s(i).c());
        }
        return max > 0f ? max : 1f;
    }

    private float labelHeight() {
        return xAxis.textSize * getResources().getDisplayMetrics().scaledDensity * 2f;
    }

    private float unitWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / visibleRange;
    }

    private float pixelX(float x) {
        return getPaddingLeft() + (x - lowestVisibleX) * unitWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        b_2 set = set();
        if (set == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().scaledDensity;
        float top = getPaddingTop() + data.valueTextSize * density * 1.5f;
        float bottom = getHeight() - getPaddingBottom() - labelHeight();
        float scale = (bottom - top) / maxY(set);
        boolean showValues = drawValueAboveBar && set.getEntryCount() <= maxVisibleValueCount;
        c_2 selected = f_2.j() instanceof c_2 ? (c_2) f_2.j() : null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            c_2 entry = set.s(i);
            float half = data.barWidth * unitWidth() / 2f;
            float centre = pixelX(entry.f());
            if (centre + half < getPaddingLeft() || centre - half > getWidth() - getPaddingRight()) {
                continue;
            }
            bar.set(centre - half, bottom - entry.c() * scale * phase, centre + half, bottom);
            ta.a_2 colors = entry.colors != null ? entry.colors : set.gradients.isEmpty() ? null : set.gradients.get(i % set.gradients.size());
            barPaint.setShader(colors == null ? null : new LinearGradient(0, bar.top, 0, bar.bottom, colors.getStartColor(), colors.getEndColor(), Shader.TileMode.CLAMP));
            barPaint.setColor(set.color);
            barPaint.setAlpha(entry.faded ? 90 : 255);
            canvas.drawPath(roundedTop(bar, Math.min(barRadius, half)), barPaint);
            if (showValues && entry.c() > 0f) {
                textPaint.setTextSize(set.valueTextSize * density);
                textPaint.setColor(labelColor);
                textPaint.setTextAlign(Paint.Align.CENTER);
                String value = set.formatter.getFormattedValue(entry.c());
                canvas.drawText(entry.negative ? "-" + value : value, centre, bar.top - set.valueTextSize * density / 2f, textPaint);
            }
            if (xAxis.enabled) {
                textPaint.setTextSize(xAxis.textSize * density);
                textPaint.setColor(entry == selected ? highlightLabelColor : labelColor);
                textPaint.setFakeBoldText(entry == selected);
                canvas.drawText(xAxis.w().getFormattedValue(entry.f()), centre, bottom + labelHeight() * 0.7f, textPaint);
                textPaint.setFakeBoldText(false);
            }
        }
        if (xAxis.enabled && xAxis.drawAxisLine) {
            textPaint.setColor(xAxis.textColor);
            textPaint.setStrokeWidth(xAxis.lineWidth * density);
            canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, textPaint);
        }
    }

    private static Path roundedTop(RectF rect, float radius) {
        Path path = new Path();
        float r = Math.max(0f, Math.min(radius, rect.height()));
        path.addRoundRect(rect, new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
        return path;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || set() == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            if (highlightPerTap && data.highlightEnabled) {
                selectAt(lowestVisibleX + (event.getX() - getPaddingLeft()) / unitWidth());
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // Selects the bar at x (in x units), if a bar is there
    private void selectAt(float x) {
        b_2 set = set();
        for (int i = 0; i < set.getEntryCount(); i++) {
            c_2 entry = set.s(i);
            if (Math.abs(entry.f() - x) <= data.barWidth / 2f) {
                if (listener != null) {
                    listener.onValueSelected(entry, new oa.c_2(entry.f(), 0));
                }
                invalidate();
                return;
            }
        }
        if (listener != null) {
            listener.onNothingSelected();
        }
    }
}
