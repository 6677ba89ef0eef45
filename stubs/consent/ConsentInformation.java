// Stand-in for Google's User Messaging Platform ConsentInformation (com.google.android.ump, renamed package
// consent): the build has no ads SDK and asks for no ad consent, so the privacy options requirement stays
// UNKNOWN (the SDK's state before a consent update) and there is no privacy options form to show.
package consent;

import android.app.Activity;

public class ConsentInformation {
    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.UNKNOWN;
    }

    /** The SDK's privacy options form; none without the SDK. */
    public void showPrivacyOptionsForm(Activity activity) {
    }
}
