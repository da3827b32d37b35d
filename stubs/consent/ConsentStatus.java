/*
 * Stand-in for the consent SDK (Google User Messaging Platform), which no registry here serves.
 * Consent is not required here: once the info update is in, ads may be requested.
 */
package consent;

public final class ConsentStatus {
    private ConsentStatus() {
    }

    public interface ConsentInfoUpdateListener {
        void onConsentInfoUpdateSuccess();
    }
}
