/*
 * Stand-in for the consent SDK (Google User Messaging Platform), which no registry here serves.
 * Consent is not required here: once the info update is in, ads may be requested.
 * zzct.zza checks that the caller is on the main thread.
 */
package com.google.android.gms.internal.consent_sdk;

import android.os.Looper;

public final class zzct {
    private zzct() {
    }

    public static void zza() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread.");
        }
    }
}
