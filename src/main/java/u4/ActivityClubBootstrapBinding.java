package u4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubr12n.ClubRecommendationBootstrapViewModel;

/** Binding for R.layout.activity_club_bootstrap: the club length sliders and their container. */
public class ActivityClubBootstrapBinding extends ViewDataBinding {
    public final LinearLayout transitionLayout;
    public final LinearLayout sliderContainer;
    public ClubRecommendationBootstrapViewModel viewModel;

    public ActivityClubBootstrapBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        transitionLayout = root.findViewById(R.id.transitionLayout);
        sliderContainer = root.findViewById(R.id.sliderContainer);
        setRootTag(root);
    }

    public void setViewModel(ClubRecommendationBootstrapViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
