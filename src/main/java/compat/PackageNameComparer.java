/*
 * Uses Objects.equals, so two nulls count as equal but a null and a name do not.
 */
package compat;

import java.util.Objects;

/**
 * Compares package names, where either may be null.
 */
public final class PackageNameComparer {
    public static boolean areEqual(String first, String second) {
        return Objects.equals(first, second);
    }
}
