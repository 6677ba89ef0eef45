/*
 * Edits the gender, color or name and the handicap rating of one tee set of a selected course,
 * then saves it and returns its key to the caller. onCreate loads the course list and the tee
 * being edited into a builder, and onResume fills the spinners and the rating fields from that
 * builder. It uses initHandicapSystem to choose between USGA-style rating and slope fields and a
 * CONGU SSS field. onSaveButtonClick validates the input, builds a new rating and checks for a
 * clash with another tee's key. saveTeeAndFinish2 then writes the tee, copies gender, color and
 * name to the same tee in the other courses when its key changed, and always returns RESULT_OK
 * with the resulting key.
 */
package com.pelsatro.golfpad.round.tee;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.CourseData.CourseList;
import com.pelsatro.golfpad.CourseData.CourseTeeSet;
import com.pelsatro.golfpad.CourseData.CourseTeeSet.CommonColor;
import com.pelsatro.golfpad.CourseData.Gender;
import com.pelsatro.golfpad.CourseData.HandicapSystem;
import com.pelsatro.golfpad.CourseData.Position;
import com.pelsatro.golfpad.CourseData.TeeRating;
import com.pelsatro.golfpad.CourseInfo;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.TeeRatingBuilder;
import com.pelsatro.golfpad.TeeSetBuilder;
import com.pelsatro.golfpad.customviews.ChoiceArrayAdapter;
import com.pelsatro.golfpad.utils.AppUtils;
import com.pelsatro.golfpad.utils.DecimalInputFilter;
import com.pelsatro.golfpad.utils.GeoUtils;
import com.pelsatro.golfpad.utils.TeeKeys;
import com.pelsatro.golfpad.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class EditTeeSettings extends BaseActivity {

	/**
	 * Full course list from the intent; it is needed so saveTeeAndFinish2 can reach every course,
	 * not just the selected one.
	 */
	private CourseList courses;
	private int selectedCourseIndex;
	/**
	 * Key of the tee being edited, or null when a new tee is created. It is the lookup key for the
	 * original tee and the key saveTeeSet replaces.
	 */
	private String teeSetId;

	/**
	 * Working builder that the spinner listeners and onResume read and change; onSaveButtonClick
	 * builds the saved tee from it.
	 */
	TeeSetBuilder editedTeeSet;
	/**
	 * Tee as loaded in onCreate, or null for a new tee; saveTeeAndFinish2 compares against it to
	 * decide whether anything changed.
	 */
	private CourseTeeSet originalTeeSet;
	private CourseInfo course;

	/**
	 * Set on every onResume and read by onSaveButtonClick to pick which fields to read and
	 * validate.
	 */
	private HandicapSystem handicapSystem;

	/**
	 * Becomes true after the first onResume, so later resumes do not overwrite text the user has
	 * already typed.
	 */
	private boolean fieldsFilled;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
				
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_edit_tee_settings);

		Bundle bundle = getIntent().getExtras();
		
		// Without a readable course list there is nothing to edit, so the activity closes at once.
		courses = (CourseList) AppUtils.readMessage("extra_courses", bundle, CourseList.newBuilder()); 
		if (courses == null) {
			finish();

		} else {
			selectedCourseIndex = bundle.getInt("extra_selected_course");
			teeSetId = bundle.getString("tee_set_id");
			course = CourseInfo.from(courses.getCourse(selectedCourseIndex));

			// A null result means the key is null or unknown; the activity then starts from an
			// empty builder and treats the tee as new.
			originalTeeSet = TeeUtils.getInstance(this).findTeeSet(course, teeSetId, true);
			if (originalTeeSet == null) {
				editedTeeSet = CourseTeeSet.newBuilder();
			} else {
				editedTeeSet = originalTeeSet.toBuilder();
			}
			
			// With several courses, the club name is added so the user can tell which course the
			// tee belongs to.
			String name =  
					(courses.getCourseCount() > 1) ? 
							course.getClubName() + " - " + course.getCourseName(): 
							course.toString(); 
						
			TextView title = (TextView) findViewById(R.id.courseName);
			title.setText(name);
		} 
	}
	@Override
	public void onResume() 
	{
		super.onResume();
		
		Logger2.log("EditTeeSettings", "onResume() mTeeSetUniqueId=" + teeSetId);
		Logger2.log("EditTeeSettings", "onResume() teeId=" + editedTeeSet.teeId);
		
		final Spinner spinnerTeeColor = (Spinner) findViewById(R.id.spinnerTeeColor);
		final View teeNameHolder =  findViewById(R.id.teeNameHolder);
		
		// Index 0 of the spinner is the "Please select" prompt, so each color sits at its ordinal
		// plus one.
		List<String> colorItems = Utils.map(CommonColor.values(), new CommonColorMapper(this));
		colorItems.add(0, "Please select");
		spinnerTeeColor.setAdapter(new ChoiceArrayAdapter(this, colorItems));
		
		// A new tee hides the name field. For an existing tee, the field is shown only when its
		// color is UNDEFINED, because only those tees are told apart by name.
		if (teeSetId == null) {
			teeNameHolder.setVisibility(View.GONE);
			
		} else {
			if (editedTeeSet.color.equals(CommonColor.UNDEFINED)) {
				teeNameHolder.setVisibility(View.VISIBLE);
	
				// Fill tee name
				EditText editTeeName = (EditText) teeNameHolder.findViewById(R.id.editTeeName);
				if (!fieldsFilled)
					editTeeName.setText(editedTeeSet.getName());
			}
	
			// The +1 skips the prompt entry added above.
			spinnerTeeColor.setSelection(editedTeeSet.color.ordinal() + 1);
		}
		
		spinnerTeeColor.setOnItemSelectedListener(new ColorSelectionListener(this, teeNameHolder));

		final Spinner spinnerGender = (Spinner) findViewById(R.id.spinnerGender);
		spinnerGender.setAdapter(new ChoiceArrayAdapter(this, Arrays.asList("Please select", "Male", "Female")));
		// Unlike the color spinner, the position used is the gender ordinal itself, with no
		// offset.
		spinnerGender.setSelection(editedTeeSet.gender.ordinal());
		spinnerGender.setOnItemSelectedListener(new GenderSelectionListener(this));
		
		// Which system do we use - CONGU or EGA/USGA?
		handicapSystem = initHandicapSystem();

		switch(handicapSystem) 
		{
		case EGA:
		case USGA:
			
			final EditText editTextCourseRating = (EditText) findViewById(R.id.editTextCourseRating);
			final EditText editTextCourseSlope = (EditText) findViewById(R.id.editTextCourseSlope);
			
			findViewById(R.id.usgaRatingsHolder).setVisibility(View.VISIBLE);
			findViewById(R.id.conguHolder).setVisibility(View.GONE);
			
			// Only the rating field gets the decimal filter; slope and SSS are read as integers.
			editTextCourseRating.setFilters(new InputFilter[] {new DecimalInputFilter()  });
			
			// A stored value of zero counts as unset and leaves the field empty.
			if (!fieldsFilled && editedTeeSet.teeRating.usgaRating_ != 0) 
				editTextCourseRating.setText("" + editedTeeSet.teeRating.usgaRating_);
			
			if (!fieldsFilled && editedTeeSet.teeRating.usgaSlope_ != 0) 
				editTextCourseSlope.setText("" + editedTeeSet.teeRating.usgaSlope_);

			break;

			
		case CONGU:

			findViewById(R.id.usgaRatingsHolder).setVisibility(View.GONE);
			findViewById(R.id.conguHolder).setVisibility(View.VISIBLE);

			EditText editTextCongu = (EditText) findViewById(R.id.editTextSSS);

			if (!fieldsFilled && editedTeeSet.teeRating.conguSss_ != 0) 
				editTextCongu.setText("" + editedTeeSet.teeRating.conguSss_);
			break;

			
		default:

			findViewById(R.id.usgaRatingsHolder).setVisibility(View.GONE);
			findViewById(R.id.conguHolder).setVisibility(View.GONE);
			
			break;
		}
		fieldsFilled = true;
	}
	
	/**
	 * Chooses the system in this order: the edited tee's own slope or SSS, then the first tee of
	 * the course, then the course location. A positive slope always wins over an SSS at the same
	 * level. Without any rating, a location inside either of the two boxes below gives CONGU, and
	 * anywhere else gives USGA.
	 */
	private HandicapSystem initHandicapSystem()
	{
		Logger2.log("EditTeeSettings", "initHandicapSystem()");

		HandicapSystem handicapSystem;
		
		if (editedTeeSet.teeRating.hasUsgaSlope() && editedTeeSet.teeRating.usgaSlope_ > 0) {
			handicapSystem = HandicapSystem.USGA;
			
		} else if (editedTeeSet.teeRating.hasConguSss() && editedTeeSet.teeRating.conguSss_ > 0) {
			handicapSystem = HandicapSystem.CONGU;
		
		} else if (course.courseData.teeSet_.size() > 0 && course.courseData.teeSet_.get(0).teeRating_.hasUsgaSlope() && course.courseData.teeSet_.get(0).teeRating_.usgaSlope_ > 0) {
			handicapSystem = HandicapSystem.USGA;
		
		} else if (course.courseData.teeSet_.size() > 0 && course.courseData.teeSet_.get(0).teeRating_.hasConguSss() && course.courseData.teeSet_.get(0).teeRating_.conguSss_ > 0) {
			handicapSystem = HandicapSystem.CONGU;
		
		} else {
			
			// Courses inside these latitude/longitude boxes default to CONGU
			Position a = Position.newBuilder().setLatitude(61.0f).setLongitude( 1.5f).build();
			Position b = Position.newBuilder().setLatitude(50.0f).setLongitude(-12.0f).build();
		
			// Each box is given by two opposite corners passed to GeoUtils.isWithin.
			if (GeoUtils.isWithin(course.getLocation(), a, b) == true)
				handicapSystem = HandicapSystem.CONGU;
			
			else {
				Position c = Position.newBuilder().setLatitude(10.0f).setLongitude(55.0f).build();
				Position d = Position.newBuilder().setLatitude(-36.0f).setLongitude(-3.0f).build();
				
				if (GeoUtils.isWithin(course.getLocation(), c, d) == true)
					handicapSystem = HandicapSystem.CONGU;
				
				else
					handicapSystem = HandicapSystem.USGA;
			}
		}
		
		return handicapSystem;
	}

	public void onSaveButtonClick(View source)
	{
		Logger2.log("EditTeeSettings", "onSaveButtonClick() teeId=" + editedTeeSet.teeId);
		
		boolean isValid;
		
		EditText editTextCourseRating = 
				(EditText) findViewById(R.id.editTextCourseRating);
		
		EditText editTextCourseSlope = 
				(EditText) findViewById(R.id.editTextCourseSlope);

		// All changes below go to this builder, and it is this builder that is saved or passed to
		// the overwrite dialog.
		TeeSetBuilder courseTeeSet = editedTeeSet.copy();

		// Add tee name for tees without a common color
		if (courseTeeSet.color.equals(CommonColor.UNDEFINED)) {

			EditText editTeeName = (EditText) findViewById(R.id.editTeeName);
			// Angle brackets are removed and the name is trimmed, so "  <Gold> " becomes "Gold"
			// and a name of only spaces counts as empty.
			String teeName = editTeeName.getText().toString().replace(">", "").replace("<", "").trim();

			if (teeName.isEmpty()) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

				alertDialog.setTitle("Tee name");
				alertDialog.setMessage("Please enter tee name")
					.setCancelable(true)
					.setPositiveButton("Ok", new TeeNameDialogOkListener(this));

				AlertDialog dialog = alertDialog.create();
				dialog.show();

				return;
			}
			
			courseTeeSet.setName(teeName);
		}
		
		// Require a gender unless a tee name is given
		if (courseTeeSet.gender.equals(Gender.UNKNOWN)) {
			// This reads the raw name field even when its holder is hidden. The gender check
			// passes whenever that field has any text, including spaces.
			String teeName = ((EditText) findViewById(R.id.editTeeName)).getText().toString();

			if (teeName.isEmpty()) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	
				alertDialog.setTitle("Tee gender");
				alertDialog.setMessage("Please select gender")
					.setCancelable(true)
					.setPositiveButton("Ok", new GenderDialogOkListener(this));
	
				AlertDialog dialog = alertDialog.create();
				dialog.show();

				return;
			}
		}

		// Kept to tell whether rating or slope changed; the builder below may already hold
		// different values.
		TeeRating existingRating = editedTeeSet.teeRating;

		// Start from the current rating of the edited tee
		TeeRatingBuilder teeRatingBuilder = TeeRating.newBuilder().mergeFrom(courseTeeSet.teeRating);

		switch(handicapSystem)
		{
		case USGA:

			// Empty or unreadable input becomes 0 and is then judged by the range checks.
			float usgaRating = readRating(editTextCourseRating);
			int usgaSlope = readInt(editTextCourseSlope);
			
			isValid = 
				isRatingOrSssValid(usgaRating, course.isNineHole(), true);

			// For a nine-hole course, the dialog lets the user go back to the field or have the
			// rating estimated from the value entered. For other courses, a toast is shown
			// instead.
			if (isValid == false) {
				if (course.isNineHole()) {

					String courseName = course.getCourseName();
					EditText positiveButtonView = (EditText) findViewById(R.id.editTextCourseRating);
					
					new AlertDialog.Builder(this)
					.setTitle("Invalid rating value")
					.setMessage("Rating for " + courseName + " 9 holes is required")
					.setPositiveButton("Edit rating", new EditRatingListener(this, positiveButtonView))
					.setNegativeButton("Estimate rating", new EstimateRatingListener(this, usgaRating))
					.create().show();
					
				} else {
					Toast.makeText(this, "Invalid course rating value", Toast.LENGTH_LONG).show();
				}
				isValid = false;

			} else {
				// The slope is checked only once the rating has passed, so at most one error is
				// shown per tap.
				isValid = isSlopeValid(this, usgaSlope);
				if (isValid == false) {
					Toast.makeText(this, "Invalid slope value", Toast.LENGTH_LONG).show();
				}
			}
			if (isValid == false) {
				return;
			}

			// Now all values are valid
			teeRatingBuilder.setUsgaRating(usgaRating);
			teeRatingBuilder.setUsgaSlope(usgaSlope);

			// If the slope or rating has been changed, the values that depend
			// on them are cleared. These will be reconstructed.
			if (existingRating.usgaSlope_ != teeRatingBuilder.usgaSlope ||
					Math.abs(existingRating.usgaRating_ - teeRatingBuilder.usgaRating) >= 0.05) {

				teeRatingBuilder.clearFrontNineRating();
				teeRatingBuilder.clearBackNineRating();
				teeRatingBuilder.clearFrontNineSlope();
				teeRatingBuilder.clearBackNineSlope();
			}

			// Always remove conguSss
			teeRatingBuilder.hasBits &= ~0x40;
			teeRatingBuilder.conguSss = 0;

			break;

			
		default:

			// This branch also handles any system other than USGA, so it reads the SSS field.
			int congu = readInt((EditText) findViewById(R.id.editTextSSS));
			isValid = isRatingOrSssValid(congu, course.isNineHole(), false);

			if (isValid == false) {
				Toast.makeText(this, "Invalid Standard Scratch Score value", Toast.LENGTH_LONG).show();
				return;
			}

			// Now all values are valid
			teeRatingBuilder.setConguSss(congu);

			// Always remove usgaSlope and usgaRating
			teeRatingBuilder.hasBits &= ~0x01;
			// Both the flag bits and the values are reset, so the USGA rating and slope are
			// removed from the built rating.
			teeRatingBuilder.usgaRating = 0.0f;
			teeRatingBuilder.hasBits &= ~0x02;
			teeRatingBuilder.usgaSlope = 0;

			// Reconstruct all fields since sss is changed
			teeRatingBuilder.clearFrontNineRating();
			teeRatingBuilder.clearBackNineRating();
			teeRatingBuilder.clearFrontNineSlope();
			teeRatingBuilder.clearBackNineSlope();

			break;
		}

		TeeRating rating = teeRatingBuilder.build();
		if (rating == null) throw new NullPointerException();

		courseTeeSet.teeRating = rating;
		courseTeeSet.hasBits |= 16;
		
		Logger2.log("EditTeeSettings", "onSaveButtonClick() rating=" + courseTeeSet.teeRating.usgaRating_);

		// The key is derived from the built tee, so changing color, gender or name can produce a
		// key different from teeSetId.
		String newTeeSetId = TeeKeys.uniqueId(courseTeeSet.build());

		TeeUtils teeUtils = TeeUtils.getInstance(this);
		CourseTeeSet courseTeeSet2 = teeUtils.findTeeSet(course, newTeeSetId, false);
		
		Logger2.log("EditTeeSettings", "onSaveButtonClick() courseTeeset" + courseTeeSet2);
		Logger2.log("EditTeeSettings", "onSaveButtonClick() edit same " + newTeeSetId.equals(teeSetId));
		
		// A match that is the tee being edited is not a clash. A different tee with the same key
		// needs confirmation before it is overwritten.
		if (courseTeeSet2 != null && !newTeeSetId.equals(teeSetId)) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

			alertDialog.setTitle("Tee settings");
			alertDialog.setMessage("This tee/gender combination already exists.")
				.setCancelable(true)
				.setPositiveButton("Overwrite", new OverwriteDialogListener(this, courseTeeSet))
				.setNegativeButton("Cancel", new CancelDialogListener(this)
			);
			
			AlertDialog dialog = alertDialog.create();
			dialog.show();
			
		} else {
			
			saveTeeAndFinish2(courseTeeSet);
		}
	}

	/**
	 * Called directly after a successful save, and from the overwrite listener. It compares the
	 * edited tee with the original field by field and skips all storage writes when nothing counts
	 * as changed.
	 */
	void saveTeeAndFinish2(TeeSetBuilder courseTeeSetEdited) 
	{
		Logger2.log("EditTeeSettings", "saveTeeAndFinish() teeId=" + courseTeeSetEdited.teeId);
		String courseTeeSetKey = TeeKeys.uniqueId(courseTeeSetEdited.build());
		
		CourseTeeSet original = originalTeeSet;
		CourseTeeSet edited = courseTeeSetEdited.build();
		
		boolean nothingChanged;
		// For a new tee, original is null, and edited is not null after build, so the tee counts
		// as changed.
		if (original == null || edited == null) {

			nothingChanged = (original == edited);
			
		} else if (!(original.color_ == edited.color_) || !(original.gender_ == edited.gender_)) {

			nothingChanged = false;
			
		} else if (original.color_ == CommonColor.UNDEFINED && !original.getName().equals(edited.getName())) {

			nothingChanged = false;
			
		} else {
			
			TeeRating oldE = original.teeRating_;
			TeeRating newE = edited.teeRating_;
			
			if (!(oldE.usgaSlope_ == newE.usgaSlope_) || !(oldE.conguSss_ == newE.conguSss_)) {
			
				nothingChanged = false;
			
			} else {
				
				// Here a difference must exceed 0.05: 72.0 against 72.03 is unchanged, while 72.0
				// against 72.1 is a change.
				double diff = Math.abs(oldE.usgaRating_ - newE.usgaRating_);
				if (diff > 0.05) {
					nothingChanged = false;
					
				} else {
					nothingChanged = true;
				}
			}
		}
		
		if (!nothingChanged) {
			TeeUtils teeUtils = TeeUtils.getInstance(this);
			
			// Save edited value for the selected course
			teeUtils.saveTeeSet(course.courseData, courseTeeSetEdited, teeSetId);

			// Propagation happens only for an existing tee whose key changed. Only gender, color
			// and name are copied; each other course keeps its own rating.
			if (teeSetId != null && !teeSetId.equals(courseTeeSetKey)) {
				
				// Apply the new gender, color and name to the same tee
				// in the other courses.
				for (int i = 0; i < courses.getCourseCount(); i++) {
					
					if (i == selectedCourseIndex) {
						continue;
					}
					
					// Looked up by the old key, which still names the matching tee in the other
					// courses.
					CourseTeeSet tee = teeUtils.findTeeSet(CourseInfo.from(courses.getCourse(i)), teeSetId, false);
					if (tee == null) {
						continue;
					}
					
					TeeSetBuilder courseTeeSetBuilder = tee.toBuilder()
						.setGender(courseTeeSetEdited.gender)
						.setColor(courseTeeSetEdited.color)
						.setName(courseTeeSetEdited.getName());
					teeUtils.saveTeeSet(courses.getCourse(i), courseTeeSetBuilder, teeSetId);
				}
			}
		}
		
		// Always return courseTeeset
		Intent returnIntent = new Intent();
		// The caller gets the new key even when nothing was saved, so it can select this tee.
		returnIntent.putExtra("tee_set_id", courseTeeSetKey);
		returnIntent.putExtra("extra_selected_course", selectedCourseIndex);
		setResult(RESULT_OK, returnIntent);
		finish();
	}
	
	public void onCancelButtonClick(View source)
	{
		finish();
	}

	/**
	 * For a nine-hole course, an SSS in the full 18-hole range or in the nine-hole range passes,
	 * while a nine-hole USGA rating must be in the nine-hole range. Otherwise the full range
	 * applies. All bounds are inclusive.
	 */
	private static boolean isRatingOrSssValid(float arg, boolean isNineHole, boolean isRatingNotCongu)
	{
		boolean isOK = false;

		Logger2.log("EditTeeSettings", "isRatingOrSssValid()");

		if (isNineHole) {
			
			Logger2.log("EditTeeSettings", "isRatingOrSssValid() isNineHole");
			
		    if ((arg >= TeeUtils.MIN_RATING && arg <= TeeUtils.MAX_RATING) && !isRatingNotCongu) {

		    	// 9 hole with double ratings: Always allow
		    	Logger2.log("EditTeeSettings", "isRatingOrSssValid() isNineHole double");
				isOK = true;

			} else {
				
				Logger2.log("EditTeeSettings", "isRatingOrSssValid() isNineHole not double");
				
				// 9 hole with single rating
			    if ((arg >= TeeUtils.MIN_NINE_HOLE_RATING && arg <= TeeUtils.MAX_NINE_HOLE_RATING)) {
				
			    	isOK = true;
			    }	
			}
			
		} else {
			
			Logger2.log("EditTeeSettings", "isRatingOrSssValid() NOT isNineHole");
			
			// 18 or more
		    if (arg >= TeeUtils.MIN_RATING && arg <= TeeUtils.MAX_RATING) {
				
		    	isOK = true;
		    }	
		}

		return isOK;
	}

	private static boolean isSlopeValid(Activity caller, int slope)
	{
		Logger2.log("EditTeeSettings", "isSlopeValid() slope=" + slope);
		
		boolean isOK = false;
	    // Both bounds are inclusive.
	    if ((slope >= TeeUtils.MIN_SLOPE && slope <= TeeUtils.MAX_SLOPE)) {

	    	Logger2.log("EditTeeSettings", "isSlopeValid() slope is ok");
			isOK = true;
			
		} else {
			
			Logger2.log("EditTeeSettings", "isSlopeValid() slope is invalid");
		}

		return isOK;
	}

	private static float readRating(EditText editText)
	{
		float result = 0.0f;

		String text = editText.getText().toString();
		try {
			// A comma is accepted as the decimal separator, so "71,4" reads as 71.4. Empty or
			// unparsable text gives 0.
			result = Float.parseFloat(text.replace(',', '.'));
		} catch (NumberFormatException ignore) {
		}

		return result;
	}

	private static int readInt(EditText editText)
	{
		int result = 0;

		String text = editText.getText().toString();
		try {
			// No decimal handling here: "113.0" or empty text gives 0.
			result = Integer.parseInt(text);
		} catch (NumberFormatException ignore) {
		}

		return result;
	}

	public void onHelpButtonClick(View v) 
	{
		// Opens the handicap section of the support pages through AppUtils.
		AppUtils.openUrl(this, "http://www.teebox.example/support#handicaps");
	}
}
