/*
 * Reads one point in any of three shapes: the peeked token picks the branch, and every coordinate
 * is multiplied by scale. skipRest lets callers drop leftover array elements.
 */
package parser;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

/**
 * Reads a point times the scale: {"x": x, "y": y}, [x, y], or the next two numbers of the array the
 * reader is in. Numbers after x and y, such as a z, are skipped.
 */
public final class ShapeValueReader {
    public static PointF parse(JsonReader reader, float scale) throws IOException {
        PointF point = new PointF();
        JsonToken token = reader.peek();
        // Object form: a missing x or y stays 0, so {"y":3} at scale 2 gives (0, 6).
        if (token == JsonToken.BEGIN_OBJECT) {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("x")) {
                    point.x = (float) reader.nextDouble() * scale;
                } else if (name.equals("y")) {
                    point.y = (float) reader.nextDouble() * scale;
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return point;
        }
        // When the reader is already inside an array, no bracket is opened here and none is closed
        // below.
        if (token == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
        }
        // Needs two numbers: [7,8,0] at scale 2 gives (14,16), and the 0 is skipped.
        point.set((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
        skipRest(reader);
        if (token == JsonToken.BEGIN_ARRAY) {
            reader.endArray();
        }
        return point;
    }

    /** Skips what is left of the array the reader is in. */
    static void skipRest(JsonReader reader) throws IOException {
        // Stops at the array's end without consuming it, so the caller still calls endArray.
        while (reader.hasNext()) {
            reader.skipValue();
        }
    }
}
