/*
 * Finds the recommendation dialog's club and distance texts once by id, keeps them as public
 * fields for the dialog's code to fill, and tags the root view with this binding.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Binding of club_recommendation_dialog: the recommended club and its distance. */
public class ClubRecommendationBinding extends SimpleBinding {
    public final TextView clubText;
    public final TextView distanceText;

    public ClubRecommendationBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        clubText = root.findViewById(R.id.clubText);
        distanceText = root.findViewById(R.id.distanceText);
        setRootTag(root);
    }
}
