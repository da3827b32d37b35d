/*
 * Turns one property object into a keyframe list. parse walks the object's keys and hands values
 * to the given ValueParser, or to KeyframeParser for each animated keyframe; setEndFrames then
 * links neighbours. The "a" flag is never read: the shape of "k" decides. Callers get a mutable
 * ArrayList.
 */
package parser;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import composition.AnimationComposition;

import value.KeyframeDataWrapper;

/**
 * Reads a property, {"a": 0 or 1, "k": value}, as keyframes; other keys are skipped. A "k" that is
 * a list of objects holds keyframes; any other value is one static keyframe.
 */
public final class KeyframeListParser {
    public static <T> List<KeyframeDataWrapper<T>> parse(JsonReader reader, AnimationComposition composition, float scale, ValueParser<T> parser) throws IOException {
        List<KeyframeDataWrapper<T>> keyframes = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            if (!reader.nextName().equals("k")) {
                reader.skipValue();
            } else if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                // A bare number or object under "k" is a static value, for example {"k": 40.6}.
                keyframes.add(new KeyframeDataWrapper<>(parser.parse(reader, scale)));
            } else {
                reader.beginArray();
                // Peeking at the first element tells [7,8,0], a static point, from [{...},{...}],
                // which holds keyframes. An empty array yields no keyframes.
                if (reader.hasNext() && reader.peek() != JsonToken.BEGIN_OBJECT) {
                    // An array of numbers is one static value; the parser reads it from inside.
                    keyframes.add(new KeyframeDataWrapper<>(parser.parse(reader, scale)));
                    // Drops extra numbers such as a z, so the keyframe loop below finds the
                    // array's end and adds nothing.
                    ShapeValueReader.skipRest(reader);
                }
                while (reader.hasNext()) {
                    keyframes.add(KeyframeParser.parse(reader, composition, scale, parser, true));
                }
                reader.endArray();
                // Also runs after a static array value, where the single keyframe leaves nothing
                // to link.
                setEndFrames(keyframes);
            }
        }
        reader.endObject();
        return keyframes;
    }

    /**
     * Each keyframe ends where the next starts, and one without an end value moves to the next
     * one's start value. A last keyframe with no value only marks that end, so it is dropped.
     */
    public static <T> void setEndFrames(List<? extends KeyframeDataWrapper<T>> keyframes) {
        // Example: keyframes starting at 0 and 5 give the first an endFrame of 5; the last keeps
        // Float.MAX_VALUE.
        for (int i = 0; i + 1 < keyframes.size(); i++) {
            KeyframeDataWrapper<T> keyframe = keyframes.get(i);
            KeyframeDataWrapper<T> next = keyframes.get(i + 1);
            keyframe.endFrame = next.startFrame;
            if (keyframe.endValue == null) {
                keyframe.endValue = next.startValue;
            }
        }
        int last = keyframes.size() - 1;
        // last > 0 keeps a lone keyframe even when it has no value. Example: {t 0, s 1, e 2}
        // followed by {t 10} gives one keyframe running from 0 to 10, with end value 2.
        if (last > 0 && keyframes.get(last).startValue == null) {
            keyframes.remove(last);
        }
    }
}
