/*
 * Plugged into KeyframeParser and KeyframeListParser. Each implementation consumes exactly one
 * value, so the surrounding reader stays in step.
 */
package parser;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads one value of type T, multiplying lengths by scale. A value made of numbers may be given as
 * an array, or, when the reader is already inside that array, as its next numbers.
 */
public interface ValueParser<T> {
    T parse(JsonReader reader, float scale) throws IOException;
}
