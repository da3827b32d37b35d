/*
 * Exercises small static helpers of AnimationJsonUtils under Robolectric. The test class is itself
 * the Continuation, recording every value and error in got, so the outcome-receiver check can
 * compare the exact delivery order.
 */
package animation.parser;

import static animation.parser.AnimationJsonUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.database.MatrixCursor;
import android.os.OutcomeReceiver;
import android.os.Process;
import android.view.*;
import android.view.inputmethod.*;
import android.widget.FrameLayout;

import java.util.*;

import continuation.Continuation;
import widget.HintProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnimationJsonUtilsHelpersTest implements Continuation<String> {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Values and errors together, in the order they arrived.
     */
    private final List<Object> got = new ArrayList<>();

    public void resume(String value) {
        got.add(value);
    }

    public void resumeWithException(Throwable error) {
        got.add(error);
    }

    /**
     * A HintProvider container with a fixed hint, used to test lookup through a plain FrameLayout
     * in between.
     */
    static class Hinted extends FrameLayout implements HintProvider {
        Hinted() {
            super(RuntimeEnvironment.getApplication());
        }

        public CharSequence getHint() {
            return "hint";
        }
    }

    @Test
    public void smallHelpers() {
        StringBuilder sb = new StringBuilder();
        appendObjectIdentity(null, sb);
        Object anon = new Object() { };
        appendObjectIdentity(anon, sb);
        // Expected: "null" for null, then the class name without its package, "{", and the
        // identity hash in hex, with no closing brace.
        assertEquals("nullAnimationJsonUtilsHelpersTest$1{" + Integer.toHexString(System.identityHashCode(anon)), sb.toString());
        assertEquals(0, requireNonNegative(0));
        assertThrows(IllegalArgumentException.class, () -> requireNonNegative(-1));
        assertEquals("m", assertThrows(NullPointerException.class, () -> checkNotNull(null, "m")).getMessage());
        // A column whose name is wrapped in backquotes is found by its bare name.
        MatrixCursor cursor = new MatrixCursor(new String[] {"a", "`b`"});
        assertEquals(0, getColumnIndexSafe(cursor, "a"));
        assertEquals(1, getColumnIndexSafe(cursor, "b"));
        assertThrows(IllegalArgumentException.class, () -> getColumnIndexSafe(cursor, "c"));
        // obtain with all zeros gives an ACTION_DOWN at (0,0); only the source matters here.
        MotionEvent event = MotionEvent.obtain(0, 0, 0, 0, 0, 0);
        event.setSource(0b010);
        assertTrue(hasSource(event, 0b010));
        // hasSource needs every given bit: 0b110 includes 0b100, which the event lacks.
        assertFalse(hasSource(event, 0b110));

        FrameLayout middle = new FrameLayout(app);
        new Hinted().addView(middle);
        View view = new View(app);
        middle.addView(view);
        InputConnection ic = new BaseInputConnection(view, false);
        EditorInfo info = new EditorInfo();
        // A null connection comes back as null.
        assertNull(configureHintText(null, info, view));
        assertSame(ic, configureHintText(ic, info, view));
        // The hint comes from Hinted, two parents above the view.
        assertEquals("hint", info.hintText);
        // A hint already set is not replaced by the provider's hint.
        info.hintText = "own";
        configureHintText(ic, info, view);
        assertEquals("own", info.hintText);
    }

    @Test
    public void checkAppPermissionAndOutcomeReceiver() {
        String camera = "android.permission.CAMERA";
        // An ungranted permission gives -1 and granting it gives 0. Setting the camera app op to
        // mode 1 afterwards gives -2, even though the permission stays granted.
        assertEquals(-1, checkAppPermission(app, camera));
        shadowOf(app).grantPermissions(camera);
        assertEquals(0, checkAppPermission(app, camera));
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:camera", Process.myUid(), app.getPackageName(), 1);
        assertEquals(-2, checkAppPermission(app, camera));

        OutcomeReceiver<String, Exception> receiver = toOutcomeReceiver(this);
        // The error sent after the result on the same receiver is dropped, so got holds "ok" and
        // then the second receiver's error.
        receiver.onResult("ok");
        receiver.onError(new Exception());
        Exception error = new Exception();
        AnimationJsonUtils.<String, Exception>toOutcomeReceiver(this).onError(error);
        assertEquals(Arrays.asList("ok", error), got);
    }
}
