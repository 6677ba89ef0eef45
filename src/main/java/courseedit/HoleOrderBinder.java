/*
 * Binds hole order rows, whose items are Recycler.Item objects carrying the hole as data and its
 * original index as id.
 */
package courseedit;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.course.edit.EditHoleOrderActivity;
import com.pelsatro.golfpad.proto.Hole;

import databinding.CourseHoleRowBinding;
import uihelpers.Recycler;

/** A row of the hole order list: the hole's number in the course as opened, and its par. */
public final class HoleOrderBinder implements Recycler.Callbacks {
    private final EditHoleOrderActivity mActivity;

    public HoleOrderBinder(EditHoleOrderActivity activity) {
        mActivity = activity;
    }

    @Override
    public int layoutFor(int viewType) {
        return R.layout.course_hole_row;
    }

    @Override
    public void onBind(ViewDataBinding binding, int position, Object row) {
        Recycler.Item item = (Recycler.Item) row;
        CourseHoleRowBinding holeRow = (CourseHoleRowBinding) binding;
        // item.id is zero-based and stays with the row through drags, so a hole opened at index 2
        // shows 3 wherever it is moved.
        holeRow.number.setText(String.valueOf(item.id + 1));
        holeRow.par.setText(String.valueOf(((Hole) item.data).getPar()));
    }
}
