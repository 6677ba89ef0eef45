/*
 * Looks up the scorecard distance panel's views once from the root and exposes most of them as
 * fields for the scorecard to fill. setActivity hooks the plays-like view, the recommendation
 * panel and the premium teaser to the scorecard's handlers. Three setters show or hide the
 * plays-like view, the suggestions image and the restricted-location bar.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.score.ScoreCardActivity;

/** The scorecard's distance panel: green distances, club recommendation and location state. */
public class DistancePanelBinding extends SimpleBinding {
    public final TextView locationStatus;
    public final View locationRestrictedBar;
    public final TextView locationRestrictedMessage;
    public final View distances;
    public final View recommendationPanel;
    public final View alternatePanel;
    public final View premiumContent;
    public final View premiumTeaser;
    public final TextView clubTypeText;
    public final TextView clubText;
    public final TextView recommendedDistanceText;
    public final TextView centerDistanceText;
    public final TextView backDistanceText;
    public final TextView frontDistanceText;
    private final View mPlaysLike;
    private final View mSuggestions;
    /**
     * Set by setActivity and null until it is called.
     */
    private ScoreCardActivity mActivity;

    public DistancePanelBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        locationStatus = root.findViewById(R.id.locationStatus);
        locationRestrictedBar = root.findViewById(R.id.locationRestrictedBar);
        locationRestrictedMessage = root.findViewById(R.id.locationRestrictedMessage);
        distances = root.findViewById(R.id.distances);
        recommendationPanel = root.findViewById(R.id.recommendationPanel);
        alternatePanel = root.findViewById(R.id.alternatePanel);
        premiumContent = root.findViewById(R.id.premiumContent);
        premiumTeaser = root.findViewById(R.id.premiumTeaser);
        clubTypeText = root.findViewById(R.id.clubTypeText);
        clubText = root.findViewById(R.id.clubText);
        recommendedDistanceText = root.findViewById(R.id.recommendedDistanceText);
        centerDistanceText = root.findViewById(R.id.textViewCenterDist);
        backDistanceText = root.findViewById(R.id.backDistanceText);
        frontDistanceText = root.findViewById(R.id.frontDistanceText);
        // The plays-like and suggestions views are private, so callers change them only through
        // setShowPlaysLike and setHasSuggestions.
        mPlaysLike = root.findViewById(R.id.textViewPlaysLikeDist);
        mSuggestions = root.findViewById(R.id.imageViewGreenScheme);
    }

    /** The panel's buttons (plays like, recommendation) call the scorecard. */
    public void setActivity(ScoreCardActivity activity) {
        // Until this runs, the three views have no click listeners. A null activity throws
        // NullPointerException at the first method reference, before any listener is set. Each
        // handler must take the clicked View as its argument.
        mActivity = activity;
        mPlaysLike.setOnClickListener(activity::onPlaysLikeButtonClick);
        recommendationPanel.setOnClickListener(activity::showRecommendationDialog);
        premiumTeaser.setOnClickListener(activity::onPremiumButtonClick);
    }

    public void setShowPlaysLike(boolean show) {
        // GONE rather than INVISIBLE, so the hidden view also gives up its space in the layout.
        mPlaysLike.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setHasSuggestions(boolean hasSuggestions) {
        mSuggestions.setVisibility(hasSuggestions ? View.VISIBLE : View.GONE);
    }

    public void setShowLocationRestricted(boolean show) {
        locationRestrictedBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
