package ads;

/**
 * Process-wide ad switches. The flags are static, so every screen and callback sees the same
 * values.
 */
public class AdsConfig {
    /** App open ads may be loaded and shown when the app comes to the foreground. */
    public static boolean appOpenEnabled = true;
    /**
     * Shows an app open ad when the app comes to the foreground. The splash turns it off while it
     * runs and sets it from the "isLoadOnResume" setting once it is gone.
     */
    public static boolean loadOnResume = false;
    /** Cleared while an interstitial is on screen, so no other one starts. */
    public static boolean allowInterstitial = true;
}
