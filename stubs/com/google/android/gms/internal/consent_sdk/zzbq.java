/*
 * Stand-in for the consent SDK (Google User Messaging Platform), which no registry here serves.
 * Consent is not required here: once the info update is in, ads may be requested.
 * zzbq loads the consent form; zzb hands the loaded form to zzbg, which shows it.
 */
package com.google.android.gms.internal.consent_sdk;

import consent.ConsentPrompt;

public final class zzbq {
    private final zzc information;

    zzbq(zzc information) {
        this.information = information;
    }

    public void zzb(zzbg onLoaded, ConsentPrompt.Listener onFailed) {
        onLoaded.zza(information);
    }
}
