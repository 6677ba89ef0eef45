/*
 * Shows one tab of facilities in a plain text list and lets the picker take a facility's courses.
 * Each time the fragment resumes, the subclass's load asks the course loader for facilities, and
 * the loader answers through onCourseLoaderListReceived. A tapped facility goes to loadCourseData,
 * whose answer is handed to CourseSelectionActivity. The loader's status messages and their
 * actions appear in the status line.
 */
package coursetabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.course.CourseLoader;
import com.pelsatro.golfpad.course.selection.CourseSelectionActivity;
import com.pelsatro.golfpad.proto.CourseList;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity2;

/**
 * One tab of the course picker: a list of facilities from the course loader. Tapping one loads
 * its courses and hands them to the picker.
 */
public abstract class CourseTabFragment extends Fragment implements CourseLoader.Delegate {
    protected ListView list;
    protected TextView status;
    protected EditText query;
    /**
     * Filled in the same order as the adapter's names, so a list position is also the tapped
     * facility's index here.
     */
    private final List<CourseList.Builder> mFacilities = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    /** Asks the course loader for this tab's facilities. */
    protected abstract void load(CourseLoader loader);

    protected CourseLoader getCourseLoader() {
        return ((BaseActivity2) requireActivity()).getCourseLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_course_tab, container, false);
        list = root.findViewById(R.id.courseTabList);
        status = root.findViewById(R.id.courseTabStatus);
        query = root.findViewById(R.id.courseTabQuery);
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                getCourseLoader().loadCourseData(mFacilities.get(position), this));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the facilities are requested again each time the tab comes back
        // into view.
        load(getCourseLoader());
    }

    @Override
    public void onCourseLoaderListReceived(List<CourseList.Builder> lst, List<com.pelsatro.golfpad.proto.PlaceAddress> addresses) {
        mFacilities.clear();
        mFacilities.addAll(lst);
        mAdapter.clear();
        for (CourseList.Builder facility : lst) {
            // A facility is named after its first course's facility name; a facility with no
            // courses shows an empty row.
            mAdapter.add(facility.getCourseCount() > 0 ? facility.getCourse(0).getFacilityName() : "");
        }
        // The status line is shown only when the loader found no facilities.
        status.setVisibility(lst.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCourseLoaderDataReceived(CourseList.Builder courses) {
        // Outside CourseSelectionActivity the loaded courses are not passed on.
        if (getActivity() instanceof CourseSelectionActivity) {
            ((CourseSelectionActivity) getActivity()).selectCourses(courses);
        }
    }

    @Override
    public void showStatus(String msg, String actionMsg, Runnable action) {
        // Before onCreateView there is no status view, and such a message is not kept for later.
        if (status == null) {
            return;
        }
        status.setVisibility(View.VISIBLE);
        // An action message goes on a second line; a null action removes the tap listener, so the
        // line no longer reacts to taps.
        status.setText(actionMsg == null ? msg : msg + "\n" + actionMsg);
        status.setOnClickListener(action == null ? null : v -> action.run());
    }
}
