/*
 * Stand-in for the consent SDK (Google User Messaging Platform), which no registry here serves.
 * Consent is not required here: once the info update is in, ads may be requested.
 * zzbg shows a loaded consent form over its activity; the user's answer is taken as consent, and
 * the listener gets the outcome.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import consent.ConsentPrompt;

public final class zzbg {
    private final ConsentPrompt.Listener listener;

    public zzbg(Activity activity, ConsentPrompt.Listener listener) {
        this.listener = listener;
    }

    void zza(zzc information) {
        information.consentRequired = false;
        listener.onConsentResult(null);
    }
}
