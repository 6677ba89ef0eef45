/*
 * Lets the user step through a course's holes one at a time, choosing a par and handicap for each,
 * either for the base course or as overrides on a single tee set. onCreate reads the course and
 * mode from the intent extras, and showHole seeds a per-hole HoleTeeInfo builder in holeInfos the
 * first time each hole is reached; the par buttons then edit the current hole's builder. Past the
 * last hole, Next builds either a modified Course or a rebuilt tee set and saves it only when
 * something changed, and Back uses the same build methods to decide whether to confirm before
 * leaving. holeInfos is the shared working state, and it is also written to and read back from the
 * saved instance state.
 */
package com.pelsatro.golfpad.tee;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HoleTeeInfo;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.model.CourseContainer;

import recycler.HandicapAdapter;

import base.BaseActivity2;
import base.ProtoBundles;

import databinding.ActivityHoleHandicapBinding;

import callbacks.DismissDialogListener;

import holes.HoleItemBinder;
import holes.HoleItemMapper;

import java.util.ArrayList;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import handlers.ActivityDialogListener;

public class HandicapOverrideActivity extends BaseActivity2 {
  public CourseContainer course;
  public CourseTeeSet teeSet;
  // true when editing a tee set's overrides, false when editing the base course
  public boolean teeSetMode;

