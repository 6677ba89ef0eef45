/*
 * Finds the handicap detail screen's system button, empty-list text, pull-to-refresh layout and
 * rounds list once from the root and exposes them as fields. Nothing here sets their contents;
 * callers fill them.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.activity_handicap_detail: the handicap system button, the notice and the rounds list. */
public class HandicapDetailBinding extends SimpleBinding {
    public final Button systemButton;
    public final TextView emptyText;
    public final SwipeRefreshLayout refreshView;
    public final RecyclerView recyclerView;

    public HandicapDetailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        systemButton = root.findViewById(R.id.systemButton);
        emptyText = root.findViewById(R.id.emptyText);
        refreshView = root.findViewById(R.id.refreshView);
        recyclerView = root.findViewById(R.id.recyclerView);
        setRootTag(root);
    }
}
