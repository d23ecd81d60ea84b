/*
 * Draws a bar chart on an Android Canvas from data supplied by a BarDataProvider: full-height
 * background columns, bars with rounded tops and optional gradients and borders, value labels and
 * icons, and highlight rectangles. initBuffers must run first to create one BarRenderer per data
 * set. drawDataSet fills that buffer with pixel rectangles of four floats per bar (left, top,
 * right, bottom), and drawValues later reads the same buffers to place labels, so labels follow
 * whatever drawData last drew. Label colours depend on the current selection from
 * ChartSelectionState and on the colours given to setLabelColors. drawHighlighted builds the
 * shared barRect through prepareBarHighlight and stores its top centre on each Highlight.
 */
package chart.bar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.view.a1_2;

import java.util.List;

import animation.ChartAnimator;
import graph.render.BarRenderer;
import graph.render.SeriesBuffer;
import app.chart.BarDataProvider;
import data.BarData;
import data.ChartData;
import data.BarEntry;
import data.ChartEntry;
import chartmodel.GradientColor;
import chart.data.StyledDataSet;
import highlight.Highlight;
import highlight.HighlightValue;
import app.format.ValueFormatter;
import utils.MPPointD;
import utils.Transformer;
import utils.Utils;
import utils.ViewPortHandler;
import text.StringDecoder;

/**
 * Extends DataRenderer, whose animator, viewPortHandler, fillPaint, valuePaint and shadowPaint
 * fields this class uses for animation phases, viewport bounds checks and painting.
 */
public class BarChartRenderer extends DataRenderer {

    /**
     * Source of bar data, transformers, inversion flags and option switches; every draw method
     * reads its data through it.
     */
    protected BarDataProvider chart;
    /**
     * Reused highlight rectangle. prepareBarHighlight writes it in pixels and drawHighlighted then
     * reads it, so those calls must stay in that order.
     */
    protected RectF barRect = new RectF();

    /**
     * One buffer per data set, in data set order. initBuffers creates them, drawDataSet fills them
     * and drawValues reads them again, so slot i must match data set i.
     */
    protected BarRenderer[] dataBuffers;

    /**
     * Stroke paint for bar outlines; drawDataSet resets its colour and width for each data set.
     */
    protected Paint borderPaint;
    /**
     * Fill paint for the full-height background columns drawn behind the bars.
     */
    protected Paint highlightPaint;


    /**
     * Corner radius in pixels, used for both the horizontal and vertical rounding of each bar's
     * top corners; 0 gives square bars.
     */
    private int radius = 0;
    /**
     * Label colour for a selected entry that is not positive; drawValues falls back to opaque
     * black when it is 0.
     */
    private int labelColor = -1;
    /**
     * Label colour for a selected positive entry; -1 means unset, and drawValues then uses opaque
     * green.
     */
    private int highlightLabelColor = -1;
    /**
     * Reused rectangle for the background columns, rewritten for each entry.
     */
    private RectF highlightRect = new RectF();

    /**
     * 构造器
     */

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;

        // shadowPaint fills the highlight rectangles. drawHighlighted replaces its colour and
        // alpha before each use, so the black colour and 120 alpha set here only hold until the
        // first highlight is drawn.
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(Color.rgb(0, 0, 0));
        shadowPaint.setAlpha(120);

