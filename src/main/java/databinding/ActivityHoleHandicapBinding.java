/*
 * Holds the hole handicap screen's views, found by id: the toolbar, the hole title, the list of
 * handicap choices, and the previous and next buttons (the next one typed as an ImageView). It
 * binds no data itself.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_hole_handicap: the hole's title, its handicap choices, previous and next. */
public class ActivityHoleHandicapBinding extends SimpleBinding {
    public final Toolbar toolbar;
    public final TextView holeTitle;
    public final RecyclerView holeList;
    public final View buttonPrev;
    public final ImageView buttonNext;

    public ActivityHoleHandicapBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = root.findViewById(R.id.toolbar);
        holeTitle = root.findViewById(R.id.holeTitle);
        holeList = root.findViewById(R.id.holeList);
        buttonPrev = root.findViewById(R.id.buttonPrev);
        buttonNext = root.findViewById(R.id.buttonNext);
    }
}
