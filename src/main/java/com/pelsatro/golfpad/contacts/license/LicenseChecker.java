package com.pelsatro.golfpad.contacts.license;

/** The licence check of the upgrade screen; a screen that waits on it implements Listener. */
public class LicenseChecker {
    /** Told the profile id the licence is checked for, and when a licence has been activated. */
    public interface Listener {
        void onProfileId(String profileId);

        void onLicenseActivated();
    }
}
