package util;

/**
 * Starts a string built by appending.
 */
public class StringConcat {
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}
