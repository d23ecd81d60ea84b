/*
 * Maps each key to a list of values, appended in order. It caches an unmodifiable snapshot per
 * key, built on first read and discarded by the next addValue.
 */
package app.settings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class MultiValueMap<K, V> {
    private final HashMap<K, LinkedList<V>> lists = new HashMap<>();
    private final HashMap<K, Collection<V>> views = new HashMap<>();

    /**
     * Returns null for a key with no values. The returned collection is a copy, so later additions
     * never show up in it.
     */
    public final synchronized Collection<V> getValues(K key) {
        Collection<V> result = this.views.get(key);
        if (result == null) {
            List<V> list = this.lists.get(key);
            if (list != null) {
                result = Collections.unmodifiableCollection(new ArrayList(list));
                this.views.put(key, result);
            }
        }
        return result;
    }

    public final synchronized void clear() {
        this.lists.clear();
        this.views.clear();
    }


    public final synchronized void addValue(K k, V v) {
        LinkedList<V> list = this.lists.get(k);
        if (list == null) {
            list = new LinkedList<>();
            this.lists.put(k, list);
        }
        list.add(v);
        // Drops the cached snapshot so the next read includes the new value.
        this.views.remove(k);
    }
}
