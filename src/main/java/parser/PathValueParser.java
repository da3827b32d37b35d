/*
 * Builds a vertex list by handing each element of "v" to ShapeValueReader: [[1,2],[3,4]] at scale
 * 2 gives (2,4) and (6,8). Without "v" the list is empty.
 */
package parser;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a path, {"v": [[x, y], ...]}, as its vertices times the scale. Other keys are skipped.
 */
public final class PathValueParser {
    public static final ValueParser<List<PointF>> PARSER = (reader, scale) -> {
        List<PointF> vertices = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            if (!reader.nextName().equals("v")) {
                reader.skipValue();
                continue;
            }
            reader.beginArray();
            while (reader.hasNext()) {
                vertices.add(ShapeValueReader.parse(reader, scale));
            }
            reader.endArray();
        }
        reader.endObject();
        return vertices;
    };
}
