/*
 * Chart description text, right-aligned, with an 8 dp text size in place of the base's 12 dp.
 */
package app.chart.axis;

import android.graphics.Paint;

import androidx.core.view.a1_2;

import utils.MPPointD;
import utils.Utils;

import text.StringDecoder;

public class Description extends ChartAxisBase {
   private String text;
   private Paint.Align textAlign = Paint.Align.RIGHT;

   /**
    * Has no assignment in this class, so getOffset returns null.
    */
   private MPPointD offset;

   public Description() {
      super();

      int seed = StringDecoder.seed();
      // The initial text comes from StringDecoder.decode; no setter here changes it.
      this.text = StringDecoder.decode(seed * 5 % seed != 0 ? a1_2.b(104, "") : "", 1323);
      this.textSize = Utils.dpToPx(8f);
   }

   public MPPointD getOffset() {
      return offset;
   }

   public String getText() {
      return text;
   }

   public Paint.Align getTextAlign() {
      return textAlign;
   }

}
