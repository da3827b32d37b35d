/*
 * Drives the main activity's colour dialog under Robolectric. open clicks the colour button and
 * runs pending main-looper work so the AlertDialog exists; find searches the dialog's view tree;
 * touch presses a slider at a fraction of its width. The tests check what OK applies and stores,
 * what Cancel leaves alone, and how slider touches and bad hex text change the picked colour.
 */
package app.valdetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import brivador.scalemeasure.valdetix.R;
import brivador.scalemeasure.valdetix.activities.ScaleMainActivity;
import colorslider.AlphaBar;
import colorslider.LightnessBar;
import colorwheel.ColorWheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
    /**
     * Each test gets an activity that has been created, started and resumed.
     */
    private final ScaleMainActivity activity = Robolectric.buildActivity(ScaleMainActivity.class).setup().get();

    private AlertDialog open() {
        activity.colorButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Depth-first search that returns the first view of the type in child order, or null if there
     * is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling lets the click's posted work and the dialog's dismissal run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, float fraction) {
        // Sends only ACTION_DOWN, at y 1; a fraction of 1 lands on the right edge.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() * fraction, 1, 0));
    }

    @Test
    public void okAppliesAndSavesTypedColourAndCancelChangesNothing() {
        AlertDialog dialog = open();
        View root = dialog.getWindow().getDecorView();
        for (Class<? extends View> part : new Class[]{ColorWheelView.class, LightnessBar.class, AlphaBar.class, EditText.class}) {
            assertTrue(part.getSimpleName(), find(root, part).isShown());
        }
        // Eight hex digits: alpha first, then red, green and blue.
        find(root, EditText.class).setText("#FF2196F3");
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        int color = 0xFF2196F3;
        assertEquals(color, activity.accentColor);
        assertEquals(color, activity.rulerView.paint.getColor());
        assertEquals(color, ((ColorDrawable) activity.container.getBackground()).getColor());
        assertEquals(color, activity.preferences.getInt(activity.getString(R.string.ruler_color_pref_key), 0));
        // A freshly built activity reads the stored preference back.
        assertEquals(color, Robolectric.buildActivity(ScaleMainActivity.class).setup().get().accentColor);

        dialog = open();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("#FF000000");
        // Cancel after typing black changes neither the live colour nor the stored one.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(color, activity.accentColor);
        assertEquals(color, activity.preferences.getInt(activity.getString(R.string.ruler_color_pref_key), 0));
    }

    @Test
    public void slidersChangePickedColourAndInvalidHexLeavesIt() {
        AlertDialog dialog = open();
        View root = dialog.getWindow().getDecorView();
        EditText edit = find(root, EditText.class);
        edit.setText("#FF0000FF");
        // Lightness 0 gives black, yet full lightness later brings back blue, so the hue survives
        // the trip through black.
        touch(find(root, LightnessBar.class), 0);
        assertEquals("#FF000000", edit.getText().toString());
        // Half alpha shows as 80 in hex.
        touch(find(root, AlphaBar.class), 0.5f);
        touch(find(root, LightnessBar.class), 1);
        assertEquals("#800000FF", edit.getText().toString());
        // G is not a hex digit, so pressing OK applies the colour last set with the sliders
        // instead.
        edit.setText("#12345G");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0x800000FF, activity.accentColor);
    }
}
