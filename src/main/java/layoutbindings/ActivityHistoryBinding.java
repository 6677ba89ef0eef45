/*
 * Finds the pull-to-refresh layout, the rounds list and the empty-state text, and builds a nested
 * LayoutLoadingBinding over the included loading view.
 */
package layoutbindings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_history: the rounds list under a pull-to-refresh, its empty text and loading row. */
public class ActivityHistoryBinding extends SimpleBinding {
    public final SwipeRefreshLayout refresh;
    public final RecyclerView recycler;
    public final TextView empty;
    public final LayoutLoadingBinding loadingLayout;

    public ActivityHistoryBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        refresh = root.findViewById(R.id.refresh);
        recycler = root.findViewById(R.id.recycler);
        empty = root.findViewById(R.id.empty);
        // The nested binding wraps the view found under R.id.loadingLayout, not the root, so its
        // own lookups stay inside that included layout.
        loadingLayout = new LayoutLoadingBinding(bindingComponent, root.findViewById(R.id.loadingLayout));
        setContainedBinding(loadingLayout);
        setRootTag(root);
    }
}
