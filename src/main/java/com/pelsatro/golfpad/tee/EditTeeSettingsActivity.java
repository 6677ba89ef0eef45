/*
 * Lets the user create or edit one tee set (color or custom name, gender, length, rating, slope
 * and SSS) on a course chosen from a list passed in the intent. onCreate finds the stored tee by
 * its unique id, copies it into a working builder and fills the form, showing rating fields by the
 * detected handicap system. Save validates a clone of that builder, converts and range-checks the
 * length and builds the rating. It then either warns that another tee already has the resulting id
 * or calls saveTeeSet. saveTeeSet writes only real changes and, when the id changed, copies
 * gender, color and name to that tee on the other courses. Back asks before dropping edits.
 */
package com.pelsatro.golfpad.tee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.TeeRating;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.resources.Res;
import com.pelsatro.golfpad.resources.ResourceStringsCommon;
import com.pelsatro.golfpad.utils.Utils;

import labels.ColorLabels;

import dialogs.DiscardListener;

import base.BaseActivity2;
import base.ProtoBundles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import listeners.SwitchClickListener;

import databinding.EditTeeSettingsBinding;

import spinners.GenderSelectListener;
import spinners.ColorSelectListener;

import utils.FieldUtils;
import utils.DecimalInputFilter;
import utils.StringUtils2;

import shots.DeleteShotsListener;

public class EditTeeSettingsActivity extends BaseActivity2
{
    /**
     * Row of the empty first entry in the color spinner, selected for a new tee.
     */
    public static final int DEFAULT_INDEX = 0;

    public CourseContainer course;
    /**
     * The tee as stored, or null when none matched the passed id; the baseline for saveTeeSet's
     * change check and for the length rounding on save.
     */
    public CourseTeeSet originalTeeSet;
    /**
     * Working copy of the tee; onBackPressed compares the rating fields against it, and save
     * clones it before applying form values.
     */
    public CourseTeeSet.Builder teeSetBuilder;
    public EditTeeSettingsBinding binding;
    /**
     * Any true value makes back prompt even when the rating fields match.
     */
    public boolean hasUnsavedChanges;
    public CourseList courseList;
    /**
     * Index into courseList of the course being edited; it is skipped when changes are copied to
     * other courses.
     */
    public int selectedCourse;
    /**
     * Unique id the screen was opened with, null for a new tee; the key passed to the tee manager
     * when saving.
     */
    public String teeSetId;
    public HandicapSystem handicapSystem;

    /**
     * Computes the edited tee's new unique id first, because color, gender or name edits can
     * change it and the caller receives this id.
     */
    public final void saveTeeSet(CourseTeeSet.Builder tsb)
    {
        String id = CourseContainer.getUniqueTeeId(tsb.build());

        boolean nothingChanged = false;

        CourseTeeSet first = originalTeeSet;
        CourseTeeSet second = tsb.build();

        // A tee counts as unchanged when color, gender and length match and, for a tee with no
        // common color, the name too. The rating must also match on slope and SSS, with course
        // rating within 0.005, e.g. 71.2 against 71.204. Since a protobuf build never returns
        // null, a new tee with no original is always saved.
        if (first != null && second != null)
        {
            nothingChanged = (first.getColor() == second.getColor())
                    && (first.getGender() == second.getGender())
                    && (first.getColor() == CourseTeeSet.CommonColor.UNDEFINED ? first.getName().equals(second.getName()) : true)
                    && (first.getLength() == second.getLength());

            if (nothingChanged)
            {
                TeeRating rating1 = first.getTeeRating();
                TeeRating rating2 = second.getTeeRating();

                nothingChanged = rating1.getSlope() == rating2.getSlope()
                        && rating1.getConguSss() == rating2.getConguSss()
                        && Math.abs(rating1.getRating() - rating2.getRating()) <= 0.005;
            }
        }
        else
            nothingChanged = first == second;

        if (!nothingChanged)
        {
            // Saved under the old id, so the tee manager can replace the stored entry rather than
            // add a new one.
            getTeeManager().saveTee(tsb, course, teeSetId);

            // the tee id changed: carry gender, color and name over to the other courses
            if (teeSetId != null && !teeSetId.equals(id))
            {
                for (int i = 0; i < courseList.getCourseCount(); ++i)
                {
                    if (i == selectedCourse)
                        continue;

                    // Each other course is wrapped afresh and searched by the old id; courses
                    // without that tee are left alone.
                    CourseContainer tempCourse = CourseContainer.regular(courseList.getCourse(i));

                    CourseTeeSet findResult = getTeeManager().getTeeSetByUniqueId(tempCourse, teeSetId, false);
                    if (findResult == null)
                        continue;

                    CourseTeeSet.Builder builder = findResult.toBuilder()
                            .setGender(tsb.getGender())
                            .setColor(tsb.getColor())
                            .setName(tsb.getName());

                    // Only gender, color and name are copied; each course keeps its own length and
                    // rating.
                    getTeeManager().saveTee(builder, CourseContainer.regular(courseList.getCourse(i)), teeSetId);
                }
            }
        }

        // The result is returned even when nothing was written, so the caller always learns the
        // tee id and course.
        Intent data = new Intent();
        data.putExtra("tee_set_id", id);
        data.putExtra("extra_selected_course", selectedCourse);
        setResult(Activity.RESULT_OK, data);

        finish();
    }

