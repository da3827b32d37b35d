/*
 * The same reader as AnchorValueParser, exposed separately for motion-path points.
 */
package parser;

import android.graphics.PointF;

/**
 * Reads a point of a motion path, as ShapeValueReader does.
 */
public final class ColorValueParser {
    public static final ValueParser<PointF> PARSER = ShapeValueReader::parse;
}
