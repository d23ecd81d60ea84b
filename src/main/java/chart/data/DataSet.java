/*
 * Declares what a chart data set over a ChartEntry subtype T offers: looking entries up by index,
 * by x value, by an x and y pair or by a touch point, plus value ranges, colours and gradients,
 * value text styling, a formatter, and switches for highlighting, circles, icons and dashed lines.
 * Most members are getters. setLineWidth, setRange, setDrawValues and setFormatter are the only
 * members that change state.
 */
package chart.data;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import java.util.List;

import app.chart.axis.Legend;
import app.chart.axis.i_2;

import app.format.ValueFormatter;

import data.ChartEntry;
import chart.model.Highlighter;

import chartmodel.GradientColor;

import utils.MPPointD;

public interface DataSet<T extends ChartEntry> {
    boolean isEnabled();
    //索引条目
    int indexOfEntry(T e);
    //获取颜色每索引
    int getColorAt(int index);
    //设置线宽
    void setLineWidth(float width);
    //获取颜色
    List<Integer> getColors();
    //设置范围
    void setRange(float start,float end);
    //获取条目以x轴
    List<T> getEntriesForX(float x);

    List<GradientColor>getLegendEntries();
    //获取值的文本大小
    float getValueTextSize();
    //条目高亮是否启用
    boolean isHighlightEnabled();
    //获取模式
    i_2.a_2 getAxis();
    //是否绘制
    void setDrawValues(boolean enable);
    //获取值颜色
    int getEntryCount();
    //获取值格式
    ValueFormatter getValueFormatter();
    //获取填充颜色
    int getFillColor();
    //获取圆半径
    float getCircleRadius();
    //绘制圆
    boolean isDrawCircles();

    /**
     * Returns a float, unlike getEntryCount, which returns an int.
     */
    float size();
    //获取点线
    DashPathEffect getDashPathEffect();
    //获取条目以XY轴
    T getEntryForXY(float xValue,float yValue);
    //获取虚线
    boolean isDashedLine();
    //获取填充格式
    Legend.LegendForm getFillFormatter();
    //是否可见
    boolean isVisible();

    void setFormatter(ValueFormatter f);
    //行标题
    String getLabel();

    float getHighlightLineWidth();

    GradientColor getEntryLabel();

    /**
     * The Highlighter.Rounding value is passed in by the caller, so the caller, not the data set,
     * decides how a touch point that falls between entries is matched.
     */
    T getEntryByTouchPoint(float x, float y, Highlighter.Rounding rounding);

    float getYMin();

    MPPointD getIconOffset();

    float getYMax();

    T getEntryForIndex(int i);

    float getXMax();

    int getIndexOfLabel(int i);

    Typeface getValueTypeface();


    /**
     * Takes an index, so the value text colour can differ per entry, while getValueTextSize has a
     * single value for the whole set.
     */
    int getValueTextColor(int index);
    boolean isDrawIcons();
    GradientColor getGradientColor();
}
