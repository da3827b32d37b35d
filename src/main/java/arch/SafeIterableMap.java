/*
 * Stores entries in a list and finds keys by a linear scan with equals, so each lookup takes time
 * in proportion to the size. Entries are immutable, and the class offers no way to remove or
 * replace one.
 */
package arch;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Small map kept in insertion order, whose iteratorWithAdditions also visits entries put while
 * it runs.
 */
public class SafeIterableMap<K, V> {
    private final List<Map.Entry<K, V>> entries = new ArrayList<>();

    /**
     * Returns the value already under key, or puts value and returns null.
     */
    public V putIfAbsent(K key, V value) {
        for (Map.Entry<K, V> entry : entries) {
            // Keys are compared with equals, so an equal key returns the first stored value and
            // the new value is discarded.
            if (entry.getKey().equals(key)) {
                return entry.getValue();
            }
        }
        entries.add(new AbstractMap.SimpleImmutableEntry<>(key, value));
        return null;
    }

    public IteratorWithAdditions iteratorWithAdditions() {
        return new IteratorWithAdditions();
    }

    /**
     * Walks the entries in insertion order, including any put after it started.
     */
    public class IteratorWithAdditions implements Iterator<Map.Entry<K, V>> {
        private int next;

        @Override
        public boolean hasNext() {
            // The live size is read on every call, so entries appended during the walk are
            // reached. For example, with 2 entries and next at 2, one more put makes hasNext true
            // again.
            return next < entries.size();
        }

        @Override
        public Map.Entry<K, V> next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return entries.get(next++);
        }
    }
}