        // 条形背景画笔
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);


    }

    /**
     * Builds a closed path for rect with its two top corners rounded by quadratic curves and its
     * two bottom corners square. rTopLeft is the horizontal corner extent, clamped to 0 through
     * half the width, and rBottomRight is the vertical extent, clamped to 0 through half the
     * height. Example: a 20 by 100 rect with both radii 15 gets a horizontal extent of 10 and a
     * vertical extent of 15, so the two top curves meet at the centre (straight width 0), and each
     * side runs 70 and then 15 down to the square bottom.
     */
    private Path buildRoundedBarPath(RectF rect, float rTopLeft, float rBottomRight) {
        float left;
        Path path;
        float bottom;
        float right;
        float top;
        if (Integer.parseInt("0") != 0) {
            top = 1.0f;
            left = 1.0f;
            right = 1.0f;
            bottom = 1.0f;
            path = null;
        } else {
            top = rect.top;
            left = rect.left;
            path = new Path();
            right = rect.right;
            bottom = rect.bottom;
        }
        if (rTopLeft < 0.0f) {
            rTopLeft = 0.0f;
        }
        if (rBottomRight < 0.0f) {
            rBottomRight = 0.0f;
        }
        float widthHalf;
        if (Integer.parseInt("0") != 0) {
            widthHalf = 1.0f;
        } else {
            widthHalf = (right - left) / 2.0f;
        }
        // Clamping to half the width and height keeps the straight lengths width and height from
        // going negative; a zero-height rect gets a vertical extent of 0.
        float heightHalf = (bottom - top) / 2.0f;
        if (rTopLeft > widthHalf) {
            rTopLeft = widthHalf;
        }
        if (rBottomRight > heightHalf) {
            rBottomRight = heightHalf;
        }
        float width = Integer.parseInt("0") != 0 ? 1.0f : (right - left) - (2.0f * rTopLeft);
        float height = (bottom - top) - (2.0f * rBottomRight);

        // The path starts on the right edge just below the corner. It runs leftward across the
        // top, down the left side, right along the bottom and back up the right side.
        path.moveTo(right, top + rBottomRight);
        path.rQuadTo(0.0f, -rBottomRight, -rTopLeft, -rBottomRight);
        path.rLineTo(-width, 0.0f);
        path.rQuadTo(-rTopLeft, 0.0f, -rTopLeft, rBottomRight);
        path.rLineTo(0.0f, height);
        // The straight pieces of length rBottomRight and rTopLeft at the bottom square off those
        // corners instead of curving them.
        path.rLineTo(0.0f, rBottomRight);
        path.rLineTo(rTopLeft, 0.0f);
        if (Integer.parseInt("0") != 0) {
            rTopLeft = 1.0f;
        } else {
            path.rLineTo(width, 0.0f);
        }
        path.rLineTo(rTopLeft, 0.0f);
        if (Integer.parseInt("0") == 0) {
            path.rLineTo(0.0f, -rBottomRight);
        }
        path.rLineTo(0.0f, -height);
        path.close();
        return path;
    }

    /**
     * Allocates one BarRenderer per data set, sized at four floats per bar. When isDrawBorders is
     * set, the size is multiplied by getLabelCount, matching drawValues, which then advances four
     * floats per stack value. Example: 10 entries with a label count of 3 give 120 floats.
     * drawDataSet and drawValues index dataBuffers by data set position, so this must run again
     * whenever the number of data sets or entries changes.
     */
    @Override
    public void initBuffers() {
        ChartData barData;
        if (Integer.parseInt("0") != 0) {
            barData = null;
        } else {
            barData = chart.getBarData();
        }
        this.dataBuffers = new BarRenderer[barData.getDataSetCount()];
        for (int i = 0; i < dataBuffers.length; i++) {
            StyledDataSet set = (StyledDataSet) barData.getDataSetByIndex(i);
            dataBuffers[i] = new BarRenderer(set.getEntryCount() * 4 * (set.isDrawBorders() ? set.getLabelCount() : 1),
                    barData.getDataSetCount(), set.isDrawBorders());
        }
    }

    /**
     * Draws each visible data set in turn. The loop index is passed on, not a count of visible
     * sets, so every set keeps its own buffer slot.
     */
    @Override
    public void drawData(Canvas c) {
        ChartData barData = chart.getBarData();

        for (int i = 0; i < barData.getDataSetCount(); i++) {
            StyledDataSet set = (StyledDataSet) barData.getDataSetByIndex(i);

            if (set.isVisible()) {
                drawDataSet(c, set, i);
            }
        }
    }

    /**
     * Draws one data set. It optionally paints background columns first, then fills the set's
     * buffer with bar rectangles, converts them to pixels and paints each bar as a rounded path
     * with an optional gradient and border. The transformer comes from the data set's axis and is
     * used for both the columns and the bars.
     */
    protected void drawDataSet(Canvas c, StyledDataSet dataSet, int index) {

        Transformer trans;
        if (Integer.parseInt("0") != 0) {
            trans = null;
        } else {
            trans = chart.getHighlightEntry(dataSet.getAxis());
        }
        if (Integer.parseInt("0") == 0) {
            borderPaint.setColor(dataSet.getZIndex());
            borderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBorderWidth()));
        }
        // Borders are painted only when the width is positive; the stroke width above is converted
        // from dp.
        final boolean drawBorder = dataSet.getBorderWidth() > 0.f;

        float phaseX;
        if (Integer.parseInt("0") != 0) {
            phaseX = 1.0f;
        } else {
            phaseX = animator.getPhaseX();
        }
        float phaseY = Integer.parseInt("0") != 0 ? 1.0f : animator.getPhaseY();

        // 在条形后面画背景条
        if (chart.isBarEnabled()) {
            if (Integer.parseInt("0") == 0) {
                highlightPaint.setColor(dataSet.getDrawOrder());
            }
            BarData barData;
            if (Integer.parseInt("0") != 0) {
                barData = null;
            } else {
                barData = this.chart.getBarData();
            }
            float barWidth;
            if (Integer.parseInt("0") != 0) {
                barWidth = 1.0f;
            } else {
                barWidth = barData.getBarWidth();
            }
            float halfBarWidth = barWidth / 2.0f;
            int size = Integer.parseInt("0") != 0 ? 1 : dataSet.getEntryCount();
            int count;
            if (Integer.parseInt("0") != 0) {
                count = 1;
            } else {
                // During animation only the first ceil(size * phaseX) columns are drawn. Example:
                // 10 entries at phaseX 0.35 give 4. The min keeps rounding from going past the
                // entry count.
                count = (int) Math.ceil(size * phaseX);
            }
            count = Math.min(count, dataSet.getEntryCount());
            for (int index1 = Integer.parseInt("0") != 0 ? 1 : 0; index1 < count; index1++) {
                float xPos;
                ChartEntry e;
                if (Integer.parseInt("0") != 0) {
                    e = null;
                    xPos = 1.0f;
                } else {
                    e = dataSet.getEntryForIndex(index1);
                    xPos = ((BarEntry) e).getX();
                }
                // 定义背景条的左右边界
                if (Integer.parseInt("0") == 0) {
                    // The horizontal edges are set in value space, half a bar width on either side
                    // of the entry x, and then rectToPixel converts them. Top and bottom are
                    // replaced afterwards with the content area bounds, so each column spans the
                    // full content height.
                    highlightRect.left = xPos - halfBarWidth;
                }
                highlightRect.right = Integer.parseInt("0") != 0 ? 1.0f : xPos + halfBarWidth;
                trans.rectToPixel(highlightRect);
                // Columns ending left of the viewport are skipped. The first column starting past
                // the right edge ends the loop, which relies on entries being in increasing x
                // order.
                if (!viewPortHandler.isInBoundsLeft(highlightRect.right)) {
                    continue;
                }
                if (!viewPortHandler.isInBoundsRight(highlightRect.left)) {
                    break;
                }

                highlightRect.top = Integer.parseInt("0") != 0 ? 1.0f : viewPortHandler.getContentTop();
                highlightRect.bottom = viewPortHandler.getContentBottom();
                c.drawRect(highlightRect, highlightPaint);
            }
        }

        // Scale, group index, inversion and bar width are set before drawSeries computes the
        // value-space rectangles; pointValuesToPixel then converts them in place.
        BarRenderer buffer = this.dataBuffers[index];
        if (Integer.parseInt("0") == 0) {
            buffer.setScale(phaseX, phaseY);
        }
        buffer.setGroupCount(index);
        if (Integer.parseInt("0") == 0) {
            buffer.setInverted(this.chart.getInverted(dataSet.getAxis()));
        }
        buffer.setBarWidth(this.chart.getBarData().getBarWidth());
        if (Integer.parseInt("0") == 0) {
            buffer.drawSeries(dataSet);
        }

        trans.pointValuesToPixel(buffer.values);

        // With a single colour the fill colour is set once. Otherwise each bar takes getColorAt of
        // its bar number, j / 4.
        final boolean isSingleColor = dataSet.getColors().size() == 1;
        if (isSingleColor) {
            fillPaint.setColor(dataSet.getFillColor());
        }

        // The left-edge test uses the bar's right side and the right-edge test uses its left side,
        // so partly visible bars are still drawn. The first bar past the right edge ends the whole
        // method.
        for (int j = Integer.parseInt("0") != 0 ? 1 : 0; j < buffer.size(); j += 4) {
            float x = Integer.parseInt("0") != 0 ? 1.0f : buffer.values[j + 2];
            if (!viewPortHandler.isInBoundsLeft(x)) {
                continue;
            }
            if (!viewPortHandler.isInBoundsRight(buffer.values[j])) {
                return;
            }

            if (!isSingleColor) {
                fillPaint.setColor(dataSet.getColorAt(j / 4));
            }
            // 高度为零的条形以自身为底，其余延伸到内容区底部
            float bottom;
            // Example: a bar with pixel top 300 and bottom 500 is filled down to the content
            // bottom. A bar with top and bottom both at 500 keeps bottom 500 and so has zero
            // height.
            if (buffer.values[j + 1] == buffer.values[j + 3]) {
                bottom = buffer.values[j + 1];
            } else {
                bottom = viewPortHandler.getContentBottom();
            }
            int indexCopy = j / 4;
            // The shader runs vertically from the bar's bottom to its top. The getEntryLabel
            // gradient is the default, and a positive entry uses its own getGradient instead. A
            // non-null getGradientColor then overrides both with the entry's gradient. A shader
            // set on fillPaint stays on it for later bars until it is replaced.
            if (dataSet.getEntryLabel() != null) {
                GradientColor gradientColor = dataSet.getEntryLabel();
                if (dataSet.getEntryForIndex(indexCopy).isPositive()) {
                    gradientColor = dataSet.getEntryForIndex(indexCopy).getGradient();
                }

                fillPaint.setShader((new LinearGradient(
                        buffer.values[j],
                        bottom,
                        buffer.values[j],
                        buffer.values[j + 1],
                        gradientColor.getStartColor(), gradientColor.getEndColor(), Shader.TileMode.MIRROR)));

            }

            if (dataSet.getGradientColor() != null) {
                float gradient1 = bottom;
                float gradient2 = buffer.values[j + 1];
                Shader linearGradient = new LinearGradient(
                        buffer.values[j],
                        gradient1,
                        buffer.values[j],
                        gradient2,
                        dataSet.getEntryForIndex(indexCopy).getGradient().getStartColor(), dataSet.getEntryForIndex(indexCopy).getGradient().getEndColor(), Shader.TileMode.MIRROR);
                fillPaint.setShader(linearGradient);

            }
            // The rectangle takes left, top and right from the buffer and uses the bottom chosen
            // above; the same radius is passed for both axes.
            float x1 = buffer.values[j];
            float x2 = buffer.values[j + 1];
            float x3 = buffer.values[j + 2];
            RectF rect = new RectF(x1, x2, x3, bottom);
            float radiusX = Integer.parseInt("0") != 0 ? 1.0f : radius;
            float radiusY = radius;
            Path mPath = buildRoundedBarPath(rect, radiusX, radiusY);

            c.drawPath(mPath, fillPaint);
            // The border reuses the fill's rounded outline, stroked with borderPaint.
            if (drawBorder) {
                float x5 = buffer.values[j];
                float y5 = buffer.values[j + 1];
                float x6 = buffer.values[j + 2];
                RectF rectBorder = new RectF(x5, y5, x6, bottom);
                float borderRadiusX = Integer.parseInt("0") != 0 ? 1.0f : radius;
                float borderRadiusY = radius;
                Path mPathBorder = buildRoundedBarPath(rectBorder, borderRadiusX, borderRadiusY);
                c.drawPath(mPathBorder, borderPaint);
            }
        } // for
    }


    /**
     * Draws value labels and icons from the pixel rectangles that drawDataSet left in dataBuffers.
     * Sets with isDrawBorders off use one rectangle per entry and label only the entry at the
     * current selection's x. Sets with it on walk stacked entries and label each stack value. The
     * vertical offsets depend on whether labels sit above the bar and on axis inversion.
     */
    @Override
    public void drawValues(Canvas canvas) {
        if (!canDraw(this.chart)) {
            return;
        }

        BarDataProvider barDataProvider;
        List<StyledDataSet> dataSets;
        float valueOffsetPlus;
        if (Integer.parseInt("0") != 0) {
            valueOffsetPlus = 1.0f;
            barDataProvider = null;
            dataSets = null;
        } else {
            dataSets = chart.getBarData().getDataSets();
            // Gap between a bar edge and its label, 4.5dp in pixels.
            valueOffsetPlus = Utils.convertDpToPixel(4.5f);
            barDataProvider = chart;
        }
        boolean drawValueAboveBar = Integer.parseInt("0") != 0 ? true : barDataProvider.isDrawValueAboveBar();

        for (int dataSetIndex = Integer.parseInt("0") != 0 ? 1 : 0; dataSetIndex < chart.getBarData().getDataSetCount(); dataSetIndex++) {

            StyledDataSet dataSet = dataSets.get(dataSetIndex);

            if (!shouldDrawDataSet(dataSet)) {
                continue;
            }
            prepareDataSet(dataSet);


            DataRenderer dataRenderer;
            boolean isInverted;
            if (Integer.parseInt("0") != 0) {
                dataRenderer = null;
                isInverted = true;
            } else {
                dataRenderer = this;
                isInverted = chart.getInverted(dataSet.getAxis());
            }



            Paint textPaint;
            if (Integer.parseInt("0") != 0) {
                textPaint = null;
            } else {
                textPaint = dataRenderer.valuePaint;
            }
            // The height of the digit "8" stands in for the label text height when placing labels
            // below a bar edge.
            float yOffset = Utils.calcTextHeight(textPaint, Integer.parseInt("0") != 0 ? null : "8");

            float posYOffset;
            float negYOffset;
            if (Integer.parseInt("0") != 0) {
                negYOffset = 1.0f;
            } else {
                negYOffset = valueOffsetPlus;
            }
            if (Integer.parseInt("0") != 0) {
                drawValueAboveBar = true;
            }
            // Example with a 9px gap and 20px text height: labels above the bar give posYOffset -9
            // and negYOffset 29, while labels inside give posYOffset 29 and negYOffset -9.
            if (drawValueAboveBar) {
                posYOffset = -negYOffset;
            } else {
                posYOffset = yOffset + negYOffset;
            }
            if (Integer.parseInt("0") != 0) {
                yOffset = 1.0f;
            }
            if (drawValueAboveBar) {
                negYOffset = negYOffset + yOffset;
            } else {
                negYOffset = -negYOffset;
            }

            // Continuing the example with labels above: an inverted axis turns negYOffset 29 into
            // -49 and posYOffset -9 into -11.
            if (isInverted) {
                // 正负的偏移位置是相反的
                negYOffset = -negYOffset - yOffset;
                posYOffset = -posYOffset - yOffset;
            }
            SeriesBuffer buffer = this.dataBuffers[dataSetIndex];
            float phaseY;
            ValueFormatter formatter;
            MPPointD iconsOffset;
            MPPointD iconsOffset2;
            if (Integer.parseInt("0") != 0) {
                iconsOffset = null;
                formatter = null;
                phaseY = 1.0f;
            } else {
                phaseY = this.animator.getPhaseY();
                formatter = dataSet.getValueFormatter();
                iconsOffset = dataSet.getIconOffset();
            }
            if (Integer.parseInt("0") != 0) {
                iconsOffset2 = null;
            } else {
                // The data set's offset is copied so the dp-to-pixel conversion leaves the set's
                // own point unchanged; the copy is recycled once the data set is done.
                iconsOffset2 = MPPointD.copy(iconsOffset);
                iconsOffset2.x = Utils.convertDpToPixel(iconsOffset2.x);
            }
            iconsOffset2.y = Utils.convertDpToPixel(iconsOffset2.y);

            // 绘制所有值
            if (!dataSet.isDrawBorders()) {
                // Steps four floats per bar and stops early according to phaseX, so labels follow
                // the animation. x is the bar's horizontal centre. The first centre past the right
                // edge ends this loop, and centres left of the viewport are skipped.
                for (int j = 0; j < (Integer.parseInt("0") != 0 ? 1 : buffer.values.length) * this.animator.getPhaseX(); j += 4) {
                    float x = (buffer.values[j] + (Integer.parseInt("0") != 0 ? 1 : buffer.values[j + 2])) / 2.0f;
                    if (!viewPortHandler.isInBoundsRight(x)) {
                        break;
                    }

                    if (!viewPortHandler.isInBoundsLeft(x)) {
                        continue;
                    }

                    ChartEntry e = dataSet.getEntryForIndex(j / 4);

                    BarEntry entry;
                    float val = 0;
                    if (Integer.parseInt("0") != 0) {
                        entry = null;

                    } else {
                        entry = (BarEntry) e;
                        val = entry.getY();
                    }
                    // 绘制数值标签
                    if (dataSet.isHighlightEnabled()) {
                        int color;
                        String text = formatter.getBarLabel(entry);
                        if (ChartSelectionState.getHighlight() != null && entry.getX() == ChartSelectionState.getHighlight().getX()) {
                            if (entry.isPositive()) {
                                color = Integer.parseInt("0") != 0 ? 1 : highlightLabelColor;
                                if (color == -1) {
                                    color = 0xFF00FF00;
                                }
                            } else {
                                color = labelColor;
                                if (labelColor == 0) {
                                    color = 0xFF000000;
                                }
                            }
                        } else {
                            color = 0xFF888888;
                            text = "";
                        }
                        // Hidden entries show no text, even when selected.
                        if (entry.isHidden()) {
                            text = "";
                        }

                        // Labels longer than ten characters keep their first six characters,
                        // followed by an appended suffix.
                        if (text.length() > 10) {
                                    int seed = Integer.parseInt("0") != 0 ? 1 : a1_2.a();
                                    text = new StringBuilder()
                                            .append(Integer.parseInt("0") != 0 ? null : text.substring(0, 6))
                                            .append(a1_2.b(Integer.parseInt("0") != 0 ? 1 : 47 * 23, (seed * 3) % seed != 0 ? StringDecoder.decode("\ud838\ude8f", 5) : "74"))
                                            .toString();
                                }
                                // Non-empty labels of positive entries get a leading plus sign.
                                if (entry.isPositive()) {
                                    if (!TextUtils.isEmpty(text)) {
                                        text = new StringBuilder()
                                                .append(Integer.parseInt("0") != 0 ? null : "+")
                                                .append(text)
                                                .toString();
                                    }
                                }

                        float posXOffset3;
                        float valy;
                        if (Integer.parseInt("0") != 0) {
                            posXOffset3 = 1.0f;
                        } else {
                            posXOffset3 = posYOffset;
                        }
                        // Non-negative values are placed from the bar's top edge and negative ones
                        // from its bottom edge; both are shifted by posYOffset.
                        if (val >= 0.0f) {
                            valy = buffer.values[Integer.parseInt("0") != 0 ? 1 : j + 1];
                        } else {
                            valy = buffer.values[j + 3];
                        }
                        drawValue(canvas, text, x, valy + posXOffset3, color);

                    }
                    // 有图标时按偏移把图标画到画布上
                    if (e.getIcon() != null && dataSet.isDrawIcons()) {
                        Drawable icon = e.getIcon();
                        float px;
                        float py;
                        if (Integer.parseInt("0") != 0) {
                            px = 1.0f;
                            icon = null;
                            py = 1.0f;
                        } else {
                            px = x;
                            if (val >= 0.0f) {
                                py = posYOffset;
                            } else {
                                py = negYOffset;
                            }
                            if (val >= 0.0f) {
                                py += buffer.values[Integer.parseInt("0") != 0 ? 1 : j + 1];
                            } else {
                                py += buffer.values[j + 3];
                            }
                        }
                        if (Integer.parseInt("0") == 0) {
                            px += iconsOffset2.x;
                        }
                        py += iconsOffset2.y;
                        Utils.drawImage(
                                canvas,
                                icon,
                                (int) px,
                                (int) py,
                                icon.getIntrinsicWidth(),
                                icon.getIntrinsicHeight());
                    }
                }
            } else {
                // In this branch, index holds the buffer offset of the current entry's first
                // rectangle. A stacked entry takes four floats per stack value and a plain entry
                // four in total.
                Transformer trans;
                if (Integer.parseInt("0") != 0) {
                    trans = null;
                } else {
                    trans = chart.getHighlightEntry(dataSet.getAxis());
                }
                float[] valueMatrix;
                int idx;
                int index = 0;
                for (int j = 0; j < (Integer.parseInt("0") != 0 ? 1.f : dataSet.getEntryCount() * this.animator.getPhaseX()); j++) {

                    ChartEntry e = dataSet.getEntryForIndex(j);

                    idx = (Integer.parseInt("0") != 0 ? 1 : index);
                    BarEntry entry;
                    float[] vals;
                    if (Integer.parseInt("0") != 0) {
                        vals = null;
                        valueMatrix = null;
                        entry = null;
                    } else {
                        entry = (BarEntry) e;
                        vals = entry.getYVals();
                        valueMatrix = buffer.values;
                    }

                    float x;
                    if (Integer.parseInt("0") != 0) {
                        x = 1.0f;
                    } else {
                        x = (valueMatrix[idx] + valueMatrix[idx + 2]) / 2f;
                    }

                    int color = dataSet.getValueTextColor(j);

                    // 非堆叠条目
                    if (null == vals) {
                        // An entry skipped for being out of bounds must still advance index by
                        // four, so the next entry reads its own rectangle.
                        if (!viewPortHandler.isInBoundsRight(x)) {
                            break;
                        }

                        if (!viewPortHandler.isInBoundsY(buffer.values[idx + 1])
                                || !viewPortHandler.isInBoundsLeft(x)) {
                            index = idx + 4;
                            continue;
                        }

                        // 设置数据，绘画条形图值
                        if (dataSet.isHighlightEnabled()) {
                            drawValue(canvas, formatter.getBarLabel(entry), x,
                                    buffer.values[idx + 1]
                                    + (entry.getY() >= 0 ? posYOffset : negYOffset),
                                    color);
                        }
                        if (entry.getIcon() != null && dataSet.isDrawIcons()) {
                            Drawable icon = entry.getIcon();
                            float px;
                            float py;
                            if (Integer.parseInt("0") != 0) {
                                icon = null;
                                px = 1.0f;
                                py = 1.0f;
                            } else {
                                px = x;
                                py = buffer.values[idx + 1]
                                        + (entry.getY() >= 0 ? posYOffset : negYOffset);
                            }
                            float px1;
                            float py1;
                            if (Integer.parseInt("0") != 0) {
                                px1 = 1.0f;
                            } else {
                                px1 = px + iconsOffset2.x;
                            }
                            py1 = py + iconsOffset2.y;
                            Utils.drawImage(
                                    canvas,
                                    icon,
                                    (int) px1,
                                    (int) py1,
                                    icon.getIntrinsicWidth(),
                                    icon.getIntrinsicHeight());
                        }

                    } else {

                        // Only the odd (y) slots are filled. The x slots stay 0, because x is
                        // already known from the bar centre. Positive values stack upward from 0,
                        // and negative values start at -getNegativeSum and move toward 0. Example:
                        // vals {3, -2, 5, -1} with getNegativeSum 3 give y values 3, -3, 8 and -1.
                        float[] transformed = new float[vals.length * 2];
                        float posY = 0.0f;

                        float negY = Integer.parseInt("0") != 0 ? 1.0f : -entry.getNegativeSum();

                        for (int k = Integer.parseInt("0") != 0 ? 1 : 0, bIndex = Integer.parseInt("0") != 0 ? 1 : 0; k < transformed.length; k += 2, bIndex++) {

                            float value = vals[bIndex];
                            float y;
                            // A zero value is placed at 0 instead of on the stack while either
                            // running total is still zero.
                            if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                                y = value;
                            } else if (value >= 0.0f) {
                                posY += value;
                                y = posY;
                            } else {
                                y = negY;
                                negY -= value;
                            }

                            // Multiplying by phaseY makes the label positions follow the vertical
                            // animation.
                            transformed[k + 1] = y * phaseY;
                        }

                        trans.pointValuesToPixel(transformed);

                        for (int k = Integer.parseInt("0") != 0 ? 1 : 0; k < transformed.length; k += 2) {
                            float posXOffset;
                            if (Integer.parseInt("0") != 0) {
                                posXOffset = 1.f;
                            } else {
                                posXOffset = vals[k / 2];
                            }

                            // The negative offset applies to negative values. It also applies to a
                            // zero value when the final negative total is 0 and the positive total
                            // is above 0; these are the totals left after the whole loop above.
                            boolean isNegative = posXOffset == 0.0f && negY == 0.0f && posY > 0.0f || posXOffset < 0.0f;
                            float vy = transformed[k + 1] + (isNegative ? negYOffset : posYOffset);
                            // This break leaves only the stack loop; the outer entry loop carries
                            // on.
                            if (!viewPortHandler.isInBoundsRight(x)) {
                                break;
                            }

                            if (!viewPortHandler.isInBoundsY(vy)
                                    || !viewPortHandler.isInBoundsLeft(x)) {
                                continue;
                            }

                            if (dataSet.isHighlightEnabled()) {
                                drawValue(canvas,
                                        formatter.getBarStackedLabel(posXOffset, entry),
                                        x,
                                        vy,
                                        color);
                            }

                            if (entry.getIcon() != null && dataSet.isDrawIcons()) {
                                Drawable icon = entry.getIcon();
                                float vx1 = x + iconsOffset2.x;
                                vy = vy + iconsOffset2.y;
                                Utils.drawImage(
                                        canvas,
                                        icon,
                                        (int) vx1,
                                        (int) vy,
                                        icon.getIntrinsicWidth(),
                                        icon.getIntrinsicHeight());
                            }
                        }
                    }

                    // Moves the buffer offset past this entry, by four for a plain entry or four
                    // per stack value for a stacked one. Example: an entry with three stack values
                    // moves index from 8 to 20.
                    if (vals == null) {
                        idx = idx + 4;
                    } else {
                        idx = idx + 4 * vals.length;
                    }
                    index = (Integer.parseInt("0") != 0 ? 1 : idx);
                }
            }

            // Returns the pooled copy made from the data set's icon offset.
            MPPointD.recycle(iconsOffset2);
        }
    }

    /**
     * Paints text with its baseline at (x, y) through valuePaint, setting the given colour and a
     * 14dp size on every call, so any earlier text size on valuePaint is replaced. Empty text
     * draws nothing visible.
     */
    public void drawValue(Canvas canvas, String valueText, float x, float y, int color) {
        Paint textPaint;
        if (Integer.parseInt("0") != 0) {
            textPaint = null;
            color = 1;
        } else {
            textPaint = this.valuePaint;
        }
        textPaint.setColor(color);

        valuePaint.setTextSize(Integer.parseInt("0") != 0 ? 1.f : Utils.convertDpToPixel(14F));

        canvas.drawText(valueText, x, y, valuePaint);
    }

    /**
     * Bar charts draw nothing extra.
     */
    @Override
    public void drawExtras(Canvas c) {}

    /**
     * Handles each highlight whose data set exists, has isDrawCircles on and holds a valid entry
     * at the highlight's x and y. For each, it fills a rectangle over the bar or stack segment
     * with shadowPaint and records the rectangle's top centre on the highlight.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        BarData barData = chart.getBarData();

        for (Highlight high : indices) {

            StyledDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isDrawCircles()) {
                continue;
            }

            ChartEntry e = set.getEntryForXY(high.getX(), high.getY());
            BarEntry barEntry;
            BarChartRenderer barChartRenderer;
            if (Integer.parseInt("0") != 0) {
                barEntry = null;
                barChartRenderer = null;
            } else {
                barEntry = (BarEntry) e;
                barChartRenderer = this;
            }

            if (!barChartRenderer.isValidEntry(barEntry, set))
                continue;

            Transformer trans;
            if (Integer.parseInt("0") != 0) {
                trans = null;
            } else {
                trans = chart.getHighlightEntry(set.getAxis());
            }


            if (Integer.parseInt("0") == 0) {
                // The shadow colour and alpha come from the data set's getDataSetIndex and
                // getValueCount before each rectangle.
                shadowPaint.setColor(set.getDataSetIndex());
            }
            shadowPaint.setAlpha(set.getValueCount());

            float y1;
            float y2;
            // Three cases: a single stack segment, a whole stacked bar, or a plain bar.
            if (high.getStackIndex() >= 0 && barEntry.isStacked()) {
                if (!chart.isHighlightFullBarEnabled()) {
                    // 非整条高亮时读取堆叠区间
                    HighlightValue range = barEntry.getRanges()[high.getStackIndex()];
                    float[] vals = barEntry.getYVals();
                    float posY = 0.0f;
                    float negY = -barEntry.getNegativeSum();
                    // Sums the stack values before the highlighted one. Example: vals {3, -2, 5}
                    // with getNegativeSum 2 and stack index 2 give posY 3 and negY 0, so the
                    // rectangle spans 3 to 8.
                    for (int k = 0; k < high.getStackIndex(); k++) {
                        if (vals[k] >= 0.0f) {
                            posY += vals[k];
                        } else {
                            negY -= vals[k];
                        }
                    }
                    float value = vals[high.getStackIndex()];
                    if (value >= 0.0f) {
                        y1 = posY;
                        y2 = posY + value;
                    } else {
                        y1 = negY;
                        y2 = negY - value;
                    }
                } else {
                    // A full-bar highlight spans from the positive total down to the negative
                    // total.
                    y1 = barEntry.getPositiveSum();
                    y2 = -barEntry.getNegativeSum();
                }
            } else {
                // A plain bar spans from its value to zero, so a negative value gives a rectangle
                // below the axis.
                y1 = barEntry.getY();
                y2 = 0.0f;
            }

            float x = barEntry.getX();
            float barWidth;
            if (Integer.parseInt("0") != 0) {
                y1 = 1.0f;
                y2 = 1.0f;
                barWidth = 1.0f;
            } else {
                barWidth = barData.getBarWidth();
            }
            // prepareBarHighlight writes barRect, which setHighlightPoint and drawRect then read;
            // calling them before it would use the previous highlight's rectangle.
            prepareBarHighlight(x, y1, y2, barWidth / 2.0f, trans);

            setHighlightPoint(high, this.barRect);

            c.drawRect(this.barRect, this.shadowPaint);
        }
    }

    /**
     * Sets barRect in value space, half a bar width either side of x and from y1 to y2, then
     * converts it to pixels with heights scaled by the animation's phaseY.
     */
    protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {

        float left;
        if (Integer.parseInt("0") != 0) {
            left = 1.0f;
        } else {
            left = x - barWidthHalf;
        }
        float right = Integer.parseInt("0") != 0 ? 1.0f : x + barWidthHalf;
        RectF rectF = Integer.parseInt("0") != 0 ? null : barRect;
        if (Integer.parseInt("0") != 0) {
            right = 1.0f;
            left = 1.0f;
            y2 = 1.0f;
            y1 = 1.0f;
        }
        rectF.set(left, y1, right, y2);

        trans.rectToPixelPhase(this.barRect, this.animator.getPhaseY());
    }

    /**
     * Sets the pixel radius for rounded bar tops; buildRoundedBarPath clamps it to half the bar's
     * width and height.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Stores the rectangle's horizontal centre and top edge as the highlight's draw position.
     */
    protected void setHighlightPoint(Highlight high, RectF bar) {
        high.setDraw(bar.centerX(), bar.top);
    }
    /**
     * The first argument colours the selected label of non-positive entries, and the second that
     * of positive entries; drawValues supplies the fallbacks.
     */
    public void setLabelColors(int labelColor, int labelColor1) {
        this.labelColor = labelColor;
        this.highlightLabelColor = labelColor1;
    }

}
