/*
 * Opens the ruler colour picker when its view is clicked. onClick configures a ColorPickerBuilder
 * with a title, wheel renderer, density, OK and Cancel handlers and an edit-text colour. It then
 * builds the dialog content itself: it picks the starting colour slot, adds lightness and alpha
 * sliders and the hex edit field to the picker container, and links each one to the wheel. Only
 * then is the dialog shown. The picked colour reaches the activity through ColorPickerListener,
 * which is wired to the OK button via OkClickListener.
 */
package app.valdetix.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import brivador.scalemeasure.valdetix.R;
import brivador.scalemeasure.valdetix.activities.ScaleMainActivity;

import colordialog.ColorPickerBuilder;
import colordialog.OkClickListener;
import colordialog.WheelRenderers;
import colorrenderer.WheelRenderer;
import colorslider.AlphaBar;
import colorslider.LightnessBar;
import colorutil.ColorStrings;
import colorwheel.ColorWheelView;

import java.util.Objects;

/**
 * The activity is the only field. Each click builds a new builder and dialog, so nothing carries
 * over between openings of the picker.
 */
public class ColorPickerClickListener implements View.OnClickListener {
  public final ScaleMainActivity activity;

  @Override
  public void onClick(View view)
  {
    // Throws a NullPointerException at once if the listener was built with a null activity, before
    // any part of the dialog is made.
    Objects.requireNonNull(activity);
    ColorPickerBuilder pickerBuilder = new ColorPickerBuilder(activity);
    pickerBuilder.dialogBuilder.setTitle("Choose Color");
    // The first initial colour is set to opaque white. The same value is the fallback when the
    // selected slot is null.
    Integer defaultColor = pickerBuilder.initialColors[0] = Color.WHITE;
    WheelRenderer renderer = WheelRenderers.forType(1);
    pickerBuilder.colorWheelView.setRenderer(renderer);
    pickerBuilder.colorWheelView.setDensity(12);
    ColorChangeListener changeListener = new ColorChangeListener(activity);
    pickerBuilder.colorWheelView.colorChangedListeners.add(changeListener);
    ColorPickerListener pickerListener = new ColorPickerListener(activity);
    // The OK handler gets the builder together with the activity-side listener, which applies the
    // picked colour to the ruler and saves it.
    OkClickListener okListener = new OkClickListener(pickerBuilder, pickerListener);
    pickerBuilder.dialogBuilder.setPositiveButton("Ok", okListener);
    ColorPickerCancelListener cancelListener = new ColorPickerCancelListener(activity);
    pickerBuilder.dialogBuilder.setNegativeButton("Cancel", cancelListener);
    // This must be set before the content is built, because the showColorEdit check below decides
    // whether the hex edit field is added at all.
    pickerBuilder.showColorEdit = true;
    int editTextColor = activity.getResources().getColor(android.R.color.holo_blue_bright);
    pickerBuilder.colorWheelView.setColorEditTextColor(editTextColor);

    // Build the picker content: wheel with initial color, lightness and alpha sliders, hex edit field
    Context context = pickerBuilder.dialogBuilder.getContext();
    ColorWheelView wheelView = pickerBuilder.colorWheelView;
    Integer[] initialColors = pickerBuilder.initialColors;
    // selection is an index into initialColors and becomes the wheel's current slot, so the
    // wheel's slot and its start colour agree.
    int selection = pickerBuilder.startOffset(initialColors);
    wheelView.initialColors = initialColors;
    wheelView.colorSelection = selection;
    Integer startValue = initialColors[selection];
    wheelView.applyColor(startValue != null ? startValue : defaultColor, true);

    // Each slider spans the picker. Its height comes from the default_slider_height dimension.
    LinearLayout.LayoutParams lightnessParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            ColorPickerBuilder.dimensionPx(context, R.dimen.default_slider_height));
    (pickerBuilder.lightnessBar = new LightnessBar(context)).setLayoutParams(lightnessParams);
    // The slider is added to the picker container and then handed to the wheel. The alpha slider
    // below follows the same order.
    pickerBuilder.pickerContainer.addView(pickerBuilder.lightnessBar);
    pickerBuilder.colorWheelView.setLightnessSlider(pickerBuilder.lightnessBar);
    // Both sliders and the edit text take their start colour from startColor on the same
    // initialColors, so they open agreeing with each other.
    pickerBuilder.lightnessBar.setColor(pickerBuilder.startColor(pickerBuilder.initialColors));

    LinearLayout.LayoutParams alphaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            ColorPickerBuilder.dimensionPx(context, R.dimen.default_slider_height));
    (pickerBuilder.alphaBar = new AlphaBar(context)).setLayoutParams(alphaParams);
    pickerBuilder.pickerContainer.addView(pickerBuilder.alphaBar);
    pickerBuilder.colorWheelView.setAlphaSlider(pickerBuilder.alphaBar);
    pickerBuilder.alphaBar.setColor(pickerBuilder.startColor(pickerBuilder.initialColors));

    if (pickerBuilder.showColorEdit) {
      // With WRAP_CONTENT in both directions, the edit field takes only the space its text needs.
      LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      (pickerBuilder.colorEdit = (EditText) View.inflate(context, R.layout.picker_edit, null))
              .setFilters(new InputFilter[]{new InputFilter.AllCaps()});
      pickerBuilder.colorEdit.setSingleLine();
      // The edit field is added hidden, upper-case and limited to 9 characters.
      pickerBuilder.colorEdit.setVisibility(View.GONE);
      // setFilters replaces the whole filter array. This call, with AllCaps and a 9-character
      // LengthFilter, is therefore the filter set that stays in force.
      pickerBuilder.colorEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(9)});
      pickerBuilder.pickerContainer.addView(pickerBuilder.colorEdit, editParams);
      pickerBuilder.colorEdit.setText(ColorStrings.format(pickerBuilder.startColor(pickerBuilder.initialColors), true));
      pickerBuilder.colorWheelView.setColorEdit(pickerBuilder.colorEdit);
    }
    // The dialog is created and shown only after every part has been added to the picker
    // container.
    pickerBuilder.dialogBuilder.create().show();
  }

  public ColorPickerClickListener(ScaleMainActivity scaleMainActivity)
  {
    this.activity = scaleMainActivity;
  }
}
