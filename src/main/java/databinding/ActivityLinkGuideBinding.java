/*
 * Shows one guide page per step. The three step views are collected in order, and executeBindings
 * makes visible only the page whose index equals step.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/** Binding of activity_link_guide: one page a step, the page of the current step shown. */
public class ActivityLinkGuideBinding extends ViewDataBinding {
    /**
     * Writing this field directly changes nothing on screen until invalidateAll is called; setStep
     * refreshes at once.
     */
    public int step;
    private final View[] mPages;

    public ActivityLinkGuideBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mPages = new View[]{root.findViewById(R.id.guide_step_0), root.findViewById(R.id.guide_step_1), root.findViewById(R.id.guide_step_2)};
        executeBindings();
    }

    public void setStep(int step) {
        this.step = step;
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Any step outside 0..2, for example 3, hides every page. A page missing from the layout
        // is null and skipped.
        for (int i = 0; i < mPages.length; i++) {
            if (mPages[i] != null) {
                mPages[i].setVisibility(i == step ? View.VISIBLE : View.GONE);
            }
        }
    }
}
