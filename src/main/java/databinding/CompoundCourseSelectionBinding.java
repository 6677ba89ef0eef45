/*
 * Draws one inflated row per course item, and keeps each row's front and back boxes in step with
 * the item's ObservableBoolean flags in both directions. A list change, a new list or
 * invalidateAll marks the binding dirty and asks for a rebind. executeBindings then detaches all
 * flag callbacks from the old rows before rebuilding every row, so no flag keeps updating a box
 * that is no longer shown.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.course.selection.CompoundCourseSelection.CourseItem;

/**
 * Binding for R.layout.activity_compound_course_selection: one row (R.layout.compound_course_item)
 * per course, its front and back boxes bound both ways to the item's flags; the play button.
 */
public class CompoundCourseSelectionBinding extends ViewDataBinding {
    public final LinearLayout courseList;
    public final Button playButton;
    /**
     * Set it through setCourses so the change callback moves to the new list; assigning the field
     * directly skips that.
     */
    public ObservableList<CourseItem> courses;
    private boolean mDirty;
    /**
     * Holds one remover per flag callback added by bind; each rebuild runs these and then clears
     * them.
     */
    private final List<Runnable> mRowUnbinders = new ArrayList<>();

    private final ObservableList.OnListChangedCallback<ObservableList<CourseItem>> mListCallback =
            new ObservableList.OnListChangedCallback<ObservableList<CourseItem>>() {
                @Override public void onChanged(ObservableList<CourseItem> sender) { markDirty(); }
                @Override public void onItemRangeChanged(ObservableList<CourseItem> sender, int start, int count) { markDirty(); }
                @Override public void onItemRangeInserted(ObservableList<CourseItem> sender, int start, int count) { markDirty(); }
                @Override public void onItemRangeMoved(ObservableList<CourseItem> sender, int from, int to, int count) { markDirty(); }
                @Override public void onItemRangeRemoved(ObservableList<CourseItem> sender, int start, int count) { markDirty(); }
            };

    public CompoundCourseSelectionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
        courseList = root.findViewById(R.id.courseList);
        playButton = root.findViewById(R.id.playButton);
        setRootTag(root);
    }

    /**
     * Unhooks from the old list before hooking the new one, so a replaced list no longer triggers
     * rebinds; null clears all rows on the next rebind.
     */
    public void setCourses(ObservableList<CourseItem> courses) {
        if (this.courses != null) {
            this.courses.removeOnListChangedCallback(mListCallback);
        }
        this.courses = courses;
        if (courses != null) {
            courses.addOnListChangedCallback(mListCallback);
        }
        markDirty();
    }

    private void markDirty() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a list change during the rebuild marks the binding dirty again instead
        // of being lost.
        mDirty = false;
        for (Runnable unbind : mRowUnbinders) {
            unbind.run();
        }
        mRowUnbinders.clear();
        courseList.removeAllViews();
        if (courses == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(courseList.getContext());
        for (CourseItem item : courses) {
            // With attachToRoot false, inflate returns the row itself, so its children can be
            // looked up before addView.
            View row = inflater.inflate(R.layout.compound_course_item, courseList, false);
            ((TextView) row.findViewById(R.id.courseName)).setText(item.name);
            bind(row.findViewById(R.id.frontSelected), item.frontSelected);
            bind(row.findViewById(R.id.backSelected), item.backSelected);
            courseList.addView(row);
        }
    }

    /**
     * Each direction writes only when the values differ, so a change does not bounce back and
     * forth. Example: tapping an unchecked box sets the flag true, and the callback then finds
     * both true and stops.
     */
    private void bind(CompoundButton box, ObservableBoolean flag) {
        box.setChecked(flag.get());
        box.setOnCheckedChangeListener((b, checked) -> {
            if (flag.get() != checked) {
                flag.set(checked);
            }
        });
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (box.isChecked() != flag.get()) {
                    box.setChecked(flag.get());
                }
            }
        };
        flag.addOnPropertyChangedCallback(callback);
        // Kept so the next rebuild can detach this callback from the flag.
        mRowUnbinders.add(() -> flag.removeOnPropertyChangedCallback(callback));
    }
}
