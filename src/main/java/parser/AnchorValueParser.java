/*
 * Exposes ShapeValueReader.parse as a ValueParser for anchor properties.
 */
package parser;

import android.graphics.PointF;

/**
 * Reads an anchor point, as ShapeValueReader does.
 */
public final class AnchorValueParser {
    public static final ValueParser<PointF> PARSER = ShapeValueReader::parse;
}
