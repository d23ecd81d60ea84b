package utils;

/** Keeps objects for reuse: get() hands out a kept one (making copies of the first when none is left), recycle() takes it back. */
public class Pool<T extends Pool.Poolable> {

    private Object[] objects;
    private int top = -1;
    private final T prototype;
    private float replenishPercentage = 1f;

    private Pool(int capacity, T prototype) {
        this.objects = new Object[capacity];
        this.prototype = prototype;
    }

    public static synchronized <T extends Poolable> Pool<T> create(int capacity, T prototype) {
        return new Pool<>(capacity, prototype);
    }

    /** The share of the capacity that is filled with new copies when the pool runs empty. */
    public void setReplenishPercentage(float percentage) {
        replenishPercentage = Math.max(0f, Math.min(1f, percentage));
    }

    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (top < 0) {
            int count = Math.max(1, (int) (objects.length * replenishPercentage));
            for (int i = 0; i < count; i++) {
                objects[++top] = prototype.copy();
            }
        }
        T result = (T) objects[top];
        objects[top--] = null;
        return result;
    }

    public synchronized void recycle(T object) {
        if (top + 1 >= objects.length) {
            Object[] grown = new Object[objects.length * 2];
            System.arraycopy(objects, 0, grown, 0, objects.length);
            objects = grown;
        }
        objects[++top] = object;
    }

    /** An object that a pool can copy. */
    public abstract static class Poolable {
        protected abstract Poolable copy();
    }
}
