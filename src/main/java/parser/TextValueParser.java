/*
 * Divides the scale by 100 before reading, so [50,200] at scale 1 gives the factors 0.5 and 2.
 */
package parser;

import android.graphics.PointF;

import value.ScaleValue;

/**
 * Reads a scale given as [x %, y %], in any form ShapeValueReader takes, into factors times the
 * scale, so 100 becomes 1.
 */
public final class TextValueParser {
    public static final ValueParser<ScaleValue> PARSER = (reader, scale) -> {
        PointF percents = ShapeValueReader.parse(reader, scale / 100f);
        return new ScaleValue(percents.x, percents.y);
    };
}
