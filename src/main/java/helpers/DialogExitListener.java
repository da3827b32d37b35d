/*
 * Click handler for the exit dialog's confirm button, holding the start activity and the dialog it
 * closes.
 */
package helpers;

import android.app.Dialog;
import android.view.View;

import brivador.scalemeasure.valdetix.activities.ScaleStartActivity;

/**
 * The exit dialog's Yes: closes the dialog and leaves the app.
 */
public class DialogExitListener implements View.OnClickListener {
    public final ScaleStartActivity activity;
    public final Dialog dialog;

    public DialogExitListener(ScaleStartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first keeps the dialog from outliving the activity's window.
        this.dialog.dismiss();
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity.
        this.activity.finishAffinity();
    }
}
