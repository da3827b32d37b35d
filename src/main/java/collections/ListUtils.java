/*
 * Wraps List.copyOf, which throws NullPointerException for a null list or any null element.
 */
package collections;

import java.util.List;

/**
 * List helpers.
 */
public final class ListUtils {

    /**
     * Returns an unmodifiable copy, so later changes to the given list are not seen in it.
     */
    public static <T> List<T> copyOf(List<T> list) {
        return List.copyOf(list);
    }
}
