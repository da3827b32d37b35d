/*
 * Stand-in for the consent SDK (Google User Messaging Platform), which no registry here serves.
 * Consent is not required here: once the info update is in, ads may be requested.
 * zzc is the SDK's entry point: zzb() gives the consent information and zzc() the form loader.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import java.util.concurrent.Executor;

import consent.ConsentStatus;

public final class zzc implements ConsentInformation {
    private static zzc instance;
    private final Context application;
    /** Whether the consent form must be shown before ads may be requested; false here. */
    public boolean consentRequired;
    private boolean updated;

    private zzc(Context application) {
        this.application = application;
    }

    /** One instance for the running application (Robolectric makes a new one for each test). */
    public static synchronized zzc zza(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new zzc(context.getApplicationContext());
        }
        return instance;
    }

    public ConsentInformation zzb() {
        return this;
    }

    public zzbq zzc() {
        return new zzbq(this);
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters, ConsentStatus.ConsentInfoUpdateListener listener, Executor executor) {
        executor.execute(() -> {
            updated = true;
            listener.onConsentInfoUpdateSuccess();
        });
    }

    @Override
    public boolean canRequestAds() {
        return updated && !consentRequired;
    }
}
