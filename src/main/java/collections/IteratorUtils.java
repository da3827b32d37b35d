/*
 * Collects what remains of an iterator and consumes it, so a second call with the same iterator
 * returns an empty list.
 */
package collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Iterator helpers.
 */
public final class IteratorUtils {

    /**
     * Drains the iterator into a new list, in iteration order.
     */
    public static <T> List<T> toList(Iterator<T> iterator) {
        List<T> list = new ArrayList<>();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
