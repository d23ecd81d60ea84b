package chart.bar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import animation.ChartAnimator;
import app.chart.ChartDataProvider;
import chart.data.DataSet;
import data.ChartEntry;
import highlight.Highlight;
import utils.Utils;
import utils.ViewPortHandler;

/** Draws a chart's data: its bars (or other shapes), their value labels and the selected ones. */
public abstract class DataRenderer {

    protected final ChartAnimator animator;
    protected final ViewPortHandler viewPortHandler;
    protected Paint fillPaint;
    protected Paint shadowPaint;
    protected Paint valuePaint;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(Color.rgb(63, 63, 63));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    /** Whether there are few enough values for their labels to be drawn. */
    protected boolean canDraw(ChartDataProvider chart) {
        int count = 0;
        for (Object set : chart.getData().getDataSets()) {
            count += ((DataSet<?>) set).getEntryCount();
        }
        return count < chart.getMaxVisibleCount() * viewPortHandler.getScaleX();
    }

    /** Whether the set's value labels are drawn. */
    protected boolean shouldDrawDataSet(DataSet<?> set) {
        return set.isVisible() && (set.isHighlightEnabled() || set.isDrawIcons());
    }

    /** Sets the value labels' typeface and size to the set's. */
    protected void prepareDataSet(DataSet<?> set) {
        valuePaint.setTypeface(set.getValueTypeface());
        valuePaint.setTextSize(set.getValueTextSize());
    }

    /** Whether the entry is in the set and already shown by the animation. */
    protected <T extends ChartEntry> boolean isValidEntry(T entry, DataSet<T> set) {
        if (entry == null) {
            return false;
        }
        int index = set.indexOfEntry(entry);
        return index >= 0 && index < set.getEntryCount() * animator.getPhaseX();
    }

    public void drawValue(Canvas canvas, String valueText, float x, float y, int color) {
        valuePaint.setColor(color);
        canvas.drawText(valueText, x, y, valuePaint);
    }

    public abstract void initBuffers();

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    public abstract void drawExtras(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight[] indices);
}
