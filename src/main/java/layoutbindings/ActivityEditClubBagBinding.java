package layoutbindings;

import android.view.View;
import android.widget.LinearLayout;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_edit_club_bag: the rows of the club type tree. */
public class ActivityEditClubBagBinding extends SimpleBinding {
    public final LinearLayout clubList;

    public ActivityEditClubBagBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        clubList = root.findViewById(R.id.clubList);
        setRootTag(root);
    }
}
