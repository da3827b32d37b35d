/*
 * Stand-in for the consent SDK (Google User Messaging Platform), which no registry here serves.
 * Consent is not required here: once the info update is in, ads may be requested.
 */
package com.google.android.ump;

import android.app.Activity;

import java.util.concurrent.Executor;

import consent.ConsentStatus;

public interface ConsentInformation {
    /** The update is delivered through the executor passed in. */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters, ConsentStatus.ConsentInfoUpdateListener listener, Executor executor);

    boolean canRequestAds();
}
