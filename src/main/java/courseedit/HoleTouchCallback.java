/*
 * Lets rows of the hole order list be reordered by vertical drags. Each move rewrites the
 * adapter's whole item list, and swiping is turned off.
 */
package courseedit;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.course.edit.EditHoleOrderActivity;

import java.util.List;
import java.util.stream.Collectors;

/** Dragging a row of the hole order list up or down moves its hole there. */
public final class HoleTouchCallback extends ItemTouchHelper.SimpleCallback {
    private final EditHoleOrderActivity mActivity;

    public HoleTouchCallback(EditHoleOrderActivity activity) {
        // Swipe directions are 0, so onSwiped is never called.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        mActivity = activity;
    }

    @Override
    public boolean onMove(RecyclerView list, RecyclerView.ViewHolder dragged, RecyclerView.ViewHolder target) {
        int from = dragged.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        List<Object> rows = mActivity.holeAdapter.streamItems().collect(Collectors.toList());
        // The row is removed and then inserted at the target index: moving from 0 to 2 in [a,b,c]
        // gives [b,c,a].
        rows.add(to, rows.remove(from));
        mActivity.holeAdapter.setItems(rows);
        // Returning true tells ItemTouchHelper the move was done, so the drag continues from the
        // new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder row, int direction) {
    }
}