  /**
   * One builder per hole visited so far, indexed by hole number; it grows only when showHole
   * reaches a new hole, so its size can be smaller than the hole count.
   */
  public ArrayList<HoleTeeInfo.Builder> holeInfos = new ArrayList<>();
  public static final int FIRST_HOLE_INDEX = 0;
  /**
   * Every editing method reads holeInfos at this index, which showHole ensures exists before it
   * sets the index.
   */
  public int currentHole;
  public ActivityHoleHandicapBinding binding;
  public HandicapAdapter holeAdapter;
  public String teeSetId;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_hole_handicap);
    setSupportActionBar(binding.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    Bundle extras = getIntent().getExtras();
    // A null course ends the activity before any views or state depend on it.
    Course course = (Course) ProtoBundles.getProto("extra_course", extras, Course.newBuilder());
    if (course == null) {
      finish();
      return;
    }

    // getBoolean returns false when the key is absent, so tee set mode is the default.
    teeSetMode = !extras.getBoolean("edit_course_mode");
    this.course = CourseContainer.regular(course);
    teeSetId = extras.getString("tee_set_id");
    // A missing tee set is fatal only in tee set mode; in course mode teeSet may be null and is
    // still passed to the par and handicap lookups in showHole.
    teeSet = getTeeManager().getTeeSetByUniqueId(this.course, teeSetId, true);
    if (teeSetMode && teeSet == null) {
      finish();
      return;
    }

    // One adapter item per hole index, from 0 up to the hole count minus one.
    holeAdapter = getRecycler().createAdapter(binding.holeList,
        IntStream.range(0, this.course.getHoleCount()).mapToObj(HoleItemMapper.INSTANCE).collect(Collectors.toList()),
        new HoleItemBinder(this));
    showHole(FIRST_HOLE_INDEX);
  }

  // persistence
  @Override public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // The builders are packed into a CourseTeeSet only so the list can be stored as a single byte
    // array.
    CourseTeeSet.Builder cache = CourseTeeSet.newBuilder();
    for (HoleTeeInfo.Builder h : holeInfos) {
      cache.addHole(h);
    }
    outState.putByteArray("data_overrides", cache.build().toByteArray());
  }

  @Override public final void onRestoreInstanceState(Bundle savedState) {
    super.onRestoreInstanceState(savedState);

    CourseTeeSet cache = (CourseTeeSet) ProtoBundles.getProto("data_overrides", savedState, CourseTeeSet.newBuilder());
    if (cache == null) {
      return;
    }

    // Replaces the builders that onCreate's showHole created with the saved ones, then goes back
    // to the first hole.
    holeInfos = new ArrayList<>();
    for (HoleTeeInfo h : cache.getHoleList()) {
      holeInfos.add(h.toBuilder());
    }
    showHole(FIRST_HOLE_INDEX);
  }

  @Override public final boolean onCreateOptionsMenu(Menu menu) {
    MenuItem item = menu.add("Help");
    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    item.setIcon(R.drawable.ic_help_outline_white);
    return true;
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    // Any item other than Up, which means the Help item here, opens the help page.
    openUrl("http://course-help.example/support/handicaps");
    return true;
  }

  @Override public final void onBackPressed() {
    // Each build method returns null when nothing differs from the stored values, so a non-null
    // result means there are unsaved edits.
    boolean hasChanges = !teeSetMode ? buildCourseWithOverrides() != null
        : buildTeeSetWithOverrides() != null;
    if (!hasChanges) {
      finish();
      return;
    }

    new AlertDialog.Builder(this)
        .setMessage("Are you sure to discard your changes?")
        .setNegativeButton("NO", DismissDialogListener.INSTANCE)
        .setPositiveButton("YES", new ActivityDialogListener(this, 1))
        .show();
  }

  /**
   * Copies each visited hole's par and handicap into the course hole at the same index and leaves
   * unvisited holes untouched. It returns the course with a log entry of a timestamp plus " par or
   * handicap", or null when no value differs.
   */
  public final Course buildCourseWithOverrides() {
    if (teeSetMode) {
      throw new IllegalArgumentException("Cannot save overrides");
    }

    final ArrayList<HoleTeeInfo.Builder> holeInfos = this.holeInfos;
    final Course.Builder course = this.course.getCourse().toBuilder();

    boolean dataChanged = false;
    for (int i = 0; i < holeInfos.size(); i++) {
      HoleTeeInfo.Builder h = holeInfos.get(i);
      Hole hole = course.getHole(i);
      dataChanged |= hole.getPar() != h.getParOverride() || hole.getHandicap() != h.getHandicapOverride();
      course.setHole(i, hole.toBuilder()
          .setPar(h.getParOverride())
          .setHandicap(h.getHandicapOverride())
      );
    }

    return dataChanged ? course.addModLog(CourseContainer.getLogTimestamp() + " par or handicap").build() : null;
  }

  /**
   * Clears the tee set's hole list and adds one entry per visited hole. Changes are detected
   * against the tee's current effective values, but any override equal to the base course value is
   * dropped. Example: base par 4, previous tee override 5, user picks 4: dataChanged becomes true
   * and the par override is cleared.
   */
  public final CourseTeeSet.Builder buildTeeSetWithOverrides() {
    if (!teeSetMode) {
      throw new IllegalArgumentException("Cannot save overrides");
    }

    final ArrayList<HoleTeeInfo.Builder> holeInfos = this.holeInfos;
    final CourseContainer course = this.course;
    final CourseTeeSet teeSet = this.teeSet;
    final CourseTeeSet.Builder teeSetBuilder = teeSet.toBuilder().clearHole();
    boolean dataChanged = false;

    for (int i = 0; i < holeInfos.size(); i++) {
      // Building and re-wrapping gives a separate copy, so the clears below do not touch the
      // working builder that is shown on screen.
      HoleTeeInfo.Builder hb = holeInfos.get(i).build().toBuilder();
      final int prevPar = course.getTeeHolePar(i, teeSet);
      final int prevHandicap = course.getTeeHoleHandicap(i, teeSet, true);
      final int basePar = course.getHole(i).getPar();
      final int baseHandicap = course.getHole(i).getHandicap();
      dataChanged |= prevPar != hb.getParOverride() || prevHandicap != hb.getHandicapOverride();

      if (basePar == hb.getParOverride()) {
        hb.clearParOverride();
      }
      if (baseHandicap == hb.getHandicapOverride()) {
        hb.clearHandicapOverride();
      }

      teeSetBuilder.addHole(hb);
    }
    return dataChanged ? teeSetBuilder : null;
  }

  /**
   * Maps the tapped button to a par of 3 to 6; any other id leaves the par unchanged but still
   * refreshes the selection.
   */
  public void onParSelected(View view) {
    final HoleTeeInfo.Builder h = holeInfos.get(currentHole);

    switch (view.getId()) {
      case R.id.par3:
        h.setParOverride(3);
        break;
      case R.id.par4:
        h.setParOverride(4);
        break;
      case R.id.par5:
        h.setParOverride(5);
        break;
      case R.id.par6:
        h.setParOverride(6);
        break;
      default:
    }
    updateParSelection();
  }

  /**
   * Only holes before the current one are scanned. For example, on hole 3 with holes 1 and 2 at
   * handicaps 7 and 12, a value of 12 returns false, while later holes are never checked.
   */
  public final boolean isHandicapAvailable(int handicapOverride) {
    for (int i = 0; i < currentHole; i++) {
      final HoleTeeInfo.Builder h = holeInfos.get(i);
      if (h.getHandicapOverride() == handicapOverride) {
        return false;
      }
    }
    return true;
  }

  public void onButtonPrevClick(View view) {
    showHole(currentHole - 1);
  }

  public void onButtonNextClick(View view) {
    // showHole returns false once the index passes the last hole, which is the only path to saving
    // and finishing here.
    if (showHole(currentHole + 1)) {
      return;
    }

    if (!teeSetMode) {
      Course course = buildCourseWithOverrides();
      if (course != null) {
        getCourseManager().saveCourse(course);
      }
    } else {
      final CourseTeeSet.Builder teeSet = buildTeeSetWithOverrides();
      if (teeSet != null) {
        getTeeManager().saveTee(teeSet, course, teeSetId);
      }
    }
    finish();
  }

  public final boolean showHole(int index) {
    if (index >= course.getHoleCount() || index < 0) {
      return false;
    }

    currentHole = index;
    // A hole reached for the first time is seeded from its tee-aware par and handicap; a revisited
    // hole keeps its edits.
    if (holeInfos.size() <= currentHole) {
      final int par = course.getTeeHolePar(currentHole, teeSet);
      final int handicap = course.getTeeHoleHandicap(currentHole, teeSet, false);
      holeInfos.add(HoleTeeInfo.newBuilder()
          .setParOverride(par)
          .setHandicapOverride(handicap)
      );
    }

    binding.buttonPrev.setVisibility(currentHole != 0 ? View.VISIBLE : View.INVISIBLE);
    // On the last hole the next button shows the done icon instead.
    binding.buttonNext.setImageResource(currentHole < course.getHoleCount() - 1 ? R.drawable.ic_navigate_next_white : R.drawable.ic_done_white);
    if (!teeSetMode) {
      binding.holeTitle.setText("Hole " + (currentHole + 1));
    } else {
      binding.holeTitle.setText(String.format(getString(R.string.hole_handicap), (currentHole + 1), TeeUtils.getTeeDisplayName(teeSet)));
    }

    updateParSelection();

    final HoleTeeInfo.Builder h = holeInfos.get(currentHole);
    final int holeHandicap = h.getHandicapOverride();
    // Next is hidden unless the hole's handicap is positive and unused by earlier holes, judged at
    // the moment the hole is shown.
    final boolean handicapAvailable = holeHandicap > 0 && isHandicapAvailable(holeHandicap);
    binding.buttonNext.setVisibility(handicapAvailable ? View.VISIBLE : View.INVISIBLE);

    holeAdapter.notifyDataSetChanged();
    return true;
  }

  public final void updateParSelection() {
    // Position i in this array stands for par i + 3, matching the values set in onParSelected.
    final int[] pars = {R.id.par3, R.id.par4, R.id.par5, R.id.par6};
    final HoleTeeInfo.Builder h = holeInfos.get(currentHole);
    for (int i = 0; i < pars.length; i++) {
      final View button = findViewById(pars[i]);
      button.setSelected(i + 3 == h.getParOverride());
    }
  }
}
