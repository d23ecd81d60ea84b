package app.util.collect;

import androidx.collection.SimpleArrayMap;

/** The collection library's simple array map under its shrunk name, with its shrunk key and value reads. */
public class g_2<K, V> extends SimpleArrayMap<K, V> {

    public g_2() {
    }

    public g_2(int capacity) {
        super(capacity);
    }

    /** keyAt(index). */
    public K i(int index) {
        return keyAt(index);
    }

    /** valueAt(index). */
    public V m(int index) {
        return valueAt(index);
    }
}
