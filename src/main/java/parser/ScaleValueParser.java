/*
 * Math.round on a float: 40.6 becomes 41, and 40.5 also becomes 41.
 */
package parser;

/**
 * Reads an opacity as a whole percent: a number, rounded.
 */
public final class ScaleValueParser {
    public static final ValueParser<Integer> PARSER = (reader, scale) -> Math.round(FloatValueParser.PARSER.parse(reader, scale));
}
