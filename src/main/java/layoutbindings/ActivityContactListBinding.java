package layoutbindings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_contact_list: the contacts and the progress shown while a golfer joins a live leaderboard. */
public class ActivityContactListBinding extends SimpleBinding {
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    public ActivityContactListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        progressBar = root.findViewById(R.id.progressBar);
        setRootTag(root);
    }
}
