/*
 * Runs after consent information updates and decides whether a consent form is needed. If ads can
 * already be requested, it calls the request listener at once with no error. Otherwise it loads
 * the consent form through the consent SDK and gives the same listener to both routes, so either
 * way the listener's canRequestAds check decides whether ad setup starts.
 */
package app.valdetix.ui;

import brivador.scalemeasure.valdetix.activities.ScaleStartActivity;

import com.google.android.gms.internal.consent_sdk.zzbg;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzct;

import consent.ConsentStatus;

import java.util.Objects;

public final class ConsentUpdateListener implements ConsentStatus.ConsentInfoUpdateListener {
  public final ScaleStartActivity activity;

  @Override
  public final void onConsentInfoUpdateSuccess()
  {
    Objects.requireNonNull(activity);
    ConsentRequestListener requestListener = new ConsentRequestListener(activity);
    if (zzc.zza(activity).zzb().canRequestAds())
    {
      // A null argument means no error, so nothing is logged and only the listener's own
      // canRequestAds check runs.
      requestListener.onConsentResult(null);
    }
    else
    {
      // Load and show the consent form if one is required
      zzbq formLoader = zzc.zza(activity).zzc();
      zzct.zza();
      // The request listener is passed twice, as the form's listener and as a method reference, so
      // both routes end in onConsentResult.
      formLoader.zzb(new zzbg(activity, requestListener), requestListener::onConsentResult);
    }
  }

  public ConsentUpdateListener(ScaleStartActivity scaleStartActivity)
  {
    this.activity = scaleStartActivity;
  }
}
