/*
 * Searches facilities by the typed name. Once the view exists the query field is shown, and the
 * keyboard's search action calls load. load passes the trimmed text and the player's last known
 * point to the course loader, with this fragment receiving the result.
 */
package coursetabs;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.pelsatro.golfpad.course.CourseLoader;
import com.pelsatro.golfpad.location.Location;

import base.BaseActivity2;

/** The facilities whose name matches the typed text, searched around the player's position. */
public class SearchFragment extends CourseTabFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query.setVisibility(View.VISIBLE);
        query.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            load(getCourseLoader());
            return true;
        });
    }

    @Override
    protected void load(CourseLoader loader) {
        String text = query.getText().toString().trim();
        // Blank or whitespace-only text starts no search; for example "  " trims to empty.
        if (text.isEmpty()) {
            return;
        }
        // The host activity has to be a BaseActivity2 for this cast. With no known location, the
        // search is sent with a null point.
        Location here = ((BaseActivity2) requireActivity()).getLocationManager().getLastKnownLocation();
        loader.getCourseList(here == null ? null : here.getPoint(), this, text);
    }
}
