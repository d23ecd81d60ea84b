/*
 * Renderer contract: draw axis labels on a canvas at a fixed position scaled by a multiplier, and
 * draw a highlight for a chart entry.
 */
package app.chart.axis;

import android.graphics.Canvas;

import data.ChartEntry;
import highlight.Highlight;

public interface AxisRenderable {

   void drawAxisLabels(Canvas canvas, float fixedPosition, float positionMultiplier);

   void drawHighlight(ChartEntry entry, Highlight highlight);
}
