/*
 * Supplies one-line rows for the club editor's dropdown adapters and exposes the editor as the
 * adapter's context.
 */
package clubsupport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsatro.golfpad.clubs.EditClubActivity;

import recycler.HoleHandicapAdapter;

/** Rows of the club editor's suggestion lists and loft spinner: one line of text each. */
public final class DropDownRowBinder implements HoleHandicapAdapter.RowBinder {
    private final EditClubActivity mActivity;

    public DropDownRowBinder(EditClubActivity activity) {
        mActivity = activity;
    }

    @Override
    public View bindRow(View convertView, ViewGroup parent, String item) {
        // A non-null convertView is reused as it is. Only a null one makes Android's spinner
        // dropdown item layout be inflated, with the parent used for layout params but not
        // attached.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mActivity).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
        row.setText(item);
        return row;
    }

    @Override
    public EditClubActivity getContext() {
        return mActivity;
    }
}
