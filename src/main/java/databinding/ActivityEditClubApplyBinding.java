/*
 * Holds the views of activity_edit_club_apply, found by id: a title text and the club list below
 * it. Nothing is bound to data here.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_edit_club_apply: a title over the list of clubs. */
public class ActivityEditClubApplyBinding extends SimpleBinding {
    public final TextView title;
    public final RecyclerView clubList;

    public ActivityEditClubApplyBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        title = root.findViewById(R.id.title);
        clubList = root.findViewById(R.id.clubList);
        setRootTag(root);
    }
}
