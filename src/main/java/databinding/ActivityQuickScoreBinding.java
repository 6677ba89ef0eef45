/*
 * Looks up the quick-score screen's toolbar, tab strip and ViewPager2 once at construction. It
 * also keeps a QuickScoreViewModel for callers to read back; setting the view model only stores it
 * and updates no view.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.score.quickscore.QuickScoreViewModel;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_quick_score: the toolbar, the hole tabs and the pager of holes. */
public class ActivityQuickScoreBinding extends SimpleBinding {
    public final Toolbar toolbar;
    public final TabLayout tabs;
    public final ViewPager2 pager;
    private QuickScoreViewModel mViewModel;

    public ActivityQuickScoreBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = root.findViewById(R.id.toolbar);
        tabs = root.findViewById(R.id.tabs);
        pager = root.findViewById(R.id.pager);
        setRootTag(root);
    }

    /**
     * Stores the reference only; no view is refreshed, and callers read it back through
     * getViewModel.
     */
    public void setViewModel(QuickScoreViewModel viewModel) {
        mViewModel = viewModel;
    }

    public QuickScoreViewModel getViewModel() {
        return mViewModel;
    }
}