    /**
     * GONE rather than INVISIBLE, so hidden fields take no space in the layout.
     */
    public final void updateHandicapFieldsVisibility()
    {
        if (binding.ratingSwitch.isChecked())
        {
            binding.ratingLayout.setVisibility(View.VISIBLE);
            binding.slopeLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.ratingLayout.setVisibility(View.GONE);
            binding.slopeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {

        // Compares the form against the working builder, not the stored tee, so any rating edit
        // not yet saved triggers the prompt.
        if (FieldUtils.getFloat(binding.editRating) != teeSetBuilder.getTeeRating().getRating() ||
            FieldUtils.getInt(binding.editSlope) != teeSetBuilder.getTeeRating().getSlope() ||
            FieldUtils.getInt(binding.editSss) != teeSetBuilder.getTeeRating().getConguSss() ||
            hasUnsavedChanges)
            new AlertDialog.Builder(this)
                    .setMessage("Discard unsaved changes?")
                    .setPositiveButton("Discard", new DiscardListener(this, 2))
                    .setNegativeButton("Continue Editing", null)
                    .setCancelable(true)
                    .show();
        else
            super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_tee_settings);

        Bundle extras = getIntent().getExtras();

        // Closes at once when no course list arrives, since every later step indexes into it.
        courseList = (CourseList) ProtoBundles.deserialize_old("extra_courses", extras, CourseList.newBuilder());
        if (courseList == null || courseList.getCourseCount() == 0)
        {
            finish();
            return;
        }

        selectedCourse = extras.getInt("extra_selected_course");
        teeSetId = extras.getString("tee_set_id");

        course = CourseContainer.regular(courseList.getCourse(selectedCourse));

        TeeManagerCommon teeManager = getTeeManager();

        originalTeeSet = teeManager.getTeeSetByUniqueId(course, teeSetId, true);
        // With no stored match the form starts from an empty builder: unknown gender, no length
        // and an empty rating.
        teeSetBuilder = originalTeeSet == null ? CourseTeeSet.newBuilder() : originalTeeSet.toBuilder();

        // The facility prefix is added only when several courses are listed, so the user can tell
        // which one is being edited.
        setTitle((CharSequence) (courseList.getCourseCount() > 1
                ? course.getFacilityName() + " - " + course.getNameWithinFacility()
                : course.getName())
        );

        binding.editRating.setFilters(new InputFilter[]
                { new DecimalInputFilter(6, 2) });

        handicapSystem = getContactHelper().detectHandicapSystem();
        // With CONGU, rating and slope are optional behind a switch that starts on only if a
        // non-zero rating is stored. Other systems always show rating and slope.
        if (handicapSystem == HandicapSystem.CONGU)
        {
            binding.sssNote.setVisibility(View.GONE);

            binding.ratingSwitch.setVisibility(View.VISIBLE);
            binding.ratingSwitchLabel.setVisibility(View.VISIBLE);

            binding.ratingSwitch.setChecked(teeSetBuilder.getTeeRating().hasRating() && teeSetBuilder.getTeeRating().getRating() != 0);

            updateHandicapFieldsVisibility();

            binding.ratingSwitch.setOnClickListener(new SwitchClickListener(this, 18));
        }
        else
        {
            binding.ratingSwitch.setVisibility(View.GONE);
            binding.ratingSwitchLabel.setVisibility(View.GONE);
            binding.ratingLayout.setVisibility(View.VISIBLE);
            binding.slopeLayout.setVisibility(View.VISIBLE);

            // A stored SSS is shown but disabled, with a note that the current handicap system
            // ignores it; without one the SSS field is hidden.
            if (teeSetBuilder.getTeeRating().hasConguSss())
            {
                binding.sssNote.setVisibility(View.VISIBLE);
                binding.sssNote.setText("SSS will not be used because handicap system is set to "
                        + Utils.getHandicapSystemName(handicapSystem, true)
                        + " in Pinseeker preferences"
                );


                binding.sssLayout.setVisibility(View.VISIBLE);
                binding.sssLayout.setEnabled(false);
            }
            else
            {
                binding.sssLayout.setVisibility(View.GONE);
                binding.sssNote.setVisibility(View.GONE);
            }
        }

        HandicapSystem system = HandicapSystem.SAGA;
        binding.executePendingBindings();

        // Form fields are filled from the working builder, so a new tee starts with the builder's
        // defaults.
        FieldUtils.setValue(binding.editSss, teeSetBuilder.getTeeRating().getConguSss());
        FieldUtils.setValue(binding.editRating, teeSetBuilder.getTeeRating().getRating());
        FieldUtils.setValue(binding.editSlope, teeSetBuilder.getTeeRating().getSlope());

        AdapterView genderControl = binding.spinnerGender;
        Gender selectedGender = teeSetBuilder.getGender();

        // Row 0 of each spinner is its empty "not chosen" row, so a row's position is the value's number.
        getRecycler().setupSpinner(genderControl, Arrays.asList("", "Male", "Female"), new GenderSelectListener(this, selectedGender));
        genderControl.setSelection(selectedGender.ordinal());

        AdapterView colorControl = binding.spinnerColor;
        CourseTeeSet.CommonColor selectedColor = teeSetBuilder.getColor();

        List<String> colorLabels = new ArrayList<>(Arrays.asList(""));
        // Labels follow CommonColor order after the empty row, so color ordinal k sits at row k +
        // 1.
        colorLabels.addAll(Arrays.stream(CourseTeeSet.CommonColor.values()).map(ColorLabels.LABEL_MAPPER).collect(Collectors.toList()));
        getRecycler().setupSpinner(
                colorControl,
                colorLabels,
                new ColorSelectListener(this, selectedColor)
        );

        colorControl.setSelection(teeSetId == null ? DEFAULT_INDEX : selectedColor.ordinal() + 1);

        // The free-text name is shown only when editing an existing tee that has no common color.
        binding.setCustomName(teeSetId != null && selectedColor == CourseTeeSet.CommonColor.UNDEFINED);
        if (binding.customName)
        {
            binding.editName.setText(teeSetBuilder.getName());
        }

        String unitName = Utils.getDistanceUnits(getUnits());
        binding.setUnits(unitName);

        Course courseProto = course.getCourse();

        int holeCount = courseProto != null ? courseProto.getHoleCount() : 0;
        binding.setHoles(holeCount + " " + getResources().getQuantityString(R.plurals.hole, holeCount).toLowerCase());

        if (teeSetBuilder.hasLength())
        {
            // Stored length is converted to display units and truncated, e.g. 365.8 becomes 365.
            String distance = String.valueOf(
                    (int) (float) Utils.getDistance(teeSetBuilder.getLength(), getUnits())
            );

            binding.editLength.setText(distance);
        }

        FieldUtils.setupLayout(binding.nameLayout);
        FieldUtils.setupLayout(binding.sssLayout);
        FieldUtils.setupLayout(binding.ratingLayout);
        FieldUtils.setupLayout(binding.slopeLayout);
        FieldUtils.setupLayout(binding.lengthLayout);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        MenuItem item = menu.add(0, 1, Menu.NONE, "Save");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.ic_done_white);

        item = menu.add(0, 2, Menu.NONE, "Help");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.ic_help_outline_white);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case 1:
            {
                // Validation works on a clone, so a rejected save leaves the working builder as it
                // was.
                CourseTeeSet.Builder tsb = teeSetBuilder.clone();

                // A tee without a common color needs a non-empty name after cleaning and trimming;
                // otherwise save stops.
                if (tsb.getColor() == CourseTeeSet.CommonColor.UNDEFINED)
                {
                    String name = StringUtils2.clean(binding.editName.getText().toString()).trim();

                    if (name.isEmpty())
                    {
                        binding.nameLayout.requestFocus();
                        Toast.makeText(this, "Select name/color", Toast.LENGTH_LONG).show();

                        break;
                    }

                    tsb.setName(name);
                }

                if (tsb.getGender() == Gender.UNKNOWN)
                {
                    Toast.makeText(this, "Select gender", Toast.LENGTH_LONG).show();
                    break;
                }

                CourseTeeSet dbSetting = originalTeeSet;

                Units selectedUnits = getUnits();

                float userLength = FieldUtils.getFloat(binding.editLength);
                float convertedUserLength = (float) Utils.getDistanceInMeters(userLength, selectedUnits);

                // A value within 1 meter of the stored length keeps the stored value, so unit
                // conversion and truncation alone don't count as an edit. E.g. stored 300.4 m is
                // shown as 300, converts back to 300, and 300.4 is kept.
                if (dbSetting != null && dbSetting.hasLength() && Math.abs(dbSetting.getLength() - convertedUserLength) < 1)
                    convertedUserLength = dbSetting.getLength();

                // a stored tee that never had a length may stay without one
                boolean storedWithoutLength = (dbSetting != null && !dbSetting.hasLength());

                // Valid lengths run from 500 in meters, or 600 in other units, up to 10,000, in
                // the units the user typed.
                float minDistance = selectedUnits == Units.METERS ? 500 : 600;
                float maxDistance = 10_000;

                String lengthError = null;

                if (userLength == 0 && !storedWithoutLength)
                {
                    ResourceStringsCommon strRes = Res.string;
                    lengthError = strRes.getString(strRes.tee_length_required_error);
                }
                else if (userLength != 0 && !Utils.inRange(userLength, minDistance, maxDistance))
                {
                    String from = (int) minDistance + Utils.getDistanceUnits(selectedUnits);
                    String to = (int) maxDistance + Utils.getDistanceUnits(selectedUnits);

                    ResourceStringsCommon strRes = Res.string;
                    lengthError = strRes.getString(strRes.tee_length_range_error, from, to);
                }

                boolean canProcessRating = true;

                // A length error stops the save before the rating is built; a length of 0 that
                // passes leaves the tee with no length.
                if (lengthError != null)
                {
                    binding.lengthLayout.setError(lengthError);
                    canProcessRating = false;
                }
                else if (userLength != 0)
                    tsb.setLength(convertedUserLength);

                if (canProcessRating)
                {
                    TeeRating.Builder rb = tsb.getTeeRating().toBuilder();

                    // Uses the course's nine-hole flag, the handicap system and the switch state.
                    // Only a true result applies the rating and goes on to the duplicate check.
                    if (TeeUtils.buildRating(rb, course.isNineHole(), teeSetBuilder, handicapSystem, binding.ratingSwitch.isChecked(), new TeeSettingsCallback(this)))
                    {
                        tsb.setTeeRating(rb.build());

                        String tsbId = CourseContainer.getUniqueTeeId(tsb.build());

                        // Another tee in this course already has the new id and it is not the one
                        // being edited, so the user must confirm before overwriting it.
                        if (getTeeManager().getTeeSetByUniqueId(course, tsbId, false) != null && !tsbId.equals(teeSetId))
                        {
                            new AlertDialog.Builder(this)
                                    .setTitle("Tee settings")
                                    .setMessage("This tee/gender combination already exists.")
                                    .setPositiveButton("Overwrite", new DeleteShotsListener(this, tsb, 2))
                                    .setNegativeButton("Cancel", null)
                                    .setCancelable(true)
                                    .show();
                        }
                        else
                            saveTeeSet(tsb);
                    }
                }

                break;
            }

            case 2:
                // Opens an online help page about adding and editing tees.
                openUrl("http://support.pinseeker.example/support/solutions/articles/6000008017-how-do-i-add-a-new-tee-how-do-i-edit-or-add-a-tee-to-a-course-");

                break;
        }

        // Both handled items still fall through to the default handling, which gets the same item
        // after a save or a failed check.
        return super.onOptionsItemSelected(item);
    }

    // Leaves the screen without the unsaved-changes check, used by the discard dialog
    public static void closeWithoutSaving(EditTeeSettingsActivity activity)
    {
        activity.super$onBackPressed();
    }

    /**
     * Lets the static closeWithoutSaving reach Activity's own back handling and skip this class's
     * unsaved-changes prompt.
     */
    private void super$onBackPressed()
    {
        super.onBackPressed();
    }
}
