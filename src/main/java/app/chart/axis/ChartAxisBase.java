/*
 * Shared text and offset settings for ChartAxis and Description; axes start disabled, and textSize
 * is held in pixels.
 */
package app.chart.axis;

import android.graphics.Color;
import android.graphics.Typeface;

import utils.Utils;

public abstract class ChartAxisBase {

   protected boolean enabled = false;

   /**
    * A raw value without dp conversion; ChartAxis replaces it with 5 dp.
    */
   protected float xOffset = 5f;

   protected float yOffset = 5f;

   protected Typeface typeface = null;

   protected float textSize = Utils.dpToPx(12f);

   protected int textColor = Color.BLACK;

   public int getTextColor() {
      return textColor;
   }

   public float getTextSize() {
      return textSize;
   }

   public Typeface getTypeface() {
      return typeface;
   }

   public float getXOffset() {
      return xOffset;
   }

   public float getYOffset() {
      return yOffset;
   }

   public boolean isEnabled() {
      return enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void setTextColor(int color) {
      this.textColor = color;
   }

   public void setTextSize(float size) {
      // Clamps to 6..24 dp before converting, so 30 is stored as the pixel size of 24 dp.
      if (size > 24f)
         size = 24f;
      if (size < 6f)
         size = 6f;

      this.textSize = Utils.dpToPx(size);
   }

}
