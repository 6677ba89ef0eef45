/*
 * Finds the watch settings views once in its constructor and keeps them in fields for the screen
 * to use. setPremium then switches the premium link and the four watch check boxes together, so
 * the link shows exactly when the boxes are disabled.
 */
package bindings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/**
 * Binding for R.layout.activity_watches_settings: the watch check boxes (usable with premium, the
 * premium link otherwise), the watch app update notice, the Gear standalone mode and the report
 * style choices.
 */
public class WatchesSettingsBinding extends SimpleBinding {
    public final TextView watchUpdateText;
    public final View standaloneTitle;
    public final View standaloneInfo;
    public final RadioButton fromPhoneButton;
    public final RadioButton fromWatchButton;
    public final RadioButton distancesButton;
    public final RadioButton distancesAndClubsButton;
    public final RadioButton totalScoreButton;
    private final View mPremiumLink;
    private final View[] mWatchBoxes;

    public WatchesSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        watchUpdateText = root.findViewById(R.id.watchUpdateText);
        standaloneTitle = root.findViewById(R.id.standaloneTitle);
        standaloneInfo = root.findViewById(R.id.standaloneInfo);
        fromPhoneButton = root.findViewById(R.id.from_phone);
        fromWatchButton = root.findViewById(R.id.from_watch);
        distancesButton = root.findViewById(R.id.distances);
        distancesAndClubsButton = root.findViewById(R.id.distancesAndClubs);
        totalScoreButton = root.findViewById(R.id.totalScore);
        mPremiumLink = root.findViewById(R.id.premiumLink);
        // Grouped so setPremium can loop over them. The layout must hold all four ids, since a
        // null from findViewById would fail in that loop.
        mWatchBoxes = new View[] { root.findViewById(R.id.checkBoxWear), root.findViewById(R.id.checkBoxGear),
                root.findViewById(R.id.checkBoxPebble), root.findViewById(R.id.checkBoxEcho) };
        setRootTag(root);
    }

    public void setPremium(boolean premium) {
        // Example: premium true gives GONE and enabled boxes; premium false gives VISIBLE and
        // disabled boxes.
        mPremiumLink.setVisibility(premium ? View.GONE : View.VISIBLE);
        // Set on either branch; while the link is GONE it receives no taps anyway.
        mPremiumLink.setClickable(true);
        for (View box : mWatchBoxes) {
            box.setEnabled(premium);
        }
    }
}
