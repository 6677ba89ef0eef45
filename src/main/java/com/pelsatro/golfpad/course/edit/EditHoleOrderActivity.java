/*
 * Lets the user drag holes into a new order and saves that order into the course on back. The list
 * starts from the saved instance's hole indexes if present, else from the course's holes,
 * optionally with the nines swapped. Leaving rebuilds the course with its holes cleared, maps each
 * list item through HoleModMapper and joins the non-null results into a mod log entry. It then
 * reorders the tees with the same index array and saves the course; if no results are produced,
 * nothing is saved.
 */
package com.pelsatro.golfpad.course.edit;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.setup.Log;

import base.BaseActivity2;
import base.ProtoBundles;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import courseedit.HoleIndexMapper;
import courseedit.HoleIndex;
import courseedit.HoleModMapper;
import courseedit.HoleOrderBinder;
import courseedit.HoleTouchCallback;

import databinding.EditHoleOrderBinding;

import recycler.HandicapAdapter;
import uihelpers.Recycler;


/**
 * Reorder holes within a course.
 */
public class EditHoleOrderActivity extends BaseActivity2 {
    public static final int DEFAULT_FLAGS = 0;

    public Course course;
    public HandicapAdapter holeAdapter;

    @Override
    public final void onBackPressed() {
        // The builder starts with no holes and is passed to HoleModMapper for each list item.
        Course.Builder builder = course.toBuilder().clearHole();
        // Streams are lazy, so the mapper runs for each item only as the loops below pull it from
        // this iterator.
        Iterator parts = holeAdapter.streamItems()
                .map(new HoleModMapper(builder))
                .iterator();
        // Joins the non-null parts with commas.
        StringBuilder joined = new StringBuilder();
        // The first loop appends the first non-null part and stops; the second prefixes every
        // later non-null part with a comma, so parts "3", null, "1" give "3,1".
        try {
            Objects.requireNonNull(parts, "parts");
            while (parts.hasNext()) {
                Object part = parts.next();
                if (part != null) {
                    ((Appendable) joined).append(part instanceof CharSequence ? (CharSequence) part : part.toString());
                    break;
                }
            }
            while (parts.hasNext()) {
                Object part = parts.next();
                if (part != null) {
                    ((Appendable) joined).append(",");
                    ((Appendable) joined).append(part instanceof CharSequence ? (CharSequence) part : part.toString());
                }
            }
        } catch (IOException e) {
            // Appending to a StringBuilder does not throw IOException, so this wraps a case that
            // should not occur.
            throw new AssertionError(e);
        }
        String indices = joined.toString();
        // An empty join means no part was produced, so no mod log entry is added and the course is
        // not saved.
        if (!indices.isEmpty()) {
            builder.addModLog(CourseContainer.getLogTimestamp() + " O " + indices);
            Log.debug("EditHoleOrderActivity", "Saving mods: " + indices);
            // One order array drives both tee reorderings (the course's own tees and the custom
            // tees stored for it), so the tees stay aligned with the holes.
            int[] order = holeAdapter.streamItems().mapToInt(HoleIndex.INDEX).toArray();
            getTeeManager().onHolesOrderChanged(builder, order);
            getCourseManager().saveCourse(builder.build());
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditHoleOrderBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_edit_hole_order);

        // The course always comes from the launching intent; only the hole order is restored from
        // saved state.
        Bundle savedState = getIntent().getExtras();
        course = (Course) ProtoBundles.read("course", savedState, Course.newBuilder());
        if (course == null) {
            finish();
            return;
        }
        List holes = null;
        if (savedInstanceState != null) {
            int[] indexes = savedInstanceState.getIntArray("holes");
            if (indexes == null) {
                Log.warn("EditHoleOrderActivity", "No saved indexes");
            } else {
                holes = (List) Arrays.stream(indexes).mapToObj(new HoleIndexMapper(this, course))
                        .collect(Collectors.toList());
            }
        }
        if (holes == null) {
            boolean swap = savedState.getBoolean("extra_swap_nines");

            holes = new ArrayList<>(course.getHoleCount());
            for (int i = 0; i < course.getHoleCount(); i++) {
                // With swap set, the first nine positions take holes 9 to 17 and the next nine
                // take 0 to 8: i = 0 gives 9, i = 9 gives 0.
                int holeIndex = swap ? (i + 9) % 18 : i;
                Recycler.Item item = getRecycler().createItem(course.getHole(holeIndex));
                item.id = holeIndex;
                holes.add(item);
            }
        }
        binding.holeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false));
        final RecyclerView holeList = binding.holeList;
        holeList.setAdapter(holeAdapter = new HandicapAdapter(getRecycler(),
                new HoleOrderBinder(this)));
        holeAdapter.setItems(holes);

        ItemTouchHelper touchHelper = new ItemTouchHelper(new HoleTouchCallback(this));
        touchHelper.attachToRecyclerView(holeList);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves only the current order as hole indexes; onCreate rebuilds the items from these
        // with HoleIndexMapper.
        outState.putIntArray("holes", holeAdapter.streamItems().mapToInt(HoleIndex.INDEX).toArray());
    }
}
