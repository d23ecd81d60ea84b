/*
 * Subclasses write coordinates into values through writeIndex, and reset rewinds it to 0. The
 * scale factors are read by subclasses while writing.
 */
package graph.render;

/**
 * Fixed-size float buffer of coordinates with x and y scale factors.
 */
public abstract class SeriesBuffer<T> {
    
    public final float[] values;
    
    protected float scaleX = 1.0f;
    protected float scaleY = 1.0f;
    
    protected int count = 0;
    
    protected int offsetIndex = 0;
    protected int writeIndex = 0;
    
    public SeriesBuffer(int size) {
        values = new float[size];
    }
    
    public void reset() {
        writeIndex = 0;
    }
    
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
    
    /**
     * Returns the capacity of the buffer, not how many floats have been written.
     */
    public int size() {
        return values.length;
    }
}
