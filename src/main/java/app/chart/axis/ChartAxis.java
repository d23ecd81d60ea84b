/*
 * Holds one chart axis's styling, label settings and value range for a renderer. calculate() sets
 * the range from the data minimum and maximum padded by spaceMin/spaceMax, unless
 * setAxisMinimum/setAxisMaximum fixed a bound, and widens a zero range by one on each side. Label
 * values sit in entries and are formatted through getValueFormatter, which rebuilds its default
 * DecimalValueFormatter whenever digits changes. entries, decimals, digits and the range fields
 * are public and have no setters in this class.
 */
package app.chart.axis;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import utils.Utils;
import app.format.DecimalValueFormatter;
import app.format.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartAxis extends ChartAxisBase {

   protected ValueFormatter valueFormatter;

   private int axisLineColor = Color.GRAY;
   private float axisLineWidth = 1f;

   private int gridColor = Color.GRAY;

   private float gridLineWidth = 1f;

   /**
    * Label values in axis order; when empty, label lookups return an empty string.
    */
   public float[] entries = new float[]{};

   public float[] centeredEntries = new float[]{};

   /**
    * Kept within 2..25 by setLabelCount.
    */
   private int labelCount = 6;

   protected float granularity = 1f;

   protected boolean granularityEnabled = false;

   /**
    * Cleared by setLabelCount(int); only the two-argument form can set it to true.
    */
   protected boolean forceLabels = false;

   protected boolean drawGridLines = true;

   protected boolean drawAxisLine = true;

   protected boolean drawLabels = true;

   protected boolean customRangeEnabled = false;

   private DashPathEffect gridDashPathEffect = null;

   private DashPathEffect axisLineDashPathEffect = null;

   protected boolean drawLimitLines = false;

   protected boolean drawTopLabels = true;

   /**
    * digits fixes the default formatter's decimal count; decimals gates isCustomRangeEnabled.
    */
   public int decimals;
   public int digits;
   /**
    * Padding taken off the data minimum and added to the data maximum in calculate, ignored where
    * a custom bound is set.
    */
   protected float spaceMin = 0f;
   protected float spaceMax = 0f;
   /**
    * Set by the bound setters and never cleared here, so every later calculate keeps the custom
    * bound.
    */
   protected boolean customStartSet = false;
   protected boolean customEndSet = false;
   public float axisMinimum = 0f;
   public float axisMaximum = 0f;
   /**
    * Kept equal to the absolute difference of the two bounds by both setters and by calculate.
    */
   public float axisRange = 0f;

   protected List<LimitLine> limitLines;

   public ChartAxis() {
      // Converted from dp, replacing ChartAxisBase's raw 5 offsets and 12 dp text size.
      xOffset = Utils.dpToPx(5f);
      yOffset = Utils.dpToPx(5f);
      textSize = Utils.dpToPx(10f);

      limitLines = new ArrayList<>();
   }

   public boolean isDrawGridLines() {
      return drawGridLines;
   }

   public boolean isDrawLabels() {
      return drawLabels;
   }

   public boolean isDrawLimitLines() {
      return drawLimitLines;
   }

   public boolean isForceLabels() {
      return forceLabels;
   }

   public boolean isGranularityEnabled() {
      return granularityEnabled;
   }

   public void setAxisMaximum(float max) {
      customEndSet = true;
      // A non-positive maximum becomes 1: setAxisMaximum(-3) with minimum 0 stores maximum 1 and
      // range 1.
      axisMaximum = max > 0 ? max : 1;
      axisRange = Math.abs(axisMaximum - axisMinimum);
   }

   public void setAxisMinimum(float min) {
      customStartSet = true;
      axisMinimum = min;
      // The minimum is stored as given, even above the maximum; minimum 10 with maximum 4 gives
      // range 6.
      axisRange = Math.abs(axisMaximum - min);
   }

   public void setDrawAxisLine(boolean enabled) {
      drawAxisLine = enabled;
   }

   public void setDrawGridLines(boolean enabled) {
      drawGridLines = enabled;
   }

   public void setGranularity(float granularity) {
      this.granularity = granularity;
      this.granularityEnabled = true;
   }

   public void setLabelCount(int count) {

      // For example, 30 becomes 25 and 1 becomes 2.
      if (count > 25)
         count = 25;
      if (count < 2)
         count = 2;

      labelCount = count;
      forceLabels = false;
   }

   public void setLabelCount(int count, boolean force) {
      setLabelCount(count);
      forceLabels = force;
   }

   public void setSpaceMax(float space) {
      this.spaceMax = space;
   }

   public void setSpaceMin(float space) {
      this.spaceMin = space;
   }

   public void setValueFormatter(ValueFormatter f) {
      // Passing null resets to a default formatter with the current digits.
      if (f == null) {
         valueFormatter = new DecimalValueFormatter(digits);
      } else {
         valueFormatter = f;
      }
   }

   /**
    * For example, data 2..8 with spaceMin 1 and spaceMax 2 and no custom bounds gives 1..10, range
    * 9.
    */
   public void calculate(float dataMin, float dataMax) {

      float min;
      float max;

      // A custom bound replaces the data bound and its spacing
      if (this.customStartSet) {
         min = this.axisMinimum;
      } else {
         min = dataMin - this.spaceMin;
      }

      if (this.customEndSet) {
         max = this.axisMaximum;
      } else {
         max = dataMax + this.spaceMax;
      }

      float range = Math.abs(max - min);

      // Only an exact zero is widened: data 5..5 with no padding becomes 4..6, and equal custom
      // bounds of 3 become 2..4.
      if (range == 0f) {
         max = max + 1f;
         min = min - 1f;
      }

      this.axisMinimum = min;
      this.axisMaximum = max;

      this.axisRange = Math.abs(max - min);
   }

   public int getGridColor() {
      return gridColor;
   }

   public DashPathEffect getGridDashPathEffect() {
      return gridDashPathEffect;
   }

   public float getGridLineWidth() {
      return gridLineWidth;
   }

   public float getAxisMinimum() {
      return axisMinimum;
   }

   public float getAxisMaximum() {
      return axisMaximum;
   }

   public String getFormattedLabel(int index) {
      // An out-of-range index gives an empty string instead of an exception.
      if (index < 0 || index >= entries.length) {
         return "";
      }

      return getValueFormatter().getAxisLabel(entries[index], this);
   }

   public float getGranularity() {
      return granularity;
   }

   public int getAxisLineColor() {
      return axisLineColor;
   }

   public DashPathEffect getAxisLineDashPathEffect() {
      return axisLineDashPathEffect;
   }

   public float getAxisLineWidth() {
      return axisLineWidth;
   }

   public int getLabelCount() {
      return labelCount;
   }

   public List<LimitLine> getLimitLines() {
      return limitLines;
   }

   public String getLongestLabel() {

      String longest = "";

      for (int i = 0; i < entries.length; i++) {
         final String text = getFormattedLabel(i);

         // Only a strictly longer label replaces the current one, so of equal lengths the first
         // wins.
         if (text != null && longest.length() < text.length())
            longest = text;
      }

      return longest;
   }

   public ValueFormatter getValueFormatter() {

      // A custom formatter that is not a DecimalValueFormatter is kept; a DecimalValueFormatter
      // whose decimals differ from digits is replaced, even one passed to setValueFormatter.
      if (valueFormatter == null ||
              ((valueFormatter instanceof DecimalValueFormatter) &&
                      ((DecimalValueFormatter) valueFormatter).getDecimals() != digits)) {
         valueFormatter = new DecimalValueFormatter(digits);
      }

      return valueFormatter;
   }

   public boolean isCustomRangeEnabled() {
      // True only when the flag is set and decimals is positive.
      return customRangeEnabled && decimals > 0;
   }

   public boolean isDrawAxisLine() {
      return drawAxisLine;
   }

   public boolean isDrawTopLabels() {
      return drawTopLabels;
   }

}
