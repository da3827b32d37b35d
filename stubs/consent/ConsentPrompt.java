/*
 * Stand-in for the consent SDK (Google User Messaging Platform), which no registry here serves.
 * Consent is not required here: once the info update is in, ads may be requested.
 */
package consent;

public final class ConsentPrompt {
    private ConsentPrompt() {
    }

    /** Gets the outcome of the consent form: null when there was no error. */
    public interface Listener {
        void onConsentResult(ConsentError error);
    }
}
