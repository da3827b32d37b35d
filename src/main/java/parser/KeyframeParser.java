/*
 * Reads one keyframe for KeyframeListParser. When animated, it fills a blank KeyframeDataWrapper
 * from the object's keys in any order and leaves endFrame at Float.MAX_VALUE for setEndFrames.
 * Otherwise it returns a static keyframe.
 */
package parser;

import android.util.JsonReader;

import java.io.IOException;

import composition.AnimationComposition;

import value.KeyframeDataWrapper;

/**
 * Reads one keyframe. An animated one is {"t": frame, "s": start, "e": end, "h": 1 for hold}, with
 * other keys skipped; anything else is read as the value of a static keyframe.
 */
public final class KeyframeParser {
    public static <T> KeyframeDataWrapper<T> parse(JsonReader reader, AnimationComposition composition, float scale, ValueParser<T> parser, boolean animated) throws IOException {
        if (!animated) {
            return new KeyframeDataWrapper<>(parser.parse(reader, scale));
        }
        // Blank keyframe: start frame 0 and null values until keys fill them.
        KeyframeDataWrapper<T> keyframe = new KeyframeDataWrapper<>();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t":
                    keyframe.startFrame = (float) reader.nextDouble();
                    break;
                case "s":
                    keyframe.startValue = parser.parse(reader, scale);
                    break;
                case "e":
                    keyframe.endValue = parser.parse(reader, scale);
                    break;
                case "h":
                    // Any "h" other than 1 means not held.
                    keyframe.hold = reader.nextInt() == 1;
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Runs after the loop, so a hold overrides an "e" placed anywhere in the object: s [3,4]
        // with h 1 ends on [3,4] whatever "e" says.
        if (keyframe.hold) {
            keyframe.endValue = keyframe.startValue;
        }
        return keyframe;
    }
}
