/*
 * Data holder for one legend item: label, form shape, size, line width, dash effect and colour,
 * all as public fields.
 */
package app.chart.axis;

import android.graphics.DashPathEffect;

public class LegendEntry {

   public String label;

   public Legend.LegendForm form = Legend.LegendForm.DEFAULT;

   /**
    * Starts as Float.NaN; only the full constructor sets it.
    */
   public float formSize = Float.NaN;

   public float formLineWidth = Float.NaN;

   public DashPathEffect dashPathEffect = null;

   public int formColor = 1122867;

   /**
    * Leaves every field at its default: DEFAULT form, NaN size and width, no dash effect and no
    * label.
    */
   public LegendEntry() {
   }

   /**
    * Copies each argument into the matching field, with no checks.
    */
   public LegendEntry(String label,
                      Legend.LegendForm form, float formSize, float formLineWidth, DashPathEffect dashPathEffect, int formColor) {
      this.label = label;
      this.form = form;
      this.formSize = formSize;
      this.formLineWidth = formLineWidth;
      this.dashPathEffect = dashPathEffect;
      this.formColor = formColor;
   }
}
