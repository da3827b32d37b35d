/*
 * Parses layer JSON written with single quotes, which are swapped for double quotes before
 * reading. It checks each transform property, the warnings collected on the composition, and the
 * defaults filled in when properties are missing.
 */
package animation.parser;

import static animation.parser.AnimationJsonUtils.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.PointF;
import android.util.JsonReader;

import model.AnimatablePathValue;

import java.io.StringReader;
import java.util.*;

import composition.AnimationComposition;
import model.LayerModel;
import value.KeyframeDataWrapper;
import value.ScaleValue;
import widget.SplitPointProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "xhdpi")
public class AnimationJsonUtilsLayerTest {
    /**
     * Shared across both parse calls in a test, so warnings accumulate on it.
     */
    private final AnimationComposition comp = new AnimationComposition();

    private LayerModel parse(String json) throws Exception {
        return parseLayer(new JsonReader(new StringReader(json.replace('\'', '"'))), comp);
    }

    @Test
    public void parseLayerReadsValuesWarningsAndDefaults() throws Exception {
        // Anchor has keyframes at frames 0 and 5, and position is split into x and y. Scale is
        // [50,200,100], opacity 40.6, rotation 0 to 90 over frames 0 to 10, start opacity 3, and
        // end opacity is absent.
        LayerModel m = parse("{'a':{'a':1,'k':[{'t':0,'s':[1,2],'e':[3,4]},{'t':5,'s':[3,4],'h':1}]},"
                + "'p':{'x':'time','y':{'a':0,'k':5}},'s':{'a':0,'k':[50,200,100]},'o':{'a':0,'k':40.6},"
                + "'rz':{'a':1,'k':[{'t':0,'s':[0]},{'t':10,'s':[90]}]},'so':{'a':0,'k':3},'q':1}");
        // xhdpi: points and split values are doubled.
        List<KeyframeDataWrapper<PointF>> anchor = m.anchorPoint.keyframes;
        assertEquals(new PointF(2, 4), anchor.get(0).startValue);
        assertEquals(new PointF(6, 8), anchor.get(0).endValue);
        // setEndFrames gives the first keyframe the second one's start frame.
        assertEquals(5, anchor.get(0).endFrame, 0);
        assertTrue(anchor.get(1).hold);
        // The held second keyframe ends on its own start value.
        assertEquals(new PointF(6, 8), anchor.get(1).endValue);
        assertEquals(10, ((SplitPointProperty) m.position).y.keyframes.get(0).startValue, 0);
        // Scale is not doubled: 50 and 200 percent become 0.5 and 2, and the trailing 100 is
        // skipped.
        ScaleValue s = (ScaleValue) m.scale.keyframes.get(0).startValue;
        assertEquals(0.5f, s.x, 0);
        assertEquals(2f, s.y, 0);
        // 40.6 is rounded to a whole percent.
        assertEquals(41, m.opacity.keyframes.get(0).startValue);
        // The first rotation keyframe has no "e", so it takes 90 from the next keyframe's start;
        // rotation is not doubled either.
        assertEquals(90, m.rotation.keyframes.get(0).endValue, 0);
        assertEquals(3, m.startOpacity.keyframes.get(0).startValue, 0);
        assertNull(m.endOpacity);
        // Exactly these two warnings, in this order.
        assertEquals(Arrays.asList("Lottie doesn't support expressions.", "Lottie doesn't support 3D layers."),
                Arrays.asList(comp.warnings.toArray()));

        // Three numbers under "k" form one static point, and the z is dropped.
        m = parse("{'p':{'k':[7,8,0]}}");
        assertEquals(new PointF(14, 16), ((AnimatablePathValue) m.position).keyframes.get(0).startValue);
        assertEquals(new PointF(), m.anchorPoint.keyframes.get(0).startValue);
        s = (ScaleValue) m.scale.keyframes.get(0).startValue;
        // The default scale is checked only through the product of its factors.
        assertEquals(1f, s.x * s.y, 0);
        assertEquals(100, m.opacity.keyframes.get(0).startValue);
        assertNull(m.rotation);
    }
}
