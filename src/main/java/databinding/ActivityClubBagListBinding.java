/*
 * Holds the club bag screen's views, each found once by id: the club list, its progress bar and
 * the view shown when the list is empty.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_club_bag_list: the club list, its progress and empty views. */
public class ActivityClubBagListBinding extends SimpleBinding {
    public final RecyclerView clubList;
    public final ProgressBar progressBar;
    public final View emptyView;

    public ActivityClubBagListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        clubList = root.findViewById(R.id.clubList);
        progressBar = root.findViewById(R.id.progressBar);
        emptyView = root.findViewById(R.id.emptyView);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
    }
}
