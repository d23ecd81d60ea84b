/*
 * Callback that receives one value of type T through setValue.
 */
package app.callback2;

public interface ValueSetter<T> {
    public void setValue(T value);
}
