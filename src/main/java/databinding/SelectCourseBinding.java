/*
 * Binds the course selection screen's tab layout and view pager directly on ViewDataBinding, with
 * no observed fields and nothing to execute.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelsatro.golfpad.R;

/** Binding for R.layout.activity_select_course: the tabs and their pager, no variables. */
public class SelectCourseBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public SelectCourseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells callers that no variable id is accepted.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With no variables there is never a pending binding, so invalidateAll and executeBindings
        // stay empty.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
