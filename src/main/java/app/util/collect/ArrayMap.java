/*
 * Implements java.util.Map on the storage inherited from NativeLocationInterface, reading its
 * array and size fields directly. The entry, key and value views come from one MapViews adapter.
 * Its hooks call back into this map for lookup, insertion, removal, value updates and clearing, so
 * changes made through a view reach the map itself.
 */
package app.util.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K,V> extends NativeLocationInterface<K,V> implements Map<K, V> {

    public ArrayMap() {
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(NativeLocationInterface array) {
        super(array);
    }

    MapViews<K, V> collections;

    /**
     * Built on the first call and then cached in collections, so every later view request reuses
     * the same adapter.
     */
    private MapViews<K, V> getCollections() {
        if (collections == null) {
            collections = new MapViews<K, V>() {
                @Override protected int indexOfKey(Object key) {
                    return ArrayMap.this.indexOfKey(key);
                }

                @Override protected int indexOfValue(Object value) {
                    return ArrayMap.this.indexOfValue(value);
                }

                @Override protected Map<K, V> getMap() {
                    return ArrayMap.this;
                }

                @Override protected void putEntry(K key, V offset) {
                    ArrayMap.this.put(key, offset);
                }

                @Override protected void removeAt(int offset) {
                    ArrayMap.this.removeAt(offset);
                }

                @Override protected V setValueAt(int offset, V value) {
                    return ArrayMap.this.setValueAt(offset, value);
                }

                @Override
                protected Object getElement(int index, int offset) {
                    // Each entry takes two adjacent array slots, so index 3 with offset 1 reads
                    // slot 7.
                    return array[(index << 1) + offset];
                }

                @Override
                protected int getSize() {
                    return size;
                }

                @Override protected void clearMap() {
                    clear();
                }
            };
        }
        return collections;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return getCollections().getEntrySet();
    }

    @Override
    public Set<K> keySet() {
        return getCollections().getKeySet();
    }

    public boolean removeAll(Collection<?> collection) {
        return MapViews.removeAllHelper(this, collection);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Requests room for size + map.size() entries before the loop, e.g. 4 + 3 = 7. Keys
        // already present still count, so the request can exceed the final size.
        ensureCapacity(size + map.size());
        Iterator iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry<? extends K, ? extends V> entry = (Entry)iterator.next();
            put(entry.getKey(), entry.getValue());
        }

    }

    @Override
    public Collection<V> values() {
        return getCollections().getValues();
    }
}
