/*
 * Finds the scorecard screen's top-level views and builds child bindings for the distance panel,
 * score table and score bar on their subviews, so one object reaches the whole screen.
 * setObservables then links two of the activity's observables: the course subtitle to the toolbar,
 * and the shot-tracking flag to the click handler the shot button gets. Both links act only on
 * change notifications.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.score.ScoreCardActivity;

/** Binding of activity_score_card: drawer, toolbar, distance panel, score table and score bar. */
public class ScoreCardBinding extends SimpleBinding {
    public final DrawerLayout drawerLayout;
    public final RecyclerView drawerList;
    public final Toolbar toolbar;
    public final View moreButton;
    public final View shotButton;
    public final DistancePanelBinding distancePanel;
    public final ShowScoreBinding showScore;
    public final PlayerScoreBinding scoreBar;

    public ScoreCardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        drawerLayout = root.findViewById(R.id.drawerLayout);
        drawerList = root.findViewById(R.id.drawerList);
        toolbar = root.findViewById(R.id.toolbar);
        moreButton = root.findViewById(R.id.moreButton);
        shotButton = root.findViewById(R.id.shotButton);
        // Each child binding takes the subview with that id as its own root and shares the same
        // binding component.
        distancePanel = new DistancePanelBinding(bindingComponent, root.findViewById(R.id.distancePanel));
        showScore = new ShowScoreBinding(bindingComponent, root.findViewById(R.id.showScore));
        scoreBar = new PlayerScoreBinding(bindingComponent, root.findViewById(R.id.score_bar));
        setRootTag(root);
    }

    /** The toolbar shows the observed subtitle (the course). */
    public void setObservables(ScoreCardActivity.ScoreCardObservables observables) {
        // The subtitle is set only when the observable changes; its value at the time of this call
        // is not copied to the toolbar.
        observables.subtitle.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                toolbar.setSubtitle(observables.subtitle.get());
            }
        });
        // "+ Shot" asks for the club while shot tracking is active, else adds a plain shot.
        observables.shotTrackingActive.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                // The view's context must be the ScoreCardActivity, or the cast fails; the
                // listener is replaced on each change, so only the latest choice is active.
                ScoreCardActivity activity = (ScoreCardActivity) shotButton.getContext();
                shotButton.setOnClickListener(Boolean.TRUE.equals(observables.shotTrackingActive.get())
                        ? activity::onPlusShotAdvancedButtonClick : activity::onPlusShotButtonClick);
            }
        });
    }
}
