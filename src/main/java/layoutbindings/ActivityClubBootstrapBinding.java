/*
 * Looks up the transition LinearLayout and the slider-container LinearLayout once at construction,
 * and holds the club recommendation view model that the screen sets.
 */
package layoutbindings;

import android.view.View;
import android.widget.LinearLayout;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubr12n.ClubRecommendationBootstrapViewModel;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_club_bootstrap: the club length sliders and their container. */
public class ActivityClubBootstrapBinding extends SimpleBinding {
    public final LinearLayout transitionLayout;
    public final LinearLayout sliderContainer;
    public ClubRecommendationBootstrapViewModel viewModel;

    public ActivityClubBootstrapBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        transitionLayout = root.findViewById(R.id.transitionLayout);
        sliderContainer = root.findViewById(R.id.sliderContainer);
        setRootTag(root);
    }

    /**
     * Only stores the view model; nothing is observed and no view is updated when it is set.
     */
    public void setViewModel(ClubRecommendationBootstrapViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
