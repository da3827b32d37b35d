/*
 * Handles the end of a consent request. Any error is logged under the Consent tag with its code
 * and message. Ad setup on the start activity then begins only if the activity's consent
 * information reports that ads can be requested; a null error skips the log.
 */
package app.valdetix.ui;

import android.util.Log;

import brivador.scalemeasure.valdetix.activities.ScaleStartActivity;

import consent.ConsentError;
import consent.ConsentPrompt;

import java.util.Objects;

public final class ConsentRequestListener implements ConsentPrompt.Listener {
  public final ScaleStartActivity activity;

  @Override
  public final void onConsentResult(ConsentError error)
  {
    Objects.requireNonNull(activity);
    if(error != null) {
      Log.w("Consent", String.format("%s: %s", error.code, error.message));
    }

    if(activity.consentInformation.canRequestAds()) {
      activity.initializeAds();
    }
  }

  public ConsentRequestListener(ScaleStartActivity scaleStartActivity)
  {
    this.activity = scaleStartActivity;
  }
}
