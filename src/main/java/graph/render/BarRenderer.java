/*
 * Turns the entries of a data set into rectangles, storing each as four floats (left, top, right,
 * bottom) in the values buffer inherited from SeriesBuffer. drawSeries emits one bar per entry, or
 * one segment per stacked value when grouped and the entry has y-values. Each bar is written
 * through addBar, which advances writeIndex. reset at the end rewinds that index, so the buffer
 * must be read before the next drawSeries call overwrites it. The scale set through setScale
 * controls how many entries are drawn and how tall the bars are.
 */
package graph.render;

import data.BarEntry;

import chart.data.StyledDataSet;

public class BarRenderer extends SeriesBuffer<StyledDataSet> {
    
    protected int groupCount = 0;
    
    protected boolean inverted = false;
    
    
    /**
     * Full bar width in x units; each bar spans x ± half, so the default of 1 gives x-0.5 to
     * x+0.5.
     */
    protected float barWidth = 1f;
    protected int groupSize;
    protected boolean grouped;
    
    /**
     * size is the number of floats, and each bar takes four, so the buffer must hold four times
     * the number of bars written.
     */
    public BarRenderer(int size, int groupSize, boolean grouped) {
        super(size);
        this.groupSize = groupSize;
        this.grouped = grouped;
    }
    
    /**
     * There is no capacity check, so writing more bars than the buffer holds throws
     * ArrayIndexOutOfBoundsException.
     */
    protected void addBar(float left, float top, float right, float bottom) {
        
        values[writeIndex++] = left;
        values[writeIndex++] = top;
        values[writeIndex++] = right;
        values[writeIndex++] = bottom;
    }

    public void drawSeries(StyledDataSet dataSet) {
        
        int valueCount = dataSet.getEntryCount();
   
        // scaleX limits how many entries are drawn: 10 entries with scaleX 0.5 give 5. Because the
        // float limit is compared against an int, 2.5 draws indices 0, 1 and 2.
        float barCount = valueCount * scaleX;
        
        float halfBarWidth = barWidth / 2f;
        
        for (int i = 0; i < barCount; i++) {
            
            BarEntry e = dataSet.getEntryForIndex(i);
            
            if (e == null)
                continue;
            
            float x = e.getX();
            float y = e.getY();
            
            float[] vals = e.getYVals();
            
            if (!grouped || vals == null) {
                
                float left = x - halfBarWidth;
                float right = x + halfBarWidth;
                
                float bottom = 0f;
                float top = 0f;
                
                // Without inversion, y=3 gives top 3 and bottom 0, and y=-2 gives top 0 and bottom
                // -2; inversion swaps which edge takes y.
                if (inverted) {
                    
                    if (y >= 0)
                        bottom = y;
                    
                    if (y <= 0)
                        top = y;
                    
                } else {
                    
                    if (y >= 0)
                        top = y;
                    
                    if (y <= 0)
                        bottom = y;
                }
                
                // scale the bar's height by the y scale
                if (top > 0)
                    top *= scaleY;
                else
                    bottom *= scaleY;
                
                addBar(left, top, right, bottom);
                
            } else {
                
                // Positive values stack upward from 0, and negative values stack upward from minus
                // the entry's negative sum. If that sum is 5 and vals is {2,-1,3,-4}, the segments
                // are 0..2, -5..-4, 2..5 and -4..0.
                float posY = 0f;
                float negY = -e.getNegativeSum();
                float yStart = 0f;
                
                for (int k = 0; k < vals.length; k++) {
                    
                    float value = vals[k];
                    float bottom;
                    float top;
                    float left;
                    float right;
                    
                    // A zero value while either running total is still zero becomes a zero-height
                    // segment at 0.
                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                        y = value;
                        yStart = y;
                    } else if (value >= 0.0f) {
                        y = posY;
                        yStart = posY + value;
                        posY = yStart;
                    } else {
                        y = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }
                    
                    left = x - halfBarWidth;
                    right = x + halfBarWidth;
                    
                    if (inverted) {
                        
                        bottom = y >= yStart ? y : yStart;
                        top = y <= yStart ? y : yStart;
                    } else {
                        
                        top = y >= yStart ? y : yStart;
                        bottom = y <= yStart ? y : yStart;
                    }
                    
                    // scale the bar's height by the y scale
                    top *= scaleY;
                    bottom *= scaleY;
                    
                    addBar(left, top, right, bottom);
                }
            }
        }
        
        // Rewinds writeIndex to 0; the bars written stay in values until the next draw overwrites
        // them.
        reset();
    }
    
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }
    
   
    
    public void setGroupCount(int count) {
        this.groupCount = count;
    }
    
    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }
}
