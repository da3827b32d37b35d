/*
 * Accepts a bare number or an array: [90, 0] at scale 1 gives 90.
 */
package parser;

import android.util.JsonReader;
import android.util.JsonToken;

/**
 * Reads a number times the scale. Of an array, only the first number counts.
 */
public final class FloatValueParser {
    public static final ValueParser<Float> PARSER = (reader, scale) -> {
        if (reader.peek() != JsonToken.BEGIN_ARRAY) {
            return (float) reader.nextDouble() * scale;
        }
        reader.beginArray();
        float value = (float) reader.nextDouble() * scale;
        // Consumes the remaining numbers so that endArray meets the closing bracket.
        ShapeValueReader.skipRest(reader);
        reader.endArray();
        return value;
    };
}
