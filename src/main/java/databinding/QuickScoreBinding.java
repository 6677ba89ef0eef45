/*
 * Finds the quick score screen's hole pager, its tab indicator and the next and previous buttons
 * once. The caller links the pager to the tabs and wires up the buttons.
 */
package databinding;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;
import pager.DurationPager;

/** Binding for R.layout.activity_quick_score_redo: the pager of holes, its tabs and the hole buttons. */
public class QuickScoreBinding extends SimpleBinding {
    public final DurationPager pager;
    public final TabLayout indicator;
    public final View nextButton;
    public final View previousButton;

    public QuickScoreBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        pager = root.findViewById(R.id.pager);
        indicator = root.findViewById(R.id.indicator);
        nextButton = root.findViewById(R.id.nextButton);
        previousButton = root.findViewById(R.id.previousButton);
        setRootTag(root);
    }
}
