package databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/** Finds the binding class of the phone layouts whose bindings live in this package. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding b(View view, int layoutId) {
        if (layoutId == R.layout.activity_compound_course_selection) {
            return new CompoundCourseSelectionBinding(null, view);
        } else if (layoutId == R.layout.activity_autoadvance_prefs) {
            return new ActivityAutoadvancePrefsBinding(null, view);
        } else if (layoutId == R.layout.activity_scoring_options) {
            return new ActivityScoringOptionsBinding(null, view);
        } else if (layoutId == R.layout.activity_link_import_dialog) {
            return new ActivityLinkImportDialogBinding(null, view);
        } else if (layoutId == R.layout.activity_select_course) {
            return new SelectCourseBinding(null, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding c(View[] views, int layoutId) {
        return views.length == 0 ? null : b(views[0], layoutId);
    }
}
